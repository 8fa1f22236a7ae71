/*
 * Feeds a view pager with a ready-made list of DetailsProgrammeTvFragment pages. Page n is the
 * fragment at index n of the constructor's list, and the page count is that list's current size.
 */
package com.zenvitro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvitro.fragment.DetailsProgrammeTvFragment;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeTvViewpagerAdapter extends FragmentPagerAdapter {

	
	List<DetailsProgrammeTvFragment> listProgrammes = new ArrayList<DetailsProgrammeTvFragment>();
	
	public ProgrammeTvViewpagerAdapter(FragmentManager fm, ArrayList<DetailsProgrammeTvFragment> listProgrammes) {
		super(fm);
		this.listProgrammes = listProgrammes;
	}

	@Override
	public Fragment getItem(int position) {

		return listProgrammes.get(position);
	}

	@Override
	public int getCount() {

		return listProgrammes.size();
	}

}
