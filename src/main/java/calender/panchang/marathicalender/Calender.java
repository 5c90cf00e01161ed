/*
 * Shows the calendar screen and manages its ads: each resume rebuilds an AdMob banner in adSpace,
 * a Facebook banner in banner_container, and fresh AdMob and Facebook interstitials. The
 * interstitials, the dialog and mContext are static so the fragment can call showInterstatialAd
 * with no activity reference; onCreate must run first to set mContext and startAppAd.
 * showInterstatialAd shows a one-second loading dialog, then showInterstitial picks a network,
 * alternating the first one tried through Ads.networkCount and falling back to StartApp.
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

public class Calender extends AppCompatActivity implements CalenderFragment.ICalenderController, AdListener, InterstitialAdListener {
    LinearLayout adSpace;
    AdView admView;
    private com.facebook.ads.AdView fbadView;
    /**
     * Static so the static showInterstitial can reach them; each loadAds call replaces them, so
     * the last resumed Calender owns them.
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
        // The old banner is removed and destroyed before loadAds adds a new one, so repeated
        // resumes do not stack banners.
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
        setContentView(R.layout.calender);
        // Needed by the static dialog and StartApp calls, which have no instance; it must be set
        // before showInterstatialAd is called.
        mContext = Calender.this;
        startAppAd = new StartAppAd(this);
        adSpace = findViewById(R.id.last);
        adSpace.setOrientation(LinearLayout.VERTICAL);

    }



    /**
     * Both controller callbacks are empty; page changes happen inside the fragment's own click
     * handlers.
     */
    @Override
    public void onBackward() {
    }

    @Override
    public void onForward() {
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(Calender.this, CalenderMenu.class);
        startActivity(i);
        finish();

    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void showInterstatialAd() {
        loadProgressBar();
    }


    /**
     * A dialog still showing from an earlier call is dismissed first, so only one loading dialog
     * is up at a time.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void loadProgressBar() {
        if (adDialogue != null && adDialogue.isShowing())
            adDialogue.dismiss();
        adDialogue = null;
        adDialogue = new ProgressDialog(mContext);
        adDialogue.setIndeterminate(true);
        adDialogue.setMessage("Loading Ad...");
        adDialogue.setCancelable(false);
        adDialogue.show();

        // After 1000 ms on the main looper the dialog closes and showInterstitial runs, so each ad
        // request shows one second of loading.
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
        if (fbadView != null)
        {
            fbadView.destroy();
            fbadView = null;
        }
        if (admView != null)
        {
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
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // For facebook InterAd
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // The previous interstitial is destroyed before replacement; this activity becomes its
        // listener so onInterstitialDismissed can release it.
        fbinterstitialAd = new InterstitialAd(this, Ads.fbInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        //for facebook banner
        if (fbadView != null) {
            fbadView.destroy();
        }
        fbadView = new com.facebook.ads.AdView(Calender.this, Ads.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The Facebook banner goes into banner_container, separate from adSpace; the container is
        // cleared first so a resume does not stack banners.
        adContainer.removeAllViews();
        adContainer.addView(fbadView);

        fbadView.setAdListener(this);
        fbadView.loadAd();

    }



    /**
     * With networkCount 0 it tries AdMob, then Facebook, then StartApp and sets the count to 1;
     * with 1 it tries Facebook first and resets to 0. Example: three calls starting at 0 prefer
     * AdMob, Facebook, AdMob. Other values show nothing and leave the count unchanged.
     */
    public static void showInterstitial() {

        if (Ads.networkCount == 0) {
            Ads.networkCount++;
            if (interstitialAd!=null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }else if (fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            }else {
                startAppAd.showAd(mContext);
            }
        }else if (Ads.networkCount == 1) {
            Ads.networkCount = 0;
            if (fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            }else if (interstitialAd!=null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }else {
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
        // After dismissal the interstitial is destroyed and cleared, so showInterstitial skips it
        // until the next resume loads another.
        fbinterstitialAd.destroy();
        fbinterstitialAd=null;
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
