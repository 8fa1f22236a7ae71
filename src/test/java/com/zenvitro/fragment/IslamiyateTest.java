/*
 * Checks drawer row 3 and two of its tabs. Before each test, setUp sets French and hands
 * ContentStub the companions and names-of-Allah JSON resources, so the lists can read them when
 * the section opens. One test taps a story and builds DetailsSahabaActivity from the started
 * intent. The other reads the names list in French, then switches to Arabic and opens the section
 * again.
 */
package com.zenvitro.fragment;

import static com.zenvitro.MainActivityTest.idle;
import static com.zenvitro.MainActivityTest.openDrawerRow;
import static com.zenvitro.MainActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.ContentStub;
import com.zenvitro.DetailsSahabaActivity;
import com.zenvitro.MainActivity;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IslamiyateTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void frenchAndFeeds() throws Exception {
        Languages.myLocale = "FR";
        // Both the static field and changeLocalLanguage are set, so headings and texts come out in
        // French.
        Languages.changeLocalLanguage(ctx, "FR");
        ContentStub.feed(ctx, "/json/ramadanyette2.json", "sahaba.json");
        ContentStub.feed(ctx, "/json/allah.json", "nomsallah.json");
    }

    // Job 10: companions' stories tab lists sahaba.json; a tap shows that story's title, episode and text.
    @Test
    public void companionsStoryTapShowsTitleEpisodeAndText() {
        MainActivity main = openDrawerRow(3);
        main.findViewById(R.id.btn1).performClick();
        idle();
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Three stories; row 2, the last, is the one tapped.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Omar Ibn Al-Khattab", rowText(list, 2, R.id.lbl1));
        // Started activities are only recorded, so the details screen is built from the recorded
        // intent.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        DetailsSahabaActivity details = Robolectric.buildActivity(DetailsSahabaActivity.class, next).setup().get();
        assertEquals("Omar Ibn Al-Khattab", ((TextView) details.findViewById(R.id.lbl1)).getText().toString());
        assertEquals("Épisode 1", ((TextView) details.findViewById(R.id.lbl2)).getText().toString());
        // The story text is loaded as HTML, so only a phrase is searched for.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView1))
                .getLastLoadDataWithBaseURL().data.contains("Sa conversion fut une victoire"));
    }

    // Job 11: names of Allah tab lists nomsallah.json in the current language, French then Arabic.
    @Test
    public void namesOfAllahFollowTheLanguage() {
        MainActivity main = openDrawerRow(3);
        main.findViewById(R.id.btn3).performClick();
        idle();
        ListView list = (ListView) main.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        // The same row index is checked again in Arabic, so both languages must keep the names in
        // one order.
        assertEquals("Al-Malik : le Souverain", rowText(list, 2, R.id.mp_name));

        Languages.changeLocalLanguage(ctx, "AR");
        // A new MainActivity is opened after the switch, since the list already shown was filled
        // in French.
        main = openDrawerRow(3);
        main.findViewById(R.id.btn3).performClick();
        idle();
        list = (ListView) main.findViewById(R.id.listView);
        assertEquals("الْمَلِكُ", rowText(list, 2, R.id.mp_name));
    }
}
