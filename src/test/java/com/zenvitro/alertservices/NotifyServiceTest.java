/*
 * Checks the alert notification path: ScheduleClient sets an AlarmManager alarm whose pending
 * intent starts NotifyService, and starting NotifyService with that intent posts a notification.
 * Its title and text depend on the prayer name in the message extra, on the language in use and on
 * the city name saved in the "ville" local file. fire() builds and starts the service and returns
 * the single posted notification. The "preftafyil" preference chooses between a sound from the
 * app's raw resources and the default sound, vibration and lights.
 */
package com.zenvitro.alertservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvitro.R;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Languages.myLocale = "FR";
	}

	/** Starts NotifyService with the intent, as the alarm does, and returns the one notification it leaves posted. */
	private Notification fire(Intent intent) {
		// startCommand(0, 1) passes no flags and start id 1, as a first start would.
		Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1);
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// A test that fires twice still expects exactly one notification, so the second posting
		// must replace or remove the first.
		assertEquals(1, posted.size());
		return posted.get(0);
	}

	private static String title(Notification n) {
		// String.valueOf turns a missing title into the text "null", so the comparison fails with
		// a readable message instead of a NullPointerException.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	private static String text(Notification n) {
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private void setTafyil(boolean on) {
		// commit() writes synchronously, so the next fire() reads the new value.
		app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE).edit().putBoolean("preftafyil", on).commit();
	}

	// Job 21: firing a scheduled alarm posts the notification naming the prayer and the city, in French and in Arabic,
	// with the app's own sound when "taf3il" is on and the defaults otherwise.
	@Test
	public void firedAlarmPostsPrayerNotificationInBothLanguages() {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.HOUR_OF_DAY, 1);
		new ScheduleClient(app).setAlarmForNotification(at, "Maghreb", 1203);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// The exact trigger time in milliseconds and request code 1203 must pass through
		// ScheduleClient unchanged.
		assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
		assertEquals(1203, shadowOf(alarm.operation).getRequestCode());
		// The pending intent's saved intent is what the alarm would deliver, so firing it checks
		// the extras ScheduleClient put in.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();

		// Language and city are set after scheduling, so the text must be built when the alarm
		// fires, from the settings in place at that moment.
		Languages.changeLocalLanguage(app, "FR");
		new LocallyFiles(app).saveLocallyFile("ville", "Oran");
		setTafyil(true);
		Notification fr = fire(fired);
		assertEquals("Al-Maghreb", title(fr));
		assertEquals("C\u2019est l\u2019heure de pri\u00e8re Al-Maghreb \u00e0\u00a0Oran", text(fr));
		// With the preference on, the sound is the raw resource addressed by package name and
		// resource id.
		assertEquals(Uri.parse("android.resource://com.zenvitro/" + R.raw.convertedsound), fr.sound);

		Languages.changeLocalLanguage(app, "AR");
		new LocallyFiles(app).saveLocallyFile("ville", "\u0648\u0647\u0631\u0627\u0646");
		setTafyil(false);
		Notification ar = fire(fired);
		assertEquals("\u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0640\u0631\u0628", title(ar));
		assertEquals(" \u062d\u0627\u0646 \u0627\u0644\u0622\u0646 \u0645\u0648\u0639\u062f \u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0640\u0631\u0628"
				+ " \u0628\u0645\u062f\u064a\u0646\u0629 \u0648\u0647\u0631\u0627\u0646", text(ar));
		// With it off, no custom sound is set and the defaults supply sound, vibration and lights.
		assertNull(ar.sound);
		assertEquals(Notification.DEFAULT_ALL, ar.defaults);
	}

	// Rule: NotifyService's title and text for each prayer name, in French and in Arabic.
	@Test
	public void eachPrayerNameGivesItsText() {
		// The Arabic column serves as both the Arabic title and the phrase inside the Arabic text;
		// the Sahour row's French phrase has no "de prière", which is why the phrase is kept per
		// row. Names are sent exactly as written, "ASr" included.
		String[][] cases = {
				// name, French title, French prayer text, Arabic prayer text
				{"Fajr", "Al-Sobh", "de pri\u00e8re Al-Sobh", "\u0623\u0630\u0627\u0646 \u0627\u0644\u0635\u0628\u0640\u0640\u062d"},
				{"Dhohr", "Al-Dhoher", "de pri\u00e8re Al-Dhoher", "\u0623\u0630\u0627\u0646 \u0627\u0644\u0638\u0647\u0640\u0631"},
				{"ASr", "Al-Asr", "de pri\u00e8re Al-Asr", "\u0623\u0630\u0627\u0646 \u0627\u0644\u0639\u0635\u0640\u0640\u0631"},
				{"Maghreb", "Al-Maghreb", "de pri\u00e8re Al-Maghreb", "\u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0640\u0631\u0628"},
				{"Isha", "Al-Icha", "de pri\u00e8re Al-Icha", "\u0623\u0630\u0627\u0646 \u0627\u0644\u0639\u0634\u0640\u0640\u0640\u0627\u0621"},
				{"Sahour", "Al Imsak", "d'Al Imsak", "\u0627\u0644\u0625\u0645\u0633\u0627\u0643"}};
		new LocallyFiles(app).saveLocallyFile("ville", "Alger");
		for (String[] c : cases) {
			// The intent is built directly instead of coming from an alarm; it carries the notify
			// flag and the prayer name.
			Intent intent = new Intent(app, NotifyService.class)
					.putExtra(NotifyService.INTENT_NOTIFY, true).putExtra(NotifyService.INTENT_MSG, c[0]);
			Languages.changeLocalLanguage(app, "FR");
			Notification fr = fire(intent);
			// The prayer name is the assertion message, so a failure names the row it came from.
			assertEquals(c[0], c[1], title(fr));
			assertEquals(c[0], "C\u2019est l\u2019heure " + c[2] + " \u00e0\u00a0Alger", text(fr));
			Languages.changeLocalLanguage(app, "AR");
			Notification ar = fire(intent);
			assertEquals(c[0], c[3], title(ar));
			// The saved city "Alger" stays in Latin letters inside the Arabic text, because the
			// stored name is inserted as it is.
			assertEquals(c[0], " \u062d\u0627\u0646 \u0627\u0644\u0622\u0646 \u0645\u0648\u0639\u062f " + c[3] + " \u0628\u0645\u062f\u064a\u0646\u0629 Alger", text(ar));
		}
	}
}
