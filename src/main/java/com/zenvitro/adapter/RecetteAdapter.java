/*
 * Renders recipe rows with a name, category, number of people, duration and a photo loaded from a
 * URL, choosing French or Arabic texts and fonts from the language Languages reports. The
 * constructor builds the display options once and initialises the shared ImageLoader singleton
 * with them. getView then hands each row's photo URL to that loader along with the same options.
 * The recipe list is held by reference, and getItemId returns the position.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.zenvitro.model.Recette;
import com.zenvitro.tools.CircleBitmapDisplayer;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

public class RecetteAdapter extends BaseAdapter {

	private ArrayList<Recette> recettesArrayList = new ArrayList<Recette>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * These options are shared by the loader configuration and every displayImage call: disk and
	 * memory caching, exact scaling, and a CircleBitmapDisplayer built with Color.WHITE and 0.
	 */
	DisplayImageOptions defaultOptions ;

	public RecetteAdapter(Context context, ArrayList<Recette> recettesArrayList) {
		super();
		this.context = context;
		this.recettesArrayList = recettesArrayList;

		//// getting image from url///
		 defaultOptions = new DisplayImageOptions.Builder().
				 cacheOnDisc(true).cacheInMemory(true)
		 .imageScaleType(ImageScaleType.EXACTLY)
		 .displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();
		 // The configuration reuses the same default options and keeps decoded bitmaps in a
		 // weak-reference memory cache so the system can reclaim them. It caps the disk cache at
		 // 100 * 1024 * 1024 = 104,857,600 bytes. ImageLoader is a process-wide singleton that
		 // keeps the configuration of its first successful init.
		 ImageLoaderConfiguration config = new
		 ImageLoaderConfiguration.Builder(context.getApplicationContext())
		 .defaultDisplayImageOptions(defaultOptions).memoryCache(new
		 WeakMemoryCache())
		 .discCacheSize(100 * 1024 * 1024).build();
		 // Initialize ImageLoader with configuration.
		 ImageLoader.getInstance().init(config);
		
	}

	@Override
	public int getCount() {
		return recettesArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return recettesArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	class ViewHolder {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		// A new row is inflated only when no recycled view is supplied. Recycled rows go through
		// the same lookups and rebinding below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recette_item, null);
		}

		TextView recette_name = (TextView) convertView
				.findViewById(R.id.recette_name);

		TextView categorie_recette = (TextView) convertView
				.findViewById(R.id.categorie_recette);

		TextView nbpersonne_recette = (TextView) convertView
				.findViewById(R.id.nb_personne_recette);

		TextView duree_recette = (TextView) convertView
				.findViewById(R.id.duree_recette);


		Recette recette = recettesArrayList.get(position);

		
		
		// These sizes are applied to every row, but both language branches below set all four
		// fonts again at size 13, so these calls are superseded on each pass.
		LhachTypeFace.setOoredoo(recette_name, 16 ,LhachTypeStyle.BOLD);
		LhachTypeFace.setOoredoo(categorie_recette, 14 , LhachTypeStyle.REGULAR);
		LhachTypeFace.setOoredoo(nbpersonne_recette, 14 , LhachTypeStyle.REGULAR);
		LhachTypeFace.setOoredoo(duree_recette, 14 , LhachTypeStyle.REGULAR);

		
		// The French getters and font variant are used only when the code equals FR exactly. Every
		// other value selects the Arabic getters and the Arabic font helper.
		if(Languages.getLocalLanguage(context).equals("FR")) {
			recette_name.setText(recette.getNomFR().toString());
			categorie_recette.setText(recette.getCategorieFR().toString());
			nbpersonne_recette.setText(recette.getNb_personneFR().toString());
			duree_recette.setText(recette.getDureeFr().toString());
			
			
			
			LhachTypeFace.setOoredoo(recette_name, 13 ,LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredoo(categorie_recette, 13 , LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(nbpersonne_recette, 13 , LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(duree_recette, 13 , LhachTypeStyle.REGULAR);
						
		
		}else {
			
			recette_name.setText(recette.getNomAR().toString());
			categorie_recette.setText(recette.getCategorieAR().toString());
			nbpersonne_recette.setText(recette.getNb_personneAR().toString());
			duree_recette.setText(recette.getDureeAr().toString());
			
			
			LhachTypeFace.setOoredooAr(recette_name, 13 ,LhachTypeStyle.BOLD);
			LhachTypeFace.setOoredooAr(categorie_recette, 13 , LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(nbpersonne_recette, 13 , LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(duree_recette, 13 , LhachTypeStyle.REGULAR);
			
		}
		
		
		
		
		
		
		////image///////
		String url = recette.getPhoto();
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.image_recette);
		// The photo is requested for this row's ImageView with defaultOptions, so it is served
		// from the memory or disk cache when present and fetched from the URL otherwise.
		imageLoader.displayImage(url, imageView, defaultOptions);

		return convertView;
	}

}
