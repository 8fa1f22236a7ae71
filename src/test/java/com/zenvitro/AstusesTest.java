/*
 * Feeds an astuces list from the content server into the app's files. It then checks that the list
 * screen shows three entries with two-digit numbers and that tapping one opens the details pager
 * at the same position.
 */
package com.zenvitro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AstusesTest {

    @Before
    public void setUp() throws Exception {
        Languages.myLocale = "FR";
        // The three entries and titles asserted below come from this feed, saved locally as
        // astuses.json.
        ContentStub.feed(RuntimeEnvironment.getApplication(), "/json/ramadanyette8.json", "astuses.json");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Job 15: the astuces list, a tap opens the pager at that astuce with its two-digit number.
    @Test
    public void astucesListAndTapOpensPagerAtThatAstuceWithItsNumber() {
        AstusesActivity astuses = Robolectric.buildActivity(AstusesActivity.class).setup().get();
        ListView list = (ListView) astuses.findViewById(R.id.listViewAstuses);
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a fresh row, independent of what
        // the ListView has laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Une chorba sans graisse", text(row, R.id.astuse_name));
        // The number is the position plus one, padded to two digits: position 1 shows 02, and
        // position 2 shows 03 on the details page.
        assertEquals("02", text(row, R.id.number_icon));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent details = shadowOf(astuses).getNextStartedActivity();
        assertEquals(DetailsAstusesActivity.class.getName(), details.getComponent().getClassName());
        DetailsAstusesActivity detailsActivity = Robolectric.buildActivity(DetailsAstusesActivity.class, details).setup().get();
        // Running the main looper lets the details screen finish attaching its pager fragments
        // before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) detailsActivity.findViewById(R.id.astuses_pager_id);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertEquals("Chasser l'odeur de friture", text(page, R.id.astuse_title));
        assertEquals("03", text(page, R.id.number_icon));
    }
}
