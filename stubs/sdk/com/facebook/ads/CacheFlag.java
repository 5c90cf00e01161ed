// Stand-in for the Facebook Audience Network SDK (stubs/): what an interstitial caches.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
