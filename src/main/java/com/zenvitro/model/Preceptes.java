/*
 * Holds one precept in French and Arabic (title, description and HTML body), with two static
 * parsers that read the "ramadanyette" array into a list supplied by the caller. The parsers
 * differ only in whether they empty the list first: getPreceptesListForDetail clears it, and
 * getPreceptesList adds to what is already there. Neither returns a value.
 */
package com.zenvitro.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Preceptes {
	/**
	 * Every element must carry all six keys. getString throws when one is absent, and that ends
	 * parsing for the rest of the array.
	 */
	public static final String TITLE_FR = "titreFR";
	
	public static final String TITLE_AR = "titreAR";

	public static final String HTML_FR = "htmlFR";
	
	public static final String HTML_AR = "htmlAR";

	public static final String DESCRIPTION_FR = "descriptionFR";

	public static final String DESCRIPTION_AR = "descriptionAR";
	
	private String titreFR;
	
	private String titreAR;
	
	private String descriptionFR;
	
	private String descriptionAR;

	private String htmlFR;
	
	private String htmlAR;
	
	public static void getPreceptesList(JSONObject response,
			ArrayList<Preceptes> preceptesArrayList, String categorie) {
		// The list is not cleared here, so calling this twice with the same response doubles its
		// contents, for example 5 elements become 10 entries. A null response leaves the list
		// untouched.
		if (response != null) {
			try {

				JSONArray preceptesobjects = response
						.getJSONArray("ramadanyette");

				for (int i = 0; i < preceptesobjects.length(); i++) {
					JSONObject precepteobj = preceptesobjects.getJSONObject(i);
					Preceptes preceptes = new Preceptes();

					preceptes.setTitreFR(precepteobj.getString(TITLE_FR));

					preceptes.setTitreAR(precepteobj.getString(TITLE_AR));
					
					preceptes.setDescriptionFR(precepteobj.getString(DESCRIPTION_FR));
					
					preceptes.setDescriptionAR(precepteobj.getString(DESCRIPTION_AR));
					
					preceptes.setHtmlFR(precepteobj.getString(HTML_FR));

					preceptes.setHtmlAR(precepteobj.getString(HTML_AR));
					
					
					preceptesArrayList.add(preceptes);

				}
				// The logged size includes any entries the list held before the call.
				Log.d("size : ", preceptesArrayList.size() + "");

			} catch (JSONException e) {

			}
		}
	}
	
	public static void getPreceptesListForDetail(JSONObject jsonObject,
			ArrayList<Preceptes> preceptesArrayList) {
		// Clearing first makes the list reflect only this response. With null input it ends empty,
		// and after a parse failure it holds just the elements parsed before the failure.
		preceptesArrayList.clear();
		if (jsonObject != null) {
			try {

				JSONArray preceptesArray = jsonObject
						.getJSONArray("ramadanyette");

				for (int i = 0; i < preceptesArray.length(); i++) {
					JSONObject precepteobj = preceptesArray.getJSONObject(i);
					Preceptes preceptes = new Preceptes();

					preceptes.setTitreFR(precepteobj.getString(TITLE_FR));

					preceptes.setTitreAR(precepteobj.getString(TITLE_AR));
					
					preceptes.setDescriptionFR(precepteobj.getString(DESCRIPTION_FR));
					
					preceptes.setDescriptionAR(precepteobj.getString(DESCRIPTION_AR));
					
					preceptes.setHtmlFR(precepteobj.getString(HTML_FR));

					preceptes.setHtmlAR(precepteobj.getString(HTML_AR));
					
					
					// Entries are added in array order, so list index i matches element i of the
					// JSON array.
					preceptesArrayList.add(preceptes);

				}
				Log.d("size : ", preceptesArrayList.size() + "");

			} catch (JSONException e) {

			}
		}
	}

	public String getDescriptionAR() {
		return descriptionAR;
	}

	public void setDescriptionAR(String descriptionAR) {
		this.descriptionAR = descriptionAR;
	}

	public String getDescriptionFR() {
		return descriptionFR;
	}

	public void setDescriptionFR(String descriptionFR) {
		this.descriptionFR = descriptionFR;
	}

	public String getHtmlAR() {
		return htmlAR;
	}

	public void setHtmlAR(String htmlAR) {
		this.htmlAR = htmlAR;
	}

	public String getHtmlFR() {
		return htmlFR;
	}

	public void setHtmlFR(String htmlFR) {
		this.htmlFR = htmlFR;
	}

	public String getTitreFR() {
		return titreFR;
	}

	public void setTitreFR(String titreFR) {
		this.titreFR = titreFR;
	}

	public String getTitreAR() {
		return titreAR;
	}

	public void setTitreAR(String titreAR) {
		this.titreAR = titreAR;
	}
}
