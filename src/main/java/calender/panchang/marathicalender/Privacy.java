/*
 * Shows the privacy policy page in a WebView, with a Facebook native banner and AdMob and Facebook
 * ads. The AdMob banner and both interstitials are rebuilt on every resume, while the native
 * banner is requested once in onCreate. Back, from either the system key or the on-screen button,
 * opens Main, shows a one-second "Loading Ad" dialog and then one interstitial, and finishes. Its
 * static fields are separate from those in Festival, but the Ads.networkCount alternation is
 * shared.
 */
package calender.panchang.marathicalender;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.EnumSet;

public class Privacy extends Activity implements AdListener, InterstitialAdListener {
    /**
     * Points at the latest Privacy instance and is used by the static dialog and the StartApp
     * fallback. onCreate must set it first.
     */
    public static Context mContext;
    AdView admView;
    public static ProgressDialog adDialogue;
    LinearLayout adSpace;
    ImageView backButton;
    WebView webView;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static InterstitialAd fbinterstitialAd;
    public static StartAppAd startAppAd;
    /**
     * Holds the inflated native banner layout, the container it sits in, and the current native
     * ad. onAdLoaded compares against that ad.
     */
    public LinearLayout adView;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;


    @Override
    protected void onResume() {
        super.onResume();

        // Clears the old AdMob banner before loadAds adds a new one, so each resume leaves a
        // single banner in adSpace.
        adSpace.removeAllViews();

        if (admView != null) {
            admView.destroy();
            admView = null;
        }
        loadAds();
    }

    /**
     * Unlike Festival, this loads no Facebook banner view. The native banner from onCreate takes
     * its place.
     */
    private void loadAds() {
        admView = new AdView(Privacy.this);
        admView.setAdSize(AdSize.SMART_BANNER);
        admView.setAdUnitId(Ads.admobBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adSpace.addView(admView);
        admView.loadAd(adRequest);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(Ads.admobInt);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        // Destroys the previous static Facebook interstitial before creating a new one with this
        // activity as its listener.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, Ads.fbInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Alternates priority using the shared counter. At 0 it tries AdMob first, then Facebook. At 1
     * it tries Facebook first, then AdMob. StartApp is used when neither is loaded, and nothing
     * happens for any other count.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);

        mContext = Privacy.this;

        startAppAd = new StartAppAd(this);

        // adSpace must exist before onResume, because onResume clears it and loadAds adds the
        // banner into it.
        adSpace = findViewById(R.id.last);
        adSpace.setOrientation(LinearLayout.VERTICAL);

        // The native banner is requested once for each creation of the activity, not on every
        // resume.
        NativeBanner();

        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(android.view.View v) {
                // The on-screen button goes through onBackPressed, so it takes the same route as
                // the system back key.
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://policy.example/advert/privacy_policy.php?a=Demo+Studio");
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog that showAds may have left open before the activity goes away.
        if (adDialogue != null && adDialogue.isShowing()) {
            adDialogue.dismiss();
        }
        if (admView != null) {
            admView.destroy();
            admView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Privacy.this, Main.class);
        // With CLEAR_TOP, an existing Main on the stack is brought forward and the activities
        // above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The ad dialog is built on the static context that points at this activity, which is
        // about to finish; onDestroy dismisses it so its window does not leak.
        showAds();
        finish();
    }

    /**
     * Shows a non-cancelable indeterminate dialog. A main-looper Handler dismisses it after 1000
     * ms and then calls showInterstitial. The Handler callback runs after finish() has already
     * been called.
     */
    private static void showAds() {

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
     * Destroys the Facebook interstitial once it closes and clears the static field.
     * showInterstitial then skips Facebook until the next loadAds.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {

        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    //native banner ad
    public void NativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, Ads.fbBanner);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore callbacks for an ad other than the current one
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            // Builds the ad view. It clears the old registration, inflates the nativebanner layout
            // into the container, adds the AdChoices view, fills in the text fields, and finally
            // registers the view for clicks.
            private void inflateAd(NativeBannerAd nativeBannerAd) {
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeAdLayout = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Privacy.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.nativebanner, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Privacy.this, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                // Index 0 places the options view first in its container, which was emptied just
                // before.
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Clickable areas of the ad.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The icon view is passed in separately, and only the title and the call-to-action
                // button are listed as clickable areas.
                nativeBannerAd.registerViewForInteraction(
                        adView,
                        nativeAdIconView,
                        clickableViews);
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }


}
