/*
 * Shows a two-option language screen, Arabic ("AR") and French ("FR"), with the current language's
 * button drawn in the on state. A tap on either button switches the language through Languages,
 * writes the current city name for that language to a local file under the key "ville", and closes
 * the screen. The city name is read from MySqliteHelper. The helper is opened in onCreate, stays
 * open for the clicks and is closed in onDestroy.
 */
package com.zenvitro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener{
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private MySqliteHelper mySqliteHelper;
	private ImageButton btnAr,btnFr;
	TextView lbl,lbl2;
	private ImageView closeBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		// preferences init
		preferences = getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
		editor = preferences.edit();
		//open database
	    mySqliteHelper = new MySqliteHelper(this);
	    mySqliteHelper.getReadableDatabase();
		btnAr = (ImageButton) findViewById(R.id.btnar);
		btnFr = (ImageButton) findViewById(R.id.btnfr);	
 		lbl = (TextView) findViewById(R.id.lbl);
		lbl2 = (TextView) findViewById(R.id.lbl2);	
		btnAr.setOnClickListener(this);
		btnFr.setOnClickListener(this);
		// Only an exact "AR" selects the Arabic button. Any other code, "FR" included, lights the
		// French one.
		String language = Languages.getLocalLanguage(this);
		if(language.equals("AR")){
			btnAr.setBackgroundResource(R.mipmap.icon_alertes_on);
			btnFr.setBackgroundResource(R.mipmap.icon_alertes_off);
			LhachTypeFace.setOoredooAr(lbl, 13, LhachTypeStyle.BOLD);		
			LhachTypeFace.setOoredoo(lbl2, 13, LhachTypeStyle.REGULAR);
		}else{
			btnFr.setBackgroundResource(R.mipmap.icon_alertes_on);
			btnAr.setBackgroundResource(R.mipmap.icon_alertes_off);
			LhachTypeFace.setOoredooAr(lbl, 13, LhachTypeStyle.BOLD);		
			LhachTypeFace.setOoredoo(lbl2, 13, LhachTypeStyle.REGULAR);
		}
		closeBtn = (ImageView) findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closes the helper created in onCreate. onClick relies on it staying open until then.
		mySqliteHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_language, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		int btn=v.getId();
		// A fresh LocallyFiles is made on each click and is used only by the two language cases.
		LocallyFiles locallyFiles = new LocallyFiles(this);		
		switch(btn){
		case R.id.btnar:
			btnAr.setBackgroundResource(R.mipmap.icon_alertes_on);
			btnFr.setBackgroundResource(R.mipmap.icon_alertes_off);
			Languages.changeLocalLanguage(this,"AR");
			// The city is saved after the language change, so the stored name matches the new
			// language. The Arabic case reads getCurrentVilleArab and the French case reads
			// getCurrentVilleFrancai.
			locallyFiles.saveLocallyFile("ville",mySqliteHelper.getCurrentVilleArab());
			updateView();
			// Closing returns to the screen that opened this one. When that screen is
			// MainActivity, its onResume refreshes the drawer menu text.
			finish();
			break;
		case R.id.btnfr:
			btnFr.setBackgroundResource(R.mipmap.icon_alertes_on);
			btnAr.setBackgroundResource(R.mipmap.icon_alertes_off);
			Languages.changeLocalLanguage(this,"FR");
			locallyFiles.saveLocallyFile("ville",mySqliteHelper.getCurrentVilleFrancai());
			updateView();
			finish();
			break;
		}
		
	}	
	private void updateView() {
		// Restyles both labels for the language just set. For "AR" both use the Ar setter; for any
		// other code both use the other setter.
		String language = Languages.getLocalLanguage(this);
		if(language.equals("AR")){	
		LhachTypeFace.setOoredooAr(lbl, 13, LhachTypeStyle.REGULAR);		
		LhachTypeFace.setOoredooAr(lbl2, 13, LhachTypeStyle.REGULAR);
	}else{
		LhachTypeFace.setOoredoo(lbl, 13, LhachTypeStyle.REGULAR);		
		LhachTypeFace.setOoredoo(lbl2, 13, LhachTypeStyle.REGULAR);
	}	
	}	

}
