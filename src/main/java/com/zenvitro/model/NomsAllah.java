/*
 * Represents one named entry with French and Arabic titles, and builds a list of them from the
 * JSON array "nom", giving each entry its array position as its id.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NomsAllah {
	
	private final String TITRE_FR = "Titre_FR";
	
	private final String TITRE_AR = "Titre_AR";
	
	private int id;
	
	private String titreFr;
	
	private String titreAr;
	
	/**
	 * optString gives an empty string for a missing key, so an absent title leaves "" rather than
	 * null. The object passed in must not be null.
	 */
	public void init(JSONObject object){
		setTitreFr(object.optString(TITRE_FR));
		setTitreAr(object.optString(TITRE_AR));
	}

	public static ArrayList<NomsAllah> getItemsList(JSONObject allItemsObject) {
		ArrayList<NomsAllah> allitemList = new ArrayList<NomsAllah>();
		if (allItemsObject != null) {
			try {
				// optJSONArray returns null when "nom" is missing or not an array. The length()
				// call then throws, the catch prints the trace, and an empty list is returned.
				JSONArray itemsArray = allItemsObject.optJSONArray("nom");
				for (int j = 0; j < itemsArray.length(); j++) {
					NomsAllah nomAllah = new NomsAllah();
					nomAllah.init(itemsArray.optJSONObject(j));
					// The id is the element's position, so the first entry gets 0.
					nomAllah.setId(j);
					allitemList.add(nomAllah);
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

		}
		return allitemList;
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
