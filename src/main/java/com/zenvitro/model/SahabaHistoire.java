/*
 * Models one episode of a story, with a French and Arabic title, episode label, description and
 * HTML, built from a JSON object. getList loads the local file "sahaba.json" through LocallyFiles,
 * walks its "ramadanyette" array, and constructs one entry per element, numbering the entries by
 * position. The constructor splits each language's title into a title and an episode.
 */
package com.zenvitro.model;

import android.content.Context;

import com.zenvitro.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SahabaHistoire {
	
	private static final String DESCRIPTION_AR = "descriptionAR";

	private static final String DESCRIPTION_FR = "descriptionFR";

	private static final String HTML_FR = "htmlFR";
	
	private static final String HTML_AR = "htmlAR";

	private static final String TITRE_AR = "titreAR";
	
	private static final String TITRE_FR = "titreFR";
	
	private String titreFr;
	
	private String titreAr;
	
	private String descriptionFr;
	
	private String descriptionAr;
	
	private String htmlFr;
	
	private String htmlAr;
	
	private String episodeFr;
	
	private String episodeAr;
	
	private int id;
	
	/**
	 * Missing keys become empty strings through optString, so no text field is left null. The
	 * object passed in must be non-null.
	 */
	public SahabaHistoire(JSONObject object){
		
		// Titles may be "title/episode"; split them into the two parts
		String titreAr = object.optString(TITRE_AR);
		String titreFr = object.optString(TITRE_FR);
		// split uses a regex, but "/" has no special meaning in a regex, so this splits on each
		// literal slash.
		String[] titleA = titreAr.split("/");
		String[] titleF = titreFr.split("/");
		// Only the first two parts are kept: "Story/Part 2/x" gives title "Story" and episode
		// "Part 2". A title with no slash stays whole with an empty episode. So does a title with
		// only a trailing slash, such as "Story/", because split drops trailing empty parts, which
		// leaves one part.
		if(titleF.length > 1){
			setTitreFr(titleF[0]);
			setEpisodeFr(titleF[1]);
		}else{
			setTitreFr(titreFr);
			setEpisodeFr("");
		}
		// Arabic is split independently of French, so one language can have an episode while the
		// other has none.
		if(titleA.length > 1){
			setTitreAr(titleA[0]);
			setEpisodeAr(titleA[1]);
		}else{
			setTitreAr(titreAr);
			setEpisodeAr("");
		}
		setDescriptionAr(object.optString(DESCRIPTION_AR));
		setDescriptionFr(object.optString(DESCRIPTION_FR));
		setHtmlAr(object.optString(HTML_AR));
		setHtmlFr(object.optString(HTML_FR));
	}
	
	public static ArrayList<SahabaHistoire> getList(Context mContext){
		ArrayList<SahabaHistoire> sahabaHistoires = new ArrayList<SahabaHistoire>();
		LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
		JSONObject sahabasJsonObject = mLocallyFiles.getFileContent("sahaba.json");
		// If getFileContent returns null, the result is an empty list. The same happens when the
		// file has no "ramadanyette" array.
		if(sahabasJsonObject != null){
			JSONArray sahabaArray = sahabasJsonObject.optJSONArray("ramadanyette");
			if(sahabaArray != null){
				for (int i = 0; i < sahabaArray.length(); i++) {
					JSONObject mObject = sahabaArray.optJSONObject(i);
					SahabaHistoire tmpHistoire = new SahabaHistoire(mObject);
					// The id equals the array index, so ids run 0, 1, 2 and so on in file order.
					tmpHistoire.setId(i);
					sahabaHistoires.add(tmpHistoire);
				}
			}
		}
		
		return sahabaHistoires;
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

	public String getDescriptionFr() {
		return descriptionFr;
	}

	public void setDescriptionFr(String descriptionFr) {
		this.descriptionFr = descriptionFr;
	}

	public String getDescriptionAr() {
		return descriptionAr;
	}

	public void setDescriptionAr(String descriptionAr) {
		this.descriptionAr = descriptionAr;
	}

	public String getHtmlFr() {
		return htmlFr;
	}

	public void setHtmlFr(String htmlFr) {
		this.htmlFr = htmlFr;
	}

	public String getHtmlAr() {
		return htmlAr;
	}

	public void setHtmlAr(String htmlAr) {
		this.htmlAr = htmlAr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEpisodeFr() {
		return episodeFr;
	}

	public void setEpisodeFr(String episodeFr) {
		this.episodeFr = episodeFr;
	}

	public String getEpisodeAr() {
		return episodeAr;
	}

	public void setEpisodeAr(String episodeAr) {
		this.episodeAr = episodeAr;
	}

}
