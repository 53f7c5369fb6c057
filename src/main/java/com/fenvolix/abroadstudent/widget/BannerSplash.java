/*
 * Shows a swipeable ViewPager banner with a row of indicator dots, one dot per item. The
 * constructor inflates the layout and hands the backing list to SplashAdapter. That list starts
 * empty, so no dots exist until setData refills it and rebuilds them. As its own page-change
 * listener, the view recolors the dots on each page selection, and tapping a dot jumps to that
 * page.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.SplashAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerSplash extends FrameLayout implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    LinearLayout linearLayout;
    private Context context;
    private SplashAdapter adapter;
    /**
     * The same list instance is given to SplashAdapter, so it is refilled in place rather than
     * reassigned.
     */
    private List data;
    /**
     * Holds one dot per item in page order, so index i of this list marks page i.
     */
    private ArrayList<ImageView> mBottomImages;

    public BannerSplash(Context context) {
        this(context, null);
    }

    public BannerSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
        viewPager = view.findViewById(R.id.banner);
        linearLayout = view.findViewById(R.id.ll_point);
        data = new ArrayList();
        adapter = new SplashAdapter(context, data);
        viewPager.setAdapter(adapter);
        // Runs on the still-empty list, so it creates no dots. It still gives mBottomImages a
        // list, so onPageSelected can run before setData.
        createPoint();
        viewPager.addOnPageChangeListener(this);
        addView(view);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the items and must not get null, since addAll would throw. The dots are rebuilt
     * before the adapter is notified, so their count matches the new size.
     */
    public void setData(List data) {
        this.data.clear();
        this.data.addAll(data);
        mBottomImages.clear();
        createPoint();
        adapter.notifyDataSetChanged();
    }

    /**
     * 动态创建底下的点
     */
    private void createPoint() {
        linearLayout.removeAllViews();
        this.mBottomImages = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            ImageView imageView = new ImageView(context);
            // Sizes are raw pixels: each dot is 20 px wide plus 5 px on each side, so four dots
            // take 4 × 30 = 120 px.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(20, 20);
            mParams.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(mParams);
            // The first dot starts selected.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.point_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.point_normal);
            }
            // Copied to a final local so each click listener captures its own dot's index.
            final int finalI = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });

            mBottomImages.add(imageView);
            linearLayout.addView(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four dots and position 2, dot 2 gets point_selected and dots 0, 1 and 3 get
        // point_normal.
        int size = mBottomImages.size();
        for (int i = 0; i < size; i++) {
            if (i == position) {
                //将此设置为选中的图片
                mBottomImages.get(i).setBackgroundResource(R.drawable.point_selected);
            } else {
                mBottomImages.get(i).setBackgroundResource(R.drawable.point_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
