package calender.panchang.marathicalender;

public class Constants {

    // Firebase Shared Preference file
    public static final String SHARED_PREF = "ah_firebase";

}
