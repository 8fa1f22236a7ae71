/*
 * Lists SahabaHistoire entries, each row showing a title and an episode label rendered from HTML
 * through Html.fromHtml, in French or Arabic according to Languages. Both constructors go through
 * init, which stores the list, the caller's row layout id and an inflater. An array argument is
 * wrapped with Arrays.asList, which gives a fixed-size view backed by that array. Each row caches
 * its views in a ViewHolder kept in the view tag, so recycled rows skip the findViewById lookups.
 */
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
import com.zenvitro.model.SahabaHistoire;
import com.zenvitro.tools.Languages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SahabahAdapter extends BaseAdapter {
    protected static final String TAG = SahabahAdapter.class.getSimpleName();

    private Context mContext;

    private List<SahabaHistoire> mItems;
    private int mItemResId;

    private LayoutInflater mInflater;

    public SahabahAdapter(Context context, ArrayList<SahabaHistoire> myData, int itemResId) {
        mContext = context;
        init(context, myData, itemResId);
    }

    public SahabahAdapter(Context context, SahabaHistoire[] items, int itemResId) {
        mContext = context;
        init(context, Arrays.asList(items), itemResId);
    }

    /**
     * Returning false tells the list that some rows may be disabled. Because isEnabled is not
     * overridden, BaseAdapter still reports every row as enabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SahabaHistoire getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated against the parent without being attached to it, so its layout
        // params fit the parent. Its holder is stored as the tag, and recycled rows read that
        // holder back instead of searching for their views again.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.title= (TextView) convertView.findViewById(R.id.lbl1);
            holder.episode = (TextView) convertView.findViewById(R.id.lbl2);
			
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SahabaHistoire item = getItem(position);
        // Only the exact code FR picks the French title and episode; anything else shows the
        // Arabic fields.
        if(Languages.getLocalLanguage(mContext).equals("FR")) {			
		
        holder.title.setText(Html.fromHtml(item.getTitreFr()));
        holder.episode.setText(Html.fromHtml(item.getEpisodeFr()));
        }else {
        holder.title.setText(Html.fromHtml(item.getTitreAr()));
        holder.episode.setText(Html.fromHtml(item.getEpisodeAr()));	
        }
        

        return convertView;
    }

    private void init(Context context, List<SahabaHistoire> list, int itemResId) {
        mItems = list;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);

    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    protected class ViewHolder {
        public TextView title;
        public TextView episode;
        public FrameLayout support;
    }
}
