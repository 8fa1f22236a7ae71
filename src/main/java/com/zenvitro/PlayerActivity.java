/*
 * Plays one audio stream whose URL and title arrive as intent extras. Preparing the MediaPlayer
 * blocks, so a PreparePlayer thread runs init and then sends an empty message to mHandler. The
 * handler, on the main thread, calls onPostExecute to enable the two buttons and dismiss the
 * loading dialog. The player and the prepared flag are shared between that thread and the main
 * thread, and init and buttonStopClick are synchronized on the activity. showProgress runs before
 * the first preparation because onPostExecute always dismisses alertDialog, and onStop resets the
 * player so onRestart prepares it again.
 */
package com.zenvitro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;

/**
 * Suppresses the lint warning for the anonymous Handler subclass below.
 */
@SuppressLint("HandlerLeak")
public class PlayerActivity extends ActionBarActivity {

    private PreparePlayer mPreparePlayer;
    private AlertDialog alertDialog;
    private MediaPlayer mediaPlayer;
    // True once init has prepared the current player; the controls are enabled only then.
    private boolean prepared;
    private ImageButton playButton, pauseButton;
    private Uri myUri;
    private TextView title_tv;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and lets
     * the worker thread hand back to code that touches views. The message content is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onPostExecute();
        }
    };

    /**
     * Runs after preparation has finished or failed. Click listeners are attached only now, so
     * taps before that do nothing; after a failed preparation the controls stay disabled.
     */
    private void onPostExecute() {
        pauseButton.setEnabled(prepared);
        playButton.setEnabled(prepared);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonStopClick();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonPlayClick();
            }
        });
        alertDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // get Data
        setContentView(R.layout.coran_player);
        title_tv = (TextView) findViewById(R.id.title);
        playButton = (ImageButton) findViewById(R.id.ButtonPlayStop);
        pauseButton = (ImageButton) findViewById(R.id.pauseButton);
        // getExtras() returns null when the activity starts without extras, so callers must supply
        // both "url" and "title"; QuoranAudioActivity does.
        String url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        title_tv.setText(title);
        myUri = Uri.parse(url);
        mPreparePlayer = new PreparePlayer();
        // The buttons are disabled and the dialog is shown before the thread starts, so
        // alertDialog exists by the time onPostExecute dismisses it.
        pauseButton.setEnabled(false);
        playButton.setEnabled(false);
        showProgress();
        mPreparePlayer.start();
    }

    /**
     * Builds a non-cancelable dialog around an empty FrameLayout and inflates the loader layout
     * into it. Each call replaces the alertDialog reference.
     */
    private void showProgress() {
        AlertDialog.Builder layoutBuilder = new AlertDialog.Builder(PlayerActivity.this);
        FrameLayout frameView;
        frameView = new FrameLayout(PlayerActivity.this);
        layoutBuilder.setView(frameView);
        alertDialog = layoutBuilder.create();
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        inflater.inflate(R.layout.loader, frameView);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * prepare() blocks until the source is ready, so this runs on PreparePlayer's thread. Errors
     * are only logged, which leaves mediaPlayer unprepared and prepared false. The previous
     * player is released first.
     */
    private synchronized void init() {
        prepared = false;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(PlayerActivity.this, myUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.prepare();
                prepared = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stopped player is reset and prepared again on a new thread. init also creates a fresh
     * MediaPlayer for it; the controls stay disabled until that preparation ends.
     */
    private synchronized void buttonStopClick() {
        playButton.setImageResource(R.mipmap.play);
        pauseButton.setEnabled(false);
        playButton.setEnabled(false);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mPreparePlayer = new PreparePlayer();
        mPreparePlayer.start();
    }

    private void buttonPlayClick() {
        // Toggles on the player's state. A playing stream is paused and the play icon shown;
        // otherwise start is attempted and the pause icon shown.
        if (mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.mipmap.play);
            mediaPlayer.pause();
        } else {
            try {
                playButton.setImageResource(R.mipmap.pause);
                mediaPlayer.start();
                // Resets the icon to play when the stream ends. The listener is set again on each
                // start.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playButton.setImageResource(R.mipmap.play);
                    }
                });
            } catch (IllegalStateException e) {
                // If start is refused with IllegalStateException, the icon goes back to play.
                playButton.setImageResource(R.mipmap.play);
            }
        }
    }

    @Override
    protected void onStop() {
        // Reset is wrapped because mediaPlayer is still null when the activity stops before the
        // worker thread has created it. The resulting NullPointerException is caught here.
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * onStop reset the player, so it is prepared again, with the controls disabled until then.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        playButton.setImageResource(R.mipmap.play);
        pauseButton.setEnabled(false);
        playButton.setEnabled(false);
        mPreparePlayer = new PreparePlayer();
        mPreparePlayer.start();
    }

    @Override
    public void onBackPressed() {
        showProgress();
        if (alertDialog != null)
            alertDialog.dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases and drops the player, interrupts the current preparation thread and
            // dismisses the dialog. Any exception is logged so super.onDestroy still runs.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            mPreparePlayer.interrupt();
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class PreparePlayer extends Thread {
        /**
         * Each instance runs once. A new one is started for every preparation (onCreate,
         * buttonStopClick, onRestart), since a Thread cannot be started twice.
         */
        @Override
        public void run() {
            init();
            mHandler.sendEmptyMessage(0);
        }
    }
}
