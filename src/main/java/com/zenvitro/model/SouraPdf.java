/*
 * Represents one entry with French and Arabic titles and a PDF location. It is parsed from the
 * JSON array "souwar" into a list in which each entry's id is its position.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SouraPdf {
	
	private final String TITRE_FR = "Titre_FR";
	
	private final String TITRE_AR = "Titre_AR";
	
	private final String URL = "PDF";
	
	private int id;
	
	private String titreFr;
	
	private String titreAr;
	
	private String url;
	
	/**
	 * A missing key gives an empty string through optString, so url can be "" but never null. The
	 * object passed in must not be null.
	 */
	public void init(JSONObject object){
		setTitreFr(object.optString(TITRE_FR));
		setTitreAr(object.optString(TITRE_AR));
		setUrl(object.optString(URL));
	}

	public static ArrayList<SouraPdf> getItemsList(JSONObject allItemsObject) {
		ArrayList<SouraPdf> allitemList = new ArrayList<SouraPdf>();
		if (allItemsObject != null) {
			try {
				// If "souwar" is absent, optJSONArray returns null and length() throws. The catch
				// prints the trace and the method returns an empty list. An element that is not an
				// object reaches init as null and throws in the same way, which keeps only the
				// earlier items.
				JSONArray itemsArray = allItemsObject.optJSONArray("souwar");
				for (int j = 0; j < itemsArray.length(); j++) {
					SouraPdf soura = new SouraPdf();
					soura.init(itemsArray.optJSONObject(j));
					// The id is the array index, so the third entry has id 2.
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
