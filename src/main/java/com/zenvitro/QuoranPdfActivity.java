/*
 * Shows a list of PDF entries read from the local file sowarpdf.json. onCreate sets up the action
 * bar, then reads the file's text through LocallyFiles and parses it into a JSONObject.
 * SouraPdf.getItemsList turns that object into the rows that SouraPdfAdapter displays. The item
 * click listener is registered only after the adapter exists, so onItemClick never sees a null
 * adapter. A tap sends the entry's URL out as an ACTION_VIEW intent, and the up arrow finishes the
 * activity.
 */
package com.zenvitro;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvitro.adapter.SouraPdfAdapter;
import com.zenvitro.model.SouraPdf;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the entries from sowarpdf.json and opens the tapped entry's PDF link in the device's
 * viewer.
 */
public class QuoranPdfActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
    private ListView pdfListView;
    private SouraPdfAdapter souraPdfAdapter;
    private LocallyFiles mFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the view R.id.listView is looked up from this layout.
        setContentView(R.layout.fragment_quoran_audio);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.retour_icon);
        setTitle(getResources().getString(R.string.sn_qoran_lecture));
        // Context.getDrawable exists from API 21 on, so API 21 and lower take the older Resources
        // call.
        if (Build.VERSION.SDK_INT <= 21) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_color_islamiyates));
        } else {
            getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.actionbar_color_islamiyates));
        }
        pdfListView = (ListView) findViewById(R.id.listView);
        // get data
        mFiles = new LocallyFiles(this);
        JSONObject sowarJsonObject = null;
        // Without the file, or with unparsable JSON, the list stays empty.
        String txtJson = mFiles.getFileContentText("sowarpdf.json");
        if (txtJson != null) {
            try {
                sowarJsonObject = new JSONObject(txtJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sowarJsonObject != null) {
            ArrayList<SouraPdf> pdfList = SouraPdf.getItemsList(sowarJsonObject);
            souraPdfAdapter = new SouraPdfAdapter(this, pdfList, R.layout.quoran_audio_item);
            pdfListView.setAdapter(souraPdfAdapter);
            pdfListView.setOnItemClickListener(this);
        }
    }

    /**
     * The index is the adapter position, so getItem returns the SouraPdf shown in the tapped row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        SouraPdf mSoura = souraPdfAdapter.getItem(index);
        // The PDF itself is shown by whichever app handles the link.
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSoura.getUrl()));
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; the event is still passed to
        // super, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
