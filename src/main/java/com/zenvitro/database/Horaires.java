/*
 * Holds one day's prayer times for one city and mirrors a row of the horaire table built in
 * MySqliteHelper. The column-name constants double as keys when a row comes in as JSON. Setting
 * the Gregorian date also splits it into year, month and day fields, so those three stay in step
 * with the date string only when it goes through its setter. Objects are built either from
 * explicit values or from a JSONObject such as the rows produced by
 * MySqliteHelper.jsonArrayFromCursor.
 */
package com.zenvitro.database;

import org.json.JSONObject;

public class Horaires {

	// columns
	public static final String ID = "ID_Horaires";
	/**
	 * Each constant is both a column of the horaire table and a key looked up in the JSON
	 * constructor, so renaming one changes both the SQL and the JSON mapping.
	 */
	public static final String FAJR_HORAIRES = "Fajr_Horaires";
	public static final String DHOHR_HORAIRES = "Dhohr_Horaires";
	public static final String ASR_HORAIRES = "Asr_Horaires";
	public static final String MAGHREB_HORAIRES = "Maghreb_Horaires";
	public static final String ICHA_HORAIRES = "Icha_Horaires";
	public static final String SAHOUR_HORAIRES = "Sahour_Horaires";
	public static final String ID_VILLE = "ID_Ville";
	
	public static final String DATE_MILADI_HORAIRE = "Date_Millidai_Horaire";  // date AAAA-MM-DD 
	public static final String DATE_RAMADHAN_HORAIRE = "Date_Ramadhan_Horaire";
	public static final String JOUR_RAMADHAN = "jour_ramadan";
	public static final String UPDATE_VERSION = "updateversion";
	public static final String LOGIC_DELETE = "logic_delete";
		
	/**
	 * Lists the twelve columns of the horaire table in the same order as its CREATE statement;
	 * LOGIC_DELETE is not one of them.
	 */
	public static String[] rows = new String[] {ID, FAJR_HORAIRES, DHOHR_HORAIRES, ASR_HORAIRES, MAGHREB_HORAIRES,
												ICHA_HORAIRES, SAHOUR_HORAIRES, ID_VILLE, DATE_MILADI_HORAIRE ,
												DATE_RAMADHAN_HORAIRE, JOUR_RAMADHAN, UPDATE_VERSION};
	
	/* Champs de la class en memoire */
	
	private int ID_Horaires ;
	private int ID_Ville;
	
	private String Fajr_Horaires;
	private String Dhohr_Horaires;
    private String Asr_Horaires;
    private String Maghreb_Horaires;
    private String Icha_Horaires;
    private String Sahour_Horaires;
    
    
    /**
     * Only setDate_Millidai_Horaire fills year, month and day from this value; assigning this
     * field any other way leaves them as they were.
     */
    private String Date_Millidai_Horaire; // AAAA-MM-DD
    private String Date_Ramadhan_Horaire;
    private int jour_ramadan; 
    
    // fields of date
	private int year;	
	/**
	 * year, month and day are derived values with no column of their own; they start at 0 until a
	 * date is set through the setter.
	 */
	private int month; // number between 1 to 12 : january ==> 1
	private int day;
	
	
    
	/**
	 * Assigns the date field directly rather than through its setter, so year, month and day keep
	 * their default 0 on objects built here.
	 */
	public Horaires(int ID_Horaires, int ID_Ville, String Fajr_Horaires, String Dhohr_Horaires, String Asr_Horaires,
			String Maghreb_Horaires, String Icha_Horaires, String Sahour_Horaires, String Date_Millidai_Horaire,
			String Date_Ramadhan_Horaire, int jour_ramadan) {
		
		this.ID_Horaires = ID_Horaires;
		this.ID_Ville = ID_Ville;
		this.Fajr_Horaires = Fajr_Horaires;
		this.Dhohr_Horaires = Dhohr_Horaires;
		this.Asr_Horaires = Asr_Horaires;
		this.Maghreb_Horaires = Maghreb_Horaires;
		this.Icha_Horaires = Icha_Horaires;
		this.Sahour_Horaires = Sahour_Horaires;
		this.Date_Millidai_Horaire = Date_Millidai_Horaire;
		this.Date_Ramadhan_Horaire = Date_Ramadhan_Horaire;
		this.jour_ramadan = jour_ramadan;
	}
	
	
	/**
	 * optInt and optString do not throw for a missing key; they give 0 and an empty string. Values
	 * from jsonArrayFromCursor are strings, and optInt converts numeric strings to int. The one
	 * strict step is the date: an absent or malformed date makes setDate_Millidai_Horaire throw,
	 * so the constructor fails.
	 */
	public Horaires(JSONObject day) {
		this.setID_Horaires(day.optInt(ID));
		this.setFajr_Horaires(day.optString(FAJR_HORAIRES));
		this.setDhohr_Horaires(day.optString(DHOHR_HORAIRES));
		this.setAsr_Horaires(day.optString(ASR_HORAIRES));
		this.setMaghreb_Horaires(day.optString(MAGHREB_HORAIRES));
		this.setIcha_Horaires(day.optString(ICHA_HORAIRES));
		this.setSahour_Horaires(day.optString(SAHOUR_HORAIRES));
		this.setID_Ville(day.optInt(ID_VILLE));
		// Goes through the setter, so year, month and day are filled here, unlike in the other
		// constructor.
		this.setDate_Millidai_Horaire(day.optString(DATE_MILADI_HORAIRE));
		this.setDate_Ramadhan_Horaire(day.optString(DATE_RAMADHAN_HORAIRE));
		this.setJourRamadhan(day.optInt(JOUR_RAMADHAN));
	}


	public int getID_Horaires() {
		return ID_Horaires;
	}


	public void setID_Horaires(int iD_Horaires) {
		this.ID_Horaires = iD_Horaires;
	}


	public int getID_Ville() {
		return ID_Ville;
	}


	public void setID_Ville(int iD_Ville) {
		this.ID_Ville = iD_Ville;
	}


	public String getFajr_Horaires() {
		return Fajr_Horaires;
	}


	public void setFajr_Horaires(String fajr_Horaires) {
		this.Fajr_Horaires = fajr_Horaires;
	}


	public String getDhohr_Horaires() {
		return Dhohr_Horaires;
	}


	public void setDhohr_Horaires(String dhohr_Horaires) {
		this.Dhohr_Horaires = dhohr_Horaires;
	}


	public String getAsr_Horaires() {
		return Asr_Horaires;
	}


	public void setAsr_Horaires(String asr_Horaires) {
		this.Asr_Horaires = asr_Horaires;
	}


	public String getMaghreb_Horaires() {
		return Maghreb_Horaires;
	}


	public void setMaghreb_Horaires(String maghreb_Horaires) {
		this.Maghreb_Horaires = maghreb_Horaires;
	}


	public String getIcha_Horaires() {
		return Icha_Horaires;
	}


	public void setIcha_Horaires(String icha_Horaires) {
		this.Icha_Horaires = icha_Horaires;
	}


	public String getSahour_Horaires() {
		return Sahour_Horaires;
	}


	public void setSahour_Horaires(String sahour_Horaires) {
		this.Sahour_Horaires = sahour_Horaires;
	}


	public String getDate_Millidai_Horaire() {
		return Date_Millidai_Horaire;
	}


	/**
	 * Expects the form YYYY-MM-DD; the derived fields are set only after all three parts have
	 * parsed.
	 */
	public void setDate_Millidai_Horaire(String date_Millidai_Horaire) {
		this.Date_Millidai_Horaire = date_Millidai_Horaire;
		
		// A value of that form splits into three numeric parts, and a leading zero such as "06"
		// parses to 6 for month or day.
		String[] datetab = date_Millidai_Horaire.split("-");
		
		// Fewer than three parts throw ArrayIndexOutOfBoundsException and a non-numeric part,
		// including the empty string from a missing key, throws NumberFormatException. The string
		// field is already assigned at that point but the derived fields are not.
		int yearr = Integer.valueOf(datetab[0]);
		int monthh = Integer.valueOf(datetab[1]);
		int dayy = Integer.valueOf(datetab[2]);
		
		this.setYear(yearr);	
		this.setMonth(monthh);
		this.setDay(dayy);
	}


	public String getDate_Ramadhan_Horaire() {
		return Date_Ramadhan_Horaire;
	}


	public void setDate_Ramadhan_Horaire(String date_Ramadhan_Horaire) {
		this.Date_Ramadhan_Horaire = date_Ramadhan_Horaire;
	}
	
	public int getJourRamadhan() {
		return jour_ramadan;
	}


	public void setJourRamadhan(int jour_ramadan) {
		this.jour_ramadan = jour_ramadan;
	}


	public int getYear() {
		return year;
	}


	public void setYear(int year) {
		this.year = year;
	}


	public int getMonth() {
		return month;
	}


	public void setMonth(int month) {
		this.month = month;
	}


	public int getDay() {
		return day;
	}


	public void setDay(int day) {
		this.day = day;
	}
	
}
