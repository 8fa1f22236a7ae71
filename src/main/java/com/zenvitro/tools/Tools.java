package com.zenvitro.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Tools {
	private Context mContext;

	public Tools(Context context) {
		mContext = context;
	}

	/**
	 * The width of the default display in pixels, in its current orientation.
	 */
	public int getScreenWidth() {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
