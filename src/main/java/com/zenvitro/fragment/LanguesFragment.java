/*
 * Lets the user pick French or Arabic with two checkboxes that act as a radio pair, because the
 * checked box is disabled so it cannot be unchecked by tapping it. Checking a box stores the
 * language through Languages and saves the current city name in that language under the "ville"
 * local file, read via MySqliteHelper. It then calls MainActivity.updateMenuText. Every
 * checked-state event then relabels ParametresFragment's static tab buttons, the toolbar title and
 * the hint label. The database helper is created in onCreateView and closed in onDestroyView.
 */
package com.zenvitro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

public class LanguesFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    private View rootView ;
    private CheckBox btnAr,btnFr;
    private Context mContext ;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public LanguesFragment() {
        // Required empty public constructor
    }
    private TextView alert_lbl1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_langues, container, false);
        mContext = getActivity();
        preferences = mContext.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mySqliteHelper= new MySqliteHelper(getActivity());
        // Opens the database, creating it if needed, before any checkbox callback queries the city
        // name.
        mySqliteHelper.getReadableDatabase();
        btnAr=(CheckBox) rootView.findViewById(R.id.btnar);
        btnFr=(CheckBox) rootView.findViewById(R.id.btnfr);
        alert_lbl1= (TextView) rootView.findViewById(R.id.alert_lbl1);


        // Listeners are attached before the initial setChecked calls. Any of those calls that
        // changes a box's state runs onCheckedChanged immediately, which also touches
        // ParametresFragment's static buttons.
        btnAr.setOnCheckedChangeListener(this);
        btnFr.setOnCheckedChangeListener(this);

        if (Languages.getLocalLanguage(mContext).equals("FR"))
        {
            btnAr.setChecked(false);
            btnFr.setChecked(true);
        }
        else
        {
            btnFr.setChecked(false);
            btnAr.setChecked(true);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mySqliteHelper.close();
    }
    private MySqliteHelper mySqliteHelper;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked does work. The setChecked(false) calls made below fire an
        // unchecked event that skips both branches but still reaches the relabelling at the end.
        if(buttonView.getId() == btnFr.getId())
        {
            if(isChecked == true)
            {
                // Re-enables the other box and disables the chosen one, so only the unchosen
                // language stays tappable.
                btnAr.setEnabled(true);
                btnFr.setEnabled(true);
                btnAr.setChecked(false);
                btnFr.setChecked(true);
                btnFr.setEnabled(false);
                Languages.changeLocalLanguage(getActivity().getApplicationContext(), "FR");

                LocallyFiles locallyFiles= new LocallyFiles(getActivity());
                // Stores the French name of the current city under "ville".
                locallyFiles.saveLocallyFile("ville", mySqliteHelper.getCurrentVilleFrancai());

                MainActivity.updateMenuText();
            }
        }
        else
        {
            if(isChecked ==true)
            {
                btnAr.setEnabled(true);
                btnFr.setEnabled(true);
                btnAr.setChecked(true);
                btnFr.setChecked(false);
                btnAr.setEnabled(false);
                Languages.changeLocalLanguage(getActivity().getApplicationContext(), "AR");

                LocallyFiles locallyFiles= new LocallyFiles(getActivity());
                locallyFiles.saveLocallyFile("ville", mySqliteHelper.getCurrentVilleArab());
                MainActivity.updateMenuText();
            }

        }

        // These are ParametresFragment's static fields, so that fragment must have created its
        // view before any checked-state event arrives here.
        ParametresFragment.alertesBtn.setText(getResources().getString(R.string.param_btn_alertes));
        ParametresFragment.wilayasBtn.setText(getResources().getString(R.string.param_btn_wilayas));
        ParametresFragment.languesBtn.setText(getResources().getString(R.string.param_btn_langues));
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_parametres));
        alert_lbl1.setText(getResources().getString(R.string.langues_lbl1));
        if(Languages.getLocalLanguage(getActivity()).equals("FR"))
        {
            LhachTypeFace.setOoredoo(alert_lbl1, 14f, LhachTypeStyle.BOLD);
        }
        else
            LhachTypeFace.setOoredooAr(alert_lbl1, 14f, LhachTypeStyle.BOLD);
        getActivity().setTitle(getResources().getString(R.string.sn_parametres));
    }

}
