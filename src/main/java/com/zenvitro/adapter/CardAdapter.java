/*
 * Adapter for a ListView of cards. The constructor keeps the caller's list and initialises the
 * shared Universal Image Loader singleton with disc and memory caching. getView reuses a recycled
 * row when one is given and otherwise inflates card_item. It then fills the name with a typeface
 * chosen by the saved language and hands the card's photo URL to the loader. The count, the items
 * and the ids all come straight from that one list.
 */
package com.zenvitro.adapter;

import android.content.Context;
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
import com.zenvitro.model.Card;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

/**
 * Greeting cards list. Each row shows the card's picture, loaded from its photo URL, and its
 * name.
 */
public class CardAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this initial list with the caller's reference, so the caller's
	 * later changes reach the adapter once notifyDataSetChanged is called.
	 */
	private ArrayList<Card> cardsArrayList = new ArrayList<Card>();
	private LayoutInflater inflater;
	private Context context;
	DisplayImageOptions defaultOptions;

	public CardAdapter(Context context, ArrayList<Card> cardsArrayList) {
		super();
		this.context = context;
		this.cardsArrayList = cardsArrayList;

		// Cards keep their rectangular shape, so no circle displayer here.
		defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// 100 * 1024 * 1024 gives a disc cache of 104,857,600 bytes, and WeakMemoryCache lets the
		// garbage collector reclaim bitmaps held in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache())
				.discCacheSize(100 * 1024 * 1024).build();
		// Only the first init of the singleton applies; displayImage still receives
		// defaultOptions directly.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public int getCount() {
		return cardsArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return cardsArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched from the context on the first bind and then kept.
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.card_item, null);
		}

		// Views are looked up again on every bind because no holder is stored on the row.
		TextView card_name = (TextView) convertView.findViewById(R.id.card_name);
		ImageView card_image = (ImageView) convertView.findViewById(R.id.card_image);

		Card card = cardsArrayList.get(position);

		card_name.setText(card.getPhotoName());
		// Only an exact "FR" gets the Latin typeface; any other value gets the Arabic one, both at
		// 14 bold.
		if (Languages.getLocalLanguage(context).equals("FR")) {
			LhachTypeFace.setOoredoo(card_name, 14, LhachTypeStyle.BOLD);
		} else {
			LhachTypeFace.setOoredooAr(card_name, 14, LhachTypeStyle.BOLD);
		}

		// Runs on every bind, so a recycled row always gets this card's picture.
		ImageLoader.getInstance().displayImage(card.getPhoto(), card_image, defaultOptions);

		return convertView;
	}

}
