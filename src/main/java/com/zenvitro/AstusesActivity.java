/*
 * Shows a list of astuses read from the local file astuses.json and opens a swipeable detail
 * screen when one is tapped. onCreate binds the views, sets the item click to start
 * DetailsAstusesActivity with the tapped index, and sets up the toolbar with a back arrow that
 * closes the screen. It then fills the list through getAstusesFromLocal. Only the index is passed
 * on, and DetailsAstusesActivity parses the same file with the same Astuse.getAstusesList call, so
 * an index here names the same entry there.
 */
package com.zenvitro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.adapter.AstusesListViewAdapter;
import com.zenvitro.model.Astuse;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONObject;

public class AstusesActivity extends ActionBarActivity {

    ListView listViewAstuses;
    ArrayList<Astuse> astusesList;
    AstusesListViewAdapter adapter;
    Toolbar toolbar;
    TextView astuse_name;
    TextView lbl1;
    TextView lbl2;
    ImageView logo_chaine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astuses);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        logo_chaine = (ImageView) findViewById(R.id.logo_chaine);
        setTitle(getResources().getString(R.string.asruses));
        lbl1 = (TextView) findViewById(R.id.lbl1);
        lbl2 = (TextView) findViewById(R.id.lbl2);
        listViewAstuses = (ListView) findViewById(R.id.listViewAstuses);

        listViewAstuses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(AstusesActivity.this, DetailsAstusesActivity.class);
                // The position is the only data passed on; the detail screen rebuilds its own list
                // from the file and opens the pager at this index.
                i.putExtra("position", position);
                startActivity(i);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#870057"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the default up arrow with retour_icon; the listener below closes the screen
        // directly instead of navigating to a parent.
        getSupportActionBar().setHomeAsUpIndicator(com.zenvitro.R.mipmap.retour_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        astusesList = new ArrayList<Astuse>();
        // The field itself is passed, so the entries appended by the parser land in the same list
        // that the adapter later reads.
        getAstusesFromLocal(astusesList);

    }

    //get the astuses from file
    void getAstusesFromLocal(ArrayList<Astuse> astuses) {
        LocallyFiles lofile = new LocallyFiles(this);
        // When the file is missing, nothing is parsed, but the adapter is still attached below, so
        // the list shows empty instead of staying without an adapter.
        if (lofile.getFile("astuses.json") != null) {
            JSONObject response = lofile.getFileContent("astuses.json");
            Astuse.getAstusesList(response, astuses);
        }
        // The adapter is built from the field astusesList, not from the parameter; the two are the
        // same object only because onCreate passes the field.
        adapter = new AstusesListViewAdapter(this, astusesList);
        listViewAstuses.setAdapter(adapter);
    }

    //initialize UI
    void init() {
        // lbl1 gets the bold style and lbl2 the regular style, both at size 16.
        LhachTypeFace.setOoredoo(lbl1, 16, LhachTypeStyle.BOLD);
        LhachTypeFace.setOoredoo(lbl2, 16, LhachTypeStyle.REGULAR);
    }

}
