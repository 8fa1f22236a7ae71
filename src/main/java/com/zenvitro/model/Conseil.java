/*
 * Holds one piece of advice in French and Arabic (title, short description and HTML body) and
 * fills lists of them from a JSON response. Both static parsers read the array under
 * "ramadanyette", build one object per element through the setters, and add each to a list the
 * caller owns, after clearing it. Neither parser returns anything, so callers read the results
 * from the list they passed in.
 */
package com.zenvitro.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Conseil {
	
	/**
	 * These are the JSON keys read for each element. The parsers use getString, so all six must be
	 * present in every element, or parsing stops at that element.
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
			ArrayList<Conseil> conseilsArrayList, String categorie) {
		// Clearing comes first, so a null response leaves the caller with an empty list. A failure
		// part way through keeps only the elements built before it.
		conseilsArrayList.clear();
		if (response != null) {
			try {

				JSONArray conseilsobjects = response
						.getJSONArray("ramadanyette");

				// Each element gets its own new Conseil, so entries in the list never share state.
				for (int i = 0; i < conseilsobjects.length(); i++) {
					JSONObject conseilobj = conseilsobjects.getJSONObject(i);
					Conseil conseil = new Conseil();

					conseil.setTitreFR(conseilobj.getString(TITLE_FR));

					conseil.setTitreAR(conseilobj.getString(TITLE_AR));
					
					conseil.setDescriptionFR(conseilobj.getString(DESCRIPTION_FR));
					
					conseil.setDescriptionAR(conseilobj.getString(DESCRIPTION_AR));
					
					conseil.setHtmlFR(conseilobj.getString(HTML_FR));

					conseil.setHtmlAR(conseilobj.getString(HTML_AR));
					
					
					conseilsArrayList.add(conseil);

				}
				Log.d("size : ", conseilsArrayList.size() + "");

			} catch (JSONException e) {

			}
		}
	}
	
	/**
	 * Parsing here is the same as in getPreceptesList, without the category argument. A missing
	 * "ramadanyette" array or key throws JSONException, which is caught with no further action, so
	 * the list holds whatever was added before the throw.
	 */
	public static void getConseilsList(JSONObject jsonObject,
			ArrayList<Conseil> conseilsArrayList) {
		conseilsArrayList.clear();
		if (jsonObject != null) {
			try {

				JSONArray conseilsobjects = jsonObject
						.getJSONArray("ramadanyette");

				for (int i = 0; i < conseilsobjects.length(); i++) {
					JSONObject conseilobj = conseilsobjects.getJSONObject(i);
					Conseil conseil = new Conseil();
					conseil.setTitreFR(conseilobj.getString(TITLE_FR));
					conseil.setTitreAR(conseilobj.getString(TITLE_AR));
					
					conseil.setDescriptionFR(conseilobj.getString(DESCRIPTION_FR));
					
					conseil.setDescriptionAR(conseilobj.getString(DESCRIPTION_AR));
					
					conseil.setHtmlFR(conseilobj.getString(HTML_FR));
					
					conseil.setHtmlAR(conseilobj.getString(HTML_AR));

					conseilsArrayList.add(conseil);
				}
				// The size is logged only when the whole array parsed, because an exception jumps
				// past this line.
				Log.d("size : ", conseilsArrayList.size() + "");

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
