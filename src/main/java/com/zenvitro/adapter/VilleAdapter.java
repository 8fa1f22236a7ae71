/*
 * Lists Ville entries with a localized city name and an alert icon that is on for the current city
 * and off for the rest. It always inflates wilaya_item whatever layout id the constructor is
 * given, and init opens and then closes a readable database through MySqliteHelper. Each row shows
 * one name, French when Languages reports FR and Arabic otherwise. The matching font variant is
 * chosen when the row is first inflated.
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
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.ArrayList;

public class VilleAdapter extends BaseAdapter {
    public Context mContext;
    private ArrayList<Ville> mItems;
    private MySqliteHelper mySqliteHelper;
    private int resource;
    private LayoutInflater mInflater;

    public VilleAdapter(Context context, int resource, ArrayList<Ville> objects) {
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


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;

        final Ville item = mItems.get(position);

        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(resource, parent, false);

            holder.checkBox = (ImageView) convertView
                    .findViewById(R.id.checkbox);

            holder.name = (TextView) convertView.findViewById(R.id.lbll);
            // The font is chosen only at inflation, while the text below is chosen on every bind.
            // A recycled row therefore keeps the font of the language that was active when the row
            // was created.
            if(Languages.getLocalLanguage(mContext).equals("FR")) {
      		LhachTypeFace.setOoredoo(holder.name, 0 , LhachTypeStyle.REGULAR);
            }else{ 
            	LhachTypeFace.setOoredooAr(holder.name, 0 , LhachTypeStyle.REGULAR); 
            	}
            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();

        }

        String name;
        if(Languages.getLocalLanguage(mContext).equals("FR")){
            name = item.getVille_fr();
        }else {
            name = item.getVille_ar();
        }


        // The flag must equal the string True exactly for the on icon; any other value, in any
        // case, shows the off icon.
        if (item.getCurrent_ville().equals("True")) {
            holder.checkBox.setImageResource(R.mipmap.icon_alertes_on);
        } else {
            holder.checkBox.setImageResource(R.mipmap.icon_alertes_off);
        }

        holder.name.setText(name);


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
        return 0;
    }

    /**
     * This replaces the reference only. Call notifyDataSetChanged afterwards so the list rereads
     * getCount and rebinds its rows.
     */
    public void updateVilleList(ArrayList<Ville> villes) {
        this.mItems = villes;
    }

    class Holder {
        public ImageView checkBox;
        public TextView name;

    }

}
