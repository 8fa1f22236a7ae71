/*
 * Lists articles read from the local JSON file "faithistorique.json". LocallyFiles supplies the
 * JSON, Articles.getArticlesList parses it into the shared list, and FaitHistoriqueAdapter shows
 * it. Tapping a row starts DetailsActivity with the row position and the file name as extras.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvitro.DetailsActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.FaitHistoriqueAdapter;
import com.zenvitro.model.Articles;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

public class FaitHistoriqueListFragment extends Fragment implements View.OnClickListener {

    FaitHistoriqueAdapter faitHistoriqueAdapter;
    /**
     * Owned by this fragment and handed to the adapter once. Later loads clear and refill this
     * same instance, so the adapter sees new items.
     */
    private ArrayList<Articles> faitHistoriquesArrayList;

    ListView fait_historique_list_view;
    int categ=0;
    int sdk = Build.VERSION.SDK_INT;




    String categorie="faithistorique.json";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fait_historique_fragment, container, false);
        faitHistoriquesArrayList =new ArrayList<Articles>();
        faitHistoriqueAdapter=new FaitHistoriqueAdapter(getActivity(), faitHistoriquesArrayList);
        fait_historique_list_view=(ListView) root.findViewById(R.id.fait_historique_list_view);


        fait_historique_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(getActivity(), DetailsActivity.class);
                // The row index is used as is, matching the item's index in
                // faitHistoriquesArrayList.
                i.putExtra("position",position);
                i.putExtra("file",categorie);
                startActivity(i);


            }
        });

        getActivity().setTitle("Ramadhanyettes");
        initInterface();

        // Runs after the adapter and list view exist, because the load writes to both.
        getValeursFromLocal("faithistorique.json");

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows when the fragment comes back to the foreground.
        if (faitHistoriqueAdapter != null)
            faitHistoriqueAdapter.notifyDataSetChanged();
    }

    void getValeursFromLocal(String categ) {
        LocallyFiles lofile=new LocallyFiles(getActivity());
        // When the file is absent, nothing happens: the list stays empty and no adapter is
        // attached.
        if (lofile.getFile(categ) != null) {
            JSONObject response = lofile.getFileContent(categ);
            // Clearing before parsing keeps repeated loads from duplicating articles.
            faitHistoriquesArrayList.clear();
            Articles.getArticlesList(response, faitHistoriquesArrayList);
            Log.d("response",response.toString());
            faitHistoriqueAdapter.notifyDataSetChanged();
            fait_historique_list_view.setAdapter(faitHistoriqueAdapter);


        }
    }

    void initInterface(){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }

    }
}
