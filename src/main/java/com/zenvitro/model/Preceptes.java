package com.zenvitro.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same JSON layout and keys as Conseil: one bilingual entry per element of the "ramadanyette"
 * array.
 */
public class Preceptes {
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
	
	/**
	 * The list is not cleared, so each call appends to what it already holds. A null response adds
	 * nothing.
	 */
	public static void getPreceptesList(JSONObject response,
			ArrayList<Preceptes> conseilssArrayList, String categorie) {
		if (response != null) {
			try {

				JSONArray recettesobjects = response
						.getJSONArray("ramadanyette");

				for (int i = 0; i < recettesobjects.length(); i++) {
					JSONObject ocnseilobj = recettesobjects.getJSONObject(i);
					Preceptes preceptes = new Preceptes();

					// getString throws when a key is absent. Parsing then stops, and entries
					// already appended stay.
					preceptes.setTitreFR(ocnseilobj.getString(TITLE_FR));

					preceptes.setTitreAR(ocnseilobj.getString(TITLE_AR));
					
					preceptes.setDescriptionFR(ocnseilobj.getString(DESCRIPTION_FR));
					
					preceptes.setDescriptionAR(ocnseilobj.getString(DESCRIPTION_AR));
					
					preceptes.setHtmlFR(ocnseilobj.getString(HTML_FR));

					preceptes.setHtmlAR(ocnseilobj.getString(HTML_AR));
					
					
					conseilssArrayList.add(preceptes);

				}
				// The logged size includes entries that were in the list before the call.
				Log.d("size : ", conseilssArrayList.size() + "");

			} catch (JSONException e) {

			}
		}
	}
	
	/**
	 * Refills the list. It is cleared first, so a null object or a missing "ramadanyette" key
	 * leaves it empty.
	 */
	public static void getPreceptesListForDetail(JSONObject jsonObject,
			ArrayList<Preceptes> preceptessArrayList) {
		preceptessArrayList.clear();
		if (jsonObject != null) {
			try {

				JSONArray recettesArray = jsonObject
						.getJSONArray("ramadanyette");

				for (int i = 0; i < recettesArray.length(); i++) {
					JSONObject ocnseilobj = recettesArray.getJSONObject(i);
					Preceptes preceptes = new Preceptes();

					preceptes.setTitreFR(ocnseilobj.getString(TITLE_FR));

					preceptes.setTitreAR(ocnseilobj.getString(TITLE_AR));
					
					preceptes.setDescriptionFR(ocnseilobj.getString(DESCRIPTION_FR));
					
					preceptes.setDescriptionAR(ocnseilobj.getString(DESCRIPTION_AR));
					
					preceptes.setHtmlFR(ocnseilobj.getString(HTML_FR));

					preceptes.setHtmlAR(ocnseilobj.getString(HTML_AR));
					
					
					preceptessArrayList.add(preceptes);

				}
				Log.d("size : ", preceptessArrayList.size() + "");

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
