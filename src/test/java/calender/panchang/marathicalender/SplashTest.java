/*
 * Robolectric tests that run Splash against AdIdServer on a fixed local port, feeding it either
 * the default data file or records written to a temporary file, and check what Splash stores in
 * its preferences, copies into Ads, toasts on failure and starts after its delay. Each test waits
 * in real time for Volley's reply, then advances the main looper's clock to reach the timed steps.
 */
package calender.panchang.marathicalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import adidserver.AdIdServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Splash against the ad-id server stand-in on the port that R.string.link names.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static final int PORT = 18089;
    /**
     * Six ids, each preceded by a tab, meant to follow a package name and testmode value in a
     * record line.
     */
    static final String IDS = "\tid-1\tid-2\tid-3\tid-4\tid-5\tid-6\n";
    /**
     * Column names of a data file; AdIdServer uses each one after the first as a JSON key of its
     * reply.
     */
    static final String HEADER = "package\ttestmode\tadmobbanner\tadmobint\tadmobrewarded\tfbbanner\tfbint\tfbrewarded\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        // Frees the port for the next test; every test sets server, either in launch or directly.
        server.stop(0);
    }

    /**
     * Idles the main looper, with its clock standing still, until Volley's reply has done what
     * the condition asks.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock, 20 s, because the reply arrives on a network thread; idle
        // runs what is queued without moving the looper clock, and the sleep gives that thread
        // time to post.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Splash splash;

    private SharedPreferences launch(String records) throws Exception {
        Path data = Paths.get("stubs/server/adids.tsv");
        // null keeps the default data file; any other records go after HEADER in a fresh temporary
        // file.
        if (records != null) {
            data = folder.newFile().toPath();
            Files.writeString(data, HEADER + records);
        }
        server = AdIdServer.start(PORT, data);
        splash = Robolectric.setupActivity(Splash.class);
        return splash.getSharedPreferences(Splash.MyPref, 0);
    }

    private static String[] stored(SharedPreferences prefs) {
        return new String[]{prefs.getString(Splash.amBanner, null), prefs.getString(Splash.amInt, null),
                prefs.getString(Splash.amReward, null), prefs.getString(Splash.fbBanner, null),
                prefs.getString(Splash.fbInt, null), prefs.getString(Splash.fbReward, null)};
    }

    @Test
    public void storesTheIdsLoadsThemIntoAdsAndOpensMain() throws Exception {
        SharedPreferences prefs = launch(null);
        // Waits until the reply has been stored, then compares all six keys with the app's record
        // in the default file.
        idleUntil(() -> prefs.contains(Splash.fbReward));
        String[] expected = {"cal-admob-banner", "cal-admob-int", "cal-admob-rewarded", "cal-fb-banner", "cal-fb-int", "cal-startapp"};
        assertEquals(String.join(",", expected), String.join(",", stored(prefs)));

        // Two seconds of looper time copy the stored ids into Ads' static fields; two more start
        // Main and finish Splash.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(String.join(",", expected), String.join(",", Ads.admobBanner, Ads.admobInt,
                Ads.admobReward, Ads.fbBanner, Ads.fbInt, Ads.fbReward));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void testModeTrueFetchesTheTestIds() throws Exception {
        // With testmode true for the app's record, Splash ends up with the ids of the
        // com.dummyapptesting record, not id-1 to id-6.
        SharedPreferences prefs = launch("calender.panchang.marathicalender\ttrue" + IDS
                + "com.dummyapptesting\tfalse\ttest-1\ttest-2\ttest-3\ttest-4\ttest-5\ttest-6\n");
        idleUntil(() -> prefs.contains(Splash.fbReward));
        assertEquals("test-1,test-2,test-3,test-4,test-5,test-6", String.join(",", stored(prefs)));
    }

    @Test
    public void failedReplyToastsItsMessageAndStoresNothing() throws Exception {
        // No record names the app, so the server answers success 0 with its message, which Splash
        // toasts as is.
        SharedPreferences prefs = launch("com.dummyapptesting\tfalse" + IDS);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No ad ids for calender.panchang.marathicalender", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void httpErrorToastsTheStatusCode() throws Exception {
        // A bare server that answers 500 on every path, so Splash's error path toasts the status
        // code.
        server = HttpServer.create(new java.net.InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 5);
            exchange.getResponseBody().write("error".getBytes());
            exchange.close();
        });
        server.start();
        Robolectric.setupActivity(Splash.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("500", ShadowToast.getTextOfLatestToast());
    }
}
