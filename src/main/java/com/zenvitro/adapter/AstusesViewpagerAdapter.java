package com.zenvitro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvitro.fragment.DetailsAstusesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * AstusesViewpagerAdapter
 * this class contain the Adapter of ViewPager astuce
 * 
 * 
 */
public class AstusesViewpagerAdapter extends FragmentPagerAdapter {

	List<DetailsAstusesFragment> listAstuse = new ArrayList<DetailsAstusesFragment>();
	
	
	
	/**
	 * this constractir of the class
	 * @param fm the fragment manager of the pager
	 * @param list the fragments shown in the pager
	 */
	public AstusesViewpagerAdapter(android.support.v4.app.FragmentManager fm,ArrayList<DetailsAstusesFragment> list) {
		super(fm);
		// The pager shows these exact fragment instances, so the list needs one entry per page.
		listAstuse = list;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the prebuilt fragment instead of creating a new one.
		return listAstuse.get(position);
	}

	@Override
	public int getCount() {
		return listAstuse.size();
	}

	

	
}
