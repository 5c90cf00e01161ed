/*
 * Robolectric tests of the Privacy screen: the policy URL its WebView loads, the inflated native
 * banner with its AdChoices view, the AdMob banner, and the back image that restarts Main,
 * finishes Privacy and shows an interstitial after a delay that outlives the activity.
 */
package calender.panchang.marathicalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The privacy policy page, its native banner and its way back to Main.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Kept so a test can drive the activity's lifecycle after setup.
     */
    private ActivityController<Privacy> controller;
    private Privacy privacy;

    @Before
    public void openPrivacy() {
        // The static dialog and network counter survive between tests, so they are reset before
        // each build.
        Privacy.adDialogue = null;
        Ads.networkCount = 0;
        controller = Robolectric.buildActivity(Privacy.class).setup();
        privacy = controller.get();
    }

    @Test
    public void loadsThePolicyWithTheNativeBannerAndTheAdMobBanner() {
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals("http://policy.example/advert/privacy_policy.php?a=Demo+Studio",
                shadowOf(webView).getLastLoadedUrl());

        ViewGroup nativeAds = privacy.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, nativeAds.getChildCount());
        ViewGroup adChoices = nativeAds.getChildAt(0).findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);

        ViewGroup last = privacy.findViewById(R.id.last);
        assertTrue(last.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backImageOpensMainAndShowsAnInterstitial() {
        privacy.findViewById(R.id.backbtn).performClick();
        Intent main = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // The flags must match exactly; CLEAR_TOP with NEW_TASK makes Android clear any screens
        // above an existing Main.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(privacy.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Loading Ad...", shadowOf((ProgressDialog) dialog).getMessage());
        assertTrue(dialog.isShowing());

        // Destroying the activity dismisses the dialog, yet the delayed show still runs a second
        // later: networkCount becomes 1 and the AdMob interstitial is no longer loaded.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(1, Ads.networkCount);
        assertFalse(Privacy.interstitialAd.isLoaded());
    }
}
