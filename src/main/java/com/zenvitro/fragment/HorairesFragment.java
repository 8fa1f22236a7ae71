/*
 * Shows today's prayer times for the selected city. onViewCreated finds the views and opens the
 * database helper. It sets the city name and fonts, reads the city id from SharedObjects and loads
 * that city's timetable from MySqliteHelper as a JSONArray. It turns the array into Horaires
 * objects and fills the time fields from the one whose date is today, or blanks them. onResume
 * sets the label texts from string resources and then reruns initView.
 */
package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.database.Horaires;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.SharedObjects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorairesFragment extends Fragment {

    private TextView  imasak;
    private TextView  sobh;
    private TextView  thohr;
    private TextView  asrr;
    private TextView  maghreb ;
    private TextView  icha;
    private View rootView;
    /**
     * Source of the selected city id read in onViewCreated.
     */
    private SharedObjects oldSharedObjects;


    private TextView txtJour;
    private TextView txtVille;
    private TextView txtImsak;
    private TextView txtSobh;
    private TextView txtDhohr;
    private TextView txtAsr;
    private TextView txtMaghreb;
    private TextView txtIcha;

    /**
     * Created in onViewCreated. initView and the timetable lookup both use it, so it must exist
     * before either runs.
     */
    private MySqliteHelper mySqliteHelper;


    public HorairesFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the XML root have no parent to
        // apply to.
        rootView = inflater.inflate(R.layout.fragment_horiare, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

//        Set les controls par leurs identifiants
        imasak=(TextView) rootView.findViewById(R.id.lbl1);
        sobh=(TextView) rootView.findViewById(R.id.lbl2);
        thohr=(TextView) rootView.findViewById(R.id.lbl3);
        asrr=(TextView) rootView.findViewById(R.id.lbl4);
        maghreb=(TextView) rootView.findViewById(R.id.lbl5);
        icha=(TextView) rootView.findViewById(R.id.lbl6);
        txtJour=(TextView) rootView.findViewById(R.id.txt_jour_hijri);
        txtVille=(TextView) rootView.findViewById(R.id.txt_nom_wilaya_horaire);
        txtImsak=(TextView) rootView.findViewById(R.id.txt_horaire_imsak);
        txtSobh=(TextView) rootView.findViewById(R.id.txt_horaire_sobh);
        txtDhohr=(TextView) rootView.findViewById(R.id.txt_horaire_dhohr);
        txtAsr=(TextView) rootView.findViewById(R.id.txt_horaire_asr);
        txtMaghreb=(TextView) rootView.findViewById(R.id.txt_horaire_maghreb);
        txtIcha=(TextView) rootView.findViewById(R.id.txt_horaire_icha);

//        Init the database helper
        mySqliteHelper = new MySqliteHelper(getActivity());
        mySqliteHelper.getWritableDatabase();

        // Set language views
        initView();

//        Identifiant dela Ville en cours
        oldSharedObjects = new SharedObjects(getActivity());
        // City id used as the key for the timetable query below.
        int IdVille = oldSharedObjects.getSelectedCitie();

//        Recuperer la Liste des horaires de la ville en cours
        JSONArray json = mySqliteHelper.getHorairesByVille(IdVille);

//        a list of type Horaires
        List<Horaires> ListeDesHoraires = new ArrayList<Horaires>();

        // A null array leaves the list empty, so no entry matches and every field is blanked.
        if (json != null)
            for (int i = 0; i < json.length(); i++) {
                // Each entry is parsed separately: a malformed one is logged and skipped while the
                // rest are still added.
                try {
                    JSONObject hor = json.getJSONObject(i);
                    ListeDesHoraires.add(new Horaires(hor));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        Horaires horaire = null;

        Calendar rightNow = Calendar.getInstance();
        int day = rightNow.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so the comparison adds 1. A day in March gives MONTH 2,
        // which matches an entry with getMonth() 3.
        int month = rightNow.get(Calendar.MONTH);
        int year = rightNow.get(Calendar.YEAR);

        // Scans in array order and stops at the first entry matching day, month and year; later
        // duplicates are ignored.
        for (Horaires hr : ListeDesHoraires) {
            if (hr.getDay() == day && hr.getMonth() == month + 1 && hr.getYear() == year) {
                horaire = hr;
                break;
            }
        }

        if (horaire != null) {
            txtJour.setText(horaire.getDate_Ramadhan_Horaire());
            txtImsak.setText(horaire.getSahour_Horaires());
            txtSobh.setText(horaire.getFajr_Horaires());
            txtDhohr.setText(horaire.getDhohr_Horaires());
            txtAsr.setText(horaire.getAsr_Horaires());
            txtMaghreb.setText(horaire.getMaghreb_Horaires());
            txtIcha.setText(horaire.getIcha_Horaires());
        }else{
            // With no entry for today, the hijri day and all six time fields are set to empty
            // text.
            txtJour.setText("");
            txtImsak.setText("");
            txtSobh.setText("");
            txtDhohr.setText("");
            txtAsr.setText("");
            txtMaghreb.setText("");
            txtIcha.setText("");
        }
    }


    void initView() {
        // "FR" selects the French city name and setOoredoo; any other value selects the Arabic
        // name and setOoredooAr. All seven views use size 14 in bold.
        if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
//            get current ville francais
            txtVille.setText(mySqliteHelper.getCurrentVilleFrancai());

            LhachTypeFace.setOoredoo(txtVille, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(imasak, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(sobh, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(thohr, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(asrr, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(maghreb, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredoo(icha, 14, LhachTypeStyle.BOLD);
        } else {
//            get current ville Arab
            txtVille.setText(mySqliteHelper.getCurrentVilleArab());

            LhachTypeFace.setOoredooAr(txtVille, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(imasak, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(sobh, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(thohr, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(asrr, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(maghreb, 14, LhachTypeStyle.BOLD);
            LhachTypeFace.setOoredooAr(icha, 14, LhachTypeStyle.BOLD);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        //Set les resources selon la langue de l'ultilisateur
        imasak.setText(getResources().getString(R.string.alertes_lbl3));
        sobh.setText(getResources().getString(R.string.alertes_lbl4));
        thohr.setText(getResources().getString(R.string.alertes_lbl5));
        asrr.setText(getResources().getString(R.string.alertes_lbl6));
        maghreb.setText(getResources().getString(R.string.alertes_lbl7));
        icha.setText(getResources().getString(R.string.alertes_lbl8));

        // txtJour is assigned in onViewCreated, so initView reruns only once the views exist. The
        // city name is reread from the database each time.
        if (txtJour != null)
            initView();
    }
}
