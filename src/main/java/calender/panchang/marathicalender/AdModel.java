package calender.panchang.marathicalender;

/**
 * Plain holder for ad unit ids per network plus a test-ads flag; every field starts null until its
 * setter runs.
 */
public class AdModel {
    private String admobBanner;
    private String admobInt;
    private String admobReward;



    private String fbBanner;
    private String fbInt;
    private String fbReward;

    private String testAdsStatus;



    /**
     * Accessor names keep the lowercase "get"/"set" prefix, so tools that map by bean naming may
     * not match these fields.
     */
    public String getadmobBanner() {
        return admobBanner;
    }
    public void setadmobBanner(String date1) {
        this.admobBanner = date1;
    }


    public String getadmobInt() {
        return admobInt;
    }
    public void setadmobInt(String date2) {
        this.admobInt = date2;
    }


    public String getadmobReward() {
        return admobReward;
    }
    public void setadmobReward(String date3) {
        this.admobReward = date3;
    }


    public String getfbBanner() {
        return fbBanner;
    }
    public void setfbBanner(String date4) {
        this.fbBanner = date4;
    }


    public String getfbInt() {
        return fbInt;
    }
    public void setfbInt(String date5) {
        this.fbInt = date5;
    }


    public String getfbReward() {
        return fbReward;
    }
    public void setfbReward(String date6) {
        this.fbReward = date6;
    }


    public String getTestAdsStatus() {
        return testAdsStatus;
    }
    public void setTestAdsStatus(String testAdsStatus) {
        this.testAdsStatus = testAdsStatus;
    }








}
