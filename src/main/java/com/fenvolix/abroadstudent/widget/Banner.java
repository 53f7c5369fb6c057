/*
 * Builds a ViewPager and a row of dots in code and keeps them in step through the urls list, which
 * both the pager adapter and the turn timer read. setViewUrls rebuilds pages and dots and restarts
 * the timer; attaching and detaching start and stop it. Images are drawn by the ImageLoader the
 * caller sets, and clicks report the page index to the click listener.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per url, a row of dots, and a turn to the next page every few seconds
 * while attached. Click positions are indexes into the url list.
 */
public class Banner extends FrameLayout {

    /**
     * Milliseconds between automatic turns.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout llPoint;
    private final List<String> urls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerItemClickListener clickListener;

    /**
     * Re-posts itself on every run, even with one url or none, so the loop lasts while attached;
     * with more, it wraps from the last page to the first: with 3 urls, page 2 turns to (2 + 1) %
     * 3 = 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Keeps the dots in step with the page whether it was turned by the timer or by a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llPoint = new LinearLayout(context);
        // The dots sit at the bottom centre, 20 px above the edge.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = 20;
        addView(llPoint, params);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the pages with one per url and starts again from the first.
     */
    public void setViewUrls(List<String> list) {
        urls.clear();
        urls.addAll(list);
        // One dot per url, 20 by 20 px with 5 px on each side.
        llPoint.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(5, 0, 5, 0);
            llPoint.addView(point, params);
        }
        // Because getItemPosition answers POSITION_NONE, this destroys and rebuilds every page
        // instead of keeping views of the old urls.
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps without animation.
        viewPager.setCurrentItem(0, false);
        // Called directly because onPageSelected may not fire when the pager is already on page 0.
        selectPoint(0);
        // Removing before posting keeps at most one turn queued and gives the new pages a full
        // DELAY; when not attached, onAttachedToWindow posts it instead.
        removeCallbacks(turn);
        if (isAttachedToWindow()) {
            postDelayed(turn, DELAY);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < llPoint.getChildCount(); i++) {
            llPoint.getChildAt(i).setBackgroundResource(i == position ? R.drawable.point_selected : R.drawable.point_normal);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single pending turn even if attach happens more than once.
        removeCallbacks(turn);
        postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting turn so it does not keep running for a detached view.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, which makes notifyDataSetChanged rebuild them all.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without an image loader the page stays blank but still takes clicks.
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is fixed when the page is built; pages are rebuilt after
                        // setViewUrls, so it matches the current list.
                        clickListener.onItemClick(position);
                    }
                }
            });
            // The view must be added to the container and returned as the page object for
            // isViewFromObject to match it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
