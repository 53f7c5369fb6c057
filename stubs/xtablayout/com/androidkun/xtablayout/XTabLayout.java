// Replacement for com.androidkun.xtablayout (not served by any registry): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip over a ViewPager: setupWithViewPager makes one tab per page title, and
 * getTabAt(i).select() moves the pager. Material's TabLayout does the work.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
