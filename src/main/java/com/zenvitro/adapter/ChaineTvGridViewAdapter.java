/*
 * Fills a grid with one chaine_item cell per ChaineTv, showing its French or Arabic name and a
 * photo loaded from a URL. The constructor builds display options and initialises the Universal
 * Image Loader singleton with them. Each getView call then asks that singleton to load the photo
 * URL into the cell's ImageView, reusing the cell it is handed when that is not null.
 */
package com.zenvitro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zenvitro.R;
import com.zenvitro.model.ChaineTv;
import com.zenvitro.tools.CircleBitmapDisplayer;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * ChaineTvGridViewAdapter
 * 
 * this class contain the ChaineTv Adapter .
 * 
 * 
 */
public class ChaineTvGridViewAdapter extends BaseAdapter {

	private List<ChaineTv> ChainesList = new ArrayList<ChaineTv>();

	private Activity _activity;
	private LayoutInflater inflater;
	DisplayImageOptions defaultOptions;
	private int imageWidth;

	/**
	 * this is the constractir of the class
	 * @param activity this contain the context of activity 
	 * @param ChainesList this the list will Adapted
	 * @param imageWidth the width of the images
	 */
	public ChaineTvGridViewAdapter(Activity activity,
			List<ChaineTv> ChainesList, int imageWidth) {
		this._activity = activity;
		this.ChainesList = ChainesList;
		this.imageWidth = imageWidth;

		// These options made with Image Loader
		defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new CircleBitmapDisplayer(Color.WHITE, 0))
				.build();
		
		
	    // The disc cache limit is 100 * 1024 * 1024 = 104,857,600 bytes. The weak memory cache
	    // lets the garbage collector reclaim bitmaps nothing else references.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_activity.getApplicationContext())
					        .defaultDisplayImageOptions(defaultOptions)
					        .memoryCache(new WeakMemoryCache())
					        .discCacheSize(100 * 1024 * 1024).build();
	
					    // This configures the process-wide singleton. Once it holds a
					    // configuration, the library ignores later init calls until destroy is
					    // called, so a second adapter does not replace the first config.
					    ImageLoader.getInstance().init(config);
   }

	@Override
	public int getCount() {
		return ChainesList.size();
	}

	@Override
	public Object getItem(int location) {
		return ChainesList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.chaine_item, null);

		
		TextView chaine_name = (TextView) convertView.findViewById(R.id.chaine_name);
		
		ChaineTv chaine = ChainesList.get(position);
		
		// The name text is set before the typeface; "FR" selects the French name and every other
		// code the Arabic one.
		if (Languages.getLocalLanguage(_activity).equals("FR"))
        {
          	chaine_name.setText(chaine.getNomFr());
   			LhachTypeFace.setOoredoo(chaine_name, 14, LhachTypeStyle.BOLD);
				
        }else{
        	chaine_name.setText(chaine.getNomAr());
   			LhachTypeFace.setOoredooAr(chaine_name, 14, LhachTypeStyle.BOLD);
        }
        
        
        String url = chaine.getPhoto();
        Log.d("chaine.getPhoto()", url);

        ImageLoader imageLoader = ImageLoader.getInstance();

        ImageView imageView= (ImageView) convertView.findViewById(R.id.image_chaine);

        // The load runs asynchronously. When a recycled cell's ImageView is reused, the library
        // replaces any pending load for that view with this URL.
        imageLoader.displayImage(url, imageView, defaultOptions);
	
		return convertView;
	}

}
