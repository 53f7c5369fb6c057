// Replacement for com.ms.banner (not served by any registry): only the members this app calls.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner: setPages gives the items and the holder that draws them, start builds the pages
 * and, with auto play, turns to the next page every delay (wrapping round). A tap on a page goes to
 * the click listener.
 */
public class Banner extends FrameLayout {

    /**
     * Shows one page per item in a ViewPager. setPages stores the items and their holder, and
     * start() builds every page view up front and sets an adapter over that fixed list. With auto
     * play, a Runnable moves one page per delay, wrapping from last to first, while more than one
     * page exists. Attaching restarts it and detaching cancels it; a tap reports the item list and
     * the page index.
     */
    private final ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    private List<?> datas = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private boolean autoPlay;
    private int delayTime = 2000;
    private OnBannerClickListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        this.datas = datas;
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the items and starts turning them if auto play is on. */
    public Banner start() {
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            View page = holder.createView(getContext(), i, datas.get(i));
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(datas, position);
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, delayTime);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
