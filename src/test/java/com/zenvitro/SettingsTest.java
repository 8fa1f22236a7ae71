/*
 * Checks the settings section of the main screen and the action bar's language screen. Tests that
 * touch alarms first run the city picker through FirstStartTest.pickCity, so first-start flags and
 * alarms exist. They then open settings from drawer row 9, act on a tab and compare the scheduled
 * alarms with the app's own expected list. Each click is followed by idling the main looper so
 * posted results land before the assertions.
 */
package com.zenvitro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.zenvitro.adapter.MyAdapter;
import com.zenvitro.database.MySqliteHelper;
import com.zenvitro.fragment.ParametresFragment;
import com.zenvitro.tools.Languages;
import com.zenvitro.tools.LocallyFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Languages.myLocale = "FR";
        // Makes AsyncTask work finish within the click that starts it, leaving only the looper
        // idles after each click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentStub.bindNotifyService();
    }

    /** Opens the main screen and taps the drawer's "Paramètres" row. */
    private MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.RecyclerView);
        // Scrolling and then idling lays out row 9 so its view holder exists; without the idle,
        // the lookup can return null.
        drawer.scrollToPosition(9);
        shadowOf(getMainLooper()).idle();
        drawer.findViewHolderForAdapterPosition(9).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    // job 18: unchecking an alert and leaving the tab reschedules the alarms without that prayer
    @Test
    public void uncheckedAlertIsDroppedFromAlarmsOnLeaving() {
        FirstStartTest.pickCity(0);
        MainActivity main = openSettings();
        // alert3 is the Fajr alert: unchecking it stores preffajr as false, and the default of
        // true below means only a stored false passes.
        main.findViewById(R.id.alert3).performClick();
        // btn2 opens the Wilayas tab, which leaves the alerts tab and triggers the rescheduling.
        main.findViewById(R.id.btn2).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE).getBoolean("preffajr", true));
        List<String> alarms = FirstStartTest.scheduledAlarms(app);
        assertEquals(FirstStartTest.expectedAlarms(app), alarms);
        assertFalse(alarms.toString().contains("Fajr"));
    }

    // job 18: choosing another wilaya, one with fewer rows, moves the alarms to its times and saves its name
    @Test
    public void otherWilayaMovesAlarmsAndSavedCity() throws Exception {
        FirstStartTest.pickCity(0);
        // the content sync's schedule update adds Annaba, with fewer days than Alger
        new MySqliteHelper(app).reExecute(new String(Files.readAllBytes(Paths.get("stubs/content-server/files/json/sqlhoraire.sql")),
                StandardCharsets.UTF_8));
        MainActivity main = openSettings();
        main.findViewById(R.id.btn2).performClick();
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.wilayaListView);
        // Position 3 is Annaba, as asserted below; getChildAt needs the grid to have laid out at
        // least four children.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        shadowOf(getMainLooper()).idle();

        assertEquals("Annaba", new MySqliteHelper(app).getSelectedville().getVille_fr());
        // The saved city file holds a text other than the French name, written here as Unicode
        // escapes.
        assertEquals("\u0639\u0646\u0627\u0628\u0629", new LocallyFiles(app).getFileContentText("ville"));
        // exactly Annaba's alerts: any alarm left from Alger breaks the equality
        assertEquals(FirstStartTest.expectedAlarms(app), FirstStartTest.scheduledAlarms(app));
    }

    // job 18: switching the language relabels the settings tabs and the drawer
    @Test
    public void languageSwitchRelabelsTabsAndDrawer() {
        // Switching before the main screen is built makes the drawer start in that language, so
        // row 9's title differs from its French one until the switch below.
        Languages.changeLocalLanguage(app, "AR");
        MainActivity main = openSettings();
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.RecyclerView);
        assertEquals("\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
                ((MyAdapter) drawer.getAdapter()).getItemAtPosition(9).getTitle());
        main.findViewById(R.id.btn3).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.btnfr).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("FR", Languages.getLocalLanguage(app));
        assertEquals("Alertes", ParametresFragment.alertesBtn.getText().toString());
        assertEquals("Wilayas", ParametresFragment.wilayasBtn.getText().toString());
        assertEquals("Langues", ParametresFragment.languesBtn.getText().toString());
        // The drawer's adapter is read again after the switch, so row 9 must now carry the French
        // title.
        assertEquals("Paramètres", ((MyAdapter) drawer.getAdapter()).getItemAtPosition(9).getTitle());
    }

    // job 19: the action bar's language screen saves French or Arabic and the city name in it, then closes
    @Test
    public void languageScreenSavesChoiceAndCityName() {
        // Selects the city with id 2, which the pairs below expect to be Oran in French.
        new MySqliteHelper(app).updateCurrentVille("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arabic comes first and French second, so the second pass checks switching back as well
        // as the saved city name in each language.
        String[][] choices = {{"AR", "\u0648\u0647\u0631\u0627\u0646"}, {"FR", "Oran"}};
        for (String[] choice : choices) {
            // Each menu click starts a fresh language screen; reading the next started intent
            // removes it, so every pass gets its own.
            shadowOf(main).clickMenuItem(R.id.action_langue);
            Intent next = shadowOf(main).getNextStartedActivity();
            LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
            screen.findViewById(choice[0].equals("AR") ? R.id.btnar : R.id.btnfr).performClick();

            assertEquals(choice[0], app.getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE).getString("language", ""));
            assertEquals(choice[1], new LocallyFiles(app).getFileContentText("ville"));
            assertTrue(screen.isFinishing());
        }
    }
}
