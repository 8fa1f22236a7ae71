/*
 * Checks the start screen's prayer times against the bundled database. The test reads today's
 * horaire row and all rows for city 2 directly with SQL. It compares them with the views of a
 * newly created MainActivity and with the calendar list shown after btn2 is pressed. TODAY_COLUMNS
 * and TODAY_VIEWS are parallel arrays: the value of column i must appear in view i.
 */
package com.zenvitro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HeuresPrieresTest {

	/**
	 * The select uses this order, so row.getString(i) reads the column named at index i.
	 */
	private static final String[] TODAY_COLUMNS = { "Date_Ramadhan_Horaire", "Sahour_Horaires", "Fajr_Horaires",
			"Dhohr_Horaires", "Asr_Horaires", "Maghreb_Horaires", "Icha_Horaires" };
	private static final int[] TODAY_VIEWS = { R.id.txt_jour_hijri, R.id.txt_horaire_imsak, R.id.txt_horaire_sobh,
			R.id.txt_horaire_dhohr, R.id.txt_horaire_asr, R.id.txt_horaire_maghreb, R.id.txt_horaire_icha };

	// Job 6: the start screen shows today's times of the current city (Oran) and the calendar tab lists its days
	@Test
	public void prayerTimesShowTodayOfCurrentCityAndCalendarListsItsDays() {
		Languages.myLocale = "FR";
		MySqliteHelper db = new MySqliteHelper(RuntimeEnvironment.getApplication());
		// City 2 is made current before the activity is built, so the screen starts on it.
		db.updateCurrentVille("2");
		// Dates are stored as yyyy-MM-dd text; the assertion below names the date when the bundled
		// data has no row for today.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		Cursor row = db.getReadableDatabase().rawQuery("SELECT " + String.join(", ", TODAY_COLUMNS)
				+ " FROM horaire WHERE ID_Ville = 2 AND Date_Millidai_Horaire = ?", new String[] { today });
		assertTrue("no row for " + today + " in horaires.sql", row.moveToFirst());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Oran", text(activity.findViewById(R.id.txt_nom_wilaya_horaire)));
		for (int i = 0; i < TODAY_COLUMNS.length; i++) {
			// The column name is the failure message, so a mismatch says which time differs.
			assertEquals(TODAY_COLUMNS[i], row.getString(i), text(activity.findViewById(TODAY_VIEWS[i])));
		}

		activity.findViewById(R.id.btn2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.listViewCelendrier);
		Cursor days = db.getReadableDatabase().rawQuery("SELECT Date_Millidai_Horaire, Sahour_Horaires, "
				+ "Maghreb_Horaires FROM horaire WHERE ID_Ville = 2 ORDER BY ID_Horaires", null);
		ListAdapter adapter = list.getAdapter();
		assertEquals(days.getCount(), adapter.getCount());
		days.moveToPosition(days.getCount() - 1);
		// getView with no recycled view builds the last row directly instead of relying on which
		// rows the list has laid out.
		View last = adapter.getView(days.getCount() - 1, null, list);
		assertEquals(days.getString(0), text(last.findViewById(R.id.txt_jour_miladi)));
		assertEquals(days.getString(1), text(last.findViewById(R.id.txt_imsak)));
		assertEquals(days.getString(2), text(last.findViewById(R.id.txt_iftar)));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
