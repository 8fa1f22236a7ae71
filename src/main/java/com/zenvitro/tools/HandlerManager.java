/*
 * Runs a SynchronizeData.JSONRunnable after a delay on this handler's looper; download cancels any
 * pending run before posting, so at most one run is waiting.
 */
package com.zenvitro.tools;

import android.content.Context;
import android.os.Handler;

public class HandlerManager extends Handler {
    /**
     * 1800000 ms is 30 minutes.
     */
    public static int timer = 1800000;
    public static HandlerManager mHandlerManager;
    private SynchronizeData mSynchronizeData;
    private Context mContext;
    private SynchronizeData.JSONRunnable jsonRunnable;

    public HandlerManager(Context ctx) {
        mContext = ctx;

        mSynchronizeData = new SynchronizeData(mContext);
        jsonRunnable = mSynchronizeData.new JSONRunnable(mContext);

    }

    public void download(int timing) {

        removeCallbacks(jsonRunnable);
        postDelayed(jsonRunnable, timing);

    }

    public Runnable getDownloadCallback() {
        return jsonRunnable;


    }
}
