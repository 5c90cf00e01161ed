/*
 * Shows one zoomable festival image per page and moves between pages with previous and next arrows
 * over 14 entries, indexed 0 to 13. The starting page is the "savedmonth" value from "prefFile"
 * when one is saved, or else it is worked out from the current calendar month. A static tap
 * counter calls Festival.showInterstatialAd on every third arrow tap. The host activity must
 * implement ICalenderController.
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

public class FestivalFragment extends Fragment {
    private static final String TAG = "FestivalFragment";
    /**
     * The list index is the page number. refreshImage looks up entries by currentPage, so the list
     * order must match the page order.
     */
    private ArrayList<Month> mMonths;
    private SharedPreferences mSharedPreferences;
    private ZoomageView mTouchImage;
    ImageView next, prev;
    SharedPreferences firebasePrefs;
    SharedPreferences.Editor firebaseEditor;
    /**
     * The arrow handlers keep this within 0 to 13, which are the valid indices of mMonths.
     */
    int currentPage = 1;
    private int mPreferencePageNumber = 1;
    SharedPreferences savedMonthPrefs;

    interface ICalenderController {
        public void onForward();

        public void onBackward();
    }

    private ICalenderController mController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ICalenderController.
        mController = (ICalenderController) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.festival_fragment, container,
                false);
        mTouchImage = view.findViewById(R.id.imgTouch);
        mSharedPreferences = getActivity().getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        mMonths = new ArrayList<Month>();
        // This must fill mMonths before the refreshImage call at the end of onCreateView.
        loadMonthData();
        firebasePrefs = getActivity().getSharedPreferences(Constants.SHARED_PREF,
                Context.MODE_PRIVATE);
        firebaseEditor = firebasePrefs.edit();

        savedMonthPrefs = getActivity().getSharedPreferences("prefFile", Context.MODE_PRIVATE);
        // -2 means that no month has been saved.
        mPreferencePageNumber = savedMonthPrefs.getInt("savedmonth", -2);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and the list starts with two padding entries, so the page
        // is month + 2. For example, March (2) maps to page 4, which is the "March" entry. In the
        // hard-coded year, month index 10 maps to page 0 and every other month maps to page 1.
        if (mPreferencePageNumber == -2 || year == 2018) {
            int thisMonth = cal.get(Calendar.MONTH);
            mPreferencePageNumber = thisMonth + 2;
            if (year == 2018) {
                if (thisMonth == 10)
                    mPreferencePageNumber = 0;
                else
                    mPreferencePageNumber = 1;
            }
        }
        Log.d(TAG, mPreferencePageNumber + "");
        currentPage = mPreferencePageNumber;
        next = view.findViewById(R.id.iv_next);
        prev = view.findViewById(R.id.iv_prev);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("prevCount", mCount + "");
                // incrementCount raises mCount before the check. Taps one, two and three give 1, 2
                // and 3, so the ad fires on the third tap and the count resets to 0.
                incrementCount();
                if (mCount == 3) {
                    Festival.showInterstatialAd();
                    mCount = 0;
                }
                // This clamps at page 0, but a tap on page 0 still counts toward the ad.
                currentPage--;
                if (currentPage < 0)
                    currentPage = 0;
                refreshImage();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("nextCount", mCount + "");
                incrementCount();
                if (mCount == 3) {
                    Festival.showInterstatialAd();
                    mCount = 0;
                }
                // This clamps at page 13, the last entry, and the tap still counts toward the ad.
                currentPage++;
                if (currentPage > 13)
                    currentPage = 13;
                refreshImage();
            }
        });
        refreshImage();
        return view;
    }


    public void refreshImage() {

        setImageResources(mMonths.get(currentPage).mResourceId, mTouchImage);

    }

    private void loadMonthData() {
        // Pages 0 and 1 reuse the January image under other month labels. mMonthId equals the list
        // index for all 14 entries.
        mMonths.add(new Month("November", R.mipmap.fest_jan, 0));//dummy
        mMonths.add(new Month("December", R.mipmap.fest_jan, 1));//dummy
        mMonths.add(new Month("January", R.mipmap.fest_jan, 2));
        mMonths.add(new Month("Febraury", R.mipmap.fest_feb, 3));
        mMonths.add(new Month("March", R.mipmap.fest_march, 4));
        mMonths.add(new Month("April", R.mipmap.fest_april, 5));
        mMonths.add(new Month("May", R.mipmap.fest_may, 6));
        mMonths.add(new Month("June", R.mipmap.fest_june, 7));
        mMonths.add(new Month("July", R.mipmap.fest_july, 8));
        mMonths.add(new Month("August", R.mipmap.fest_august, 9));
        mMonths.add(new Month("September", R.mipmap.fest_sept, 10));
        mMonths.add(new Month("October", R.mipmap.fest_oct, 11));
        mMonths.add(new Month("November", R.mipmap.fest_nov, 12));
        mMonths.add(new Month("December", R.mipmap.fest_dec, 13));

    }//loadMonthData()

    public static void setImageResources(int imageResource, ZoomageView imageView) {
        imageView.setImageResource(imageResource);
    }

    /**
     * Static, so the tap count survives when the fragment or its view is recreated.
     */
    public static int mCount;

    /**
     * Returns the value from before the increment. Both callers ignore it and read mCount
     * afterwards.
     */
    static int incrementCount() {
        return mCount++;
    }
}
