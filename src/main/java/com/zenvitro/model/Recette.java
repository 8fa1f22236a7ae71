/*
 * Describes one recipe (names, origin, category, servings, photo, duration and HTML content in
 * French and Arabic) and parses a list of them from the JSON array "recette". The static
 * getRecettesList clears a list the caller owns and adds one Recette per array element, filling
 * the fields through the setters. Every field is a String, so default Java serialization carries a
 * parsed Recette whole.
 */
package com.zenvitro.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recette implements Serializable {

	/**
	 * getRecettesList reads its keys with getString. If any of them is absent from an element,
	 * that element throws and parsing stops there.
	 */
	public static final String ID = "id";

	public static final String NOM_FR = "nomFR";

	public static final String NOM_AR = "nomAR";

	public static final String CATEGORIE_FR = "categorieFR";

	public static final String CATEGORIE_AR = "categorieAR";

	public static final String NB_PERSONNE_FR = "nb_personneFR";

	public static final String NB_PERSONNE_AR = "nb_personneAR";

	public static final String ORIGINE_FR = "origineFR";

	public static final String ORIGINE_AR = "origineAR";

	public static final String NAME_PHOTO = "namePhoto";

	public static final String PHOTO = "photo";

	public static final String DUREE_AR = "dureeAr";

	public static final String DUREE_FR = "dureeFr";

	public static final String ID_TYPE = "id_type";

	public static final String HTML_FR = "contentHtmlFr";

	public static final String HTML_AR = "contentHtmlAr";

	/**
	 * Every field, including id and the servings, holds exactly the string returned by getString,
	 * with no numeric conversion.
	 */
	private String id;

	private String nomFR;

	private String nomAR;

	private String categorieFR;

	private String categorieAR;

	private String nb_personneFR;

	private String nb_personneAR;

	private String origineFR;

	private String origineAR;

	private String namePhoto;

	private String photo;

	private String dureeAr;

	private String dureeFr;

	private String id_type;

	private String contentHtmlFr;

	private String contentHtmlAr;

	public static void getRecettesList(JSONObject jsonObject,
			ArrayList<Recette> recettesArrayList) {
		// Clearing happens before the null check, so a null jsonObject yields an empty list
		// instead of leaving earlier recipes in place.
		recettesArrayList.clear();
		// One try wraps the whole loop. If element 3 lacks a key, elements 0 to 2 stay in the
		// list, the rest are dropped, and the catch does nothing further.
		try {

			if (jsonObject != null) {
				// getJSONArray throws when "recette" is missing or not an array, which leaves the
				// list empty.
				JSONArray recettesobjects = jsonObject.getJSONArray("recette");

				for (int i = 0; i < recettesobjects.length(); i++) {
					JSONObject recetteobj = recettesobjects.getJSONObject(i);
					// Each element gets a new Recette, so list entries are independent objects.
					Recette recette = new Recette();
					recette.setId(recetteobj.getString(ID));
					recette.setNomFR(recetteobj.getString(NOM_FR));
					recette.setNomAR(recetteobj.getString(NOM_AR));
					recette.setOrigineFR(recetteobj.getString(ORIGINE_FR));
					recette.setOrigineAR(recetteobj.getString(ORIGINE_AR));
					recette.setCategorieFR(recetteobj.getString(CATEGORIE_FR));
					recette.setCategorieAR(recetteobj.getString(CATEGORIE_AR));
					recette.setNb_personneFR(recetteobj
							.getString(NB_PERSONNE_FR));
					recette.setNb_personneAR(recetteobj
							.getString(NB_PERSONNE_AR));
					recette.setNamePhoto(recetteobj.getString(NAME_PHOTO));
					recette.setPhoto(recetteobj.getString(PHOTO));

					recette.setDureeAr(recetteobj.getString(DUREE_AR));
					recette.setDureeFr(recetteobj.getString(DUREE_FR));

					recette.setContentHtmlAr(recetteobj.getString(HTML_AR));
					recette.setContentHtmlFr(recetteobj.getString(HTML_FR));

					recettesArrayList.add(recette);

				}

			}
			// This runs only when parsing finished, since a JSONException skips straight to the
			// empty catch.
			Log.d("size : ", recettesArrayList.size() + "");
		} catch (JSONException e) {

		}
	}

	public String getDureeFr() {
		return dureeFr;
	}

	public void setDureeFr(String dureeFr) {
		this.dureeFr = dureeFr;
	}

	public String getDureeAr() {
		return dureeAr;
	}

	public void setDureeAr(String dureeAr) {
		this.dureeAr = dureeAr;
	}

	public String getContentHtmlFr() {
		return contentHtmlFr;
	}

	public void setContentHtmlFr(String contentHtmlFr) {
		this.contentHtmlFr = contentHtmlFr;
	}

	public String getContentHtmlAr() {
		return contentHtmlAr;
	}

	public void setContentHtmlAr(String contentHtmlAr) {
		this.contentHtmlAr = contentHtmlAr;
	}

	public String getNomFR() {
		return nomFR;
	}

	public void setNomFR(String nomFR) {
		this.nomFR = nomFR;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNomAR() {
		return nomAR;
	}

	public void setNomAR(String nomAR) {
		this.nomAR = nomAR;
	}

	public String getOrigineFR() {
		return origineFR;
	}

	public void setOrigineFR(String origineFR) {
		this.origineFR = origineFR;
	}

	public String getOrigineAR() {
		return origineAR;
	}

	public void setOrigineAR(String origineAR) {
		this.origineAR = origineAR;
	}

	public String getCategorieFR() {
		return categorieFR;
	}

	public void setCategorieFR(String categorieFR) {
		this.categorieFR = categorieFR;
	}

	public String getCategorieAR() {
		return categorieAR;
	}

	public void setCategorieAR(String categorieAR) {
		this.categorieAR = categorieAR;
	}

	public String getNb_personneFR() {
		return nb_personneFR;
	}

	public void setNb_personneFR(String nb_personneFR) {
		this.nb_personneFR = nb_personneFR;
	}

	public String getNb_personneAR() {
		return nb_personneAR;
	}

	public void setNb_personneAR(String nb_personneAR) {
		this.nb_personneAR = nb_personneAR;
	}

	public String getNamePhoto() {
		return namePhoto;
	}

	public void setNamePhoto(String namePhoto) {
		this.namePhoto = namePhoto;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
