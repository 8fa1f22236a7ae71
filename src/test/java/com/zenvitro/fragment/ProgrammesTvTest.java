/*
 * Checks the TV programmes section. setUp hands ContentStub the programme JSON under the name
 * chaineTv.json. Drawer row 8 then shows a grid of three channels, and tapping one starts
 * DetailsChainesTvActivity. Its view pager holds one page per programme, each showing a date.
 * pageDate reads that date from the fragment the pager adapter gives for a page.
 */
package com.zenvitro.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvitro.ContentStub;
import com.zenvitro.DetailsChainesTvActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ProgrammesTvTest {

    @Before
    public void setUp() throws Exception {
        Languages.myLocale = "FR";
        ContentStub.feed(RuntimeEnvironment.getApplication(), "/json/programmetv.json", "chaineTv.json");
    }

    private static String pageDate(ViewPager pager, int page) {
        // The date is read through the adapter's fragment for the page instead of through the
        // pager's child views.
        return ((TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.programme_date)).getText().toString();
    }

    // Job 17: the channel grid of chaineTv.json, a tap opens that channel with one pager page per programme.
    @Test
    public void channelGridAndTapOpensChannelWithOnePagePerProgramme() {
        MainActivity main = MainActivityTest.openDrawerRow(8);
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        // Grid positions count from 0, so position 2 is the third and last channel.
        assertEquals("Coran TV", ((TextView) grid.getAdapter().getView(2, null, grid)
                .findViewById(R.id.chaine_name)).getText().toString());

        // A real item view is passed with position 1, so the second channel is opened.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsChainesTvActivity.class.getName(), channel.getComponent().getClassName());
        DetailsChainesTvActivity details = Robolectric.buildActivity(DetailsChainesTvActivity.class, channel).setup().get();
        // Idling lets the pager finish setting up before its pages are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Algérie 3", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        ViewPager pager = (ViewPager) details.findViewById(R.id.programe_pager_id);
        // Two pages for that channel's two programmes, dated one day apart.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("18/12/2026", pageDate(pager, 0));
        assertEquals("19/12/2026", pageDate(pager, 1));
    }
}
