/*
 * Supplies a list view with one astuse_item row per Astuse from the constructor's list, filling a
 * number icon and a title. getView fetches the inflater from the stored context on its first call,
 * reuses any row it is handed, and picks the French or Arabic title and typeface from
 * Languages.getLocalLanguage each time a row is bound. Item ids are simply row positions.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenvitro.R;
import com.zenvitro.model.Astuse;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

/**
 * AstusesListViewAdapter
 * this class contain and used for Adapter the astuce list
 * 
 * 
 */

public class AstusesListViewAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor, so getCount and getView read that same
	 * list directly.
	 */
	private ArrayList<Astuse> astusesArrayList = new ArrayList<Astuse>();

	private Context context;
	private LayoutInflater inflater;
	
	DisplayImageOptions defaultOptions;

	/**
	 * this object contain the parametre need to Adapte
	 * @param context this the context of the Activity
	 * @param list thi list for Adapte
	 */
	public AstusesListViewAdapter(Context context, ArrayList<Astuse> list) {
		this.context = context;
		this.astusesArrayList = list;

	}
	
	@Override
	public int getCount() {
		return astusesArrayList.size();
	}

	@Override
	public Object getItem(int location) {
		return astusesArrayList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		
		if (convertView == null)
			convertView = inflater.inflate(R.layout.astuse_item, null);
		
		TextView astuse_name = (TextView) convertView.findViewById(R.id.astuse_name);
		 
		
		Astuse astuse = astusesArrayList.get(position);
		
		TextView number_icon = (TextView) convertView.findViewById(R.id.number_icon);
		
		// two-digit number shown in the row icon
		String numb ;
		// Positions below 10 get a leading zero: 7 becomes "07", while 12 stays "12".
		if(astuse.getPosition() < 10)
			numb = "0"+astuse.getPosition();
		else
			numb = ""+astuse.getPosition();
        
        number_icon.setText(numb);
        
        // Only the code "FR" selects the French title; any other value shows the Arabic title with
        // the Arabic face.
        if (Languages.getLocalLanguage(context).equals("FR"))
        {
        	
        	
	        LhachTypeFace.setOoredoo(astuse_name, 16, LhachTypeStyle.BOLD);
			astuse_name.setText(astuse.getTitreFR().toString());
				
        }else {
        	LhachTypeFace.setOoredooAr(astuse_name, 16, LhachTypeStyle.BOLD);
			astuse_name.setText(astuse.getTitreAR().toString());
		}

        return convertView;
    }
	
	/**
	 * this class contain the ViewHolder of Astuce
	 */
	class ViewHolder {
	}

	
	
}
