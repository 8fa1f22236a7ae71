/*
 * Shows the astuses as swipeable pages, starting at the one tapped in AstusesActivity. onCreate
 * sets up the toolbar and reads the "position" extra. showAstusesFromLocal then parses
 * astuses.json, wraps each Astuse in a DetailsAstusesFragment, hands the fragments to
 * AstusesViewpagerAdapter, and jumps to that position. The index matches the list screen because
 * both parse the same file with the same call.
 */
package com.zenvitro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenvitro.adapter.AstusesViewpagerAdapter;
import com.zenvitro.fragment.DetailsAstusesFragment;
import com.zenvitro.model.Astuse;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity to show details of the  Astuses
 *
 */
public class DetailsAstusesActivity extends ActionBarActivity {
    private AstusesViewpagerAdapter adapterViewpager;

    private ArrayList<Astuse> astusesList = new ArrayList<Astuse>();
    private ArrayList<DetailsAstusesFragment> detailsAstusesFragmentList = new ArrayList<DetailsAstusesFragment>();
    private ViewPager astuses_pager_id;
    private Toolbar toolbar;
    /**
     * Fixed file name; both the existence check and the parse use it.
     */
    private String file = "astuses.json";


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_astuses);

        astuses_pager_id = (ViewPager)findViewById(R.id.astuses_pager_id);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setTitle(getResources().getString(R.string.asruses));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#870057"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.retour_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) {
                
                finish();
            }
        });

        // Replaces the lists created at declaration with fresh empty ones before parsing appends
        // to them.
        astusesList = new ArrayList<Astuse>();
        detailsAstusesFragmentList = new ArrayList<DetailsAstusesFragment>();

        int position = getIntent().getIntExtra("position", 0);

        // configuraion of the viewpager
        showAstusesFromLocal(position);

    }

    // show data from the local storage of the device
    void showAstusesFromLocal(int currentPosition){
        LocallyFiles lofile = new LocallyFiles(this);

        // Without the file, no adapter is set and the pager stays empty.
        if(lofile.getFile(file)!=null){
            JSONObject response = lofile.getFileContent(file);

            Astuse.getAstusesList(response, astusesList);

            // One fragment per entry, in list order, so pager page i shows list entry i.
            for(int i = 0; i < astusesList.size(); i++){
                detailsAstusesFragmentList.add(DetailsAstusesFragment.newInstance(astusesList.get(i)));
            }

            adapterViewpager = new AstusesViewpagerAdapter(getSupportFragmentManager(), detailsAstusesFragmentList);
            astuses_pager_id.setAdapter(adapterViewpager);
            // Called after setAdapter so the pages exist; ViewPager clamps an index past the end
            // to the last page.
            astuses_pager_id.setCurrentItem(currentPosition);
        }
    }

}
