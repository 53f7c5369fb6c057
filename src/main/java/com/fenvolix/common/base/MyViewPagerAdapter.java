/*
 * Supplies fragments to a ViewPager and creates each page by reflection. Every page uses one
 * shared class, or else the class at its position in a list. The page count and the titles both
 * come from the titles list. A new fragment goes first to the optional callback set by
 * setDealFragment, and is then cached by position. Because destroyItem does nothing, a page stays
 * alive once it is built.
 */
package com.fenvolix.common.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于viewpager的基础适配器
 *
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Maps position to fragment. Only getItem fills it and nothing clears it, so a position's
     * fragment is reused for as long as the adapter lives.
     */
    private Map<Integer, Fragment> cacheFragments;
    private List<Class> fragments;
    private List<String> titles;
    private Class singleClass;

    public MyViewPagerAdapter(FragmentManager fm, Class singleClass) {
        super(fm);
        cacheFragments = new HashMap<>();
        this.singleClass = singleClass;
    }

    public MyViewPagerAdapter(FragmentManager fm, Class singleClass, List<String> titles) {
        super(fm);
        cacheFragments = new HashMap<>();
        this.singleClass = singleClass;
        this.titles = titles;
    }

    public MyViewPagerAdapter(FragmentManager fm, List<Class> fragments, List<String> titles) {
        super(fm);
        cacheFragments = new HashMap<>();
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count depends only on titles. With null titles there are no pages, even if a class
        // list is set. With a class list, the two lists must be the same length, or getItem fails
        // at the extra positions.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A non-null singleClass takes precedence, so every position gets its own new instance of
        // that class; otherwise position indexes the class list.
        Class fragment = singleClass == null ? fragments.get(position) : singleClass;
        Fragment instance = cacheFragments.get(position);//缓存使用
        if (instance == null) {
            try {
                // newInstance needs a public no-argument constructor. If it fails, the exception
                // is only printed and null is returned uncached, so the next call tries again.
                instance = (Fragment) fragment.newInstance();
                // The callback runs only when a fragment is first created and before it is cached;
                // it is not called on cache hits.
                if (dealFragment != null)
                    dealFragment.onDeal(instance, position);
                cacheFragments.put(position, instance);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Leaving out the super call means the fragment is never detached, so every visited page keeps
     * its view.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不销毁页面，保留已创建的Fragment
    }

    public void setDealFragment(DealFragment dealFragment) {
        this.dealFragment = dealFragment;
    }

    private DealFragment dealFragment;


    /**
     * Called with each newly created fragment and its position, so the caller can configure the
     * fragment before the pager uses it.
     */
    public interface DealFragment {
        void onDeal(Fragment fragment, int position);
    }
}
