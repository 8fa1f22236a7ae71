/*
 * Holds one entry with French and Arabic title and description, and builds a fresh list of them
 * from the array under "ramadanyette". Parsing stops at the first item with a missing or null key,
 * and the items read so far are returned.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Boukalette {
	
	public static final String TITLE_FR = "titreFR";
	public static final String TITLE_AR = "titreAR";
	public static final String DESCRIPTION_FR = "descriptionFR";
	public static final String DESCRIPTION_AR = "descriptionAR";
	
	private String titreFR;
	private String titreAR;
	private String descriptionFR;
	private String descriptionAR;
	
	/**
	 * Returns a new list rather than filling one the caller passes in; it is empty when the array
	 * key is missing.
	 */
	public static ArrayList<Boukalette> getItemsList(JSONObject json){

		ArrayList<Boukalette> boukalettesList=new ArrayList<Boukalette>();
		// Only JSONException is caught, so a null json throws out of this method instead of giving
		// an empty list.
		try {
			
			JSONArray ramadaniettesoJsonArray=json.getJSONArray("ramadanyette");
			for (int i = 0; i < ramadaniettesoJsonArray.length(); i++) {
				Boukalette boukala=new Boukalette();
				JSONObject boukalaobj=ramadaniettesoJsonArray.getJSONObject(i);
				boukala.setTitreFR(boukalaobj.getString(TITLE_FR));
				boukala.setTitreAR(boukalaobj.getString(TITLE_AR));
				boukala.setDescriptionFR(boukalaobj.getString(DESCRIPTION_FR));
				boukala.setDescriptionAR(boukalaobj.getString(DESCRIPTION_AR));
				boukalettesList.add(boukala);
			}
			
		} catch (JSONException e) {
		}
		return boukalettesList;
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
	public String getTitreAR() {
		return titreAR;
	}
	public void setTitreAR(String titreAR) {
		this.titreAR = titreAR;
	}
	public String getTitreFR() {
		return titreFR;
	}
	public void setTitreFR(String titreFR) {
		this.titreFR = titreFR;
	}

}
