/*
 * Robolectric test of the recipes tab. setUp places one file per recipe category. The test then
 * switches categories on one ListView, opens a recipe in DetailsRecettesActivity's pager, and
 * checks two menu entries. getNextStartedActivity takes each intent off the queue, so every check
 * must follow its own click.
 */
package com.zenvitro.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.AstusesActivity;
import com.zenvitro.ContentStub;
import com.zenvitro.DetailsRecettesActivity;
import com.zenvitro.LanguageActivity;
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
public class RecettesTest {

    @Before
    public void setUp() throws Exception {
        Languages.myLocale = "FR";
        Context ctx = RuntimeEnvironment.getApplication();
        // The Algerian, international and cakes files are shown by the default list,
        // international_btn and gateau_btn respectively.
        ContentStub.feed(ctx, "/json/recette1.json", "recettes_alg.json");
        ContentStub.feed(ctx, "/json/recette2.json", "recettes_interna.json");
        ContentStub.feed(ctx, "/json/recette3.json", "recettes_gateaux.json");
    }

    // Job 14: each category button lists its own file, a tap opens the pager at that recipe; the menu opens astuces and the language screen.
    @Test
    public void recipeCategoriesListTheirFileAndTapOpensPagerAtThatRecipe() {
        // The list is fetched once and reused. The category buttons change what this same ListView
        // shows, and the later asserts rely on that.
        MainActivity main = MainActivityTest.openDrawerRow(6);
        ListView list = (ListView) main.findViewById(R.id.recette_list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chorba frik", MainActivityTest.rowText(list, 0, R.id.recette_name));
        assertEquals("Soupe", MainActivityTest.rowText(list, 0, R.id.categorie_recette));
        main.findViewById(R.id.international_btn).performClick();
        assertEquals("Harira", MainActivityTest.rowText(list, 0, R.id.recette_name));
        main.findViewById(R.id.gateau_btn).performClick();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Makrout aux dattes", MainActivityTest.rowText(list, 0, R.id.recette_name));

        // Tapping the third cake (position 2) must open a pager of three pages on page 2. The
        // details therefore get the whole category plus the tapped index.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsRecettesActivity.class.getName(), details.getComponent().getClassName());
        DetailsRecettesActivity recettes = Robolectric.buildActivity(DetailsRecettesActivity.class, details).setup().get();
        // Runs pending main-looper work so the pager's pages are built before page 2's view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) recettes.findViewById(R.id.recette_pager_id);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        TextView name = (TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recette_name);
        assertEquals("Griwech", name.getText().toString());
        // each category's details carry that category's title
        main.findViewById(R.id.algerienne_btn).performClick();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        recettes = Robolectric.buildActivity(DetailsRecettesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The action bar title is the tapped category's string resource, here
        // R.string.algeriennes.
        assertEquals(main.getString(R.string.algeriennes), recettes.getSupportActionBar().getTitle().toString());

        // clickMenuItem fires the options-menu handler directly. One entry opens AstusesActivity
        // and the other opens the language screen.
        shadowOf(main).clickMenuItem(R.id.action_astuse);
        assertEquals(AstusesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.param_icon);
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
