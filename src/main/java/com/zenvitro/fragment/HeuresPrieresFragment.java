/*
 * Hosts two tab-like buttons above a child container: btn1 shows HorairesFragment and btn2 shows
 * CalendrierFragment. activeBtn tracks the current tab. A click first restores the old tab's
 * normal look, then swaps the child fragment, then styles the new tab as selected. Child fragments
 * go through getChildFragmentManager, so they are nested in this fragment. The action bar title is
 * set on create and on each resume, and both calls cast the host to MainActivity.
 */
package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

public class HeuresPrieresFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private Button btn1,btn2;
    /**
     * Each onCreateView resets it to btn1.
     */
    private Button activeBtn;

    /**
     * The child manager, so the swapped fragments live inside this fragment's container rather
     * than the activity's.
     */
    private FragmentManager fragmentManager;

    public HeuresPrieresFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView. It resets the texts and the title and sets the
        // button fonts to size 14, replacing the size 16 applied by initTypeface.
        initView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_heures_prieres, container, false);

        btn1 = (Button)rootView.findViewById(R.id.btn1);
        btn2 = (Button)rootView.findViewById(R.id.btn2);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        activeBtn = btn1;

        fragmentManager = getChildFragmentManager();
        // The first child is HorairesFragment, matching activeBtn = btn1 above.
        fragmentManager.beginTransaction().replace(R.id.container_islamiyates, new HorairesFragment()).commit();
        // Marks btn1 as selected: red text with its white rounded left background.
        selectActiveButton();

        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_heures_prieres));

        initTypeface();

        return rootView;
    }



    private void initView(){
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_heures_prieres));
        btn2.setText(getResources().getString(R.string.horaires_btn2));
        btn1.setText(getResources().getString(R.string.horaires_btn1));

        // Fonts depend on language: "FR" uses setOoredoo, and any other value uses setOoredooAr.
        if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
            LhachTypeFace.setOoredoo(btn2,14,LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredoo(btn1,14,LhachTypeStyle.REGULAR);
        } else {
            LhachTypeFace.setOoredooAr(btn2,14,LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredooAr(btn1,14,LhachTypeStyle.REGULAR);
        }
    }

    /**
     * Unselected look: white text, with the left selector for btn1 or the right selector for btn2;
     * other ids keep their background.
     */
    private void initActiveButton(){
        activeBtn.setTextColor(getResources().getColor(R.color.white));
        switch (activeBtn.getId()) {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.heures_prieres_left_selector));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.heures_prieres_right_selector));
                break;

            default:
                break;
        }
    }
    /**
     * Selected look, the inverse of initActiveButton: red text on a white rounded background, left
     * for btn1 or right for btn2.
     */
    private void selectActiveButton(){
        activeBtn.setTextColor(getResources().getColor(R.color.red));
        switch (activeBtn.getId()) {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_left_round_s));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_right_round_s));
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

            // Must run before activeBtn is reassigned, because it restyles the tab being left.
            // Clicking the already active tab restyles it twice and commits a fresh instance of
            // the same child.
            initActiveButton();
            switch (v.getId()) {

                case R.id.btn1:
                    activeBtn = btn1;
                    // replace removes the current child from the container; commit applies the
                    // change asynchronously.
                    fragmentManager.beginTransaction().replace(R.id.container_islamiyates, new HorairesFragment( )).commit();
                    break;


                case R.id.btn2:
                    activeBtn = btn2;
                    fragmentManager.beginTransaction().replace(R.id.container_islamiyates, new CalendrierFragment( )).commit();
                    break;





            }
            // Uses the newly assigned activeBtn. For a click on any other view, activeBtn is
            // unchanged and is simply reselected.
            selectActiveButton();

        }


    /**
     * Applies the French font at size 16 to both buttons.
     */
    private void initTypeface(){
        LhachTypeFace.setOoredoo(btn1, 16, LhachTypeStyle.REGULAR);
        LhachTypeFace.setOoredoo(btn2, 16, LhachTypeStyle.REGULAR);
    }
}
