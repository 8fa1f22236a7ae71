/*
 * Robolectric test of the main screen's cards, boukalettes and historic-facts tabs, each fed a
 * JSON file in setUp. The test checks the cards list, then adds a fake accelerometer and opens the
 * boukalettes tab. It pushes readings through tilt, and finally follows a historic fact into
 * DetailsActivity. The accelerometer has to exist before the tab opens, and the main looper is
 * idled after each tab switch.
 */
package com.zenvitro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.ContentStub;
import com.zenvitro.DetailsActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.MainActivityTest;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RamadhaniyatesTest {

    @Before
    public void setUp() throws Exception {
        // French is set before any screen is built, so the French texts asserted below are the
        // ones shown.
        Languages.myLocale = "FR";
        Context ctx = RuntimeEnvironment.getApplication();
        // Each call passes ContentStub a classpath JSON resource and the local file name that the
        // matching tab loads.
        ContentStub.feed(ctx, "/json/cartevoeux.json", "card.json");
        ContentStub.feed(ctx, "/json/ramadanyette6.json", "boukalette.json");
        ContentStub.feed(ctx, "/json/ramadanyette10.json", "faithistorique.json");
    }

    /**
     * Sends one reading {x, y, z} to the listeners registered on the shadow SensorManager. The
     * default accelerometer must already have been added.
     */
    private static void tilt(SensorManager sensors, float x, float y, float z) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
    }

    // Job 16: cards tab lists card.json; a tilt on the boukalettes tab shows a boukala and vibrates, a flat device does not; a historic fact opens its details.
    @Test
    public void cardsTiltShowsBoukalaAndHistoricFactOpensDetails() throws Exception {
        // The drawer row opened here is expected to show the cards list, whose second card is
        // "Saha Ftourkoum".
        MainActivity main = MainActivityTest.openDrawerRow(7);
        ListView cards = (ListView) main.findViewById(R.id.cards_list_view);
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("Saha Ftourkoum", MainActivityTest.rowText(cards, 1, R.id.card_name));

        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // Added before the boukalettes tab opens, so the fragment's lookup of the default
        // accelerometer finds a sensor to register on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        main.findViewById(R.id.boukalette_btn).performClick();
        // Runs pending main-looper work, so the tab switch completes before its views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView boukala = (TextView) main.findViewById(R.id.boukala);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // A device lying flat, with gravity on z only, must leave the boukala empty and the
        // vibrator idle.
        tilt(sensors, 0f, 0f, 9.81f);
        assertEquals("", boukala.getText().toString());
        assertFalse(shadowOf(vibrator).isVibrating());
        Thread.sleep(110); // the fragment ignores readings less than 100 ms apart
        // the legacy SensorListener gets the values negated: the fragment's rule is x below -10
        tilt(sensors, 10.5f, 0f, 1f);
        // The test accepts any one of these texts.
        List<String> texts = Arrays.asList(
                "Sur la mer j'ai jeté ma bague, que Dieu te donne ce que ton cœur désire.",
                "Le jasmin fleurit à la fenêtre, une bonne nouvelle frappe à ta porte.",
                "La lune s'est levée sur la Casbah, celui que tu attends pense à toi.",
                "Le café est servi et le henné est prêt, la joie entrera chez toi cette année.");
        assertTrue(boukala.getText().toString(), texts.contains(boukala.getText().toString()));
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shake feedback is a single 100 ms vibration.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        main.findViewById(R.id.fait_historique_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // leaving the boukalettes tab stops its accelerometer listener
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        ListView facts = (ListView) main.findViewById(R.id.fait_historique_list_view);
        assertEquals(3, facts.getAdapter().getCount());
        // Clicks the second fact (position 1, id 1). The started intent is then replayed into a
        // real DetailsActivity, so that its title and action bar can be read.
        facts.performItemClick(facts.getAdapter().getView(1, null, facts), 1, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        DetailsActivity fact = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertEquals("L'ouverture de La Mecque", ((TextView) fact.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Faits historiques", fact.getSupportActionBar().getTitle().toString());
    }
}
