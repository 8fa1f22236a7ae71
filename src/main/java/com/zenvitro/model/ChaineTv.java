/*
 * Holds one TV channel, its French and Arabic names, a photo, and its list of programmes, each
 * with a date and French and Arabic HTML. getChaineTvList appends every channel from the
 * "chaine_tv" array to a caller's list; getChaineTv builds just the channel at one index. Both
 * read the same keys and build the nested programme list the same way.
 */
package com.zenvitro.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaineTv implements Serializable{
	
	private String id;
	private String nomFr;
	private String nomAr;
	/**
	 * Neither parser sets this field, so it stays null unless setNomPhoto is called.
	 */
	private String nomPhoto;
	private String photo;
	
	/**
	 * Replaced as a whole by setListProgramme; both parsers hand it a new list per channel.
	 */
	private ArrayList<ProgrammeTv> listProgramme;
	
	/**
	 * Unlike the other parsers, this one does not clear chaineTvs, so calling it twice on the same
	 * list doubles the channels.
	 */
	public static void getChaineTvList(JSONObject response,ArrayList<ChaineTv> chaineTvs){
		if(response!=null){
			try {
				
				// A JSONException here or in any item ends the loop; channels added before it stay
				// in the list.
				JSONArray chainesobjects=response.getJSONArray("chaine_tv");
				
				for (int i = 0; i < chainesobjects.length(); i++) {
					ChaineTv chaineTv=new ChaineTv();
					JSONObject chaineobj=chainesobjects.getJSONObject(i);
					chaineTv.setId(chaineobj.getString("id"));
					chaineTv.setNomFr(chaineobj.getString("nomFR"));
					chaineTv.setNomAr(chaineobj.getString("nomAR"));
					chaineTv.setPhoto(chaineobj.getString("photo"));
					
					// Each channel needs a "programmes" array; one item without it stops the whole
					// parse at that channel.
					JSONArray programmeJson=chaineobj.getJSONArray("programmes");
					
					ArrayList<ProgrammeTv> listProgrammeArray=new ArrayList<ProgrammeTv>();
					
					for (int j = 0; j < programmeJson.length(); j++) {
						ProgrammeTv programmeTv= new ProgrammeTv();
						JSONObject programmeobj=programmeJson.getJSONObject(j);
						programmeTv.setDate(programmeobj.getString("date"));
						programmeTv.setHtmlFR(programmeobj.getString("htmlfr"));
						programmeTv.setHtmlAr(programmeobj.getString("htmlar"));
						listProgrammeArray.add(programmeTv);
					}
					
					chaineTv.setListProgramme(listProgrammeArray);
					chaineTvs.add(chaineTv);
				}
				
				Log.d("size of chaineTvs", ""+chaineTvs.size());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns a channel even on failure; if the array or an item key is missing, the fields set
	 * before the error stay and the rest are null.
	 */
	public static ChaineTv getChaineTv(JSONObject response, int position){
		ChaineTv chaineTv=new ChaineTv();
		try {
			
			JSONArray chainesobjects=response.getJSONArray("chaine_tv");
			
				// An out-of-range position throws JSONException, which is caught, so the caller
				// gets a channel with every field null. A null response is not guarded and throws.
				JSONObject chaineobj=chainesobjects.getJSONObject(position);
				chaineTv.setId(chaineobj.getString("id"));
				chaineTv.setNomFr(chaineobj.getString("nomFR"));
				chaineTv.setNomAr(chaineobj.getString("nomAR"));
				chaineTv.setPhoto(chaineobj.getString("photo"));
				
				JSONArray programmeJson=chaineobj.getJSONArray("programmes");
				
				ArrayList<ProgrammeTv> listProgrammeArray=new ArrayList<ProgrammeTv>();
				
				for (int j = 0; j < programmeJson.length(); j++) {
					ProgrammeTv programmeTv= new ProgrammeTv();
					JSONObject programmeobj=programmeJson.getJSONObject(j);
					programmeTv.setDate(programmeobj.getString("date"));
					programmeTv.setHtmlFR(programmeobj.getString("htmlfr"));
					programmeTv.setHtmlAr(programmeobj.getString("htmlar"));
					listProgrammeArray.add(programmeTv);
				}
				
				chaineTv.setListProgramme(listProgrammeArray);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chaineTv;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNomFr() {
		return nomFr;
	}

	public void setNomFr(String nomFr) {
		this.nomFr = nomFr;
	}

	public String getNomAr() {
		return nomAr;
	}

	public void setNomAr(String nomAr) {
		this.nomAr = nomAr;
	}

	public String getNomPhoto() {
		return nomPhoto;
	}

	public void setNomPhoto(String nomPhoto) {
		this.nomPhoto = nomPhoto;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public ArrayList<ProgrammeTv> getListProgramme() {
		return listProgramme;
	}

	public void setListProgramme(ArrayList<ProgrammeTv> listProgramme) {
		this.listProgramme = listProgramme;
	}

}
