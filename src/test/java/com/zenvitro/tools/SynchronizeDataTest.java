/*
 * Robolectric tests of SynchronizeData. They cover the delayed sync that MainActivity starts, the
 * JSON check that decides whether a download is saved, and the version step that applies schedule
 * SQL only when the served version is newer. setUp makes AsyncTask work run inline, so each
 * download has finished when its call returns. The last test points http.proxyPort at a local
 * server of its own and puts the old value back afterwards.
 */
package com.zenvitro.tools;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zenvitro.ContentStub;
import com.zenvitro.MainActivity;
import com.zenvitro.database.MySqliteHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SynchronizeDataTest {
    private static final String VERSION_URL = "http://content-server.example/json/versionhoraire.json";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Languages.myLocale = "FR";
        // Runnable::run as the executor makes each AsyncTask body run synchronously on the calling
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentStub.start();
    }

    // job 5: 5 s after the main screen starts, the sync saves the feeds and applies the newer schedule's SQL
    @Test
    public void timedSyncSavesFeedsAndAppliesNewerScheduleSql() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Moving the main looper's clock on by 5 s fires the sync that MainActivity schedules.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        for (String feed : new String[] {"nasaihDinia.json", "chaineTv.json", "sahaba.json", "faithistorique.json",
                "card.json", "boukalette.json", "astuses.json", "recettes_alg.json", "recettes_interna.json",
                "recettes_gateaux.json", "sowar.json", "sowarpdf.json", "nomsallah.json", "adiaa.json", "hadith.json",
                "nasaihSahia.json"}) {
            assertTrue(feed, new File(app.getFilesDir(), feed).length() > 0);
        }
        assertEquals("2", new LocallyFiles(app).getFileContent("version_sql").getJSONObject("version").getString("version"));
        MySqliteHelper db = new MySqliteHelper(app);
        // Three cities exist without the schedule SQL (see the same-version test), so a fourth
        // city at index 3 shows that the SQL ran.
        assertEquals("Annaba", db.get_Villes().get(3).getVille_fr());
        // The expected count comes from the served SQL file itself: every "INSERT INTO horaire"
        // line must become a row for city 4.
        long rows = Files.readAllLines(Paths.get("stubs/content-server/files/json/sqlhoraire.sql")).stream()
                .filter(line -> line.startsWith("INSERT INTO horaire")).count();
        JSONArray annaba = db.getHorairesByVille(4);
        assertEquals(rows, annaba.length());
        assertTrue(annaba.getJSONObject(0).getInt("ID_Horaires") >= 100000);
    }

    // rule: only a JSON array or object counts as JSON, and a non-JSON response is not saved
    @Test
    public void jsonCheckAcceptsOnlyArraysAndObjects() {
        SynchronizeData sync = new SynchronizeData(app);
        assertTrue(sync.isValidJSON("[{\"a\":1}]"));
        assertTrue(sync.isValidJSON("{\"a\":[]}"));
        // SQL text is not JSON, and null is rejected as well.
        assertFalse(sync.isValidJSON("INSERT INTO ville VALUES (1);"));
        assertFalse(sync.isValidJSON(null));

        // The .sql body fails the JSON check and missing.json answers 404, so neither target file
        // is created.
        sync.downloadJSON("http://content-server.example/json/sqlhoraire.sql", "horaire.json");
        sync.downloadJSON("http://content-server.example/json/missing.json", "missing.json");
        assertFalse(new LocallyFiles(app).FileExist("horaire.json"));
        assertFalse(new LocallyFiles(app).FileExist("missing.json"));
    }

    // rule: an online schedule version that is not newer than version_sql applies no SQL
    @Test
    public void sameScheduleVersionAppliesNoSql() throws Exception {
        LocallyFiles files = new LocallyFiles(app);
        // The local version equals the served one ("2", as the first test shows), so nothing newer
        // is found.
        files.saveLocallyFile("version_sql", "{\"version\":{\"version\":\"2\"}}");
        new SynchronizeData(app).downloadSqlJsonVersion(VERSION_URL, "version_sql");

        MySqliteHelper db = new MySqliteHelper(app);
        assertEquals(3, db.get_Villes().size());
        // getHorairesByVille gives null when the city has no rows.
        assertNull(db.getHorairesByVille(4));
        assertFalse(files.FileExist("sqlite.txt"));
    }

    // rule: a newer version whose SQL download fails is not recorded, so the next sync tries again
    @Test
    public void failedSqlDownloadKeepsVersionForRetry() throws Exception {
        // a server with the version file only: the SQL file answers 404
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 takes a free port. This server has a context only for the version file, so any
        // other path, including the SQL file, gets 404.
        byte[] version = Files.readAllBytes(Paths.get("stubs/content-server/files/json/versionhoraire.json"));
        server.createContext("/json/versionhoraire.json", exchange -> {
            exchange.sendResponseHeaders(200, version.length);
            exchange.getResponseBody().write(version);
            exchange.close();
        });
        server.start();
        String port = System.getProperty("http.proxyPort");
        // The app's requests go through the proxy port, so this sends content-server.example
        // requests to the local server. The finally block restores the old value even if the sync
        // throws.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            new SynchronizeData(app).downloadSqlJsonVersion(VERSION_URL, "version_sql");
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
        // Because version_sql stays absent, a later sync still sees the served version as newer.
        assertFalse(new LocallyFiles(app).FileExist("version_sql"));
        assertNull(new MySqliteHelper(app).getHorairesByVille(4));
    }
}
