/*
 * Checks the two Quran screens reached from the Islamiyates section. Each test feeds a list file
 * from the content server, follows the button's started intent into its screen, taps row 1 and
 * checks the intent that tap starts. The audio test then drives PlayerActivity through
 * ShadowMediaPlayer. It records every MediaPlayer created so it can follow the player through
 * stop, a leave-and-return and a failing source, and waitFor bridges the preparing thread and the
 * main looper.
 */
package com.zenvitro;

import static com.zenvitro.MainActivityTest.idle;
import static com.zenvitro.MainActivityTest.openDrawerRow;
import static com.zenvitro.MainActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitro.tools.Languages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void french() {
        Languages.myLocale = "FR";
        // Both the static field and the app's language are set to French, since the sura titles
        // asserted below are the French ones.
        Languages.changeLocalLanguage(ctx, "FR");
    }

    /** Islamiyates (drawer row 3) opens on the Coran tab; its button starts the Quran screen. */
    private Intent openQuran(int button) {
        MainActivity main = openDrawerRow(3);
        main.findViewById(button).performClick();
        // The intent is passed on as started, so the Quran screen gets whatever extras the main
        // screen put in it.
        return shadowOf(main).getNextStartedActivity();
    }

    // Job 8: Quran reading lists sowarpdf.json; a tap starts a view intent with that sura's PDF link.
    @Test
    public void readingListTapViewsThatSuraPdf() throws Exception {
        // The feed is saved under a local name that differs from the server path; row 1's title
        // and its 112 link below come from it.
        ContentStub.feed(ctx, "/json/souwar.json", "sowarpdf.json");
        QuoranPdfActivity pdf = Robolectric.buildActivity(QuoranPdfActivity.class, openQuran(R.id.btnlecture)).setup().get();
        ListView list = (ListView) pdf.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Al-Ikhlas (Le Monothéisme pur)", rowText(list, 1, R.id.mp_name));
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://content-server.example/quran/112.pdf", view.getDataString());
    }

    // Job 9: Quran audio lists sowar.json; a tap opens the player with its link and title; play, pause, stop drive it;
    // leaving and coming back prepares it again; a link that can't be reached leaves play and stop disabled.
    @Test
    public void audioListTapOpensPlayerThatPlaysPausesAndStops() throws Exception {
        ContentStub.feed(ctx, "/json/souwar-mp3.json", "sowar.json");
        QuoranAudioActivity audio = Robolectric.buildActivity(QuoranAudioActivity.class, openQuran(R.id.btnaudio)).setup().get();
        ListView list = (ListView) audio.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(audio).getNextStartedActivity();
        String url = "http://content-server.example/quran/112.mp3";
        assertEquals(url, play.getStringExtra("url"));
        assertEquals("Al-Ikhlas (Le Monothéisme pur)", play.getStringExtra("title"));

        // Gives the link a 60000 ms duration and no preparation delay, so preparing that source
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(60000, 0));
        // The list is copy-on-write because the create listener can run on the player's preparing
        // thread while the test thread reads it.
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Players are recorded in creation order: index 0 is the first, 1 is the one made on stop,
        // and 2 is the one made on return.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        PlayerActivity player = screen.get();
        assertEquals("Al-Ikhlas (Le Monothéisme pur)", ((TextView) player.findViewById(R.id.title)).getText().toString());
        waitFor(() -> player.findViewById(R.id.ButtonPlayStop).isEnabled());
        MediaPlayer first = players.get(0);
        assertEquals(DataSource.toDataSource(url), shadowOf(first).getDataSource());

        // The same button toggles: the first click starts playback and the second pauses it.
        player.findViewById(R.id.ButtonPlayStop).performClick();
        assertTrue(first.isPlaying());
        player.findViewById(R.id.ButtonPlayStop).performClick();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        // pauseButton here ends playback and leaves ButtonPlayStop disabled until the next player
        // is prepared.
        player.findViewById(R.id.pauseButton).performClick();
        assertFalse(first.isPlaying());
        assertFalse(player.findViewById(R.id.ButtonPlayStop).isEnabled());
        // Stop prepares a fresh player for the same link and releases the old one.
        waitFor(() -> players.size() == 2 && shadowOf(players.get(1)).isPrepared());
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(1)).getDataSource());
        // END is the shadow's state after release(), so the old player was released rather than
        // reused.
        assertEquals(State.END, shadowOf(first).getState());

        waitFor(() -> player.findViewById(R.id.ButtonPlayStop).isEnabled());
        // The kept controller replays leaving and returning. The button being disabled right after
        // shows that the return starts a new preparation, which creates the third player.
        screen.pause().stop().restart().start().resume();
        assertFalse(player.findViewById(R.id.ButtonPlayStop).isEnabled());
        waitFor(() -> player.findViewById(R.id.ButtonPlayStop).isEnabled());
        player.findViewById(R.id.ButtonPlayStop).performClick();
        assertTrue(players.get(2).isPlaying());

        String unreachable = "http://content-server.example/quran/114.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreachable), new IOException("unreachable"));
        PlayerActivity failed = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(play).putExtra("url", unreachable)).setup().get();
        // Waits until the latest dialog is no longer showing, then checks that both buttons stayed
        // disabled after the failure.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(failed.findViewById(R.id.ButtonPlayStop).isEnabled());
        assertFalse(failed.findViewById(R.id.pauseButton).isEnabled());
    }

    /** PlayerActivity prepares on its own thread and then enables its buttons through the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper after each 10 ms sleep so posts from
        // the preparing thread run. The condition is checked once more after the deadline, so the
        // final assertion fails only if it is still false.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
