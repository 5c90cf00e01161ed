/*
 * Robolectric tests of the Calender, Festival and Choghadiya screens: which mipmap image each page
 * shows, how the next and prev arrows move through pages, when the "Loading Ad..." dialog appears
 * and which interstitial network the delayed show uses, which banners sit in the layout after
 * resume, and that back goes to CalenderMenu. Shared helpers tap an arrow, read the image's source
 * resource and check one ad round against the static interstitials and Ads.networkCount.
 */
package calender.panchang.marathicalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;

import com.jsibbold.zoomage.ZoomageView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calendar, festival and choghadiya pages, their ads and their way back.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The screens keep their ad dialog, tap counters and Ads.networkCount in static fields, which
     * creating a new activity does not reset, so each test starts them from zero here; the
     * ad-round expectations below depend on these starting values.
     */
    @Before
    public void resetStaticState() {
        Calender.adDialogue = null;
        Festival.adDialogue = null;
        Choghadiya.adDialogue = null;
        CalenderFragment.mCount = 0;
        FestivalFragment.mCount = 0;
        Ads.networkCount = 0;
    }

    private static int shownImage(Activity activity) {
        ZoomageView image = activity.findViewById(R.id.imgTouch);
        // getCreatedFromResId gives the resource id the ZoomageView's drawable was loaded from,
        // which the tests compare with R.mipmap ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void tap(Activity activity, int arrow) {
        activity.findViewById(arrow).performClick();
    }

    /**
     * Opens on this month's page; next and prev step one page and stop at pages 0 and 13.
     */
    private static void pagesStepAndStopAtTheEnds(Class<? extends Activity> screen, int... images) {
        Activity activity = Robolectric.setupActivity(screen);
        // The page index is month plus 2, with pages 0 to 2 all holding the January image: in
        // January (MONTH 0) the start page is 2, in March (MONTH 2) it is 4, the March image.
        int page = Calendar.getInstance().get(Calendar.MONTH) + 2;
        assertEquals(images[page], shownImage(activity));
        // Fourteen taps reach page 13 from any start page and then keep tapping past it; the min
        // and max clamps make the expected page stop at the ends, as the screen must.
        for (int i = 0; i < 14; i++) {
            tap(activity, R.id.iv_next);
            page = Math.min(page + 1, 13);
            assertEquals(images[page], shownImage(activity));
        }
        for (int i = 0; i < 14; i++) {
            tap(activity, R.id.iv_prev);
            page = Math.max(page - 1, 0);
            assertEquals(images[page], shownImage(activity));
        }
    }

    @Test
    public void calenderPagesStepThroughTheMonths() {
        pagesStepAndStopAtTheEnds(Calender.class, R.mipmap.m1, R.mipmap.m1, R.mipmap.m1, R.mipmap.m2,
                R.mipmap.m3, R.mipmap.m4, R.mipmap.m5, R.mipmap.m6, R.mipmap.m7, R.mipmap.m8, R.mipmap.m9,
                R.mipmap.m10, R.mipmap.m11, R.mipmap.m12);
    }

    @Test
    public void festivalPagesStepThroughTheMonths() {
        pagesStepAndStopAtTheEnds(Festival.class, R.mipmap.fest_jan, R.mipmap.fest_jan, R.mipmap.fest_jan,
                R.mipmap.fest_feb, R.mipmap.fest_march, R.mipmap.fest_april, R.mipmap.fest_may,
                R.mipmap.fest_june, R.mipmap.fest_july, R.mipmap.fest_august, R.mipmap.fest_sept,
                R.mipmap.fest_oct, R.mipmap.fest_nov, R.mipmap.fest_dec);
    }

    /**
     * Shows the "Loading Ad..." dialog on the given tap; one second later the dialog is gone and the
     * network that Ads.networkCount put first has shown its interstitial.
     */
    private static void adFollows(Activity activity, int arrow, int networkCount, BooleanSupplier firstLoaded,
                                  BooleanSupplier secondLoaded) {
        // Counted before the tap so the check holds whatever dialogs earlier rounds left in the
        // shadow's list.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(activity, arrow);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Loading Ad...", shadowOf((ProgressDialog) dialog).getMessage());
        assertTrue(firstLoaded.getAsBoolean() && secondLoaded.getAsBoolean());

        // The dialog's dismissal and the interstitial show both happen within one second of
        // main-looper time; afterwards the shown network's interstitial reads as unloaded while
        // the other stays loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(networkCount, Ads.networkCount);
        assertFalse(firstLoaded.getAsBoolean());
        assertTrue(secondLoaded.getAsBoolean());
    }

    private static void adOnEveryThirdTap(ActivityController<? extends Activity> screen, BooleanSupplier admobLoaded,
                                          BooleanSupplier facebookLoaded) {
        Activity activity = screen.setup().get();
        // Two taps with no dialog; the third tap then brings the ad from AdMob, leaving
        // Ads.networkCount at 1.
        tap(activity, R.id.iv_next);
        tap(activity, R.id.iv_prev);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        adFollows(activity, R.id.iv_next, 1, admobLoaded, facebookLoaded);

        // Pause and resume come before the second round, which needs both interstitials loaded
        // again after AdMob's was shown; the sixth tap then shows the Facebook ad and turns
        // networkCount back to 0.
        screen.pause().resume();
        tap(activity, R.id.iv_prev);
        tap(activity, R.id.iv_prev);
        adFollows(activity, R.id.iv_next, 0, facebookLoaded, admobLoaded);
    }

    @Test
    public void calenderShowsAnAdOnEveryThirdTapAlternatingNetworks() {
        adOnEveryThirdTap(Robolectric.buildActivity(Calender.class),
                () -> Calender.interstitialAd.isLoaded(), () -> Calender.fbinterstitialAd.isAdLoaded());
    }

    @Test
    public void festivalShowsAnAdOnEveryThirdTapAlternatingNetworks() {
        adOnEveryThirdTap(Robolectric.buildActivity(Festival.class),
                () -> Festival.interstitialAd.isLoaded(), () -> Festival.fbinterstitialAd.isAdLoaded());
    }

    @Test
    public void choghadiyaShowsDayAndNightWithAnAdOnEveryTap() {
        Choghadiya activity = Robolectric.setupActivity(Choghadiya.class);
        assertEquals(R.mipmap.daychoghadiya, shownImage(activity));
        adFollows(activity, R.id.iv_next, 1,
                () -> Choghadiya.interstitialAd.isLoaded(), () -> Choghadiya.fbinterstitialAd.isAdLoaded());
        assertEquals(R.mipmap.nightchoghadiya, shownImage(activity));
        tap(activity, R.id.iv_prev);
        // This prev tap shows the second dialog, just as the next tap showed the first.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(R.mipmap.daychoghadiya, shownImage(activity));
    }

    @Test
    public void eachScreenLoadsItsBannersOnResumeAndGoesBackToTheMenu() {
        for (Class<? extends Activity> screen : new Class[]{Calender.class, Festival.class, Choghadiya.class}) {
            // Pause and resume run after setup so the check sees the banners as the resume path
            // leaves them: exactly one AdMob AdView in last and one Facebook AdView in
            // banner_container.
            Activity activity = Robolectric.buildActivity(screen).setup().pause().resume().get();
            ViewGroup last = activity.findViewById(R.id.last);
            ViewGroup bannerContainer = activity.findViewById(R.id.banner_container);
            assertEquals(1, last.getChildCount());
            assertTrue(last.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
            assertEquals(1, bannerContainer.getChildCount());
            assertTrue(bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);

            // Back must both start CalenderMenu and finish the screen, matching CalenderMenu
            // finishing when it opens a screen.
            activity.onBackPressed();
            assertEquals(CalenderMenu.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
