package com.zenvitro;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.zenvitro.alertservices.NotifyService;
import com.zenvitro.tools.SynchronizeData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the content-server stand-in of stubs/content-server on a free loopback port and points
 * the JVM's standard HTTP proxy setting at it, so the app's own URLs reach it unchanged.
 */
public final class ContentStub {
    private static Process server;

    private ContentStub() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            server = new ProcessBuilder(java, "stubs/content-server/ContentServer.java", "0")
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line = out.readLine();
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException("content stand-in did not start: " + line);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", line.substring("listening on ".length()).trim());
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
    }

    /** Saves the stand-in's feed at path (e.g. "/json/souwar.json") as the app's local file, through the app's sync. */
    public static void feed(Context context, String path, String file) throws Exception {
        start();
        new SynchronizeData(context).downloadJSON("http://content-server.example" + path, file);
    }

    /** The host hands the bound NotifyService's binder to its clients, as Android does. */
    public static void bindNotifyService() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotifyService.class),
                Robolectric.setupService(NotifyService.class).onBind(null));
    }
}
