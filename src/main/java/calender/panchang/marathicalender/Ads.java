/*
 * Keeps process-wide ad settings in mutable static fields: ad unit ids read by loadAds, and
 * networkCount, which alternates the first interstitial network tried.
 */
package calender.panchang.marathicalender;

public class Ads {

    public static String admobBanner = "";
    public static String admobInt = "";
    public static String admobReward = "";
    public static String fbBanner = "";
    public static String fbInt =  "";
    public static String fbReward = "";
    public static String ad_image = "";
    public static String ad_text = "";
    public static String ad_url = "";
    public  static int networkCount = 0;



}
