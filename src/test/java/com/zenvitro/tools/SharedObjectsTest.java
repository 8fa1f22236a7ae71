/*
 * Robolectric test of how SharedObjects picks its upcoming prayer alerts from the schedule
 * database. It enables five prayer preferences and writes one city with schedule rows around the
 * current date. It then makes that city current and builds SharedObjects. Its index-aligned
 * allAlertsNamesStack and allCalendarAlerts are compared with the expected list.
 */
package com.zenvitro.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import com.zenvitro.database.MySqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedObjectsTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Languages.myLocale = "FR";
	}

	/**
	 * Zero-padded, as in hm(5, 7) giving "05:07", the format the rows store.
	 */
	private static String hm(int hour, int minute) {
		return String.format("%02d:%02d", hour, minute);
	}

	private static String date(Calendar day) {
		// Calendar months start at 0, hence the +1: March (month 2) is written as 03.
		return String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
	}

	private static String row(int id, Calendar day, String... times) {
		// The six times fill the Fajr, Dhohr, Asr, Maghreb, Icha and Sahour columns in that order,
		// all for city 99.
		return String.format("INSERT INTO horaire (ID_Horaires, Fajr_Horaires, Dhohr_Horaires, Asr_Horaires, Maghreb_Horaires,"
				+ " Icha_Horaires, Sahour_Horaires, ID_Ville, Date_Millidai_Horaire) VALUES (%d, '%s', '%s', '%s', '%s', '%s', '%s', 99, '%s');",
				id, times[0], times[1], times[2], times[3], times[4], times[5], date(day));
	}

	// Rule: alert selection keeps enabled prayers only, each at its row's date, times still ahead (same day: later hour, or same hour and later
	// minute; other days: later dates only, by year too) and skips unparsable times.
	@Test
	public void selectsEnabledParsableTimesStillAhead() {
		SharedPreferences.Editor prefs = app.getSharedPreferences("GlobalPreference", 0).edit();
		for (String key : new String[] {"preffajr", "prefdhohr", "prefasr", "prefmaghreb", "prefisha"}) {
			prefs.putBoolean(key, true);
		}
		// Sahour is off, so today's Sahour time must not appear even though it is still ahead.
		prefs.putBoolean("prefsahour", false).commit();

		Calendar now = Calendar.getInstance();
		int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
		// Cases that cannot exist at this hour/minute are left empty (skipped) and not expected.
		String hourAhead = h < 23 ? hm(h + 1, m) : "";
		String hourBehind = h > 0 ? hm(h - 1, m) : "";
		String minuteAhead = m < 58 ? hm(h, m + 2) : "";
		String minuteBehind = m > 0 ? hm(h, m - 1) : "";
		List<String> expected = new ArrayList<String>();
		StringBuilder sql = new StringBuilder("INSERT INTO ville (id, ville_ar, ville_fr, Current_ville) VALUES (99, 'x', 'Testville', 'False');");

		Calendar yesterday = (Calendar) now.clone();
		yesterday.add(Calendar.DATE, -1);
		sql.append(row(90001, yesterday, "12:00", "12:00", "12:00", "12:00", "12:00", "12:00"));
		// Of today's times only Fajr (an hour ahead) and Asr (two minutes ahead) count. Dhohr and
		// Maghreb are behind, and Isha's "--" cannot be parsed.
		sql.append(row(90002, now, hourAhead, hourBehind, minuteAhead, minuteBehind, "--", h < 23 ? hourAhead : minuteAhead));
		if (!hourAhead.isEmpty()) expected.add("Fajr " + date(now) + " " + hourAhead);
		if (!minuteAhead.isEmpty()) expected.add("ASr " + date(now) + " " + minuteAhead);
		Calendar tomorrow = (Calendar) now.clone();
		tomorrow.add(Calendar.DATE, 1);
		sql.append(row(90003, tomorrow, "05:10", "12:20", "15:30", "17:40", "19:00", "04:50"));
		for (String alert : new String[] {"Fajr 05:10", "Dhohr 12:20", "ASr 15:30", "Maghreb 17:40", "Isha 19:00"}) {
			expected.add(alert.replace(" ", " " + date(tomorrow) + " "));
		}
		// a later month's first day is kept; tomorrow's date a year back is not
		Calendar nextMonth = (Calendar) now.clone();
		// Day 1 is set before adding a month, so the date cannot be clamped as adding a month to
		// the 31st would be.
		nextMonth.set(Calendar.DATE, 1);
		nextMonth.add(Calendar.MONTH, 1);
		sql.append(row(90004, nextMonth, "05:00", "--", "--", "--", "--", "--"));
		expected.add("Fajr " + date(nextMonth) + " 05:00");
		tomorrow.add(Calendar.YEAR, -1);
		sql.append(row(90005, tomorrow, "05:00", "--", "--", "--", "--", "--"));
		MySqliteHelper db = new MySqliteHelper(app);
		db.reExecute(sql.toString());
		// City 99 was inserted as not current and is made current before SharedObjects reads the
		// schedule.
		db.updateCurrentVille("99");

		SharedObjects shared = new SharedObjects(app);
		List<String> actual = new ArrayList<String>();
		for (int i = 0; i < shared.allAlertsNamesStack.size(); i++) {
			Calendar c = shared.allCalendarAlerts.get(i);
			actual.add(shared.allAlertsNamesStack.get(i) + " " + date(c) + " " + hm(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
		}
		assertEquals(expected, actual);
	}
}
