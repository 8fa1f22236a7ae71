/*
 * Lists audio items read from the locally stored "sowar.json" and opens PlayerActivity for the
 * tapped one. onCreate parses the file into SouraQuoran items for a SouratMPAdapter. onItemClick
 * passes the item's URL and a title in the current language as the "url" and "title" extras that
 * PlayerActivity reads.
 */
package com.zenvitro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvitro.adapter.SouratMPAdapter;
import com.zenvitro.model.SouraQuoran;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoranAudioActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
    private ListView mp3ListView;
    private SouratMPAdapter souratMPAdapter;
    private LocallyFiles mFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_quoran_audio);
        // Shows an up arrow with the retour_icon image. Taps on it arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.retour_icon);
        setTitle(getResources().getString(R.string.sn_qoran_audio));
        // Context.getDrawable(int) exists only from API 21, so levels at or below it use the
        // Resources form.
        if (Build.VERSION.SDK_INT <= 21) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_color_islamiyates));
        } else {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.actionbar_color_islamiyates));
        }
        mp3ListView = (ListView) findViewById(R.id.listView);
        // get data
        mFiles = new LocallyFiles(this);
        // Stays null when the file text is null or is not valid JSON. In that case no adapter or
        // click listener is set and the list stays empty.
        JSONObject sowarJsonObject = null;
        String txtJson = mFiles.getFileContentText("sowar.json");
        if (txtJson != null) {
            try {
                sowarJsonObject = new JSONObject(txtJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sowarJsonObject != null) {
            ArrayList<SouraQuoran> mp3List = SouraQuoran.getItemsList(sowarJsonObject);
            souratMPAdapter = new SouratMPAdapter(this, mp3List, R.layout.quoran_audio_item);
            mp3ListView.setAdapter(souratMPAdapter);
            mp3ListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The adapter's item at the tapped position supplies the URL and both titles.
        SouraQuoran mSoura = souratMPAdapter.getItem(index);
        Intent mIntent = new Intent(this, PlayerActivity.class);
        mIntent.putExtra("url", mSoura.getUrl());
        // Only "FR" gets the French title. Any other language code, "AR" included, gets the Arabic
        // one.
        if (Languages.getLocalLanguage(this).equals("FR")) {
            mIntent.putExtra("title", mSoura.getTitreFr());
        } else {
            mIntent.putExtra("title", mSoura.getTitreAr());
        }
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
