/*
 * Holds a photo string and its name, read from each object in the "cartevoeux" array. Parsing uses
 * the opt methods of org.json, so missing keys become empty strings instead of errors.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Card {

	private final String PHOTO 		= "photo";
	private final String PHOTO_NAME = "namePhoto";

	private String photo;
	private String photoName;


	public void init(JSONObject object) {
		// optString returns "" for a missing key, so a card always gets both fields set, never
		// null.
		setPhoto(object.optString(PHOTO));
		setPhotoName(object.optString(PHOTO_NAME));
	}
	

	public static ArrayList<Card> getItemsList(JSONObject allItemsObject){
		ArrayList<Card> allitemList=new ArrayList<Card>();
		if(allItemsObject!=null){
			try {
				
				// optJSONArray returns null when the key is absent; the length call then throws,
				// the broad catch logs it, and an empty list comes back.
				JSONArray itemsArray=allItemsObject.optJSONArray("cartevoeux");
				
				for (int j = 0; j < itemsArray.length(); j++) {
					Card card=new Card();
					card.init(itemsArray.optJSONObject(j));
					allitemList.add(card);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return allitemList;
	}
	
	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}


	public String getPhoto() {
		return photo;
	}


	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
