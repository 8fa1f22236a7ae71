package com.zenvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.zenvitro.compass.QiblaActivity;
import com.zenvitro.fragment.ConseilsListFragment;
import com.zenvitro.fragment.HeuresPrieresFragment;
import com.zenvitro.fragment.InfoEtCommentaireFragment;
import com.zenvitro.fragment.IslamiyateFragment;
import com.zenvitro.fragment.ParametresFragment;
import com.zenvitro.fragment.PreceptesListFragment;
import com.zenvitro.fragment.ProgrammesTvFragment;
import com.zenvitro.fragment.RamadhaniyatesFragment;
import com.zenvitro.fragment.RecetteListFragment;
import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

	@Before
	public void setUp() {
		Languages.myLocale = "FR";
		ContentStub.bindNotifyService();
	}

	/** Taps the drawer row at adapter position row (1..10) as the user does and lets the section open. */
	public static void tapDrawerRow(MainActivity activity, int row) {
		RecyclerView rows = (RecyclerView) activity.findViewById(R.id.RecyclerView);
		rows.scrollToPosition(row);
		idle();
		rows.findViewHolderForAdapterPosition(row).itemView.performClick();
		idle();
	}

	/** Starts the main screen and taps the drawer row at that position (0 is the header). */
	public static MainActivity openDrawerRow(int row) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapDrawerRow(main, row);
		return main;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of a list row's TextView, as the list shows it. */
	public static String rowText(ListView list, int position, int textId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	// Job 4: each drawer row opens its section (title and fragment), back asks before leaving and "yes" leaves
	@Test
	public void drawerRowsOpenTheirSectionsAndBackAsksBeforeLeaving() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] titles = { R.string.sn_heures_prieres, R.string.sn_qibla, R.string.sn_islamiyates,
				R.string.sn_valeurs_preceptes, R.string.sn_conseils, R.string.sn_recettes,
				R.string.sn_ramadhaniyates, R.string.sn_programmes_tv, R.string.sn_parametres,
				R.string.sn_info_commentaires };
		Class<?>[] sections = { HeuresPrieresFragment.class, QiblaActivity.class, IslamiyateFragment.class,
				PreceptesListFragment.class, ConseilsListFragment.class, RecetteListFragment.class,
				RamadhaniyatesFragment.class, ProgrammesTvFragment.class, ParametresFragment.class,
				InfoEtCommentaireFragment.class };
		// last row first, so the prayer-times row is checked against another section, not the start screen
		for (int index = 10; index >= 1; index--) {
			tapDrawerRow(activity, index);
			assertEquals(sections[index - 1],
					activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
			assertEquals(activity.getString(titles[index - 1]), activity.getSupportActionBar().getTitle().toString());
		}

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.closeapp_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
