/*
 * Lets the user switch each prayer-time alert on or off and reschedules the alarms once the screen
 * goes away. onCreateView takes a snapshot of the alerts through SharedObjects, fills the check
 * boxes from it and binds the ScheduleClient service. Any box change writes all seven box states
 * to the "GlobalPreference" preferences and marks the data as changed. onDestroy then, only if
 * something changed, runs updatePreference in the background. That task cancels the snapshot's
 * alarms, schedules the new list and unbinds the service.
 */
package com.zenvitro.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvitro.R;
import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.alertservices.ScheduleClient;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LhachTypeFace;
import com.zenvitro.tools.LhachTypeStyle;
import com.zenvitro.tools.SharedObjects;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One listener instance serves all seven check boxes, so onCheckedChanged does not look at which
 * box fired.
 */
public class AlertesFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Set in onCreateView. The background task in updatePreference reads it after onDestroy has
	 * run.
	 */
	private Context mContext;

	public MySqliteHelper mySqliteHelper;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Replaced in onCreateView by the snapshot's map, keyed by the preference-key strings from
	 * resources; each of the six keys read there must be present, since a missing key yields null
	 * and unboxing it for setChecked throws NullPointerException.
	 */
	public HashMap<String, Boolean> activedAlertstack = new HashMap<String, Boolean>();
	private CheckBox emsek;
	private CheckBox sobh;
	private CheckBox dhohr;
	private CheckBox asr;
	private CheckBox maghreb;
	private CheckBox isha;
	private CheckBox taf3il;
	private View rootView;
	private ScheduleClient scheduleClient;
	private SharedObjects oldSharedObjects;
	private TextView alert_lbl1;

	/**
	 * Set by any box change and never reset, so one toggle (even toggled back) is enough for
	 * onDestroy to cancel and reschedule every alarm.
	 */
	private boolean isDataChanged = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_alertes, container, false);

		alert_lbl1 = (TextView) rootView.findViewById(R.id.alert_lbl1);

		// Picks the Latin or Arabic font variant for the header label depending on the stored
		// language code.
		if (Languages.getLocalLanguage(getActivity()).equals("FR")) {
			LhachTypeFace.setOoredoo(alert_lbl1, 14, LhachTypeStyle.BOLD);
		} else {
			LhachTypeFace.setOoredooAr(alert_lbl1, 14, LhachTypeStyle.BOLD);
		}

		mContext = getActivity();
		preferences = mContext.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
		editor = preferences.edit();
		mySqliteHelper = new MySqliteHelper(mContext);
		mySqliteHelper.getWritableDatabase();
		scheduleClient = new ScheduleClient(mContext);
		// The binding is needed by updatePreference, which schedules through scheduleClient;
		// onDestroy undoes it.
		scheduleClient.doBindService();
		// This object is the snapshot taken before any edits. updatePreference uses it to cancel
		// the alarms that existed before this screen changed them.
		oldSharedObjects = new SharedObjects(mContext);

		// Fills both the snapshot's activedAlertstack (read just below) and its
		// allCalendarAlerts_saved_and_notSaved list (read later to cancel old alarms).
		oldSharedObjects.getAllAlertArrayTimes_actived_and_not_actived();

		activedAlertstack = oldSharedObjects.activedAlertstack;

		emsek = (CheckBox) rootView.findViewById(R.id.alert2);
		sobh = (CheckBox) rootView.findViewById(R.id.alert3);
		dhohr = (CheckBox) rootView.findViewById(R.id.alert4);
		asr = (CheckBox) rootView.findViewById(R.id.alert5);
		maghreb = (CheckBox) rootView.findViewById(R.id.alert6);
		isha = (CheckBox) rootView.findViewById(R.id.alert7);
		taf3il = (CheckBox) rootView.findViewById(R.id.alert1);

		emsek.setChecked(activedAlertstack.get(getString(R.string.prefsahour)));
		sobh.setChecked(activedAlertstack.get(getString(R.string.preffajr)));
		dhohr.setChecked(activedAlertstack.get(getString(R.string.prefdhohr)));
		asr.setChecked(activedAlertstack.get(getString(R.string.prefasr)));
		maghreb.setChecked(activedAlertstack.get(getString(R.string.prefmaghreb)));
		isha.setChecked(activedAlertstack.get(getString(R.string.prefisha)));

		// The activation box is read straight from preferences with a default of false, not from
		// the snapshot map.
		taf3il.setChecked(preferences.getBoolean(getString(R.string.preftafyil), false));

		// Listeners are attached only after every setChecked call, so filling the boxes does not
		// fire onCheckedChanged or set isDataChanged.
		emsek.setOnCheckedChangeListener(this);
		sobh.setOnCheckedChangeListener(this);
		dhohr.setOnCheckedChangeListener(this);
		asr.setOnCheckedChangeListener(this);
		maghreb.setOnCheckedChangeListener(this);
		isha.setOnCheckedChangeListener(this);
		taf3il.setOnCheckedChangeListener(this);

		return rootView;
	}

	/**
	 * Rewrites all seven booleans from the current box states, each with its own synchronous
	 * commit. For example, unchecking asr stores prefasr=false and stores the other six again
	 * unchanged.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (taf3il.isChecked()) {
			preferences.edit().putBoolean("preftafyil", true).commit();
		} else {
			preferences.edit().putBoolean("preftafyil", false).commit();
		}

		if (emsek.isChecked()) {
			preferences.edit().putBoolean("prefsahour", true).commit();
		} else {
			preferences.edit().putBoolean("prefsahour", false).commit();
		}

		if (sobh.isChecked()) {
			preferences.edit().putBoolean("preffajr", true).commit();
		} else {
			preferences.edit().putBoolean("preffajr", false).commit();
		}

		if (dhohr.isChecked()) {
			preferences.edit().putBoolean("prefdhohr", true).commit();
		} else {
			preferences.edit().putBoolean("prefdhohr", false).commit();
		}

		if (asr.isChecked()) {
			preferences.edit().putBoolean("prefasr", true).commit();
		} else {
			preferences.edit().putBoolean("prefasr", false).commit();
		}

		if (maghreb.isChecked()) {
			preferences.edit().putBoolean("prefmaghreb", true).commit();
		} else {
			preferences.edit().putBoolean("prefmaghreb", false).commit();
		}

		if (isha.isChecked()) {
			preferences.edit().putBoolean("prefisha", true).commit();
		} else {
			preferences.edit().putBoolean("prefisha", false).commit();
		}

		preferences.edit().commit();

		isDataChanged = true;

	}

	/**
	 * Uses the mContext field throughout; the work runs on an AsyncTask so alarm cancelling and
	 * scheduling stay off the UI thread.
	 */
	public void updatePreference(Context context) {

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				// Built after onCheckedChanged has committed the new states, while
				// oldSharedObjects still holds the state from onCreateView; the cancel loop reads
				// the old list and the schedule loop reads this one.
				SharedObjects newSharedObjects = new SharedObjects(mContext);

				List<Calendar> allAlertsToSave_saved_and_notSaved = oldSharedObjects.allCalendarAlerts_saved_and_notSaved;
				List<Calendar> allAlertsToSave = newSharedObjects.allCalendarAlerts;
				List<String> allAlertNames = newSharedObjects.allAlertsNamesStack;

				AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

				// delete all notif first

				for (int i = 0; i < allAlertsToSave_saved_and_notSaved.size(); i++) {
					Intent intent = new Intent(mContext, NotifyService.class);
					intent.putExtra(NotifyService.INTENT_NOTIFY, true);

					PendingIntent pendingIntent = PendingIntent.getService(mContext, 1200 + i, intent,
							PendingIntent.FLAG_CANCEL_CURRENT);

					am.cancel(pendingIntent);

					pendingIntent.cancel();

				}

				// new notif checked from check box
				for (int i = 0; i < allAlertsToSave.size(); i++) {
					// Names and calendars are read by the same index, so allAlertNames must be at
					// least as long as allAlertsToSave.
					String message = allAlertNames.get(i);
					Calendar calendar = allAlertsToSave.get(i);

					// The Date getters give a zero-based month and a 0 to 23 hour, matching
					// Calendar.MONTH and HOUR_OF_DAY in the copy below.
					int month = calendar.getTime().getMonth();
					int day = calendar.getTime().getDate();
					int hour = calendar.getTime().getHours();
					int minutes = calendar.getTime().getMinutes();

					// Starts from the current time and takes the alert's year; the milliseconds
					// are not cleared.
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

					c.set(Calendar.MONTH, month);
					c.set(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.HOUR_OF_DAY, hour);
					c.set(Calendar.MINUTE, minutes);
					c.set(Calendar.SECOND, 0);

					// A failure is caught per alarm, so one bad entry does not stop the remaining
					// alerts from being scheduled.
					try {
						scheduleClient.setAlarmForNotification(c, message, 1200 + i);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				return null;
			}
		}.execute();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isDataChanged) {
			updatePreference(mContext);
		}
		// updatePreference only starts its task, so unbinding happens right away without waiting
		// for the scheduling loop.
		scheduleClient.doUnbindService();
	}
}
