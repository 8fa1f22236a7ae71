/*
 * Holds one city entry, keeping every value, coordinates and flags included, as a string.
 * getItemsList reads the "villes" array of a JSON object and builds one Ville per element through
 * init, which copies each key named by the constants into its field. init leaves pos untouched;
 * only setPos changes it.
 */
package com.zenvitro.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ville {
    public static final String CURRENT_VILLE = "Current_ville";
    public static  final String ID = "id";
    public static final String VILLE_AR = "ville_ar";
    public static final String VILLE_FR = "ville_fr";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String UPDATE_VERSION  = "updateversion";
    public static final String DEL = "del";


    private String id;
    private String ville_ar;
    private String ville_fr;
    /**
     * Defaults hold only before init: optString returns "" for a missing key, so after init an
     * absent lat or del is "" rather than these values.
     */
    private String Current_ville = "False";
    private String lat = "";
    private String lng = "";
    private String updateversion = "0";
    private String del = "0";
    private int pos;

    public void init(JSONObject object)
    {
        setId(object.optString(ID));
        setVille_ar(object.optString(VILLE_AR));
        setVille_fr(object.optString(VILLE_FR));
        setCurrent_ville(object.optString(CURRENT_VILLE));
        setLat(object.optString(LAT));
        setLng(object.optString(LNG));
        setUpdateversion(object.optString(UPDATE_VERSION));
        setDel(object.optString(DEL));

    }
    public static ArrayList<Ville> getItemsList(JSONObject allItemsObject) {
        ArrayList<Ville> allitemList = new ArrayList<>();
        // A null argument skips parsing and yields an empty list.
        if (allItemsObject != null)
            try {
                // optJSONArray returns null when "villes" is absent or not an array; the length
                // call then throws, the catch logs it and the empty list is returned.
                JSONArray itemsArray = allItemsObject.optJSONArray("villes");

                for (int j = 0; j < itemsArray.length(); j++) {
                    Ville ville = new Ville();
                    // optJSONObject gives null for an element that is not an object, so init
                    // throws, the catch ends the loop and only the cities before that element are
                    // returned.
                    ville.init(itemsArray.optJSONObject(j));
                    allitemList.add(ville);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        return allitemList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVille_ar() {
        return ville_ar;
    }

    public void setVille_ar(String ville_ar) {
        this.ville_ar = ville_ar;
    }

    public String getVille_fr() {
        return ville_fr;
    }

    public void setVille_fr(String ville_fr) {
        this.ville_fr = ville_fr;
    }

    public String getCurrent_ville() {
        return Current_ville;
    }

    public void setCurrent_ville(String current_ville) {
        Current_ville = current_ville;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }


    public String getUpdateversion() {
        return updateversion;
    }

    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
