/*
 * Highlights the chosen settings tab with a reset-then-select pattern. onClick calls
 * initActiveButton on the current activeBtn, reassigns it, commits the new child fragment and then
 * calls selectActiveButton. The three tab buttons are public static so LanguesFragment can relabel
 * them, which means they and activeBtn hold the views of whichever instance last ran onCreateView.
 * The fragment also replaces the options menu with menu_setting and sets the button fonts by
 * language on every resume.
 */
package com.zenvitro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;

/**
 * Settings screen with three tabs (alertes, wilayas, langues) that swap child fragments into
 * R.id.container. While shown it recolours the activity's toolbar; MainActivity.onItemSelected
 * resets it for the next section.
 */
public class ParametresFragment extends Fragment implements View.OnClickListener {

    private View rootView ;
    private FragmentManager fragmentManager;

    /**
     * Assigned in onCreateView and read by LanguesFragment.onCheckedChanged, which needs them to
     * be non-null.
     */
    public static Button alertesBtn;
    public static Button wilayasBtn;
    public static Button languesBtn;
    /**
     * Static like the buttons, so every instance shares it, and onCreateView resets it to
     * alertesBtn.
     */
    private static Button activeBtn;
    private Toolbar toolbar;
    /**
     * Blanks the alertes label, and it requires onCreateView to have assigned alertesBtn first.
     */
    public static void updateView(){
        alertesBtn.setText("");
    }
    public ParametresFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // Clears the items already in the menu, so only menu_setting's items remain.
            menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_parametres, container, false);

        alertesBtn=(Button)rootView.findViewById(R.id.btn1);
        wilayasBtn=(Button)rootView.findViewById(R.id.btn2);
        languesBtn=(Button)rootView.findViewById(R.id.btn3);

        alertesBtn.setOnClickListener(this);
        wilayasBtn.setOnClickListener(this);
        languesBtn.setOnClickListener(this);


        // Alertes is the starting tab, and activeBtn must be set before selectActiveButton uses
        // it.
        activeBtn=alertesBtn;

        fragmentManager=getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container,new AlertesFragment()).commit();


        selectActiveButton();

            // This toolbar belongs to the activity, so the black title and settings icon stay
            // until the next drawer selection puts back white and menu_88.
            toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(R.mipmap.menu_parametres);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_parametres));

            return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (alertesBtn!=null)
        {
        }

        // Runs on each resume, so a language chosen in LanguesFragment changes these fonts the
        // next time this fragment resumes. Any value other than "FR" uses the Arabic typeface.
        if(Languages.getLocalLanguage(getActivity()).equals("FR"))
        {
            LhachTypeFace.setOoredoo(alertesBtn, 14f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredoo(wilayasBtn, 14f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredoo(languesBtn, 14f, LhachTypeStyle.REGULAR);
        }
        else
        {
            LhachTypeFace.setOoredooAr(alertesBtn, 14f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredooAr(wilayasBtn, 14f, LhachTypeStyle.REGULAR);
            LhachTypeFace.setOoredooAr(languesBtn, 14f, LhachTypeStyle.REGULAR);
        }
    }

    private void initActiveButton()
    {
        // Restores the outgoing tab to gray text on its position's selector background. It must
        // run while activeBtn still points at that tab.
        activeBtn.setTextColor(getResources().getColor(R.color.gray_param));
        switch (activeBtn.getId())
        {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_left_btn_xselector));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_center_btn_xselector));
                break;
            case R.id.btn3:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_right_btn_xselector));
                break;
        }
    }
    private void selectActiveButton()
    {
        // Selected look: white text on a gray shape for the left, centre or right position.
        activeBtn.setTextColor(getResources().getColor(R.color.white));
        switch (activeBtn.getId())
        {
            case R.id.btn1:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_left_btn_gray));
                break;
            case R.id.btn2:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_center_btn_gray));
                break;
            case R.id.btn3:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.parametres_right_btn_gray));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Example: tapping btn3 while Alertes is active resets btn1 and points activeBtn at
        // languesBtn. It then swaps LanguesFragment into R.id.container and paints btn3 white on
        // gray. Tapping the active tab still commits a new instance of its fragment.
        initActiveButton();
        switch (v.getId())
        {
            case R.id.btn1 :
                activeBtn=alertesBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container,new AlertesFragment()).commit();
                break;
            case R.id.btn2 :
                activeBtn=wilayasBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container,new WilayaFragment()).commit();
                break;
            case R.id.btn3 :
                activeBtn=languesBtn;
                fragmentManager.beginTransaction()
                        .replace(R.id.container,new LanguesFragment()).commit();
                break;
        }
        selectActiveButton();

    }
}
