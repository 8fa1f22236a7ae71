/*
 * Shows a three-tab screen whose buttons swap a child fragment into R.id.container_islamiyates.
 * btn2 loads QuoranFragment and is the starting tab, btn1 loads HSahabaFragment and btn3 loads
 * NomsAllahFragment. The activeBtn field carries the highlighted tab between calls. A click first
 * restores the old tab's normal look with initActiveButton, then reassigns activeBtn, commits the
 * new child fragment and applies the selected look with selectActiveButton. onResume reapplies
 * labels, the language-dependent typeface and the action bar title, but the labels and fonts only
 * change once onCreateView has found the buttons.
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

public class IslamiyateFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private FragmentManager fragmentManager;
    private Button hProphetesBtn;
    private Button coranBtn;
    private Button nomsAllahBtn;
    /**
     * It always points at the tab that currently has the selected look.
     */
    private Button activeBtn;

    public IslamiyateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label text and fonts follow the current resources and
        // language setting each time the fragment returns to the foreground.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_islamiyate, container, false);

        // btn1, btn2 and btn3 are the left, centre and right tabs, and the switch statements below
        // choose drawables by these ids.
        hProphetesBtn=(Button)rootView.findViewById(R.id.btn1);
        coranBtn=(Button)rootView.findViewById(R.id.btn2);
        nomsAllahBtn=(Button)rootView.findViewById(R.id.btn3);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_islamiyates));


        coranBtn.setOnClickListener(this);
        hProphetesBtn.setOnClickListener(this);
        nomsAllahBtn.setOnClickListener(this);

        // Must be set before selectActiveButton, which dereferences activeBtn, and it matches the
        // QuoranFragment committed just below.
        activeBtn=coranBtn;

        // The child fragment manager makes the tab content belong to this fragment rather than to
        // the activity.
        fragmentManager=getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container_islamiyates,new QuoranFragment()).commit();


        selectActiveButton();
        return rootView ;
    }
    private void initView()
    {

        getActivity().setTitle(getResources().getString(R.string.sn_islamiyates));

        // coranBtn is null until onCreateView runs, and the other two buttons are assigned in the
        // same place, so this one check covers all three.
        if (this.coranBtn!=null) {
                coranBtn.setText(getResources().getString(R.string.islamyiate_coran));
        hProphetesBtn.setText(getResources().getString(R.string.islamyiate_btn_h_prophetes));
        nomsAllahBtn.setText(getResources().getString(R.string.islamyiate_btn_asmaa_allah));
        // Any language value other than "FR" falls through to the Arabic typeface.
        if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
            LhachTypeFace.setOoredoo(hProphetesBtn, 13f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredoo(coranBtn, 13f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredoo(nomsAllahBtn, 13f, LhachTypeStyle.REGULAR);
        }
        else {
            LhachTypeFace.setOoredooAr(hProphetesBtn, 13f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredooAr(coranBtn, 13f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredooAr(nomsAllahBtn, 13f, LhachTypeStyle.REGULAR);
        }
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_islamiyates));
    }

    }

    private void initActiveButton()
    {
        // Puts the outgoing tab back to white text on its position's selector background. It must
        // run while activeBtn still points at the old tab, or the new tab would be reset instead.
        activeBtn.setTextColor(getResources().getColor(R.color.white));
        switch (activeBtn.getId())
        {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.islamiyates_left_btn_selector));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.islamiyates_centre_btn_selector));
                break;
            case R.id.btn3:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.islamiyates_right_btn_selector));
                break;
        }
    }
    private void selectActiveButton()
    {
        // The reverse of initActiveButton: blue text on a white shape rounded to match the left,
        // centre or right position.
        activeBtn.setTextColor(getResources().getColor(R.color.islamiyates_blue));
        switch (activeBtn.getId())
        {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_left_round_s));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_btn_s_shape));
                break;
            case R.id.btn3:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_white_right_round_s));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Example: with Coran selected, tapping btn3 resets btn2 to its centre selector, points
        // activeBtn at nomsAllahBtn, swaps in NomsAllahFragment and paints btn3 blue on the right
        // rounded shape. Tapping the already active tab resets it, commits a fresh instance of its
        // fragment and reselects it.
        initActiveButton();
        // An id outside the three cases leaves activeBtn unchanged, so the same tab gets its
        // selected look back.
        switch (v.getId())
        {
            case R.id.btn1 :
                activeBtn=hProphetesBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container_islamiyates,new HSahabaFragment()).commit();
                break;
            case R.id.btn2 :
                activeBtn=coranBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container_islamiyates,new QuoranFragment()).commit();
                break;
            case R.id.btn3 :
                activeBtn=nomsAllahBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container_islamiyates,new NomsAllahFragment()).commit();
                break;
        }
        selectActiveButton();
    }
}
