/*
 * Supplies a view pager with a prepared list of DetailsRecettesFragment pages. Position n returns
 * the fragment at index n of the constructor's list, and the page count follows that list's size.
 */
package com.zenvitro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvitro.fragment.DetailsRecettesFragment;

import java.util.ArrayList;
import java.util.List;

public class RecetteViewpagerAdapter extends FragmentPagerAdapter {

	
	List<DetailsRecettesFragment> listRecette = new ArrayList<DetailsRecettesFragment>();
	
	
	public RecetteViewpagerAdapter(FragmentManager fm , ArrayList<DetailsRecettesFragment> listRecette) {
		super(fm);
		
		this.listRecette = listRecette;
		
	}

	@Override
	public Fragment getItem(int position) {
		

		return listRecette.get(position);
	}

	@Override
	public int getCount() {

		return listRecette.size();
	}

}
