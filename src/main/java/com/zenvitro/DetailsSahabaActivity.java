/*
 * Shows one sahaba story handed over through a local text file. onCreate reads the JSON text
 * stored under "sahaba_shared_object" and turns it into a SahabaHistoire with Gson. It fills the
 * title and episode labels and loads the story's HTML into a WebView, in French when the language
 * is "FR" and in Arabic otherwise. The screen that opens this one must write that file first. The
 * action bar home item closes the activity.
 */
package com.zenvitro;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvitro.model.SahabaHistoire;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.LocallyFiles;

public class DetailsSahabaActivity extends ActionBarActivity {
	private TextView lbl1;
	private TextView lbl2;
	private WebView desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zenvitro.R.layout.activity_details_sahaba);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Up to SDK 21 the drawable comes from Resources.getDrawable; later versions use
		// Context.getDrawable, which exists from API 21.
		if (Build.VERSION.SDK_INT <= 21) {
			getSupportActionBar().setBackgroundDrawable(
					getResources().getDrawable(
							com.zenvitro.R.drawable.actionbar_color_islamiyates));
		} else {
			getSupportActionBar().setBackgroundDrawable(
					getDrawable(com.zenvitro.R.drawable.actionbar_color_islamiyates));
		}

		setTitle(getResources().getString(R.string.islamyiate_btn_h_prophetes_complet));
		Gson g = new Gson();
		String txtObject = new LocallyFiles(this)
				.getFileContentText("sahaba_shared_object");
		// Holds the story whose fields fill both labels and the WebView.
		SahabaHistoire sharedObject = g.fromJson(txtObject,
				SahabaHistoire.class);

		lbl1 = (TextView) findViewById(com.zenvitro.R.id.lbl1);
		lbl2 = (TextView) findViewById(com.zenvitro.R.id.lbl2);

		if (Languages.getLocalLanguage(this).equals("FR")) {
			// The French branch uses setOoredoo and the other branch setOoredooAr, both in the
			// regular style.
			LhachTypeFace.setOoredoo(lbl1, 0, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredoo(lbl2, 0, LhachTypeStyle.REGULAR);
			lbl1.setText(sharedObject.getTitreFr());
			lbl2.setText(sharedObject.getEpisodeFr());
		} else {
			LhachTypeFace.setOoredooAr(lbl1, 0, LhachTypeStyle.REGULAR);
			LhachTypeFace.setOoredooAr(lbl2, 0, LhachTypeStyle.REGULAR);
			lbl1.setText(sharedObject.getTitreAr());
			lbl2.setText(sharedObject.getEpisodeAr());
		}

		// Empty default so that the WebView still receives a string when sharedObject is null.
		String dataHtml = "";
		desc = (WebView) findViewById(com.zenvitro.R.id.webView1);
		// JavaScript is enabled so that scripts inside the story HTML run.
		desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(
				WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		if (sharedObject != null) {
			if (Languages.getLocalLanguage(this).equals("FR")) {
				dataHtml = sharedObject.getHtmlFr();
			} else {
				dataHtml = sharedObject.getHtmlAr();
			}
		}
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item is the up arrow enabled above; it closes the screen, and the item still
		// passes to super.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
