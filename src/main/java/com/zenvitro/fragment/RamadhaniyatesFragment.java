/*
 * Gives a three-tab screen in which each button swaps one child fragment, CardsFragment,
 * BoukaletFragment or FaitHistoriqueListFragment, into the content frame through the child
 * fragment manager. activeBtn records which tab is highlighted. A click first restores that
 * button's normal look with initActiveButton, then points activeBtn at the tapped button and
 * highlights it with selectActiveButton. onResume re-applies the button labels, fonts and action
 * bar title from resources.
 */
package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

public class RamadhaniyatesFragment extends Fragment implements View.OnClickListener{
  
	  private FrameLayout content;
	  /**
	   * Copied from the arguments in onCreate; they stay null when the fragment was built without
	   * arguments.
	   */
	  private String mParam1,mParam2;
	  private Button  carteVeuxBtn,boukaletteBtn,fait_historique_btn;
	  /**
	   * It must point at one of the three buttons before initActiveButton or selectActiveButton
	   * run, since both dereference it.
	   */
	  private Button activeBtn;
	  private static final String ARG_PARAM1 = "param1";
	  private static final String ARG_PARAM2 = "param2";

	    
	    /**
	     * The values go into the arguments Bundle rather than fields, so the framework keeps them
	     * when it recreates the fragment.
	     */
	    public static RamadhaniyatesFragment newInstance(String param1, String param2) {
		   RamadhaniyatesFragment fragment = new RamadhaniyatesFragment();
	    
	       Bundle args = new Bundle();
	       args.putString(ARG_PARAM1, param1);
	       args.putString(ARG_PARAM2, param2);
	       fragment.setArguments(args);
	       return fragment;
	     }

	    /**
	     * The framework needs a public no-argument constructor to recreate the fragment, which is
	     * why the factory does not pass values here.
	     */
	    public RamadhaniyatesFragment() {
	     
	      }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	           super.onCreate(savedInstanceState);
	            // A fragment created with the plain constructor has no arguments, and this check
	            // keeps that case from failing.
	            if (getArguments() != null) {
			       mParam1 = getArguments().getString(ARG_PARAM1);
			       mParam2 = getArguments().getString(ARG_PARAM2);
			 }
	     }

	      @Override
	        public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
	        	View root=inflater.inflate(R.layout.fragment_ramadaniette, container, false);
	        	((MainActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_background));
	        	((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_ramadhaniyates));
	        	content=(FrameLayout) root.findViewById(R.id.content);
	        	
	        	
	        	carteVeuxBtn=(Button) root.findViewById(R.id.carte_veux_btn);
	        	boukaletteBtn=(Button) root.findViewById(R.id.boukalette_btn);
	        	fait_historique_btn=(Button) root.findViewById(R.id.fait_historique_btn);
	        	
	        	carteVeuxBtn.setOnClickListener(this);
	        	boukaletteBtn.setOnClickListener(this);
	        	fait_historique_btn.setOnClickListener(this);
	        	// A child kept or restored with this fragment stays shown and keeps its tab; else the
	        	// new view starts on the cards tab, matching the CardsFragment added below.
	        	Fragment shown = getChildFragmentManager().findFragmentById(R.id.content);
	        	activeBtn = shown instanceof BoukaletFragment ? boukaletteBtn
	        			: shown instanceof FaitHistoriqueListFragment ? fait_historique_btn : carteVeuxBtn;
	        	selectActiveButton();
	        	
	        	// Adding only when the frame is empty keeps a second CardsFragment from stacking
	        	// on top of a restored child.
	        	if (shown == null) {
	        	Fragment fragment =new CardsFragment();
        		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        		transaction.add(R.id.content, fragment).commit();
	        	}
	        	return root;
	        }
	      
	      @Override
	      public void onResume() {
		    super.onResume();
		    // The buttons exist only after onCreateView, so this guards the relabelling.
		    if(carteVeuxBtn!=null){
		    carteVeuxBtn.setText(getResources().getString(R.string.carte_veux));
		    boukaletteBtn.setText(getResources().getString(R.string.boukalettes));
		    fait_historique_btn.setText(getResources().getString(R.string.fait_historique));
		    
		    if(Languages.getLocalLanguage(getActivity()).equals("FR")){
				LhachTypeFace.setOoredoo(carteVeuxBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredoo(boukaletteBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredoo(fait_historique_btn, 14, LhachTypeStyle.REGULAR);
			}else{
				LhachTypeFace.setOoredooAr(carteVeuxBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredooAr(boukaletteBtn, 14, LhachTypeStyle.REGULAR);
				LhachTypeFace.setOoredooAr(fait_historique_btn, 14, LhachTypeStyle.REGULAR);
				
				
			}
		    ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_ramadhaniyates));
		    }
		  
	     }

		@Override
		public void onClick(View view) {
		   // Must run while activeBtn still points at the old tab, so its highlight is removed
		   // before activeBtn is reassigned below.
		   initActiveButton();
		   FragmentTransaction transaction;
		   switch (view.getId()) {
		   
		        case R.id.carte_veux_btn:    
		        	activeBtn=carteVeuxBtn; 
		        	Fragment fragment =new CardsFragment();
		        	transaction = getChildFragmentManager().beginTransaction();
		        	// replace removes whichever child is shown, so only one tab's content lives in
		        	// the frame at a time.
		        	transaction.replace(R.id.content, fragment).commit();
		        	break;
		        	
		        case R.id.boukalette_btn:   
		        	activeBtn=boukaletteBtn;                                                      
		        	Fragment fragment1 =new BoukaletFragment();         
		        	transaction = getChildFragmentManager().beginTransaction();
		        	transaction.replace(R.id.content, fragment1).commit();
		            break;
		          
		        case R.id.fait_historique_btn:  
		        	activeBtn=fait_historique_btn;                                                  
		        	Fragment fragment2 =new FaitHistoriqueListFragment();  
		        	transaction = getChildFragmentManager().beginTransaction();
		        	transaction.replace(R.id.content, fragment2).commit();
		        	break;
		       
		        // For an unmatched id, activeBtn is unchanged and selectActiveButton below just
		        // re-highlights the previous tab.
		        default:
		            break;
		    }
		   
		   selectActiveButton();
            
		}
		//init ative button
	  private void initActiveButton() {
		// Resets a tab to its normal look: white text plus a selector background chosen by button
		// id (cards centre, boukalette left, historique right).
		activeBtn.setTextColor(getResources().getColor(R.color.white));
		
		switch (activeBtn.getId()) {
		   case R.id.carte_veux_btn:
			    activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_center_btn_xselector));
		        break;
		   case R.id.boukalette_btn:
			    activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_left_btn_xselector));
		        break;
		   case R.id.fait_historique_btn:
			   activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_right_btn_selector));
		        break;
		   default:
		        break;
		   
       }
	  }
     //selecte active button
	 private void selectActiveButton() {
		// Marks the current tab with the ramadaniette text colour and the white background variant
		// that matches its position.
		activeBtn.setTextColor(getResources().getColor(R.color.ramadaniette_color));
		
		switch (activeBtn.getId()) {
		   case R.id.carte_veux_btn:
			    activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_center_btn_white));
		        break;
		   case R.id.boukalette_btn:
			    activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_left_btn_white));
		        break;
		   case R.id.fait_historique_btn:
			   activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadhaniette_right_btn_white));
		        break;
		   default:
		        break;
		   
       }
		
	} 
    
	
}
