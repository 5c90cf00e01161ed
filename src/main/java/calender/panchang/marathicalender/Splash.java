/*
 * Fetches ad unit IDs from a server, stores them in the "AdIds" preferences and copies them into
 * the static fields of Ads while a splash layout is shown, then opens Main. onCreate sends a first
 * request whose reply decides which package name setUpAdList queries, and that second reply writes
 * six IDs to preferences. Two independent timers run alongside: after 2 seconds from each resume,
 * loadAds reads preferences into Ads, and after 4 seconds Main is started. Nothing orders the
 * timers against the network replies, so loadAds reads whatever is stored at that moment, which
 * may be values saved by an earlier launch or empty strings.
 */
package calender.panchang.marathicalender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity {

    /**
     * Both lists are rebuilt on each successful reply, and only element 0 of either is ever read.
     */
    private ArrayList<AdModel> allIdList, testStatusList;
    /**
     * apiUrl is overwritten by each request builder; testModeEnabled holds the testmode value of
     * the first body entry.
     */
    String apiUrl, testModeEnabled;

    /**
     * Assigned in onCreate, which the lifecycle runs before onResume, so loadAds and the
     * setUpAdList callback find it set.
     */
    SharedPreferences prefAds;

    /**
     * Name of the preferences file; the six keys below are written by setUpAdList and read back by
     * loadAds with the same constants.
     */
    public static final String MyPref = "AdIds";
    public static final String amBanner = "amBannerid";
    public static final String amInt = "amIntid";
    public static final String amReward = "amRewardid";
    public static final String fbBanner = "fbBannerid";
    public static final String fbInt = "fbIntid";
    public static final String fbReward = "fbRewardid";

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reloads Ads and
        // initialises StartAppSDK again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The package name is the lookup key sent to the server; the reply arrives asynchronously
        // after onCreate returns.
        checkTestAdsStatus(getPackageName());

        prefAds = getSharedPreferences(MyPref, MODE_PRIVATE);

        // After 4000 ms Main is started with CLEAR_TOP and NEW_TASK and this activity finishes, so
        // it is not left on the back stack; replies arriving later still run their callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 4000);

    }

    private void checkTestAdsStatus(String category) {
        // Query URL is the base from R.string.link plus the endpoint path and the category as
        // parameter a.
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + category;

        Log.w(getClass().getName(), apiUrl);

        StringRequest postRequest = new StringRequest(Request.Method.GET, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);

                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            String success = jsonObj.getString("success");

                            // success is compared as the string "1"; any other value shows the
                            // server's "video" message as a toast instead.
                            if (Objects.equals(success, "1")) {
                                testStatusList = new ArrayList<>();

                                JSONArray jsonarray = jsonObj.getJSONArray("body");
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    AdModel adModel = new AdModel();
                                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                                    String testmode = jsonObject.getString("testmode");
                                    adModel.setTestAdsStatus(testmode);
                                    testStatusList.add(adModel);

                                    // Every iteration reads entry 0, and setUpAdList runs once per
                                    // body entry; with two entries whose first has testmode
                                    // "true", two requests for "com.dummyapptesting" are sent.
                                    testModeEnabled = testStatusList.get(0).getTestAdsStatus();

                                    // Only the exact string "true" selects the testing package;
                                    // "TRUE" or "1" fall through to the real package name.
                                    if (testModeEnabled.equals("true")) {
                                        setUpAdList("com.dummyapptesting");
                                    } else {
                                        setUpAdList(category);
                                    }
                                }
                            } else {
                                String videoupdate = jsonObj.getString("video");
                                Toast.makeText(Splash.this, videoupdate, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse networkResponse = error.networkResponse;
                        // networkResponse is null when no HTTP reply was received, such as no
                        // connection, and then nothing is shown; otherwise the status code is
                        // logged and toasted.
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // A new queue is created for each call rather than shared between the two requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);

    }

    private void setUpAdList(String category) {
        // Same endpoint as the status check, but with the package chosen from the testmode reply.
        apiUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + category;

        Log.w(getClass().getName(), apiUrl);

        StringRequest postRequest = new StringRequest(Request.Method.GET, apiUrl,
                new Response.Listener<String>() {
                    @SuppressLint("CommitPrefEdits")
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);

                        try {
                            JSONObject jsonObj = new JSONObject(response);

                            String success = jsonObj.getString("success");

                            if (Objects.equals(success, "1")) {
                                allIdList = new ArrayList<>();

                                JSONArray jsonarray = jsonObj.getJSONArray("body");
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    AdModel adModel = new AdModel();
                                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                                    // All six keys must be present in each entry; a missing one
                                    // throws JSONException and stops storing for this reply.
                                    String admobBanner = jsonObject.getString("admobbanner");
                                    String admobInt = jsonObject.getString("admobint");
                                    String admobReward = jsonObject.getString("admobrewarded");
                                    String fbBanner = jsonObject.getString("fbbanner");
                                    String fbInt = jsonObject.getString("fbint");
                                    String fbReward = jsonObject.getString("fbrewarded");

                                    adModel.setadmobBanner(admobBanner);
                                    adModel.setadmobInt(admobInt);
                                    adModel.setadmobReward(admobReward);
                                    adModel.setfbBanner(fbBanner);
                                    adModel.setfbInt(fbInt);
                                    adModel.setfbReward(fbReward);
                                    allIdList.add(adModel);

                                    // The write sits inside the loop but always copies entry 0, so
                                    // extra entries rewrite the same six values.
                                    SharedPreferences.Editor editor = prefAds.edit();
                                    editor.putString(amBanner, allIdList.get(0).getadmobBanner());
                                    editor.putString(amInt, allIdList.get(0).getadmobInt());
                                    editor.putString(amReward, allIdList.get(0).getadmobReward());
                                    editor.putString(Splash.fbBanner, allIdList.get(0).getfbBanner());
                                    editor.putString(Splash.fbInt, allIdList.get(0).getfbInt());
                                    editor.putString(Splash.fbReward, allIdList.get(0).getfbReward());
                                    // commit writes synchronously, so the IDs are saved before the
                                    // callback returns, even if the activity has already finished.
                                    editor.commit();

                                }
                            } else {
                                // On a non-"1" reply the stored IDs are left unchanged from any
                                // earlier run.
                                String videoUpdate = jsonObj.getString("video");
                                Toast.makeText(Splash.this, videoUpdate, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);

    }

    public void loadAds() {
        // The "" default means that before any successful fetch every Ads field is an empty
        // string.
        Ads.admobBanner = prefAds.getString(amBanner, "");
        Ads.admobInt = prefAds.getString(amInt, "");
        Ads.admobReward = prefAds.getString(amReward, "");
        Ads.fbBanner = prefAds.getString(fbBanner, "");
        Ads.fbInt = prefAds.getString(fbInt, "");
        Ads.fbReward = prefAds.getString(fbReward, "");

        Log.e("Ads.aBanner", Ads.admobBanner);
        Log.e("Ads.aInt", Ads.admobInt);
        Log.e("Ads.aReward", Ads.admobReward);
        Log.e("Ads.fBanner", Ads.fbBanner);
        Log.e("Ads.fInt", Ads.fbInt);
        Log.e("Ads.fReward", Ads.fbReward);

        // The stored fbReward value is passed as the identifier argument to StartAppSDK.init, so
        // its result depends on which IDs were stored when the 2-second timer fired.
        StartAppSDK.init(this, Ads.fbReward, true);
    }

}
