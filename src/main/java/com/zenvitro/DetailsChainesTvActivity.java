/*
 * Shows one TV channel from chaineTv.json: its logo, its localized name, and a pager with one page
 * per programme. onCreate sets up the toolbar and initializes the global ImageLoader in
 * configImageLoader. It then selects the channel by the "position" extra and builds the programme
 * pager in getChaineTvFromLocal, and finally shows the logo and name in setFragmentInformation.
 * The loader must be initialized before displayImage runs, and chaineTv must be set before
 * setFragmentInformation reads it.
 */
package com.zenvitro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zenvitro.adapter.ProgrammeTvViewpagerAdapter;
import com.zenvitro.fragment.DetailsProgrammeTvFragment;
import com.zenvitro.model.ChaineTv;
import com.zenvitro.model.ProgrammeTv;
import com.zenvitro.tools.CircleBitmapDisplayer;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Details of the chaine with its programmes
 */
public class DetailsChainesTvActivity extends ActionBarActivity {

    ArrayList<ProgrammeTv> programmesList = new ArrayList<ProgrammeTv>();
    ArrayList<DetailsProgrammeTvFragment> programmesFragmentList;
    ProgrammeTvViewpagerAdapter adapter;
    ViewPager programe_pager_id;
    Toolbar toolbar;
    ImageView logo_chaine;
    DisplayImageOptions defaultOptions;
    ImageLoaderConfiguration config;
    WebView chaine_programme;
    TextView tv_name;
    private ChaineTv chaineTv;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_chaine_tv);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        logo_chaine = (ImageView) findViewById(R.id.logo_chaine);
        tv_name = (TextView) findViewById(R.id.tv_name);
        programe_pager_id = (ViewPager) findViewById(R.id.programe_pager_id);
        programmesFragmentList = new ArrayList<DetailsProgrammeTvFragment>();
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(com.zenvitro.R.drawable.background);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(com.zenvitro.R.mipmap.retour_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override  public void onClick(View view) {

                finish();
            }
        });
        // Only a first title; setFragmentInformation later replaces it with the channel name.
        setTitle(getResources().getString(R.string.sn_programmes_tv));

        //image configuration
        configImageLoader();
        // Index of the channel within chaineTv.json, defaulting to the first one.
        position = getIntent().getIntExtra("position", 0);

        //get the programme of the corresponding chaine
        getChaineTvFromLocal(position);

        //initiate
        setFragmentInformation();
    }

    //get the chaine from the file
    void getChaineTvFromLocal(int pos) {
        LocallyFiles lofile = new LocallyFiles(this);
        if (lofile.getFile("chaineTv.json") != null) {
            JSONObject response = lofile.getFileContent("chaineTv.json");
            // Picks the channel at index pos from the parsed file.
            chaineTv = ChaineTv.getChaineTv(response, pos);
        }

        // Read whether or not the file was found, so this screen needs chaineTv.json to exist and
        // to contain the requested channel.
        programmesList = chaineTv.getListProgramme();

        // One fragment per programme, in the channel's order, so page i shows programme i.
        for (int i = 0; i < programmesList.size(); i++) {
            programmesFragmentList.add(DetailsProgrammeTvFragment.newInstance(programmesList.get(i)));
        }

        adapter = new ProgrammeTvViewpagerAdapter(getSupportFragmentManager(), programmesFragmentList);
        programe_pager_id.setAdapter(adapter);
    }

    //initialize UI
    void setFragmentInformation() {

        // The logo URL comes from the channel and is loaded asynchronously with the options built
        // in configImageLoader.
        String url = chaineTv.getPhoto();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, logo_chaine, defaultOptions);
        logo_chaine.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The same localized name goes to the text view and to the toolbar title; anything other
        // than "FR" uses the Arabic name.
        if (Languages.getLocalLanguage(this).equals("FR")) {
            tv_name.setText(chaineTv.getNomFr());
            getSupportActionBar().setTitle(chaineTv.getNomFr());
        }else{
            tv_name.setText(chaineTv.getNomAr());
            getSupportActionBar().setTitle(chaineTv.getNomAr());
        }

    }

    //configuration of the image loader
    void configImageLoader() {
        // Images are cached on disk and in memory, scaled to the view exactly, and drawn through
        // CircleBitmapDisplayer.
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 0))
                .build();

        // 100 * 1024 * 1024 gives a disk cache of 104,857,600 bytes (100 MB); WeakMemoryCache lets
        // the garbage collector reclaim cached bitmaps.
        config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();

        // Runs on every creation of this screen against the app-wide ImageLoader singleton.
        ImageLoader.getInstance().init(config);
    }
}
