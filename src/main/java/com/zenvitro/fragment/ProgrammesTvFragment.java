/*
 * Shows TV channels from the local file "chaineTv.json" in a fixed three-column grid and opens
 * DetailsChainesTvActivity for the tapped cell. onCreateView sizes the columns from the screen
 * width through Tools and builds the adapter over chainesList. It then fills that same list in
 * getChainesFromLocal, which also attaches the adapter to the grid. onResume re-reads the title
 * string and the action bar title from resources each time the fragment comes back, and picks the
 * font by the current language.
 */
package com.zenvitro.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvitro.DetailsChainesTvActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.ChaineTvGridViewAdapter;
import com.zenvitro.model.ChaineTv;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;
import com.zenvitro.tools.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProgrammesTvFragment extends Fragment{
	
   /**
    * Returns a bare fragment; no arguments Bundle is set.
    */
   public static ProgrammesTvFragment newInstance() {
	    ProgrammesTvFragment fragment = new ProgrammesTvFragment();
	  
	    return fragment;
	}

	
	
	// constant
	
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private GridView gridView;
	private ChaineTvGridViewAdapter adapter;
	private ArrayList<ChaineTv> chainesList;
	
	/**
	 * Width in pixels of one grid column, set by initializeGridLayout and handed to the adapter,
	 * so it must be computed before the adapter is built.
	 */
	private int columnWidth;
	private Tools tools;
	TextView chaine_tv_title;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
		View root = inflater.inflate( R.layout.fragment_programmes_tv, container, false);
		 
		// Must be created before initializeGridLayout, which reads the screen width through it.
		tools=new Tools(getActivity());
		((MainActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
		
		gridView=(GridView) root.findViewById(R.id.grid_view);
		chaine_tv_title=(TextView) root.findViewById(R.id.chaine_tv_title);
				
		chainesList = new ArrayList<ChaineTv>();
		// Runs before the adapter is created because it sets columnWidth, which the adapter
		// constructor receives.
		initializeGridLayout();
		
		
		adapter = new ChaineTvGridViewAdapter(getActivity(),chainesList, columnWidth);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				Intent intent = new Intent(getActivity(),DetailsChainesTvActivity.class);
				// Only the cell index travels in the intent, not the ChaineTv object itself.
				intent.putExtra("position", position);
				startActivity(intent);
				
			}
			
		});
		getChainesFromLocal("chaineTv.json");
		
		return root;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// adapter is only assigned in onCreateView, so this skips the refresh when no view has
		// been built.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
			chaine_tv_title.setText(getResources().getString(R.string.chaine_tv_title));
					// Any language code other than "FR" gets the Arabic font variant.
					if(Languages.getLocalLanguage(getActivity()).equals("FR")){
						LhachTypeFace.setOoredoo(chaine_tv_title, 14, LhachTypeStyle.BOLD);
					}else{
						LhachTypeFace.setOoredooAr(chaine_tv_title, 14, LhachTypeStyle.BOLD);
					}
			((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_programmes_tv));
			
		}
		
	}
	
	void getChainesFromLocal(String categ){
		LocallyFiles lofile= new LocallyFiles(getActivity());
		// When the file is absent, the list is left as it was and the adapter is never attached,
		// so the grid shows nothing.
		if(lofile.getFile(categ)!=null){
	         JSONObject response=lofile.getFileContent(categ);
	         chainesList.clear();
		     ChaineTv.getChaineTvList(response, chainesList);
		     adapter.notifyDataSetChanged();
		     gridView.setAdapter(adapter);
	    }
	}
	/**
	 * Method to initializing grid view properties
	 * **/
	private void initializeGridLayout() {
		Resources r = getResources();
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				3, r.getDisplayMetrics());
		Log.d("pading value", padding+"");

	    int wi=tools.getScreenWidth();
	    
		// The grid padding on both sides is taken out and the rest is split three ways; for
		// example, a 1080 px wide screen at density 3 gives padding 9 px and a column width of
		// (1080 - 18) / 3 = 354.
		columnWidth =(int) ((wi-2*padding)/3);
		gridView.setNumColumns(3);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps each column at exactly columnWidth instead of widening it to fill any
		// space left over.
		gridView.setStretchMode(GridView.NO_STRETCH);
		
		// The same 3 dp value serves as the grid padding on all sides and, below, as the spacing
		// between cells.
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
		
	}
}
