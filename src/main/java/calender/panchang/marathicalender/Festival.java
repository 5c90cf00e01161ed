/*
 * Shows the festival screen, which loads and shows its banner and interstitial ads around the
 * month pages that FestivalFragment displays. onCreate sets the static context, the StartApp
 * fallback and the banner container. After that, every onResume rebuilds an AdMob banner and a
 * Facebook banner and re-requests an AdMob and a Facebook interstitial. The fragment calls the
 * static showInterstatialAd, which shows a one-second "Loading Ad" dialog and then one
 * interstitial. The network tried first switches on each call through the shared Ads.networkCount.
 */
package calender.panchang.marathicalender;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.EnumSet;

public class Festival extends AppCompatActivity implements FestivalFragment.ICalenderController, AdListener, InterstitialAdListener {
    /**
     * Points at the most recently created Festival. The static dialog and the StartApp fallback
     * use it, so they work only after onCreate has run.
     */
    public static Context mContext;
    AdView admView;
    /**
     * Kept static so that a new call can first dismiss a dialog that is still showing from an
     * earlier call.
     */
    public static ProgressDialog adDialogue;
    LinearLayout adSpace;
    /**
     * Replaced by loadAds on every resume. The static showInterstitial reads it.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.AdView fbadView;
    /**
     * Replaced by loadAds on every resume, and cleared by onInterstitialDismissed after it has
     * been shown.
     */
    public static InterstitialAd fbinterstitialAd;
    public static StartAppAd startAppAd;

    /**
     * FestivalFragment.onAttach casts its host to ICalenderController, so this activity must
     * implement it. Both callbacks are left empty because the fragment changes pages itself.
     */
    @Override
    public void onForward() {

    }

    @Override
    public void onBackward() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the container and destroys the old banner before loadAds adds a new one, so each
        // resume leaves a single AdMob banner in adSpace.
        adSpace.removeAllViews();

        if (admView != null) {
            admView.destroy();
            admView = null;
        }
        // Runs on every resume, not just once, so returning to the screen requests fresh banners
        // and interstitials.
        loadAds();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.festival);
        // onCreate must set this, startAppAd and adSpace before the first onResume, because
        // loadAds and showInterstitial rely on them.
        mContext = Festival.this;

        startAppAd = new StartAppAd(this);

        adSpace = findViewById(R.id.last);
        adSpace.setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    public void onBackPressed() {
        // Back opens CalenderMenu explicitly and finishes this activity, rather than returning to
        // whatever screen lies below it on the back stack.
        startActivity(new Intent(Festival.this, CalenderMenu.class));
        finish();
    }

    /**
     * Called by FestivalFragment on every third arrow tap. It only delegates to the
     * dialog-then-interstitial sequence.
     */
    public static void showInterstatialAd() {
        loadProgressBar();

    }

    /**
     * Shows a non-cancelable, indeterminate dialog. After 1000 ms it dismisses the dialog and
     * calls showInterstitial, which gives a short pause before the interstitial.
     */
    private static void loadProgressBar() {
        if (adDialogue != null) {
            if (adDialogue.isShowing()) {
                adDialogue.dismiss();
            }
        }

        adDialogue = null;
        adDialogue = new ProgressDialog(mContext);
        adDialogue.setIndeterminate(true);
        adDialogue.setMessage("Loading Ad...");
        adDialogue.setCancelable(false);
        adDialogue.show();

        // The Handler uses the main looper, so the dialog is dismissed and the ad shown on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adDialogue != null) {
                    if (adDialogue.isShowing()) {
                        adDialogue.dismiss();
                    }
                }
                showInterstitial();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Only the two banners are released here. The static interstitials are replaced on the
        // next loadAds.
        if (fbadView != null) {
            fbadView.destroy();
            fbadView = null;
        }
        if (admView != null) {
            admView.destroy();
            admView = null;
        }
        super.onDestroy();
    }

    private void loadAds() {
        admView = new AdView(Festival.this);
        admView.setAdSize(AdSize.SMART_BANNER);
        admView.setAdUnitId(Ads.admobBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adSpace.addView(admView);
        admView.loadAd(adRequest);

        // A new AdMob interstitial is built and requested on each call, replacing the previous
        // static instance.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(Festival.this);
        interstitialAd.setAdUnitId(Ads.admobInt);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        // Destroys the previous Facebook interstitial before replacing it. Registering this
        // activity as its listener lets onInterstitialDismissed release it after display.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(Festival.this, Ads.fbInt);
        fbinterstitialAd.setAdListener(this);
        // CacheFlag.VIDEO asks the Facebook SDK to cache video assets together with the ad.
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        if (fbadView != null) {
            fbadView.destroy();
        }
        // Destroys any earlier Facebook banner and builds a new 50dp-high banner for the same
        // placement.
        fbadView = new com.facebook.ads.AdView(this, Ads.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The Facebook banner goes in a separate container, cleared first so a resume does not
        // stack banners.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(fbadView);
        fbadView.setAdListener(this);

        fbadView.loadAd();

    }


    /**
     * Alternates priority using Ads.networkCount. At 0 the count becomes 1 and AdMob is tried
     * first, then Facebook. At 1 the count returns to 0 and Facebook is tried first, then AdMob.
     * If neither ad is loaded, StartApp shows one. For any other count nothing is shown and the
     * count is unchanged. Privacy reads the same counter, so the alternation carries across both
     * screens.
     */
    public static void showInterstitial() {


        if (Ads.networkCount == 0) {
            Ads.networkCount++;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            } else {
                startAppAd.showAd(mContext);

            }
        } else if (Ads.networkCount == 1) {
            Ads.networkCount = 0;
            if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startAppAd.showAd(mContext);
            }
        }
    }

    /**
     * The Facebook callbacks for the banner and the interstitial do nothing, except for the
     * dismissal callback below.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * After the Facebook interstitial closes, it is destroyed and the static reference is cleared.
     * Until the next loadAds, showInterstitial will therefore use AdMob or StartApp.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }


}
