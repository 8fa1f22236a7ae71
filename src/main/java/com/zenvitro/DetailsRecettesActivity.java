/*
 * Shows swipeable pages of recipes from one local recipe file, named by the "fileJson" extra and
 * opened at the "position" extra. onCreate sets up the toolbar, replaces categorie with the extra,
 * and picks a title for the three known recipe files. showRecettesFromLocal then parses the file,
 * wraps each Recette in a DetailsRecettesFragment, and sets the pager adapter and current page.
 * setTitleRecette maps a file name to its title and stores that name in categorie.
 */
package com.zenvitro;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.zenvitro.adapter.RecetteViewpagerAdapter;
import com.zenvitro.fragment.DetailsRecettesFragment;
import com.zenvitro.model.Recette;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Details of the recipes
 */
public class DetailsRecettesActivity extends ActionBarActivity {
    private RecetteViewpagerAdapter adapterViewpager;

    private ArrayList<Recette> recettesList = new ArrayList<Recette>();
    private ArrayList<DetailsRecettesFragment> fragmentRecettesList = new ArrayList<DetailsRecettesFragment>();
    private ViewPager recette_pager_id;
    private Toolbar toolbar;
    /**
     * This initial value is overwritten by the "fileJson" extra in onCreate before any file is
     * read.
     */
    private String categorie = "http://recipes.example/json/recette1.json";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_recettes);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setBackgroundResource(com.zenvitro.R.drawable.orange_background);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(com.zenvitro.R.mipmap.retour_icon);
        // Replaced below when the extra matches one of the three known recipe files.
        setTitle("Astuses");
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) {
                finish();
            }
        });
        recette_pager_id = (ViewPager)findViewById(R.id.recette_pager_id);

        recettesList = new ArrayList<Recette>();
        fragmentRecettesList =new ArrayList<DetailsRecettesFragment>();

        int position = getIntent().getIntExtra("position", 0);
        // The caller must pass this extra, since equals is called on it right away.
        categorie  = getIntent().getStringExtra("fileJson");

        if(categorie.equals("recettes_interna.json")){
            getSupportActionBar().setTitle(getResources().getString(R.string.international));
        }else if(categorie.equals("recettes_alg.json")){
            getSupportActionBar().setTitle(getResources().getString(R.string.algeriennes));
        }else if(categorie.equals("recettes_gateaux.json")){
            getSupportActionBar().setTitle(getResources().getString(R.string.gateaux));
        }

        showRecettesFromLocal(position);
    }

    // use the local storage to show detils of the recipes
    void showRecettesFromLocal(int currentPosition){
        LocallyFiles lofile = new LocallyFiles(this);
        // When the file is absent, no adapter is set and the pager stays empty.
        if(lofile.getFile(categorie)!=null){
            JSONObject response = lofile.getFileContent(categorie);

            Recette.getRecettesList(response, recettesList);

            setTitle(com.zenvitro.R.string.gateaux);

            // Page i is recipe i in file order; each added recipe's Arabic name is logged.
            for(int i = 0; i < recettesList.size(); i++){
                Log.d("added :",recettesList.get(i).getNomAR()+" added");
                fragmentRecettesList.add(DetailsRecettesFragment.newInstance(recettesList.get(i)));
            }

            adapterViewpager = new RecetteViewpagerAdapter(getSupportFragmentManager(), fragmentRecettesList);
            recette_pager_id.setAdapter(adapterViewpager);
            // Set after the adapter, so the requested recipe's page already exists.
            recette_pager_id.setCurrentItem(currentPosition);
        }
    }

    //set the title of the header
    void setTitleRecette(String cat){
        // Only the three known names change the title and categorie; any other name leaves both as
        // they were.
        if(cat.equals("recettes_gateaux.json")){
            setTitle(com.zenvitro.R.string.gateaux);
            categorie = "recettes_gateaux.json";
        }else if(cat.equals("recettes_alg.json")){
            setTitle(com.zenvitro.R.string.algeriennes);
            categorie = "recettes_alg.json";
        }else if(cat.equals("recettes_interna.json")){
            setTitle(com.zenvitro.R.string.international);
            categorie = "recettes_interna.json";
        }
    }
}
