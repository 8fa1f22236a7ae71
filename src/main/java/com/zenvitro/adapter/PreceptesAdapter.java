/*
 * Backs a list of Preceptes entries, with one bold title per row in French or Arabic depending on
 * the language code that Languages reports for the context. The adapter keeps the list passed to
 * its constructor by reference, so count, items and rows always reflect what that list holds when
 * they are asked for. getItemId returns the position.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.Preceptes;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

public class PreceptesAdapter extends BaseAdapter {

	private ArrayList<Preceptes> preceptesArrayList = new ArrayList<Preceptes>();
	private LayoutInflater inflater;
	private Context context;

	public PreceptesAdapter(Context context, ArrayList<Preceptes> preceptesArrayList) {
		super();
		this.context = context;
		this.preceptesArrayList = preceptesArrayList;
	}

	@Override
	public int getCount() {
		return preceptesArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return preceptesArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	class ViewHolder {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched on the first row request and reused for every later row.
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		// A row is inflated only when the list has no recycled view to hand over. A recycled row
		// keeps its layout, and only its text is rewritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.precepte_item, null);
		}

		Preceptes preceptes = preceptesArrayList.get(position);
		
		TextView conseil_name = (TextView) convertView
				.findViewById(R.id.conseil_name);
		
		LhachTypeFace.setOoredoo(conseil_name, 16 ,LhachTypeStyle.BOLD);
		
		
		Log.d("title fr", preceptes.getTitreFR().toString());
		
		// Any code other than exactly FR, including an unexpected one, falls back to the Arabic
		// title.
		if(Languages.getLocalLanguage(context).equals("FR")) {
			conseil_name.setText(preceptes.getTitreFR().toString());
		}else {
			conseil_name.setText(preceptes.getTitreAR().toString());
		}
		

		
		return convertView;
	}

}
