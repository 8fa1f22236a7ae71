/*
 * Drives a RecyclerView menu whose position 0 is a header image and whose other positions are
 * clickable rows with an icon and a title. Its list, context, callback and selection state are
 * static, so every instance and every ViewHolder share them, and the latest constructor call wins.
 * getItemViewType stores the requested position in TYPE_ITEM, which onCreateViewHolder and the
 * ViewHolder constructor compare against. Binding and clicking both paint the highlighted row and
 * record it in lastItem and lastSelectedPosition, and each click reports its position to the
 * activity.
 */
package com.zenvitro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.model.MenuItem;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

import java.util.List;

/**
 * 
 * this is the adapter of menu row list
 * 
 * 
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static List<MenuItem> mItems;
    private static Context context;
    /**
     * A no-op listener, so onClick has something to call before any constructor has assigned the
     * activity.
     */
    private static ItemCallback itemCallback = new ItemCallback() {
        @Override
        public void onItemSelected(int position) {
        }
    };
    private static ItemCallback mItemCallback = itemCallback;
    public static boolean isFullScreenMenu = true;
    private static int TYPE_ITEM = 1;
    private static ViewHolder lastItem;
    /**
     * Starts at 0, the header position, so no item row is highlighted until one is clicked or set
     * through the setter.
     */
    private static int lastSelectedPosition = 0;

    /**
     * 
     * @param items the items in Adapter 
     * @param activity the Activity contain the Adapter 
     */
    public MyAdapter(List<MenuItem> items, MainActivity activity) {
        this.mItems = items;
        this.mItemCallback = activity;
        // The activity serves as the context and as the ItemCallback that receives clicks.
        this.context = activity;
    }

    public static int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public static void setLastSelectedPosition(int lastSelectedPosition) {
        MyAdapter.lastSelectedPosition = lastSelectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,   int viewType) {
        // viewType is compared with TYPE_ITEM as last stored by getItemViewType; a type matching
        // neither that nor TYPE_HEADER yields null.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_header_item, parent, false);
            return new ViewHolder(v, viewType);
        }
        return null;
    }

    public MenuItem getItemAtPosition(int position) {
        return mItems.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header holders go straight to the image sizing below; item rows get their text, font and
        // icon here.
        if (holder.Holderid !=  TYPE_HEADER) {
            holder.textView.setText(mItems.get(position).getTitle());
            if (Languages.getLocalLanguage(context).equals("FR"))
			{
					LhachTypeFace.setOoredoo(holder.textView, 0, LhachTypeStyle.BOLD);
			}else {
					LhachTypeFace.setOoredooAr(holder.textView, 0, LhachTypeStyle.BOLD);
			}
            // The item's own selected flag chooses white text and the selected drawable; otherwise
            // the row gets black text and the normal drawable.
            if (mItems.get(position).isSelected() == true) {
                holder.textView.setTextColor(Color.WHITE);
                holder.imageView.setImageDrawable(mItems.get(position).getSelected_drawable());
            } else {
                holder.textView.setTextColor(holder.textView.getResources().getColor(R.color.black_color));
                holder.imageView.setImageDrawable(mItems.get(position).getDrawable());
            }

            // The remembered selection overrides that choice: its support layout gets the selector
            // color and this holder becomes lastItem, so a later click can undo it.
            if (position == lastSelectedPosition) {
                LinearLayout support = (LinearLayout) holder.mItemView.findViewById(R.id.support);
                support.setBackgroundColor(holder.textView.getResources().getColor(R.color.menu_selector_color));
                holder.textView.setTextColor(Color.WHITE);
                holder.imageView.setImageDrawable(mItems.get(position).getSelected_drawable());
                lastItem = holder;
            }
        } else {
            holder.position = position;
            ImageView imageView = (ImageView) holder.mItemView.findViewById(R.id.ramadan_kareem);
            // The header image is made square, using one dimension for both height and width, full
            // or reduced depending on isFullScreenMenu.
            if (isFullScreenMenu) {
                imageView.getLayoutParams().height = (int) holder.mItemView.getContext().getResources().getDimension(R.dimen.menu_header_hight_full);
                imageView.getLayoutParams().width = (int) holder.mItemView.getContext().getResources().getDimension(R.dimen.menu_header_hight_full);
            } else {
                imageView.getLayoutParams().height = (int) holder.mItemView.getContext().getResources().getDimension(R.dimen.menu_header_hight);
                imageView.getLayoutParams().width = (int) holder.mItemView.getContext().getResources().getDimension(R.dimen.menu_header_hight);
            }
          
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // each item row gets its own position as view type, remembered in TYPE_ITEM
        return isPositionHeader(position) ? TYPE_HEADER : (TYPE_ITEM = position);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Rebuilds the shared list from MenuItem.getMenuList with the stored context and redraws every
     * row.
     */
    public void updateItems() {
        this.mItems = MenuItem.getMenuList(context);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position = 0;
        TextView textView;
        ImageView imageView;
        View mItemView;
        int Holderid;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);
            mItemView = itemView;
            // Only holders created with the current TYPE_ITEM value listen for clicks and look up
            // text and icon views; header holders leave them null.
            if (ViewType == TYPE_ITEM)
                itemView.setOnClickListener(this); // bind the listener
            if (ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.rowText);
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
                Holderid = 1;
                // ViewType equals the row's position here, so the holder stores the position it
                // was created for, and onClick uses that index.
                position = ViewType;
                
                if (Languages.getLocalLanguage(context).equals("FR"))
        		{
        				LhachTypeFace.setOoredoo(textView, 0, LhachTypeStyle.REGULAR);
        		}else {
        				LhachTypeFace.setOoredooAr(textView, 0, LhachTypeStyle.REGULAR);
        		}
            } else {
                Holderid = TYPE_HEADER;
            }
        }

        @Override
        public void onClick(View v) {
            // Highlights this row first. The previously remembered row is reset to menu_color,
            // black text and its normal drawable only when lastItem exists, position is below 11
            // and position differs from lastSelectedPosition.
            LinearLayout support = (LinearLayout) mItemView.findViewById(R.id.support);
            support.setBackgroundColor(textView.getResources().getColor(R.color.menu_selector_color));
            textView.setTextColor(Color.WHITE);
            imageView.setImageDrawable(mItems.get(position).getSelected_drawable());
            if (lastItem != null && position < 11 && position != lastSelectedPosition) {
                LinearLayout lastSupport = (LinearLayout) lastItem.mItemView.findViewById(R.id.support);
                lastSupport.setBackgroundColor(textView.getResources().getColor(R.color.menu_color));
                lastItem.textView.setTextColor(lastItem.textView.getResources().getColor(R.color.black_color));
                lastItem.imageView.setImageDrawable(mItems.get(lastSelectedPosition).getDrawable());
            }
            // The callback fires before the selection state updates, so during it
            // getLastSelectedPosition still returns the previous row.
            mItemCallback.onItemSelected(position);

            lastSelectedPosition = position;
            lastItem = this;
        }

    }
}
