// Stand-in for the StartApp SDK (stubs/): the fallback interstitial, which shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd(Context context) {
    }
}
