// Stand-in for the Facebook Audience Network SDK (stubs/): what every ad is.
package com.facebook.ads;

public interface Ad {
}
