/*
 * Refreshes locally cached content and a SQL schedule script from a content server in the
 * background. A JSONRunnable starts a Downloads task, whose background step checks connectivity
 * and then fetches each listed URL in turn, saving a response to its named local file only when it
 * parses as a JSON array or object. One entry instead compares a stored version number with the
 * online one and, when the online one is higher, downloads a SQL script, saves it and runs it
 * through the database helper. When the task finishes it passes HandlerManager.timer back to
 * HandlerManager.mHandlerManager.download.
 */
package com.zenvitro.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvitro.database.MySqliteHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** @class
 @brief  that download data periodically */
public class SynchronizeData {

	/**
	 * Context used by every download helper; the JSONRunnable constructor overwrites it.
	 */
	public Context mContext;
	public SynchronizeData(Context mContext){
		this.mContext = mContext;
	}

	/**
	 * A null active network, meaning no network, gives false, as does a network that exists but is
	 * not yet connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * The array parse is tried first and the object parse only if that fails; for example "[1,2]"
	 * passes at once, "{"a":1}" fails the array parse and passes the object parse, and null or
	 * "abc" is invalid.
	 */
	public boolean isValidJSON(final String json) {
		boolean valid = true;
		if (json != null) {
			try {
				new JSONArray(json);
			} catch (JSONException e) {
				try {
					new JSONObject(json);
				} catch (JSONException ex) {
					valid = false;
				}
			}
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * Runs every download one after another, off the UI thread.
	 */
	class Downloads extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("download_start","download start");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Without a connection no request is made, but the task still completes and
			// onPostExecute still runs.
			if (isNetworkAvailable() == true) {
				downloadJSON(
						"http://content-server.example/json/ramadanyette4.json",
						"nasaihDinia.json");
				downloadJSON(
						"http://content-server.example/json/programmetv.json",
						"chaineTv.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette2.json",
						"sahaba.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette10.json",
						"faithistorique.json");
				downloadJSON(
						"http://content-server.example/json/cartevoeux.json",
						"card.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette6.json",
						"boukalette.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette8.json",
						"astuses.json");
				downloadJSON(
						"http://content-server.example/json/recette1.json",
						"recettes_alg.json");
				downloadJSON(
						"http://content-server.example/json/recette2.json",
						"recettes_interna.json");
				downloadJSON(
						"http://content-server.example/json/recette3.json",
						"recettes_gateaux.json");
				// This entry goes through the version check instead of being saved directly, so
				// the SQL script is fetched only when the online version is newer.
				downloadSqlJsonVersion(
						"http://content-server.example/json/versionhoraire.json",
						"version_sql");
				downloadJSON(
						"http://content-server.example/json/souwar-mp3.json",
						"sowar.json");
				downloadJSON(
						"http://content-server.example/json/souwar.json",
						"sowarpdf.json");
				downloadJSON(
						"http://content-server.example/json/allah.json",
						"nomsallah.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette7.json",
						"adiaa.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette3.json",
						"hadith.json");
				downloadJSON(
						"http://content-server.example/json/ramadanyette5.json",
						"nasaihSahia.json");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground has returned.
			HandlerManager.mHandlerManager.download(HandlerManager.timer);
		}

	}
		/**
		 * Each run creates a fresh Downloads because an AsyncTask instance can be executed only
		 * once.
		 */
		public class JSONRunnable implements Runnable {
			public JSONRunnable(Context context) {
				// Replaces the outer class's context for all later downloads.
				mContext = context;
			}

			/**
			 * @brief that handle the updates */
			public void run() {
				new Downloads().execute();
			}
		}

		/**
		 * Like downloadJSON, but it saves any non-null response without checking that it is JSON.
		 */
		public void downloadHtmlPages(final String urlPage, final String fileName){
			final Communication connectToServer = new Communication();
			final LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
			final String theResponse = connectToServer.getJSONFromUrl(urlPage);
				if (theResponse != null) {
					mLocallyFiles.saveLocallyFile(fileName, theResponse);
					
					Log.d("Response:  "+ fileName, "> OK ");
				}
			}

	public void downloadJSON(final String url, final String saveFileName) {
		final Communication connectToServer = new Communication();
		final LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		final String theResponse = connectToServer.getJSONFromUrl(url);
		
		// A null or invalid response leaves the previous local file untouched, so the last good
		// copy stays in use.
		if(isValidJSON(theResponse) == true){
			try {
				mLocallyFiles.saveLocallyFile(saveFileName, theResponse);
				
				Log.d("Response: " + saveFileName + " JSON ", "> OK");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void downloadSqlJsonVersion(final String URL, final String FILE_NAME) {
		final Communication connectToServer = new Communication();
		final LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		try {
			final String localVersion;
			final JSONObject jsonObj;
			// With no stored version file the local version counts as 1, so the online version
			// must be at least 2 before the first SQL download happens.
			if (mLocallyFiles.FileExist(FILE_NAME) == false) {
				localVersion = "1";
			} else {
				jsonObj = new JSONObject(mLocallyFiles.getFileContentText(FILE_NAME));
				// Reads the nested field, so {"version":{"version":"3"}} gives "3".
				localVersion = jsonObj.optJSONObject("version").optString("version");
			}

			final String theResponse = connectToServer.getJSONFromUrl(URL);
			if(isValidJSON(theResponse) == true){
				final JSONObject onlineJsonObj = new JSONObject(theResponse);
				final String onlineVersion = onlineJsonObj.optJSONObject("version").optString("version");
				// Both versions must be decimal integer strings; for example, local 3 and online 5
				// trigger the SQL download, while equal values do nothing.
				int localValue = Integer.valueOf(localVersion);
				int onlineValue = Integer.valueOf(onlineVersion);
				// A newer schedule version online triggers a fresh SQL download; the version is
				// recorded only once that download has arrived, so a failed one is retried.
				if (onlineValue > localValue) {
					if (downloadSqlFile("http://content-server.example/json/sqlhoraire.sql","sqlite.txt")) {
						mLocallyFiles.saveLocallyFile(FILE_NAME, theResponse);
					}
				}
				Log.d("Response: " + FILE_NAME + " JSON ", "> OK");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the script and runs it through MySqliteHelper.reExecute only when a response arrives,
	 * and reports that with its return value; a null response gives false and changes nothing.
	 */
	public boolean downloadSqlFile(final String URL, final String FILE_NAME) {
		final Communication connectToServer = new Communication();
		final LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		final String theResponse = connectToServer.getJSONFromUrl(URL);
		if (theResponse != null) {
			mLocallyFiles.saveLocallyFile(FILE_NAME, theResponse);
			MySqliteHelper mySqliteHelper = new MySqliteHelper(mContext);
			mySqliteHelper.reExecute(theResponse);
			Log.d("Response: " + FILE_NAME , "> OK");
		}
		return theResponse != null;
	}
}
