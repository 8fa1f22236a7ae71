/*
 * Runs a whole app start under Robolectric and checks nothing. After starting the content server
 * and the NotifyService binding, it resolves and builds the launcher activity, then keeps
 * replacing the current activity with each one that activity starts. Every screen shares the main
 * looper, which the loop idles between checks. Once no screen has started another for three
 * seconds, the last screen's decor view is laid out at 480 by 800 pixels, its visible texts are
 * printed, and the same view is drawn into a PNG.
 */
package com.zenvitro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: launches the activity that the manifest's MAIN/LAUNCHER intent
 * resolves to, lets the first-start flow run against the content stand-in, then prints the screen
 * it reached with its texts and saves it as target/start-screen.png. Run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starting the server before any activity is built sets the HTTP proxy properties before
        // the first screen makes a request.
        ContentStub.start();
        ContentStub.bindNotifyService();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, and it throws if the package declares no MAIN/LAUNCHER
        // activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Follows each screen the flow starts until none starts another for three seconds.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started intent also removes it, so each started screen is followed
            // once, and only the current activity's starts are seen.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The started intent must name its component explicitly, because its class name is
                // loaded directly.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(100);
            }
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs and the matching layout bounds make the view fill the bitmap
        // created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Walks the tree depth first, parent before children. It prints TextViews and their subclasses
     * whose text is non-empty and that are shown, meaning they and all their ancestors are
     * visible.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
