package com.zenvitro.tools;

/**
 * Round image displayer for Universal Image Loader: the library's circle displayer with a stroke
 * of the given colour and width around the picture.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {

	public CircleBitmapDisplayer(int strokeColor, float strokeWidth) {
		super(strokeColor, strokeWidth);
	}
}
