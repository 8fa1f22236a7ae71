package com.zenvitro.adapter;

/**
 * this a Listener of MyAdapter and contain the selection of item
 * 
 * 
 */
public interface ItemCallback {
    /**
     * Gets the adapter position of a clicked row; the header row never calls it.
     */
    void onItemSelected(int position);
}
