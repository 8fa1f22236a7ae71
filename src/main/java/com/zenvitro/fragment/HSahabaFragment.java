/*
 * Lists SahabaHistoire entries from SahabaHistoire.getList, using the h_prophetes_item row layout.
 * On a tap, the chosen entry is serialized to JSON with Gson and stored under
 * "sahaba_shared_object" through LocallyFiles. Then DetailsSahabaActivity is started with no
 * extras, so the object is handed over only through that stored entry.
 */
package com.zenvitro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zenvitro.DetailsSahabaActivity;
import com.zenvitro.R;
import com.zenvitro.adapter.SahabahAdapter;
import com.zenvitro.model.SahabaHistoire;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

public class HSahabaFragment extends Fragment implements AdapterView.OnItemClickListener{
    private ListView sahabaListView;
    private SahabahAdapter sahabahAdapter;

    public HSahabaFragment() {
    }


    /**
     * Only inflates the layout; view lookups and the adapter are set up in onViewCreated, after
     * this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hsahaba, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sahabaListView= (ListView) view.findViewById(R.id.listView);
        ArrayList<SahabaHistoire> sahabaList = SahabaHistoire.getList(getActivity());
          sahabahAdapter = new SahabahAdapter(getActivity(), sahabaList ,R.layout.h_prophetes_item);
        sahabaListView.setAdapter(sahabahAdapter);
        sahabaListView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded on the list view, which is assigned together with the adapter in onViewCreated.
        if (sahabaListView != null)
            sahabahAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the entry from the adapter at the tapped row index.
        SahabaHistoire sahaba = sahabahAdapter.getItem(position);
        Intent mIntent = new Intent(getActivity(), DetailsSahabaActivity.class);
        Gson g = new Gson();
        // Gson serializes the object's fields by reflection into a JSON string.
        String sahabaobject = g.toJson(sahaba);
        //Save string json using the local save method
        new LocallyFiles(getActivity()).saveLocallyFile("sahaba_shared_object", sahabaobject);
        //start the intent
        startActivity(mIntent);
    }
}
