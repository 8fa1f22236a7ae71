/*
 * Shows one entry from one of five local JSON files, chosen by the "file" extra, at the index
 * given by the "position" extra. onCreate sets the toolbar title from the file name.
 * getValeursFromLocal then parses the file into one of three lists by family: adiaa/hadith into
 * Preceptes, the two nasaih files into Conseil, and faithistorique into Articles. setDetails
 * checks the same family to style the action bar and icon, then loads the entry's HTML and title
 * in French or Arabic. The three filename chains must stay in step: a name handled in one chain
 * but not the next leaves its list empty or the view unfilled.
 */
package com.zenvitro;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitro.model.Articles;
import com.zenvitro.model.Conseil;
import com.zenvitro.model.Preceptes;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity which display the details of :
 * 1- Preceptes and Benefics
 * 2- Hadith 
 * 3- Sanaa / Douaa
 * 4- Faith historiques
 * 5- Conseils
 *
 */
public class DetailsActivity extends ActionBarActivity {
    private Toolbar toolbar;
    WebView detail;
    private ArrayList<Preceptes> preceptesArrayList;
    private ArrayList<Conseil> conseilsArrayList;
    private ArrayList<Articles> articlesArrayList;
    ImageView icon_detail;
    TextView article_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        detail = (WebView) findViewById(R.id.detail);
        icon_detail = (ImageView) findViewById(R.id.icon_detail);
        article_title = (TextView) findViewById(R.id.article_title);

        preceptesArrayList = new ArrayList<Preceptes>();
        conseilsArrayList = new ArrayList<Conseil>();
        articlesArrayList = new ArrayList<Articles>();

        Log.d("in Detail", "in Detail");

        // Defaults to 0 and is used directly as a list index, so the caller must pass an index
        // within the parsed file; for example, 2 with hadith.json shows its third entry.
        int position = getIntent().getIntExtra("position", 0);
        // The caller must supply this extra, since equals is called on it below without a null
        // check.
        String filename = getIntent().getStringExtra("file");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(com.zenvitro.R.mipmap.retour_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title is chosen by exact file name; any other name keeps whatever title the toolbar
        // already had.
        if (filename.equals("hadith.json")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.hadith));
        } else if (filename.equals("adiaa.json")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.douaa));
        } else if (filename.equals("nasaihDinia.json")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.nasayh_denia));
        } else if (filename.equals("nasaihSahia.json")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.nasayh_sehia));
        } else if (filename.equals("faithistorique.json")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.fait_historique));
        }


        // content of details
        getValeursFromLocal(filename);
        // Must run after getValeursFromLocal, because it reads the lists filled there.
        setDetails(position, filename);

    }

    //get information of the valeurs and preceptes from file
    void getValeursFromLocal(String filename) {
        LocallyFiles lofile = new LocallyFiles(this);
        // Each branch checks that the file exists; when it does not, or when the name fits no
        // branch, all three lists stay empty.
        if (lofile.getFile(filename) != null && (filename.equals(
                "adiaa.json") || filename.equals("hadith.json"))) {


            JSONObject response = lofile.getFileContent(filename);
            // Appends the parsed entries to preceptesArrayList, keeping the file's order so that
            // list index and position agree.
            Preceptes.getPreceptesListForDetail(response, preceptesArrayList);
        } else if (lofile.getFile(filename) != null && (filename.equals(
                "nasaihSahia.json") || filename.equals("nasaihDinia.json"))) {
            JSONObject response = lofile.getFileContent(filename);
            Conseil.getConseilsList(response, conseilsArrayList);
        } else if (lofile.getFile(filename) != null && filename.equals(
                "faithistorique.json")) {
            JSONObject response = lofile.getFileContent(filename);
            Articles.getArticlesList(response, articlesArrayList);
        }
    }

    //initialize UI
    void setDetails(int position, String filename) {
        //title font
        LhachTypeFace.setOoredoo(article_title, 16, LhachTypeStyle.BOLD);

        // For a name outside the three families, no branch runs and only the title font above is
        // applied.
        if (filename.equals("adiaa.json") || filename.equals("hadith.json")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.precepte_background));
            icon_detail.setImageDrawable(getResources().getDrawable(R.drawable.valeurs_et_preceptes_icon));

            // Any language code other than "FR" falls through to the Arabic fields.
            if (Languages.getLocalLanguage(this).equals("FR")) {
                // A null base URL makes the WebView render the HTML string itself, decoded as
                // UTF-8, which the Arabic text also needs.
                detail.loadDataWithBaseURL(null, preceptesArrayList.get(position).getHtmlFR(), "text/html", "utf-8", null);
                article_title.setText(preceptesArrayList.get(position).getTitreFR());
            } else {
                detail.loadDataWithBaseURL(null, preceptesArrayList.get(position).getHtmlAR(), "text/html", "utf-8", null);
                article_title.setText(preceptesArrayList.get(position).getTitreAR());
            }
        } else if (filename.equals("nasaihSahia.json") || filename.equals("nasaihDinia.json")) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.conseil_background));
            icon_detail.setImageDrawable(getResources().getDrawable(R.drawable.conseils_icon));

            if (Languages.getLocalLanguage(this).equals("FR")) {
                detail.loadDataWithBaseURL(null, conseilsArrayList.get(position).getHtmlFR(), "text/html", "utf-8", null);
                article_title.setText(conseilsArrayList.get(position).getTitreFR());
            } else {
                detail.loadDataWithBaseURL(null, conseilsArrayList.get(position).getHtmlAR(), "text/html", "utf-8", null);
                article_title.setText(conseilsArrayList.get(position).getTitreAR());
            }

        } else if(filename.equals("faithistorique.json")){
            // Historic facts use a Ramadan-themed background and an icon taken from mipmap rather
            // than drawable.
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.ramadaniette_background));
            icon_detail.setImageDrawable(getResources().getDrawable(R.mipmap.ramadhaniyates));

            if (Languages.getLocalLanguage(this).equals("FR")) {
                detail.loadDataWithBaseURL(null, articlesArrayList.get(position).getHtmlFR(), "text/html", "utf-8", null);
                article_title.setText(articlesArrayList.get(position).getTitreFR());
            } else {
                detail.loadDataWithBaseURL(null, articlesArrayList.get(position).getHtmlAR(), "text/html", "utf-8", null);
                article_title.setText(articlesArrayList.get(position).getTitreAR());
            }
        }
    }
}
