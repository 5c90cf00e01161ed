// Stand-in for the Facebook Audience Network SDK (stubs/): the banner size the app asks for.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
