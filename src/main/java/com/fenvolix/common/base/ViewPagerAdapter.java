package com.fenvolix.common.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager adapter whose pages are fragment classes (one class for every page, or one per page)
 * and whose titles set the page count. Each page is created once and handed to the DealFragment
 * before it is kept.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Maps page position to fragment, so each position is created once per adapter.
     */
    private final Map<Integer, Fragment> cacheFragments = new HashMap<>();
    private List<Class> fragments;
    private Class singleClass;
    private String[] titles;
    private DealFragment dealFragment;

    public ViewPagerAdapter(FragmentManager fm, Class singleClass) {
        super(fm);
        this.singleClass = singleClass;
    }

    public ViewPagerAdapter(FragmentManager fm, Class singleClass, String[] titles) {
        super(fm);
        this.singleClass = singleClass;
        this.titles = titles;
    }

    public ViewPagerAdapter(FragmentManager fm, List<Class> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setDealFragment(DealFragment dealFragment) {
        this.dealFragment = dealFragment;
    }

    @Override
    public int getCount() {
        // Only the titles set the count, so a class list may be longer than the titles but not
        // shorter.
        return titles == null ? 0 : titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment instance = cacheFragments.get(position);
        if (instance == null) {
            // singleClass takes precedence over the list when both are set.
            Class fragment = singleClass == null ? fragments.get(position) : singleClass;
            try {
                // Class.newInstance needs a public no-argument constructor.
                instance = (Fragment) fragment.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Runs before caching and before the pager adds the fragment, so arguments set here
            // are already in place.
            if (dealFragment != null)
                dealFragment.onDeal(instance, position);
            cacheFragments.put(position, instance);
        }
        return instance;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is null; the count is then 0, so the pager does not ask for a title.
        return titles[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept: a created fragment is never destroyed.
    }

    /** Sets up each page (arguments, listeners) right after it is created. */
    public interface DealFragment {
        void onDeal(Fragment fragment, int position);
    }
}
