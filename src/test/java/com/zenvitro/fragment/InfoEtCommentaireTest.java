/*
 * Opens drawer row 10 in French, checks the name, version and description texts, and checks that
 * the comment button starts a view intent for the app's store page. The test runs with a
 * 1000dp-tall screen qualifier.
 */
package com.zenvitro.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenvitro.MainActivity;
import com.zenvitro.MainActivityTest;
import com.zenvitro.R;
import com.zenvitro.tools.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InfoEtCommentaireTest {

	// Job 20: the drawer's last section shows its texts and its button opens the app's store page
	@Test
	public void infoSectionShowsItsTextAndButtonOpensStorePage() {
		Languages.myLocale = "FR";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.tapDrawerRow(activity, 10);

		assertEquals(activity.getString(R.string.app_name), text(activity, R.id.info_name));
		// The expected version is the info_version string formatted with "1.0".
		assertEquals(activity.getString(R.string.info_version, "1.0"), text(activity, R.id.info_version));
		assertEquals(activity.getString(R.string.info_description), text(activity, R.id.info_description));

		activity.findViewById(R.id.btn_commentaire).performClick();
		// The intent is only recorded, not resolved, so no store app is needed for the check.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.zenvitro", started.getDataString());
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
