package com.zenvitro.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.model.NomsAllah;
import com.zenvitro.tools.Languages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * this class contains the NomsAllah Adapter, it reuses row views through a ViewHolder.
 * 
 * 
 *
 */

public class NomsAllahAdapter extends BaseAdapter {

    protected static final String TAG = NomsAllahAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private List<NomsAllah> mItems;
    private int mItemResId;
    private Context mContext;



    /**
     * Constructor takes in a context and a list of NomsAllah
     * This are the constractir of the class
     * @param context
     * @param myData is arrayList will adapted in the list
     * @param itemResId the layout resource of a row
     */
    public NomsAllahAdapter(Context context, ArrayList<NomsAllah> myData, int itemResId) {
    	// Kept for the language check in getView; init sets up the inflater.
    	mContext = context;
        init(context, myData , itemResId);
    }

    /**
     * Constructor takes in a context and an array of NomsAllah
     * this the constractir of the class  
     * @param context
     * @param items this contains a list will be adapted
     * @param itemResId the layout resource of a row
     */
    public NomsAllahAdapter(Context context, NomsAllah[] items, int itemResId) {
    	mContext = context;
        // Arrays.asList wraps the array without copying, so edits to the array show in the list
        // and the list cannot grow or shrink.
        init(context, Arrays.asList(items), itemResId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Tells ListView to ask isEnabled per row instead of assuming every row is enabled.
        return false;
    }

    /**
     * Here calculate the total list size for the list Adapter
     * 
     * @return the counts of items in the list will be Adapted
     */
    @Override
    public int getCount() {
        return mItems.size();
    }
 /**
  * @return this returns a NomsAllah object at a specific position in the list
  */
    @Override
    public NomsAllah getItem(int position) {
        return mItems.get(position);
    }

  
    @Override
    public long getItemId(int position) {
        return position;
    }
    
   

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
    		// Attached to parent only for layout params; the list adds the view itself.
    		convertView = mInflater.inflate(mItemResId, parent, false);
    		holder = new ViewHolder();
    		holder.mpName =  (TextView) convertView.findViewById(R.id.mp_name);
        	
    		// The tag lets a recycled row skip findViewById; recycled views must come from this
    		// adapter so the tag is a ViewHolder.
    		convertView.setTag(holder);

    	} else {
    		 holder = (ViewHolder) convertView.getTag();
    	}

       
        NomsAllah item = getItem(position);
        // Titles are parsed as HTML, so markup and entities render rather than show as text; any
        // language but "FR" shows the Arabic title.
        if(Languages.getLocalLanguage(mContext).equals("FR")){
        holder.mpName.setText(Html.fromHtml(item.getTitreFr()));
        }else{
        	holder.mpName.setText(Html.fromHtml(item.getTitreAr()));
        }
        
        
        
        return convertView;
    }
    /**
     * Holds the views of a row: a TextView and a Frame Layout
     * 
     *
     */
    protected class ViewHolder {
        public TextView mpName;
        public FrameLayout support;
    }
 
    protected class HeaderViewHolder {
    	
    	public TextView textView;

    }
    /**
     * Must run from every constructor, since getView relies on mInflater and mItemResId set here.
     */
    private void init(Context context, List<NomsAllah> list, int viewResId) {

    	mItems = list;
        mItemResId = viewResId;
        mInflater = LayoutInflater.from(context);
    }
    
    
}
