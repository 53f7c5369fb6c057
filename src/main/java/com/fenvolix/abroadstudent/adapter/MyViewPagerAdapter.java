/*
 * Pages through a fixed list of views that are already built. Each page object is the view itself:
 * it is added to the container when the page is instantiated and removed when it is destroyed.
 * This is why isViewFromObject compares by identity.
 */
package com.fenvolix.abroadstudent.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewLists;

    public MyViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // A position past the end of the list is skipped, so destroying a page after the list has
        // shrunk does not index out of range.
        if (position >= viewLists.size()) {
            return;
        }

        container.removeView(viewLists.get(position));// 删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡

        container.addView(viewLists.get(position));// 添加页卡

        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
