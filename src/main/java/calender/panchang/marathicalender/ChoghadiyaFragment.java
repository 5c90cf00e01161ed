/*
 * Shows one of two zoomable images, day or night, with the previous button selecting the day image
 * and the next button the night image. Each tap on either button first calls
 * Choghadiya.showInterstatialAd, with no counter, then sets the page and redraws; the view opens
 * on the day image.
 */
package calender.panchang.marathicalender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

public class ChoghadiyaFragment extends Fragment {

    private ZoomageView mTouchImage;
    private ArrayList<Month> mMonths;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choghadiya_fragment, container, false);
        mTouchImage = view.findViewById(R.id.imgTouch);

        mMonths = new ArrayList<>();
        loadMonthData();
        next = view.findViewById(R.id.iv_next);
        prev = view.findViewById(R.id.iv_prev);

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every tap starts the loading dialog and an ad, even when the chosen page is
                // already showing.
                Choghadiya.showInterstatialAd();
                pageIndex = 0;

                refreshImage();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Choghadiya.showInterstatialAd();
                pageIndex = 1;

                refreshImage();
            }
        });

        refreshImage();
        return view;
    }

    /**
     * Positions 0 and 1 are the fixed page indices the two buttons set.
     */
    private void loadMonthData() {
        mMonths.add(new Month("Day", R.mipmap.daychoghadiya, 0));
        mMonths.add(new Month("Night", R.mipmap.nightchoghadiya, 1));


    }

    ImageView next, prev;

    /**
     * Starts at 0, so the first refreshImage in onCreateView shows the day image.
     */
    int pageIndex = 0;

    public void refreshImage() {

        setImageResources(mMonths.get(pageIndex).mResourceId, mTouchImage);
    }

    public static void setImageResources(int imageResource, ZoomageView imageView) {
        imageView.setImageResource(imageResource);
    }

}
