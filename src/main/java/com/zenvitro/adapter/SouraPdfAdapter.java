/*
 * Lists SouraPdf entries with a single title per row, rendered from HTML through Html.fromHtml, in
 * French when Languages reports FR and in Arabic otherwise. Both constructors go through init,
 * which stores the list, the caller's row layout id and an inflater from the context. An array
 * argument is wrapped by Arrays.asList, so the adapter reads through to that array. Each row keeps
 * a ViewHolder in its tag, so recycled rows reuse the title view already found.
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
import com.zenvitro.model.SouraPdf;
import com.zenvitro.tools.Languages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SouraPdfAdapter extends BaseAdapter {
    protected static final String TAG = SouraPdfAdapter.class.getSimpleName();

    private Context mContext;

    private List<SouraPdf> mItems;
    private int mItemResId;

    private LayoutInflater mInflater;

    public SouraPdfAdapter(Context context, ArrayList<SouraPdf> myData, int itemResId) {
        mContext = context;
        init(context, myData, itemResId);
    }

    public SouraPdfAdapter(Context context, SouraPdf[] items, int itemResId) {
        mContext = context;
        init(context, Arrays.asList(items), itemResId);
    }

    /**
     * The list is told that rows may be disabled, yet isEnabled keeps BaseAdapter's default, so
     * each row still reports enabled.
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
    public SouraPdf getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated against the parent without being attached, and its holder is
        // tagged on it. A recycled row takes its holder back from the tag, so it must come from
        // this same layout.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemResId, parent, false);
            holder = new ViewHolder();
            holder.mpName = (TextView) convertView.findViewById(R.id.mp_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SouraPdf item = getItem(position);
        // French is shown only for the exact code FR; every other code renders the Arabic title.
        if(Languages.getLocalLanguage(mContext).equals("FR")) {			
		
        holder.mpName.setText(Html.fromHtml(item.getTitreFr()));
        }else {
        holder.mpName.setText(Html.fromHtml(item.getTitreAr()));	
        }

        return convertView;
    }

    private void init(Context context, List<SouraPdf> list, int itemResId) {
        mItems = list;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }

    protected class ViewHolder {
        public TextView mpName;
        public FrameLayout support;
    }
}
