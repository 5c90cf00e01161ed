/*
 * Shows one zoomable calendar page out of fourteen and steps through them with previous and next
 * buttons. The start page comes from "savedmonth" in prefFile, or from the current date, since the
 * list puts each month at Calendar.MONTH + 2. Every third tap across both buttons, counted in the
 * static mCount, calls Calender.showInterstatialAd before the page changes. Moves clamp to 0 to
 * 13, then refreshImage draws that page's image resource.
 */
package calender.panchang.marathicalender;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;
import java.util.Calendar;

public class CalenderFragment extends Fragment {

    SharedPreferences filePrefs;
    SharedPreferences.Editor firebaseEditor;
    SharedPreferences firebasePrefs;

    private ZoomageView mTouchImage;
    private ArrayList<Month> mMonths;

    private SharedPreferences mSharedPreferences;

    interface ICalenderController {
        public void onBackward();

        public void onForward();
    }

    private ICalenderController mController;

    private static final String TAG = "CalenderFragment";
    int pageIndex = 1;

    private int mPreferencePageNumber = 1;

    /**
     * Static, so the tap count outlives the view and is shared by every instance of this fragment.
     */
    public static int mCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ICalenderController, or this cast throws
        // ClassCastException on attach.
        mController = (ICalenderController) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calender_fragment, container, false);
        mTouchImage = view.findViewById(R.id.imgTouch);

        mSharedPreferences = getActivity().getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);


        mMonths = new ArrayList<>();
        loadMonthData();

        firebasePrefs = getActivity().getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        firebaseEditor = firebasePrefs.edit();

        filePrefs = getActivity().getSharedPreferences("prefFile", Context.MODE_PRIVATE);
        // -2 marks that no page has been saved yet.
        mPreferencePageNumber = filePrefs.getInt("savedmonth", -2);

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);


        // The date rule applies when nothing is saved or the year is 2018; in 2018 it overrides
        // any saved value.
        if (mPreferencePageNumber == -2 || year == 2018) {


            // Example: March is Calendar.MONTH 2, giving page 4, the entry labelled March;
            // December, MONTH 11, gives the last page, 13.
            mPreferencePageNumber = month + 2;
            // In 2018 only November (MONTH 10) gives page 0; every other month gives page 1.
            if (year == 2018) {
                if (month == 10) {
                    mPreferencePageNumber = 0;
                } else {
                    mPreferencePageNumber = 1;
                }
            }
        }


        Log.d(TAG, "" + mPreferencePageNumber);

        pageIndex = mPreferencePageNumber;
        next = view.findViewById(R.id.iv_next);
        prev = view.findViewById(R.id.iv_prev);

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.e("prevCount", "" + mCount);
                // The count rises before the check, so taps one and two do nothing and tap three
                // shows an ad and resets to 0; the log shows the count before this tap.
                CalenderFragment.incrementCount();
                if (mCount == 3) {
                    Calender.showInterstatialAd();
                    mCount = 0;
                }

                pageIndex--;

                // On page 0 a tap leaves the page unchanged but still counts toward the ad.
                if (pageIndex < 0) {
                    pageIndex = 0;
                }

                refreshImage();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.e("nextCount", "" + mCount);
                CalenderFragment.incrementCount();
                if (mCount == 3) {
                    Calender.showInterstatialAd();
                    mCount = 0;
                }

                pageIndex++;

                if (pageIndex > 13) {
                    pageIndex = 13;
                }

                refreshImage();
            }
        });


        refreshImage();

        return view;
    }

    private void loadMonthData() {
        mMonths.add(new Month("November", R.mipmap.m1, 0));
        mMonths.add(new Month("December", R.mipmap.m1, 1));
        mMonths.add(new Month("January", R.mipmap.m1, 2));
        mMonths.add(new Month("Febraury", R.mipmap.m2, 3));
        mMonths.add(new Month("March", R.mipmap.m3, 4));
        mMonths.add(new Month("April", R.mipmap.m4, 5));
        mMonths.add(new Month("May", R.mipmap.m5, 6));
        mMonths.add(new Month("June", R.mipmap.m6, 7));
        mMonths.add(new Month("July", R.mipmap.m7, 8));
        mMonths.add(new Month("August", R.mipmap.m8, 9));
        mMonths.add(new Month("September", R.mipmap.m9, 10));
        mMonths.add(new Month("October", R.mipmap.m10, 11));
        mMonths.add(new Month("November", R.mipmap.m11, 12));
        mMonths.add(new Month("December", R.mipmap.m12, 13));


    }


    ImageView next, prev;

    public void refreshImage() {

        setImageResources(mMonths.get(pageIndex).mResourceId, mTouchImage);
    }

    public static void setImageResources(int imageResource, ZoomageView imageView) {
        imageView.setImageResource(imageResource);
    }

    /**
     * Returns the count before incrementing; callers here ignore the result and read mCount
     * afterwards.
     */
    static int incrementCount() {
        return mCount++;

    }


}
