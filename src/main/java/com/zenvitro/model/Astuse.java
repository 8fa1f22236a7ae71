/*
 * Holds one tip with French and Arabic title, description and HTML body, plus its 1-based place in
 * the list. getAstusesList clears the caller's list and fills it in place from the array under
 * "ramadanyette", stopping silently at the first item with a missing or null key.
 */
package com.zenvitro.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so instances can be put whole into an Intent extra or Bundle.
 */
public class Astuse implements Serializable{
	
		public static final String TITLE_FR = "titreFR";
		public static final String TITLE_AR = "titreAR";
		public static final String DESCRIPTION_FR = "descriptionFR";
		public static final String DESCRIPTION_AR = "descriptionAR";
		public static final String HTML_FR = "htmlFR";
		public static final String HTML_AR = "htmlAR";
	private String titreFR;
	private String titreAR;
	private String descriptionFR;
	private String descriptionAR;
	private String htmlFR;
	private String htmlAR;
	/**
	 * 1-based index in the parsed array, set only by getAstusesList; it stays 0 on objects built
	 * any other way.
	 */
	private int position;
	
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
	/**
	 * A null response leaves the list cleared and empty; a JSONException partway through keeps the
	 * items added before it.
	 */
	public static void getAstusesList(JSONObject response,ArrayList<Astuse> astusesArrayList){
		astusesArrayList.clear();
		if(response!=null){
			try {
				
				JSONArray astusesoJsonArray=response.getJSONArray("ramadanyette");
				for (int i = 0; i < astusesoJsonArray.length(); i++) {
					JSONObject astuseobj=astusesoJsonArray.getJSONObject(i);
					Astuse astuse=new Astuse();
					astuse.setTitreFR(astuseobj.getString(TITLE_FR));
					astuse.setTitreAR(astuseobj.getString(TITLE_AR));
					astuse.setDescriptionFR(astuseobj.getString(DESCRIPTION_FR));
					astuse.setDescriptionAR(astuseobj.getString(DESCRIPTION_AR));
					astuse.setHtmlFR(astuseobj.getString(HTML_FR));
					astuse.setHtmlAR(astuseobj.getString(HTML_AR));
					// For example, the first item gets position 1 and the third gets position 3.
					astuse.setPosition(i+1);
					astusesArrayList.add(astuse);
				}
				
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
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

}
