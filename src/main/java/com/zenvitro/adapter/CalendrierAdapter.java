/*
 * Binds a list of Calendrier entries to calendrier_item rows showing a date, an imsak time and an
 * iftar time. The inflater is fetched once in the constructor, so getView only inflates when no
 * row is recycled. It then copies the three public fields and sets a size-13 bold typeface chosen
 * by the current language.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.Calendrier;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.List;

/**
 * 
 * 
 * CalendrierAdapter
 * 
 * this class used contain the Calendrier Adapter
 * 
 * 
 * 
 * 
 */
public class CalendrierAdapter extends BaseAdapter {
	Context context;
	List<Calendrier> items;
	
	LayoutInflater inflater;
	
	/**
	 * this contractor of class 
	 * @param context this is the context of activity
	 * @param items this is the date of Calendrier
	 */
	public CalendrierAdapter(Context context, List<Calendrier> items) { 
	    this.context = context; 
	    this.items = items;
	    // Fetched here rather than on first use, so the context must already provide system
	    // services when the adapter is built.
	    inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() { 

		
		
		return items.size(); 
	}

	/**
	 * Returns null for every position, and getItemId returns 0; getView reaches rows through
	 * position instead.
	 */
	@Override
	public Object getItem(int arg0) { 
	    return null;
	}

	@Override
	public long getItemId(int arg0) { 
	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Calendrier item = items.get(position);
		View vi = convertView; 
	    if (convertView == null) 
	       vi = inflater.inflate(R.layout.calendrier_item, null);

	    TextView txtDate = (TextView) vi.findViewById(R.id.txt_jour_miladi); 
	    TextView txt_imsak = (TextView) vi.findViewById(R.id.txt_imsak); 
	    TextView txt_iftar = (TextView) vi.findViewById(R.id.txt_iftar); 

	    txtDate.setText(item.Date); 
	    txt_imsak.setText(item.Imsak);
	    txt_iftar.setText(item.Iftar);
	    
        // All three views get the same font setting: the French face for "FR", the Arabic one for
        // any other code.
        if (Languages.getLocalLanguage(context).equals("FR"))
		{
				LhachTypeFace.setOoredoo(txtDate, 13, LhachTypeStyle.BOLD);
				LhachTypeFace.setOoredoo(txt_imsak, 13, LhachTypeStyle.BOLD);
				LhachTypeFace.setOoredoo(txt_iftar, 13, LhachTypeStyle.BOLD);
		}else {
				LhachTypeFace.setOoredooAr(txtDate, 13, LhachTypeStyle.BOLD);
				LhachTypeFace.setOoredooAr(txt_imsak, 13, LhachTypeStyle.BOLD);
				LhachTypeFace.setOoredooAr(txt_iftar, 13, LhachTypeStyle.BOLD);
		}
	     
	    return vi;
	}

	
	

	
}
