/*
 * Holds seven string settings, six ad unit values split between two ad networks and one test-ads
 * status, each with a plain getter and setter that store and return the value unchanged, null
 * included.
 */
package calender.panchang.marathicalender;

public class AdModel {
    /**
     * Every field starts null until its setter runs; nothing here validates, trims or converts the
     * values.
     */
    private String admobBanner;
    private String admobInt;
    private String admobReward;



    private String fbBanner;
    private String fbInt;
    private String fbReward;

    private String testAdsStatus;



    public String getadmobBanner() {
        return admobBanner;
    }
    public void setadmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }


    public String getadmobInt() {
        return admobInt;
    }
    public void setadmobInt(String admobInt) {
        this.admobInt = admobInt;
    }


    public String getadmobReward() {
        return admobReward;
    }
    public void setadmobReward(String admobReward) {
        this.admobReward = admobReward;
    }


    public String getfbBanner() {
        return fbBanner;
    }
    public void setfbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }


    public String getfbInt() {
        return fbInt;
    }
    public void setfbInt(String fbInt) {
        this.fbInt = fbInt;
    }


    public String getfbReward() {
        return fbReward;
    }
    public void setfbReward(String fbReward) {
        this.fbReward = fbReward;
    }


    public String getTestAdsStatus() {
        return testAdsStatus;
    }
    public void setTestAdsStatus(String testAdsStatus) {
        this.testAdsStatus = testAdsStatus;
    }








}
