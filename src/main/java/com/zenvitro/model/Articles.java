/*
 * Holds one article's title, description and HTML body, each in a French and an Arabic version,
 * and fills lists of them from a JSON response. Both parsers read the array under "ramadanyette"
 * and map six string keys onto the fields. The caller's list is cleared first and then filled in
 * place, so the caller owns it and sees the result through it.
 */
package com.zenvitro.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Articles {
		/**
		 * Keys looked up in each JSON item; both parsers use them, so renaming one changes both.
		 */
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
	 * Fills articlesArrayList in place and returns nothing. A null response leaves the list empty.
	 */
	public static void getArticlesList(JSONObject response,ArrayList<Articles> articlesArrayList){
		// Cleared before the null check, so a null response still wipes any earlier content.
		articlesArrayList.clear();
		if(response!=null){
			try {
				
				JSONArray articlesobjects=response.getJSONArray("ramadanyette");
				for (int i = 0; i < articlesobjects.length(); i++) {
					JSONObject articleobj=articlesobjects.getJSONObject(i);
					Articles article=new Articles();
					// getString throws when a key is missing or null, and the catch swallows it,
					// so parsing stops at the first bad item. If the second of three items lacks
					// htmlAR, the list keeps only the first.
					article.setTitreFR(articleobj.getString(TITLE_FR));
					article.setTitreAR(articleobj.getString(TITLE_AR));
					article.setDescriptionFR(articleobj.getString(DESCRIPTION_FR));
					article.setDescriptionAR(articleobj.getString(DESCRIPTION_AR));
					article.setHtmlFR(articleobj.getString(HTML_FR));
					article.setHtmlAR(articleobj.getString(HTML_AR));
					articlesArrayList.add(article);
				}
				Log.d("size : ",""+articlesArrayList.size());
				
			} catch (JSONException e) {
			}
		}
	}
	
	
	/**
	 * Builds its list from the same keys and steps as getArticlesList, so both give the same
	 * result for the same response.
	 */
	public static void getArticlesListForDetail(JSONObject response,ArrayList<Articles> articlesArrayList){
		articlesArrayList.clear();
		if(response!=null){
			try {
				
				JSONArray articlesArray=response.getJSONArray("ramadanyette");
				for (int i = 0; i < articlesArray.length(); i++) {
					JSONObject articleobj=articlesArray.getJSONObject(i);
					Articles article=new Articles();
					article.setTitreFR(articleobj.getString(TITLE_FR));
					article.setTitreAR(articleobj.getString(TITLE_AR));
					article.setDescriptionFR(articleobj.getString(DESCRIPTION_FR));
					article.setDescriptionAR(articleobj.getString(DESCRIPTION_AR));
					article.setHtmlFR(articleobj.getString(HTML_FR));
					article.setHtmlAR(articleobj.getString(HTML_AR));
					articlesArrayList.add(article);
				}
				Log.d("size : ",""+articlesArrayList.size());
				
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
