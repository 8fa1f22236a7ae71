/*
 * Checks MySqliteHelper's current-city bookkeeping on the bundled database. With no city current,
 * every name getter returns "---" and the selected city has no id. updateCurrentVille marks
 * exactly one city and annulateAllVille clears the mark. onUpgrade rebuilds the tables. get_Villes
 * reads the cities back, and each row flags the current one with the text "True".
 */
package com.zenvitro.database;

import android.app.Application;

import com.zenvitro.model.Ville;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MySqliteHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // rule: no current city reads "---"; each switch leaves exactly the chosen city current
    @Test
    public void currentCitySwitchKeepsOneCityAndDefaultsToDashes() {
        MySqliteHelper db = new MySqliteHelper(app);
        assertEquals("---", db.getCurrentVille());
        assertEquals("---", db.getCurrentVilleFrancai());
        assertEquals("---", db.getCurrentVilleArab());
        assertNull(db.getSelectedville().getId());

        // Two switches in a row check that marking city 3 also clears city 2; the loop below
        // counts flagged rows across all cities.
        db.updateCurrentVille("2");
        db.updateCurrentVille("3");
        int current = 0;
        for (Ville ville : db.get_Villes()) {
            current += ville.getCurrent_ville().equals("True") ? 1 : 0;
        }
        assertEquals(1, current);
        assertEquals("3", db.getSelectedville().getId());
        // The combined name is the French name, " - ", then the Arabic name.
        assertEquals("Constantine - \u0642\u0633\u0646\u0637\u064a\u0646\u0629", db.getCurrentVille());
        assertEquals("Constantine", db.getCurrentVilleFrancai());
        assertEquals("\u0642\u0633\u0646\u0637\u064a\u0646\u0629", db.getCurrentVilleArab());

        db.annulateAllVille();
        assertEquals("---", db.getCurrentVille());

        // a version upgrade rebuilds every table, MAJ too
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        // After the rebuild get_Villes again returns the three seeded cities.
        assertEquals(3, db.get_Villes().size());
    }
}
