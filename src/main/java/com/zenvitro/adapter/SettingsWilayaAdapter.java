/*
 * Shows Ville entries on a settings list, each row giving the Arabic name, the French name beneath
 * it, and an alert icon that is on for the current city and off for the others. The constructor
 * routes to init with the wilaya_item layout whatever resource id it receives. init stores the
 * list and an inflater, then opens a readable database through MySqliteHelper and closes it
 * straight away. updateVilleList swaps the list that every later call reads.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.model.Ville;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

public class SettingsWilayaAdapter extends BaseAdapter {
	public Context mContext;
	private ArrayList<Ville> mItems;
	private MySqliteHelper mySqliteHelper;
	private int resource;
	private LayoutInflater mInflater;

	public SettingsWilayaAdapter(Context context, int resource, ArrayList<Ville> objects) {
		init(context, R.layout.wilaya_item, objects);
	}

	public void init(Context context, int resource, ArrayList<Ville> objects) {

		mContext = context;
		mItems = objects;
		this.resource = resource;
		mInflater = LayoutInflater.from(context);

		mySqliteHelper = new MySqliteHelper(mContext);
		mySqliteHelper.getReadableDatabase();
		mySqliteHelper.close();
	}
	class Holder {
		public ImageView checkBox;
		public TextView name;
		public TextView lbl2;

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;

		final Ville item = mItems.get(position);

		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(resource, parent, false);

			// Views and fonts are set up only when a row is first created, with size 0 passed to
			// the LhachTypeFace helpers. Recycled rows keep them and are only rebound below.
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.checkbox);
			holder.lbl2= (TextView) convertView
					.findViewById(R.id.lbl2);

			holder.name = (TextView) convertView.findViewById(R.id.lbll);
		LhachTypeFace.setOoredooAr(holder.name, 0 , LhachTypeStyle.BOLD);
		LhachTypeFace.setOoredoo(holder.lbl2, 0 , LhachTypeStyle.REGULAR);


			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();

		}

		String name = item.getVille_ar();

		// The current-city flag is a string compared case-sensitively with True, so any other
		// value, such as true or False, shows the off icon.
		if (item.getCurrent_ville().equals("True")) {
			holder.checkBox.setImageResource(R.mipmap.icon_alertes_on);
		} else {
			holder.checkBox.setImageResource(R.mipmap.icon_alertes_off);
		}

		holder.name.setText(name);
		holder.lbl2.setText(item.getVille_fr());


		return convertView;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Ville getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the reference is replaced. The list view redraws with the new cities only after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void updateVilleList(ArrayList<Ville> villes) {
		this.mItems=villes;
	}

}
