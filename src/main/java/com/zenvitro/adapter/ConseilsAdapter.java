package com.zenvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.Conseil;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

/**
 * ConseilsAdapter
 * 
 * this class contain the Conseil Adapter .
 * 
 * 
 */

public class ConseilsAdapter extends BaseAdapter {

	private ArrayList<Conseil> conseilsArrayList = new ArrayList<Conseil>();

	private Context context;
	private LayoutInflater inflater;

	/**
	 * this constractir of the class and contain the parameter needed to adpte
	 * @param context this the context of the activity
	 * @param list this the list will array adpted
	 */
	public ConseilsAdapter(Context context, ArrayList<Conseil> list) {
		this.context = context;
		// Keeps the caller's list itself; the empty list created above is discarded.
		this.conseilsArrayList = list;

	}
	
	@Override
	public int getCount() {
		return conseilsArrayList.size();
	}

	@Override
	public Object getItem(int location) {
		return conseilsArrayList.get(location);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal row indexes and are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Created lazily on the first row instead of in the constructor.
		if (inflater == null)
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		
		if (convertView == null)
			convertView = inflater.inflate(R.layout.conseil_item, null);
		
		
		
		Conseil conseil = conseilsArrayList.get(position);
		
		TextView conseil_name = (TextView) convertView.findViewById(R.id.conseil_name);
		
		
        
        // Any language but "FR" falls back to the Arabic title and font; the chosen title must be
        // non-null because toString is called on it.
        if (Languages.getLocalLanguage(context).equals("FR"))
        {
        	conseil_name.setText(conseil.getTitreFR().toString());
        	LhachTypeFace.setOoredoo(conseil_name, 14, LhachTypeStyle.BOLD);
        }else {
        	conseil_name.setText(conseil.getTitreAR().toString());
        	LhachTypeFace.setOoredooAr(conseil_name, 14, LhachTypeStyle.BOLD);
		}

        return convertView;

    }
	/**
	 * 
	 * 
	 * this is the ViewHolder of the Conseil 
	 * 
	 *
	 */
	class ViewHolder {
	}

	
	
}
