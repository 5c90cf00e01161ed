// Stand-in for the Facebook Audience Network SDK (stubs/): why an ad failed; the stand-in never fails.
package com.facebook.ads;

public class AdError {
}
