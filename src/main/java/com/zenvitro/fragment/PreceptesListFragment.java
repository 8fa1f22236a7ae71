/*
 * Shows two tabs, doaa and hadith, over one ListView filled from a local JSON file, adiaa.json or
 * hadith.json, parsed into Preceptes items. init builds the list, the adapter and the listeners,
 * then starts on the doaa tab and loads its file. A tab click resets the old tab's look, clears
 * and reloads the list for the chosen file, records that file name in categorie and applies the
 * selected look. Tapping a row opens DetailsActivity with the row position and the current file
 * name, so both must stay in step with what the list shows.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenvitro.DetailsActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.PreceptesAdapter;
import com.zenvitro.model.Preceptes;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

public class PreceptesListFragment extends Fragment implements View.OnClickListener{

    /**
     * The same list instance is handed to the adapter once in init, and later loads clear and
     * refill it in place rather than replacing it.
     */
    private ArrayList<Preceptes> preceptesArrayList;
    PreceptesAdapter preceptesAdapter;
    ListView conseils_list_view;
    Button doaa_btn,hadith_btn;
    int categ=0;

    int sdk= Build.VERSION.SDK_INT;
    private Button activeBtn;

    /**
     * Name of the loaded category file, passed to DetailsActivity; onClick updates it after each
     * reload.
     */
    String categorie="adiaa.json";

    public PreceptesListFragment() {
    }
    @Override
    public void onResume() {

        super.onResume();
        // hadith_btn is null until onCreateView. preceptesAdapter is created in the same init call,
        // so it is set whenever this branch runs.
        if(hadith_btn!=null) {
            doaa_btn.setText(getResources().getString(R.string.douaa));
            hadith_btn.setText(getResources().getString(R.string.hadith));
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_valeurs_preceptes));
            if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
                LhachTypeFace.setOoredoo(doaa_btn, 14f, LhachTypeStyle.REGULAR);
                LhachTypeFace.setOoredoo(hadith_btn, 14f, LhachTypeStyle.REGULAR);
            }
            else{
                LhachTypeFace.setOoredooAr(doaa_btn, 14f, LhachTypeStyle.REGULAR);
                LhachTypeFace.setOoredooAr(hadith_btn, 14f, LhachTypeStyle.REGULAR);
            }

            preceptesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.preceptes_fragment, container, false);

        ((MainActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.precepte_background));
        ((MainActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.sn_valeurs_preceptes));


        init(root);
        return root;
    }




    private void init(View root) {
        preceptesArrayList=new ArrayList<>();

        // The adapter wraps preceptesArrayList directly, so calling notifyDataSetChanged after
        // changing that list is enough to redraw.
        preceptesAdapter=new PreceptesAdapter(getActivity(), preceptesArrayList);

        doaa_btn=(Button)root.findViewById(R.id.doaa_btn);
        hadith_btn=(Button)root.findViewById(R.id.hadith_btn);

        conseils_list_view =(ListView)root.findViewById(R.id.conseils_list_view);
        doaa_btn.setOnClickListener(this);
        hadith_btn.setOnClickListener(this);
        conseils_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is the row index in preceptesArrayList. DetailsActivity receives that
                // index and the file name, not the item itself.
                Intent i =new Intent(getActivity(), DetailsActivity.class);
                i.putExtra("position", position);
                i.putExtra("file", categorie);
                startActivity(i);
            }
        });

        conseils_list_view.setAdapter(preceptesAdapter);

        activeBtn=doaa_btn;
        selectActiveButton();
        // Loads the doaa data to match the starting activeBtn and the default categorie.
        getValeursFromLocal("adiaa.json");
    }

    void getValeursFromLocal(String filename){
        JSONObject response;
        LocallyFiles lofile = new LocallyFiles(getActivity());
        // When getFile returns null the list keeps what it held. onClick has already cleared it by
        // then, so a missing file gives an empty list.
        if (lofile.getFile(filename)!=null) {
            response = lofile.getFileContent(filename);
            preceptesArrayList.clear();
            // Any file name other than adiaa.json is parsed with "hadith" as the third argument.
            if (filename.equals("adiaa.json")) {
                Preceptes.getPreceptesList(response, preceptesArrayList, "adiaa");
            }
            else {
                Preceptes.getPreceptesList(response, preceptesArrayList,    "hadith");
            }
            preceptesAdapter.notifyDataSetChanged();
            conseils_list_view.setAdapter(preceptesAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // The reset must use the old activeBtn, so it runs before the switch reassigns it.
        initActiveButton();
        switch (view.getId()){
            case R.id.doaa_btn:
                activeBtn =doaa_btn;
                // Clearing before the load leaves the list empty if the file is absent, rather
                // than showing the previous tab's entries.
                preceptesArrayList.clear();
                preceptesAdapter.notifyDataSetChanged();
                getValeursFromLocal("adiaa.json");
                categorie="adiaa.json";
                break;
            case R.id.hadith_btn:
                activeBtn =hadith_btn;
                preceptesArrayList.clear();
                preceptesAdapter.notifyDataSetChanged();
                getValeursFromLocal("hadith.json");
                categorie="hadith.json";
                break;
        }

        selectActiveButton();

    }

    private void initActiveButton()
    {
        // Unselected look: white text on the left or right selector, and only the two tab ids have
        // cases here.
        activeBtn.setTextColor(getResources().getColor(R.color.white));
        switch (activeBtn.getId())
        {
            case R.id.doaa_btn:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.precepte_left_btn_xselector));
                break;
            case R.id.hadith_btn:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.precepte_right_btn_xselector));
                break;
        }

    }

    private void selectActiveButton()
    {
        // Selected look: precepte_color text on a white background shaped for the left or right
        // tab.
        activeBtn.setTextColor(getResources().getColor(R.color.precepte_color));
        switch (activeBtn.getId())
        {
            case R.id.doaa_btn:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.precepte_left_btn_white));
                break;
            case R.id.hadith_btn:
                activeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.preceptes_right_btn_white));
                break;
        }
    }
}
