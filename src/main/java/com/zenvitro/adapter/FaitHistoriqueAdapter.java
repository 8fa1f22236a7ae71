/*
 * Shows a list of Articles as fait_historique_item rows, each holding only a title. getView
 * fetches the inflater from the constructor's context on first use and reuses a handed-in row when
 * present. It logs the French title, then writes the French or Arabic title with a matching
 * size-13 bold typeface.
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
import com.zenvitro.model.Articles;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

/**
 * FaitHistoriqueAdapter
 * 
 * this class contain the Fait Historique adapter .
 * 
 * 
 */
public class FaitHistoriqueAdapter extends BaseAdapter {

	
	private ArrayList<Articles> articlesArrayList = new ArrayList<Articles>();
	 
	private Context context;
	private LayoutInflater inflater;
	  
	/**
	 * this is the contractir of the class 
	 * @param context this is the context of activity
	 * @param list this the list will Adapted
	 */
	public FaitHistoriqueAdapter(Context context, ArrayList<Articles> list) {
		this.context = context;
		// Keeps the caller's list itself, so count and items track its contents.
		this.articlesArrayList = list;

	}
	
	@Override
	public int getCount() {
		return articlesArrayList.size();
	}

	@Override
	public Object getItem(int location) {
		return articlesArrayList.get(location);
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
			convertView = inflater.inflate(R.layout.fait_historique_item, null);
		
		
		
		Articles article = articlesArrayList.get(position);
		
		TextView fait_historique_name = (TextView) convertView.findViewById(R.id.fait_historique_name);
		
		
        
        // Runs for every row before the language test, whose branches set the typeface again at
        // size 13.
        LhachTypeFace.setOoredoo(fait_historique_name, 16, LhachTypeStyle.BOLD);
		
		
        // Calls toString on the French title for every row, even when the Arabic title is the one
        // shown.
        Log.d("title fr",article.getTitreFR().toString());
          
        // Only the code "FR" picks the French title; any other value shows the Arabic one.
        if (Languages.getLocalLanguage(context).equals("FR"))
        {	
        	fait_historique_name.setText(article.getTitreFR().toString());
	    LhachTypeFace.setOoredoo(fait_historique_name, 13, LhachTypeStyle.BOLD);
				
        }else {
        	fait_historique_name.setText(article.getTitreAR().toString());
			LhachTypeFace.setOoredooAr(fait_historique_name, 13, LhachTypeStyle.BOLD);
		}


        return convertView;

    }
	
	/**
	 * this is the ViewHolder of the from the row list 
	 *  
	 *
	 */
	class ViewHolder {
	}

	
	
}
