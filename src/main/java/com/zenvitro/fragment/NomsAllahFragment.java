/*
 * Lists the entries parsed from the local file nomsallah.json in a ListView through
 * NomsAllahAdapter. The file is read and parsed in onViewCreated. If it is missing or is not valid
 * JSON, the list gets no adapter and shows nothing. onResume only asks an existing adapter to
 * redraw.
 */
package com.zenvitro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvitro.R;
import com.zenvitro.adapter.NomsAllahAdapter;
import com.zenvitro.model.NomsAllah;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NomsAllahFragment extends Fragment {

    private ListView nomsAllahListView;
    private NomsAllahAdapter nomsAllahAdapter;
    private LocallyFiles mFiles;
    private Boolean firstEntered=true;

    public NomsAllahFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.fragment_noms_allah, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nomsAllahListView = (ListView)view.findViewById(R.id.listView);
        mFiles=new LocallyFiles(getActivity());
        JSONObject nomsAllahJsonObject=null;
        String txtJson=mFiles.getFileContentText("nomsallah.json");
        // A null text means the file could not be read. A parse failure only prints the stack
        // trace and leaves the object null, and the check below treats both cases the same way.
        if(txtJson!=null){
            try {
                nomsAllahJsonObject=new JSONObject(txtJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (nomsAllahJsonObject!=null){
            // NomsAllah.getItemsList builds the model list from the whole object, and the adapter
            // draws each item with R.layout.non_allah_item.
            ArrayList<NomsAllah> nomsAllahList=NomsAllah.getItemsList(nomsAllahJsonObject);
            nomsAllahAdapter=new NomsAllahAdapter(getActivity(),nomsAllahList,R.layout.non_allah_item);
            nomsAllahListView.setAdapter(nomsAllahAdapter);
            firstEntered=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is only created when the JSON file could be read
        if (nomsAllahListView!=null && nomsAllahAdapter!=null){
            nomsAllahAdapter.notifyDataSetChanged();
        }
    }
}
