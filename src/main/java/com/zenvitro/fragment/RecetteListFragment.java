/*
 * Lists recipes read from one of three local JSON files, picked with three tab buttons;
 * recettes_alg.json is the default. categ holds the current file name. It is sent with the tapped
 * position to DetailsRecettesActivity, so the details screen reads the same file as the list. Each
 * tab click restyles all three buttons, giving the tapped one a white background and recette_color
 * text, then reloads the list. The options menu, which clears any items already in the menu before
 * inflating recette_menu, opens AstusesActivity or LanguageActivity.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenvitro.AstusesActivity;
import com.zenvitro.DetailsRecettesActivity;
import com.zenvitro.LanguageActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.RecetteAdapter;
import com.zenvitro.model.Recette;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

public class RecetteListFragment extends Fragment implements View.OnClickListener {
	
	 ListView recette_list_view;
	 private ArrayList<Recette> recettesArrayList;
	 RecetteAdapter recetteAdapter;
	 
	 /**
	  * Name of the file currently listed; the loader and the item click both read it, so it must
	  * change together with every reload.
	  */
	 String categ="recettes_alg.json";
	 
	 Button international_btn,algerienne_btn,gateau_btn;
	 /**
	  * Read once per instance, to choose between setBackground (API 16 and up) and
	  * setBackgroundDrawable in onClick.
	  */
	 int sdk = Build.VERSION.SDK_INT;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
         
		View root;
		
		root=inflater.inflate(R.layout.fragment_recette_list, container, false);
		
		
		recettesArrayList=new ArrayList<Recette>();
		// The adapter wraps recettesArrayList directly, so later clear() and fill calls on that
		// list show up after notifyDataSetChanged.
		recetteAdapter=new RecetteAdapter(getActivity(),recettesArrayList);
		
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);
		((MainActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_background));
		((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_recettes));
	    recette_list_view=(ListView) root.findViewById(R.id.recette_list_view);
	    international_btn=(Button) root.findViewById(R.id.international_btn);
	    algerienne_btn=(Button) root.findViewById(R.id.algerienne_btn);
	    gateau_btn=(Button) root.findViewById(R.id.gateau_btn);
	   
	    international_btn.setOnClickListener(this);
	    algerienne_btn.setOnClickListener(this);
	    gateau_btn.setOnClickListener(this);

	    Log.d("enter in frag", "enter in frag");
        recette_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
			
				Intent i=new Intent(getActivity(),DetailsRecettesActivity.class);
				i.putExtra("position", position);
				// The file name goes along with the index, since a position only means something
				// within the list it came from.
				i.putExtra("fileJson", categ);
				startActivity(i); 
			}
        	
        });
        initInterface();
        
        // A recreated view shows the default file again, so categ goes back to it as well.
        categ="recettes_alg.json";
        getRecettesFromLocal(categ);
         
      
        return root;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The buttons are only set once onCreateView has run.
		if(gateau_btn!=null){
		gateau_btn.setText(getResources().getString(R.string.gateaux));
		algerienne_btn.setText(getResources().getString(R.string.algeriennes));
		international_btn.setText(getResources().getString(R.string.international));
		((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_recettes));
		recetteAdapter.notifyDataSetChanged();
		}
	}

	@Override 
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items added by the activity or earlier inflations, so only
		// recette_menu entries remain.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.recette_menu, menu);
		
		super.onCreateOptionsMenu(menu, inflater);
    }
	
 @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean value=true;
		switch (item.getItemId()) {
		case R.id.action_astuse:
			Intent intent=new Intent(getActivity(),AstusesActivity.class);
			startActivity(intent);
			break;
		case R.id.param_icon:
			Intent languageIntent=new Intent(getActivity(),LanguageActivity.class);
			startActivity(languageIntent);
			break;
			
		default:
			// Returning false for other items lets the activity or other handlers process them.
			value=false;
			break;
		}
		return value;
	}
	
	/**
	 * Reloads the list from the named file. If the file is absent, the list is emptied.
	 */
	void getRecettesFromLocal(String categ){
		LocallyFiles lofile= new LocallyFiles(getActivity());
		// getFile is checked before getFileContent is read, so a missing file never reaches the
		// JSON parsing.
		if(lofile.getFile(categ)!=null){
	         JSONObject response=lofile.getFileContent(categ);
	         recettesArrayList.clear();
		     Recette.getRecettesList(response, recettesArrayList);
		     
		     recetteAdapter.notifyDataSetChanged();
		     // The adapter is attached on the first successful load; later loads attach it again.
		     recette_list_view.setAdapter(recetteAdapter);
	    } else {
		     // Clearing here keeps the previous category's rows from staying under a new categ
		     // whose file is missing.
		     recettesArrayList.clear();
		     recetteAdapter.notifyDataSetChanged();
	    }
	}
	@Override
	public void onClick(View view) {
	    
		switch (view.getId()){
        
		   case R.id.international_btn: 
			   
			  // setBackground exists only from API 16, so older devices use setBackgroundDrawable
			  // with the same drawables.
			  if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			      international_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_left_white_btn));
			      algerienne_btn.setBackgroundDrawable(getResources().getDrawable( R.drawable.orange_btn));
			      gateau_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_right_orange_btn));
			  } 
			     
			     
			  else {
				  international_btn.setBackground(getResources().getDrawable(R.drawable.round_left_white_btn));
			      algerienne_btn.setBackground(getResources().getDrawable( R.drawable.orange_btn));
			      gateau_btn.setBackground(getResources().getDrawable(R.drawable.round_right_orange_btn));
			  }
		  
		      international_btn.setTextColor(getResources().getColor(R.color.recette_color));
		      algerienne_btn.setTextColor(getResources().getColor(R.color.menu_color));
		      gateau_btn.setTextColor(getResources().getColor(R.color.menu_color));
		      // Updated before the reload so a tap on the refreshed list passes the matching file
		      // name.
		      categ="recettes_interna.json";
		      getRecettesFromLocal(categ);
		      
			  break;

		   case R.id.algerienne_btn:
			   if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				      international_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_left_orange_btn));
				      algerienne_btn.setBackgroundDrawable(getResources().getDrawable( R.drawable.white_btn));
				      gateau_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_right_orange_btn));
				     
				  } 
				     
				     
				  else {
					  international_btn.setBackground(getResources().getDrawable(R.drawable.round_left_orange_btn));
				      algerienne_btn.setBackground(getResources().getDrawable( R.drawable.white_btn));
				      gateau_btn.setBackground(getResources().getDrawable(R.drawable.round_right_orange_btn));
				  }
			   
			      algerienne_btn.setTextColor(getResources().getColor(R.color.recette_color));
			      international_btn.setTextColor(getResources().getColor(R.color.menu_color));
			      gateau_btn.setTextColor(getResources().getColor(R.color.menu_color));
			      // Selecting this tab returns to the same file that onCreateView loads by
			      // default.
			      categ="recettes_alg.json";
			      getRecettesFromLocal(categ);
			      
		     break;

		   case R.id.gateau_btn:
			   if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				      international_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_left_orange_btn));
				      algerienne_btn.setBackgroundDrawable(getResources().getDrawable( R.drawable.orange_btn));
				      gateau_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_right_white_btn));
				  } 
				     
				     
				  else {
					  international_btn.setBackground(getResources().getDrawable(R.drawable.round_left_orange_btn));
				      algerienne_btn.setBackground(getResources().getDrawable( R.drawable.orange_btn));
				      gateau_btn.setBackground(getResources().getDrawable(R.drawable.round_right_white_btn));
				  }   
			   gateau_btn.setTextColor(getResources().getColor(R.color.recette_color));
		      algerienne_btn.setTextColor(getResources().getColor(R.color.menu_color));
		      international_btn.setTextColor(getResources().getColor(R.color.menu_color));
		      
		      // Like the other tabs, categ is set first and getRecettesFromLocal then reloads the
		      // list from it.
		      categ="recettes_gateaux.json";
		      getRecettesFromLocal(categ);
		     break;
		} 
		
		
	}
	 @Override
		public void onDestroy() {
			super.onDestroy();
			// Stops the fragment from adding menu items once it is destroyed.
			setHasOptionsMenu(false);
		}
	 void initInterface(){
		 // Any language other than "FR" gets the Arabic font; both branches use size 13, one step
		 // smaller than the other screens' 14.
		 if(Languages.getLocalLanguage(getActivity()).equals("FR")){
				LhachTypeFace.setOoredoo(international_btn, 13, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredoo(algerienne_btn, 13, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredoo(gateau_btn, 13, LhachTypeStyle.REGULAR);
			}else{
				LhachTypeFace.setOoredooAr(international_btn, 13, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredooAr(algerienne_btn, 13, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredooAr(gateau_btn, 13, LhachTypeStyle.REGULAR);
				
			}
	 }
	 
}
