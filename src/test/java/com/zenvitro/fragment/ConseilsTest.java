/*
 * Checks two drawer sections that list articles under tabs. Each test passes ContentStub.feed a
 * bundled JSON resource and the file name the screen reads, then opens a drawer row.
 * tabRowOpensDetails taps a tab, checks the list size and a row's heading, taps that row and
 * builds DetailsActivity from the intent MainActivity started. The details screen must show the
 * tab's title in its action bar, the row's heading, and a web view whose loaded HTML contains a
 * phrase from the entry's text.
 */
package com.zenvitro.fragment;

import static com.zenvitro.MainActivityTest.idle;
import static com.zenvitro.MainActivityTest.openDrawerRow;
import static com.zenvitro.MainActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.ContentStub;
import com.zenvitro.DetailsActivity;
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
public class ConseilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void french() {
        // French is set both in the static field and through changeLocalLanguage, so the French
        // headings and titles expected below apply.
        Languages.myLocale = "FR";
        Languages.changeLocalLanguage(ctx, "FR");
    }

    /** Taps the tab, checks its list, taps a row and checks DetailsActivity's title, heading and text. */
    private static void tabRowOpensDetails(MainActivity main, int tab, int rows, int row, String title,
                                           String heading, String text) {
        main.findViewById(tab).performClick();
        idle();
        ListView list = (ListView) main.findViewById(R.id.conseils_list_view);
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(heading, rowText(list, row, R.id.conseil_name));
        // The click passes no view, only the position and the id, both equal to the row index.
        list.performItemClick(null, row, row);
        // Started activities are only recorded, so the recorded intent is built into a
        // DetailsActivity by hand.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(title, details.getSupportActionBar().getTitle().toString());
        assertEquals(heading, ((TextView) details.findViewById(R.id.article_title)).getText().toString());
        // The body is loaded as HTML with loadDataWithBaseURL, so only a phrase is searched for
        // rather than the whole markup.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.detail)).getLastLoadDataWithBaseURL().data.contains(text));
    }

    // Job 12: the precepts section's doaa and hadith tabs list their feeds; a tap shows that entry's details.
    @Test
    public void doaaAndHadithTabsOpenTheTappedEntry() throws Exception {
        ContentStub.feed(ctx, "/json/feed7.json", "adiaa.json");
        ContentStub.feed(ctx, "/json/feed3.json", "hadith.json");
        MainActivity main = openDrawerRow(4);
        // Row indexes count from 0, so row 2 is the last of three entries.
        tabRowOpensDetails(main, R.id.hadith_btn, 3, 2, "Hadith", "Hâter la rupture du jeûne", "hâteront la rupture");
        tabRowOpensDetails(main, R.id.doaa_btn, 3, 1, "Douaa", "Doaa de Laylat al-Qadr", "Tu aimes le pardon");
    }

    // Job 13: the advice section's religious and health tabs list their feeds; a tap shows that entry's details.
    @Test
    public void religiousAndHealthTabsOpenTheTappedEntry() throws Exception {
        ContentStub.feed(ctx, "/json/ramadanyette4.json", "nasaihDinia.json");
        ContentStub.feed(ctx, "/json/feed5.json", "nasaihSahia.json");
        MainActivity main = openDrawerRow(5);
        // Each test taps its second tab after the first, so a list must refill correctly when the
        // tab changes.
        tabRowOpensDetails(main, R.id.conseil_santee_btn, 3, 1, "Conseils santé", "Rompre le jeûne avec des dattes",
                "Trois dattes");
        tabRowOpensDetails(main, R.id.conseil_religieu_btn, 3, 1, "Conseils religieux", "Préserver sa langue",
                "la parole mensongère");
    }
}
