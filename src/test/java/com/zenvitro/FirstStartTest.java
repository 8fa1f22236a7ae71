package com.zenvitro;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;

import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;
import com.zenvitro.tools.SharedObjects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Languages.myLocale = "FR";
        // AsyncTasks run in place; their onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentStub.bindNotifyService();
    }

    // job 1: the launcher downloads the six splash feeds, then opens the city picker
    @Test
    public void firstStartDownloadsSplashFeedsAndOpensCityPicker() throws Exception {
        ContentStub.start();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        for (String feed : new String[] {"sowar.json", "sowarpdf.json", "nomsallah.json", "adiaa.json", "hadith.json",
                "nasaihSahia.json"}) {
            assertTrue(feed, new File(app.getFilesDir(), feed).length() > 0);
        }
        assertEquals(SettingsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // job 2: OK without a wilaya shows the dialog; a tapped wilaya then OK saves flags, alerts, alarms, city and opens main
    @Test
    public void cityPickerOkSavesChoiceSchedulesAlarmsAndOpensMain() {
        SettingsActivity picker = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        picker.findViewById(R.id.oki).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(picker).getNextStartedActivity());
        dialog.dismiss();

        GridView grid = (GridView) picker.findViewById(R.id.wilayaListView);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        picker.findViewById(R.id.oki).performClick();
        shadowOf(getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
        for (String key : new String[] {"isnotfirstStart", "isalreadyupdated", "preftafyil", "prefsahour", "preffajr",
                "prefdhohr", "prefasr", "prefmaghreb", "prefisha"}) {
            assertTrue(key, prefs.getBoolean(key, false));
        }
        MySqliteHelper db = new MySqliteHelper(app);
        assertEquals("Oran", db.getSelectedville().getVille_fr());
        // the picker switches the app to Arabic, so the saved city name is the Arabic one
        assertEquals(db.getCurrentVilleArab(), new LocallyFiles(app).getFileContentText("ville"));
        List<String> alarms = scheduledAlarms(app);
        assertEquals(expectedAlarms(app), alarms);
        // later months too, at their row's date and year: the timetable's last day
        assertTrue(alarms.contains("Fajr 2027/3/8 5:59"));
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // the launcher's own rescheduling sets the same alarms again
        Robolectric.buildActivity(SplashScreenActivity.class).get().updatePreference(app);
        shadowOf(getMainLooper()).idle();
        assertEquals(alarms, scheduledAlarms(app));
    }

    // job 3: with the first-start flags set, the launcher opens the main screen directly
    @Test
    public void laterStartOpensMainDirectly() {
        app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("isnotfirstStart", true).putBoolean("isalreadyupdated", true).commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(new File(app.getFilesDir(), "sowar.json").exists());
    }

    /** Runs the city picker as a first start does: taps the wilaya at position, then OK. */
    static void pickCity(int position) {
        SettingsActivity picker = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.wilayaListView);
        grid.performItemClick(grid.getChildAt(position), position, position);
        picker.findViewById(R.id.oki).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Scheduled alarms in request-code order (from 1200), each as "name year/month/day hh:mm", checking they start NotifyService. */
    static List<String> scheduledAlarms(Context context) {
        TreeMap<Integer, String> byCode = new TreeMap<>();
        Calendar at = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms()) {
            ShadowPendingIntent pending = shadowOf(alarm.operation);
            Intent intent = pending.getSavedIntent();
            assertEquals(NotifyService.class.getName(), intent.getComponent().getClassName());
            at.setTimeInMillis(alarm.triggerAtTime);
            byCode.put(pending.getRequestCode() - 1200, intent.getStringExtra(NotifyService.INTENT_MSG) + " " + at.get(Calendar.YEAR) + "/"
                    + (at.get(Calendar.MONTH) + 1) + "/" + at.get(Calendar.DAY_OF_MONTH) + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        }
        assertEquals("request codes 1200+i", byCode.isEmpty() ? 0 : byCode.lastKey() + 1, byCode.size());
        return new ArrayList<>(byCode.values());
    }

    /** The alerts the app's own selection keeps for the current city, in the same form. */
    static List<String> expectedAlarms(Context context) {
        SharedObjects alerts = new SharedObjects(context);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < alerts.allCalendarAlerts.size(); i++) {
            java.util.Date d = alerts.allCalendarAlerts.get(i).getTime();
            expected.add(alerts.allAlertsNamesStack.get(i) + " " + (d.getYear() + 1900) + "/" + (d.getMonth() + 1) + "/" + d.getDate() + " " + d.getHours() + ":" + d.getMinutes());
        }
        return expected;
    }
}
