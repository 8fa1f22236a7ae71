/*
 * Builds lists of prayer alert times for the city marked as current in the local database, each
 * list pairing a Calendar with an alert name at the same index. The constructor opens the database
 * helper and loads the six on/off flags from the "GlobalPreference" shared preferences into
 * activedAlertstack. It then fills allCalendarAlerts and allAlertsNamesStack with enabled alerts
 * that are still ahead of now. getAllAlertArrayTimes_actived_and_not_actived instead collects
 * every parseable time, ignoring the flags and the clock, and only runs when called. Neither
 * builder clears its lists first, so a second call appends duplicates.
 */
package com.zenvitro.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitro.R;
import com.zenvitro.database.Horaires;
import com.zenvitro.database.MySqliteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedObjects {
	public Context context;

	/**
	 * Keys are the six preference strings from the string resources, and values are the saved
	 * flags. getMyActiveAdhen fills it and getAlertArrayTimes unboxes each value, so a missing key
	 * there would throw NullPointerException.
	 */
	public HashMap<String, Boolean> activedAlertstack = new HashMap<String, Boolean>();

	/**
	 * Parallel with allAlertsNamesStack: index i of both lists describes one alert, so every add
	 * goes to both lists together. Only enabled alerts later than the current time reach these
	 * lists.
	 */
	public List<Calendar> allCalendarAlerts = new ArrayList<Calendar>();
	public List<String> allAlertsNamesStack = new ArrayList<String>();

	/**
	 * Same index pairing as the lists above, but filled with every alert time that has an hour and
	 * a minute, whatever the flags or the clock. The constructor leaves these lists empty.
	 */
	public List<Calendar> allCalendarAlerts_saved_and_notSaved = new ArrayList<Calendar>();
	public List<String> allAlertsNamesStack_saved_and_notSaved = new ArrayList<String>();

	public MySqliteHelper mySqliteHelper;

	/**
	 * Static, so the city name last found by any instance is shared by all instances. It stays ""
	 * until a row flagged as current is found.
	 */
	public static String selectedVille = "";

	public SharedObjects(Context cxt) {
		context = cxt;
		mySqliteHelper = new MySqliteHelper(context);
		// The returned database is discarded; the call is made only for its effect on the helper
		// before the first query.
		mySqliteHelper.getReadableDatabase();

		// The flags must be loaded before the next call, because getAlertArrayTimes looks up each
		// key and unboxes the result.
		getMyActiveAdhen();
		getAlertArrayTimes();

	}
	/**
	 * Walks the table at Tables_name[1] and stops at the first row whose Current_ville contains
	 * "True". It returns that row's id and stores the French or Arabic name in selectedVille,
	 * depending on the local language. It returns 0 when no row matches or when reading fails
	 * before the id is set, since exceptions are only printed.
	 */
	public int getSelectedCitie(){
		int id=0;
		try {
			JSONArray villes=mySqliteHelper.getTable(MySqliteHelper.Tables_name[1]);
			for (int i = 0; i < villes.length(); i++) {

				// contains rather than equals, so any value holding "True" counts. optString
				// yields "" for a missing column, so such rows are skipped; a non-object entry
				// gives null here, and the NullPointerException ends the scan.
				if(villes.optJSONObject(i).optString("Current_ville").contains("True")){
					id=	Integer.valueOf(villes.optJSONObject(i).optString("id"));
					if(Languages.getLocalLanguage(context).equals("FR")){
						selectedVille=villes.optJSONObject(i).optString("ville_fr");	
					}
					else{
						selectedVille=villes.optJSONObject(i).optString("ville_ar");		
					}
					// With several flagged rows, the first one in table order wins.
					break;
				}

			}	
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Zero is also passed on unchanged when no current city exists, so callers get whatever
		// the helper returns for id 0.
		return id;
	}
	/**
	 * Returns the rows of times for the current city, or an empty JSONArray if the lookup throws.
	 */
	public JSONArray getJsonHorairesForSelectedVille() {
		JSONArray currentCitieHoraires = new JSONArray();
		try {
			int idselectedVille = getSelectedCitie();
			currentCitieHoraires = mySqliteHelper.getHorairesByVille(idselectedVille);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// May still be null if getHorairesByVille itself returned null, which is why callers check
		// for null.
		return currentCitieHoraires;
	}

	/**
	 * Converts every day row into up to six Calendars (Fajr, Dhohr, ASr, Maghreb, Isha, Sahour)
	 * and appends each with its name, without checking flags or the clock. A time without a colon
	 * is skipped. A non-numeric hour or minute throws NumberFormatException, which is not caught
	 * and leaves the lists partly filled.
	 */
	public void getAllAlertArrayTimes_actived_and_not_actived() {

		JSONArray allmonthAlarms = getJsonHorairesForSelectedVille();

		if (allmonthAlarms != null) {
			for (int i = 0; i < allmonthAlarms.length(); i++) {
				JSONObject currentDaysAlarms = allmonthAlarms.optJSONObject(i);
				Horaires currentHorairesDay = new Horaires(currentDaysAlarms);

				// fajr
				String[] fajrHourMinutestab = currentHorairesDay
						.getFajr_Horaires().split(":");
				// For example "04:35" splits into ["04", "35"], giving hour 4 and minute 35. An
				// empty string splits into [""] of length 1 and produces no alert.
				if (fajrHourMinutestab.length > 1) {
					int fajrHour = Integer.valueOf(fajrHourMinutestab[0]);
					int fajrMinutes = Integer.valueOf(fajrHourMinutestab[1]);
					// getInstance starts at the current moment and only year through second are
					// overwritten, so MILLISECOND keeps the current value.
					Calendar alarmFajr = Calendar.getInstance();

					alarmFajr.set(Calendar.YEAR, currentHorairesDay.getYear());
					// The stored month is one-based and Calendar.MONTH is zero-based: a stored 3
					// becomes 2, which is MARCH.
					alarmFajr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmFajr.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmFajr.set(Calendar.HOUR_OF_DAY, fajrHour);
					alarmFajr.set(Calendar.MINUTE, fajrMinutes);
					alarmFajr.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmFajr);
					// The name must be added right after its Calendar to keep the two lists
					// aligned index by index.
					allAlertsNamesStack_saved_and_notSaved.add("Fajr");
				}
				// dhohr
				String[] dhohrHourMinutestab = currentHorairesDay
						.getDhohr_Horaires().split(":");
				if (dhohrHourMinutestab.length > 1) {
					int dhohrHour = Integer.valueOf(dhohrHourMinutestab[0]);
					int dhohrMinutes = Integer.valueOf(dhohrHourMinutestab[1]);
					Calendar alarmDhohr = Calendar.getInstance();

					alarmDhohr.set(Calendar.YEAR, currentHorairesDay.getYear());
					alarmDhohr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmDhohr.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmDhohr.set(Calendar.HOUR_OF_DAY, dhohrHour);
					alarmDhohr.set(Calendar.MINUTE, dhohrMinutes);
					alarmDhohr.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmDhohr);
					allAlertsNamesStack_saved_and_notSaved.add("Dhohr");
				}

				// ASr
				String[] AsrHourMinutestab = currentHorairesDay.getAsr_Horaires()
						.split(":");
				if (AsrHourMinutestab.length > 1) {
					int AsrHour = Integer.valueOf(AsrHourMinutestab[0]);
					int AsrMinutes = Integer.valueOf(AsrHourMinutestab[1]);
					Calendar alarmAsr = Calendar.getInstance();

					alarmAsr.set(Calendar.YEAR, currentHorairesDay.getYear());
					alarmAsr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmAsr.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmAsr.set(Calendar.HOUR_OF_DAY, AsrHour);
					alarmAsr.set(Calendar.MINUTE, AsrMinutes);
					alarmAsr.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmAsr);
					// The name for this alert is spelled "ASr", here and in getAlertArrayTimes.
					allAlertsNamesStack_saved_and_notSaved.add("ASr");
				}

				// maghreb
				String[] maghrebHourMinutestab = currentHorairesDay
						.getMaghreb_Horaires().split(":");
				if (maghrebHourMinutestab.length > 1) {
					int maghrebHour = Integer.valueOf(maghrebHourMinutestab[0]);
					int maghrebMinutes = Integer.valueOf(maghrebHourMinutestab[1]);
					Calendar alarmmaghreb = Calendar.getInstance();

					alarmmaghreb.set(Calendar.YEAR, currentHorairesDay.getYear());
					alarmmaghreb
					.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmmaghreb.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmmaghreb.set(Calendar.HOUR_OF_DAY, maghrebHour);
					alarmmaghreb.set(Calendar.MINUTE, maghrebMinutes);
					alarmmaghreb.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmmaghreb);
					allAlertsNamesStack_saved_and_notSaved.add("Maghreb");
				}

				// isha
				String[] ishaHourMinutestab = currentHorairesDay.getIcha_Horaires()
						.split(":");
				if (ishaHourMinutestab.length > 1) {
					int ishaHour = Integer.valueOf(ishaHourMinutestab[0]);
					int ishaMinutes = Integer.valueOf(ishaHourMinutestab[1]);
					Calendar alarmIsha = Calendar.getInstance();

					alarmIsha.set(Calendar.YEAR, currentHorairesDay.getYear());
					alarmIsha.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmIsha.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmIsha.set(Calendar.HOUR_OF_DAY, ishaHour);
					alarmIsha.set(Calendar.MINUTE, ishaMinutes);
					alarmIsha.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmIsha);
					allAlertsNamesStack_saved_and_notSaved.add("Isha");
				}

				// Sahoor
				String[] sahourHourMinutestab = currentHorairesDay
						.getSahour_Horaires().split(":");
				if (sahourHourMinutestab.length > 1) {
					int sahourHour = Integer.valueOf(sahourHourMinutestab[0]);
					int sahourMinutes = Integer.valueOf(sahourHourMinutestab[1]);
					Calendar alarmSahour = Calendar.getInstance();

					alarmSahour.set(Calendar.YEAR, currentHorairesDay.getYear());
					alarmSahour.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
					alarmSahour.set(Calendar.DATE, currentHorairesDay.getDay());
					alarmSahour.set(Calendar.HOUR_OF_DAY, sahourHour);
					alarmSahour.set(Calendar.MINUTE, sahourMinutes);
					alarmSahour.set(Calendar.SECOND, 0);

					allCalendarAlerts_saved_and_notSaved.add(alarmSahour);
					allAlertsNamesStack_saved_and_notSaved.add("Sahour");

				}
			}
		}
	}

	/**
	 * Same parsing as getAllAlertArrayTimes_actived_and_not_actived, but each alert is kept only
	 * if its flag in activedAlertstack is true and it is still ahead of now. activedAlertstack
	 * must already hold all six keys, or unboxing a missing flag throws NullPointerException.
	 */
	public void getAlertArrayTimes() {
		JSONArray allmonthAlarms = getJsonHorairesForSelectedVille();

		if (allmonthAlarms != null) {
			for (int i = 0; i < allmonthAlarms.length(); i++) {
				JSONObject currentDaysAlarms = allmonthAlarms.optJSONObject(i);
				// Each day row is checked against all six flags in turn, so the result stays in
				// day order, and within a day in Fajr through Sahour order.
				Horaires currentHorairesDay = new Horaires(currentDaysAlarms);

				// fajr
				
				if(activedAlertstack.get(context.getString(R.string.preffajr))){
					String[] fajrHourMinutestab = currentHorairesDay
							.getFajr_Horaires().split(":");
					if (fajrHourMinutestab.length > 1) {
						int fajrHour = Integer.valueOf(fajrHourMinutestab[0]);
						int fajrMinutes = Integer.valueOf(fajrHourMinutestab[1]);
						Calendar alarmFajr = Calendar.getInstance();

						alarmFajr.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmFajr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmFajr.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmFajr.set(Calendar.HOUR_OF_DAY, fajrHour);
						alarmFajr.set(Calendar.MINUTE, fajrMinutes);
						alarmFajr.set(Calendar.SECOND, 0);

						// The stored month minus one is compared with the zero-based month of
						// Date. For example, a stored 9 matches a Date month of 8 (September). Any
						// other day is kept when its alert, in its own year, is after now.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							// On today's date the hour decides first and the minutes break a tie.
							// For example, at 13:40 a time of 14:05 is kept by the hour, 13:45 is
							// kept by the minutes, and 13:40 is dropped because the test is
							// strict. This branch ignores the year.
							if(fajrHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmFajr);
								allAlertsNamesStack.add("Fajr");
							}else if(fajrHour==Calendar.getInstance().getTime().getHours() && fajrMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmFajr);
								allAlertsNamesStack.add("Fajr");

							}

						}
						else if(alarmFajr.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmFajr);
							allAlertsNamesStack.add("Fajr");
						}


					}
				}
				// dhohr
				if(activedAlertstack.get(context.getString(R.string.prefdhohr))){
					String[] dhohrHourMinutestab = currentHorairesDay
							.getDhohr_Horaires().split(":");
					if (dhohrHourMinutestab.length > 1) {
						int dhohrHour = Integer.valueOf(dhohrHourMinutestab[0]);
						int dhohrMinutes = Integer.valueOf(dhohrHourMinutestab[1]);
						Calendar alarmDhohr = Calendar.getInstance();

						alarmDhohr.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmDhohr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmDhohr.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmDhohr.set(Calendar.HOUR_OF_DAY, dhohrHour);
						alarmDhohr.set(Calendar.MINUTE, dhohrMinutes);
						alarmDhohr.set(Calendar.SECOND, 0);

						// Same test as for Fajr: today's date compares hour and minute, and any
						// other day compares the full Calendar with now.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							if(dhohrHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmDhohr);
								allAlertsNamesStack.add("Dhohr");
							}else if(dhohrHour==Calendar.getInstance().getTime().getHours() && dhohrMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmDhohr);
								allAlertsNamesStack.add("Dhohr");

							}


						}
						else if(alarmDhohr.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmDhohr);
							allAlertsNamesStack.add("Dhohr");
						}


					}
				}

				// ASr
				if(activedAlertstack.get(context.getString(R.string.prefasr))){
					String[] AsrHourMinutestab = currentHorairesDay.getAsr_Horaires()
							.split(":");
					if (AsrHourMinutestab.length > 1) {
						int AsrHour = Integer.valueOf(AsrHourMinutestab[0]);
						int AsrMinutes = Integer.valueOf(AsrHourMinutestab[1]);
						Calendar alarmAsr = Calendar.getInstance();

						alarmAsr.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmAsr.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmAsr.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmAsr.set(Calendar.HOUR_OF_DAY, AsrHour);
						alarmAsr.set(Calendar.MINUTE, AsrMinutes);
						alarmAsr.set(Calendar.SECOND, 0);

						// Each Calendar.getInstance call reads the clock again, so the checks use
						// slightly different moments of now.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
							
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							if(AsrHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmAsr);
								
								allAlertsNamesStack.add("ASr");
							}else if(AsrHour==Calendar.getInstance().getTime().getHours() && AsrMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmAsr);
								
								allAlertsNamesStack.add("ASr");

							}


						}
						else if(alarmAsr.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmAsr);
							
							allAlertsNamesStack.add("ASr");
						}


					}
				}

				// maghreb
				if(activedAlertstack.get(context.getString(R.string.prefmaghreb))){
					String[] maghrebHourMinutestab = currentHorairesDay
							.getMaghreb_Horaires().split(":");
					if (maghrebHourMinutestab.length > 1) {
						int maghrebHour = Integer.valueOf(maghrebHourMinutestab[0]);
						int maghrebMinutes = Integer.valueOf(maghrebHourMinutestab[1]);
						Calendar alarmmaghreb = Calendar.getInstance();

						alarmmaghreb.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmmaghreb
						.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmmaghreb.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmmaghreb.set(Calendar.HOUR_OF_DAY, maghrebHour);
						alarmmaghreb.set(Calendar.MINUTE, maghrebMinutes);
						alarmmaghreb.set(Calendar.SECOND, 0);

						// A Maghreb time earlier than now on today's date, such as 19:10 at 19:30,
						// matches neither same-day test and is not added.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
							
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							if(maghrebHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmmaghreb);
								
								allAlertsNamesStack.add("Maghreb");
							}else if(maghrebHour==Calendar.getInstance().getTime().getHours() && maghrebMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmmaghreb);
								
								allAlertsNamesStack.add("Maghreb");

							}


						}
						else if(alarmmaghreb.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmmaghreb);
							
							allAlertsNamesStack.add("Maghreb");
						}


					}
				}



				// isha
				if(activedAlertstack.get(context.getString(R.string.prefisha))){
					String[] ishaHourMinutestab = currentHorairesDay.getIcha_Horaires()
							.split(":");
					if (ishaHourMinutestab.length > 1) {
						int ishaHour = Integer.valueOf(ishaHourMinutestab[0]);
						int ishaMinutes = Integer.valueOf(ishaHourMinutestab[1]);
						Calendar alarmIsha = Calendar.getInstance();

						alarmIsha.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmIsha.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmIsha.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmIsha.set(Calendar.HOUR_OF_DAY, ishaHour);
						alarmIsha.set(Calendar.MINUTE, ishaMinutes);
						alarmIsha.set(Calendar.SECOND, 0);

						// An Isha time on the same day and month of another year still takes this
						// branch, because the condition checks only month and day.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
								
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							if(ishaHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmIsha);
								
								allAlertsNamesStack.add("Isha");
							}else if(ishaHour==Calendar.getInstance().getTime().getHours() && ishaMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmIsha);
								
								allAlertsNamesStack.add("Isha");

							}


						}
						else if(alarmIsha.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmIsha);
							
							allAlertsNamesStack.add("Isha");
						}


					}
				}

				// Sahoor
				if(activedAlertstack.get(context.getString(R.string.prefsahour))){
					String[] sahourHourMinutestab = currentHorairesDay
							.getSahour_Horaires().split(":");
					if (sahourHourMinutestab.length > 1) {
						int sahourHour = Integer.valueOf(sahourHourMinutestab[0]);
						int sahourMinutes = Integer.valueOf(sahourHourMinutestab[1]);
						Calendar alarmSahour = Calendar.getInstance();

						alarmSahour.set(Calendar.YEAR, currentHorairesDay.getYear());
						alarmSahour.set(Calendar.MONTH, currentHorairesDay.getMonth() - 1);
						alarmSahour.set(Calendar.DATE, currentHorairesDay.getDay());
						alarmSahour.set(Calendar.HOUR_OF_DAY, sahourHour);
						alarmSahour.set(Calendar.MINUTE, sahourMinutes);
						alarmSahour.set(Calendar.SECOND, 0);

						// Sahour follows the same keep rule. Its hour is compared directly with
						// the current hour, so 03:50 at 23:00 today fails, and that alert is kept
						// only from later days.
						if(currentHorairesDay.getMonth()-1==Calendar.getInstance().getTime().getMonth()
								
								&& currentHorairesDay.getDay()==Calendar.getInstance().getTime().getDate()){
							if(sahourHour>Calendar.getInstance().getTime().getHours()){
								allCalendarAlerts.add(alarmSahour);
								
								allAlertsNamesStack.add("Sahour");
							}else if(sahourHour==Calendar.getInstance().getTime().getHours() && sahourMinutes>Calendar.getInstance().getTime().getMinutes()){
								allCalendarAlerts.add(alarmSahour);
								
								allAlertsNamesStack.add("Sahour");

							}


						}
						else if(alarmSahour.after(Calendar.getInstance())){
							allCalendarAlerts.add(alarmSahour);
							
							allAlertsNamesStack.add("Sahour");
						}



					}
				}

			}
		}

	}

	/**
	 * Fills all six keys on every call, so later lookups never return null. A preference that was
	 * never saved reads as false, which leaves that alert disabled.
	 */
	public void getMyActiveAdhen() {
		// The flags are read under the same resource strings that serve as map keys, so
		// getAlertArrayTimes finds each one by the same key.
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"GlobalPreference", Context.MODE_PRIVATE);
		activedAlertstack.put(context.getString(R.string.preffajr), sharedPrefs.getBoolean(
				context.getString(R.string.preffajr), false));

		activedAlertstack.put(context.getString(R.string.prefdhohr), sharedPrefs
				.getBoolean(context.getString(R.string.prefdhohr), false));

		activedAlertstack.put(context.getString(R.string.prefasr), sharedPrefs
				.getBoolean(context.getString(R.string.prefasr), false));

		activedAlertstack.put(context.getString(R.string.prefmaghreb), sharedPrefs
				.getBoolean(context.getString(R.string.prefmaghreb), false));

		activedAlertstack.put(context.getString(R.string.prefisha), sharedPrefs
				.getBoolean(context.getString(R.string.prefisha), false));

		// Sahour is the sixth key; with it in place, all six lookups in getAlertArrayTimes return
		// a value.
		activedAlertstack.put(context.getString(R.string.prefsahour), sharedPrefs
				.getBoolean(context.getString(R.string.prefsahour), false));

	}
}
