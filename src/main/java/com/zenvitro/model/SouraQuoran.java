/*
 * Represents one entry with French and Arabic titles and an audio location. It is parsed from the
 * JSON array "souwar" into a list in which each entry's id is its array position.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SouraQuoran {
	
	private final String TITRE_FR = "Titre_FR";
	
	private final String TITRE_AR = "Titre_AR";
	
	/**
	 * The location is read from the "MP3" key, where SouraPdf reads "PDF". Otherwise parsing
	 * matches SouraPdf.
	 */
	private final String URL = "MP3";
	
	private int id;
	
	private String titreFr;
	
	private String titreAr;
	
	private String url;
	
	/**
	 * optString turns a missing key into an empty string, so url can be "" but never null. The
	 * object passed in must not be null.
	 */
	public void init(JSONObject object){
		setTitreFr(object.optString(TITRE_FR));
		setTitreAr(object.optString(TITRE_AR));
		setUrl(object.optString(URL));
	}

	public static ArrayList<SouraQuoran> getItemsList(JSONObject allItemsObject) {
		ArrayList<SouraQuoran> allitemList = new ArrayList<SouraQuoran>();
		if (allItemsObject != null) {
			try {
				// A missing "souwar" array makes length() throw. The catch prints the trace, and
				// the empty list is returned.
				JSONArray itemsArray = allItemsObject.optJSONArray("souwar");
				for (int j = 0; j < itemsArray.length(); j++) {
					SouraQuoran soura = new SouraQuoran();
					soura.init(itemsArray.optJSONObject(j));
					// The id is the array index, so the first entry has id 0.
					soura.setId(j);
					allitemList.add(soura);
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

		}
		return allitemList;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitreFr() {
		return titreFr;
	}

	public void setTitreFr(String titreFr) {
		this.titreFr = titreFr;
	}

	public String getTitreAr() {
		return titreAr;
	}

	public void setTitreAr(String titreAr) {
		this.titreAr = titreAr;
	}
	
	

}
