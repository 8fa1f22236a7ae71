/*
 * Checks the boot path end to end: a BOOT_COMPLETED broadcast must start StartupService, and
 * creating that service must leave one AlarmManager alarm per saved alert. The test turns alert
 * switches on or off in the "GlobalPreference" preferences, adds a horaire row for today and makes
 * city 2 current. It then builds one "code name day hour:minute" string per scheduled alarm and
 * one per alert that SharedObjects reads back from storage, and compares the two sorted lists, so
 * the order in which alarms are scheduled does not matter.
 */
package com.zenvitro.alertservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zenvitro.ContentStub;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.SharedObjects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	private Application app;

	@Before
	public void setUp() {
		// Robolectric gives each test a fresh application, so preferences written in one test do
		// not carry over into the next.
		app = RuntimeEnvironment.getApplication();
		// Languages.myLocale is a static field, so it is set before each test rather than left to
		// whatever an earlier test chose.
		Languages.myLocale = "FR";
		ContentStub.bindNotifyService();
		// StartupService's AsyncTask runs its background part at once, so the alarms are set when create() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Job 22: BOOT_COMPLETED starts StartupService, which schedules the saved alerts of the current city again
	// (request codes 1200+i, enabled prayers only).
	@Test
	public void bootCompletedReschedulesSavedAlerts() {
		// The puts only collect in the editor; the single commit() at the end writes them all
		// synchronously, before the broadcast is sent.
		SharedPreferences.Editor prefs = app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE).edit();
		for (String key : new String[] {"preffajr", "prefdhohr", "prefasr", "prefmaghreb", "prefsahour"}) {
			prefs.putBoolean(key, true);
		}
		prefs.putBoolean("prefisha", false).commit();
		// Oran is the current city; a test row for today at 23:59 keeps its alerts ahead all day (but its last minute).
		Calendar now = Calendar.getInstance();
		MySqliteHelper db = new MySqliteHelper(app);
		// Calendar.MONTH counts from 0, hence the + 1 before formatting as yyyy-MM-dd; 9 January
		// 2027 becomes '2027-01-09'.
		db.reExecute(String.format("INSERT INTO horaire (ID_Horaires, Fajr_Horaires, Dhohr_Horaires, Asr_Horaires, Maghreb_Horaires,"
				+ " Icha_Horaires, Sahour_Horaires, ID_Ville, Date_Millidai_Horaire) VALUES (90001, '23:59', '23:59', '23:59', '23:59',"
				+ " '23:59', '23:59', 2, '%d-%02d-%02d')", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE)));
		// The inserted row carries ID_Ville 2, so making city 2 current ties these times to the
		// current city.
		db.updateCurrentVille("2");

		// sendBroadcast only queues the intent; idling the main looper delivers it to the
		// registered receivers.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records services started this way instead of running them, so the recorded
		// intent is taken and checked.
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(StartupService.class.getName(), started.getComponent().getClassName());

		// The service is built from the recorded intent by hand; with the executor override its
		// background work runs inside create(), and idling afterwards runs any main-thread step
		// the task posts.
		Robolectric.buildService(StartupService.class, started).create();
		shadowOf(Looper.getMainLooper()).idle();

		// A new SharedObjects reads the alerts back; its name and calendar lists are indexed
		// alike, so entry i is expected under request code 1200 + i, for example 1202 for i = 2.
		SharedObjects saved = new SharedObjects(app);
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < saved.allAlertsNamesStack.size(); i++) {
			Calendar c = saved.allCalendarAlerts.get(i);
			// Seconds and milliseconds are dropped, so both sides compare only request code, name,
			// day of month, hour and minute.
			expected.add((1200 + i) + " " + saved.allAlertsNamesStack.get(i) + " " + c.get(Calendar.DATE)
					+ " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
		}
		List<String> scheduled = new ArrayList<String>();
		// Every scheduled alarm must target NotifyService, and its message extra gives the name
		// part of the string.
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(alarm.getTriggerAtMs());
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(NotifyService.class.getName(), intent.getComponent().getClassName());
			scheduled.add(shadowOf(alarm.operation).getRequestCode() + " " + intent.getStringExtra(NotifyService.INTENT_MSG)
					+ " " + c.get(Calendar.DATE) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
		}
		// Both lists are sorted because the alarms are not guaranteed to be scheduled in saved
		// order.
		Collections.sort(scheduled);
		Collections.sort(expected);
		assertEquals(expected, scheduled);
	}
}
