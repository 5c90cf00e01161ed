package calender.panchang.marathicalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import adidserver.AdIdServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command, not a test (surefire leaves it out unless named): starts the ad-id
 * server stand-in, launches the app as Android's launcher would, lets Splash's 4 s pass, follows
 * the intent it starts into Main, prints the screens it reached and the ids in Ads, writes a PNG
 * of each screen into target/ and stops the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AdIdServer.start(SplashTest.PORT, Paths.get("stubs/server/adids.tsv"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Gives null if the manifest has no launcher activity, and show then throws.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = show(intent);
            // Waits on the wall clock for the ids. The 4 s of looper time then let Splash start
            // Main.
            SplashTest.idleUntil(() -> splash.getSharedPreferences(Splash.MyPref, 0).contains(Splash.fbReward));
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            System.out.println("Ads: " + String.join(" ", Ads.admobBanner, Ads.admobInt, Ads.admobReward,
                    Ads.fbBanner, Ads.fbInt, Ads.fbReward));
            show(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on, so the activity sees its flags and extras.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0. The decor view has a size only after
        // setup's layout pass.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        String file = "target/" + screen.getSimpleName() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getSimpleName() + " (" + file + ")");
        return activity;
    }
}
