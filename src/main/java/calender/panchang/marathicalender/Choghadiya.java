/*
 * Shows the choghadiya screen and runs its ads. onCreate sets the static mContext and StartApp
 * object; each onResume drops the old AdMob banner and loadAds builds new AdMob and Facebook
 * banners and interstitials from the unit ids in Ads. The static showInterstatialAd, called from
 * the fragment's buttons, puts up a one-second non-cancelable dialog, then showInterstitial shows
 * one ad. The first network it tries alternates through Ads.networkCount, which Calender also
 * advances, so the alternation runs across both screens.
 */
package calender.panchang.marathicalender;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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

public class Choghadiya extends AppCompatActivity implements AdListener, InterstitialAdListener {
    LinearLayout adSpace;
    AdView admView;
    private com.facebook.ads.AdView fbadView;
    /**
     * Static because the static showInterstitial reads them; loadAds overwrites them on every
     * resume.
     */
    public static InterstitialAd fbinterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static StartAppAd startAppAd;
    public static ProgressDialog adDialogue;
    public static Context mContext;

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onResume() {
        super.onResume();
        // Without removing and destroying the previous banner, each resume would add another
        // AdView to adSpace.
        adSpace.removeAllViews();
        if (admView != null) {
            admView.destroy();
            admView = null;
        }
        loadAds();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choghadiya);
        // Static methods below use this Context for the dialog and StartApp, so onCreate must run
        // before any ad request.
        mContext = Choghadiya.this;
        startAppAd = new StartAppAd(this);
        adSpace = findViewById(R.id.last);
        adSpace.setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    public void onBackPressed() {
        // Back always opens CalenderMenu and finishes this screen instead of returning to the
        // previous one.
        Intent i = new Intent(Choghadiya.this, CalenderMenu.class);
        startActivity(i);
        finish();

    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void showInterstatialAd() {
        loadProgressBar();
    }


    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void loadProgressBar() {
        // Closes any dialog left from an earlier request so the new one replaces it.
        if (adDialogue != null && adDialogue.isShowing())
            adDialogue.dismiss();
        adDialogue = null;
        adDialogue = new ProgressDialog(mContext);
        adDialogue.setIndeterminate(true);
        adDialogue.setMessage("Loading Ad...");
        adDialogue.setCancelable(false);
        adDialogue.show();

        // The delayed runnable is the only thing that closes the non-cancelable dialog; it then
        // shows the ad.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @TargetApi(Build.VERSION_CODES.ECLAIR)
            @Override
            public void run() {
                if (adDialogue != null && adDialogue.isShowing())
                    adDialogue.dismiss();
                showInterstitial();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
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
        admView = new AdView(this);   // For admob banner
        admView.setAdSize(AdSize.SMART_BANNER);
        admView.setAdUnitId(Ads.admobBanner);
        AdRequest request = new AdRequest.Builder().build();
        adSpace.addView(admView);
        admView.loadAd(request);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);  //for interstitial
        interstitialAd.setAdUnitId(Ads.admobInt);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // For facebook InterAd
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // A destroyed old interstitial is replaced; registering this activity lets the dismiss
        // callback release the new one.
        fbinterstitialAd = new InterstitialAd(this, Ads.fbInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        //for facebook banner
        if (fbadView != null) {
            fbadView.destroy();
        }
        fbadView = new com.facebook.ads.AdView(Choghadiya.this, Ads.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(fbadView);

        fbadView.setAdListener(this);
        fbadView.loadAd();

    }

    /**
     * Count 0: AdMob, then Facebook, then StartApp, count becomes 1. Count 1: Facebook, then
     * AdMob, then StartApp, count becomes 0. The count flips even when the fallback is used; other
     * values show nothing.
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


    //Facebook Interstitial Ads Methods
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clearing the field after dismissal keeps showInterstitial from reusing a shown ad until
        // loadAds runs again.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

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

}
