/*
 * Feeds a ViewPager with splash pages, one per SplashBean, each page an inflated layout whose
 * image comes from the bean's resource id. Pages are created in instantiateItem, added to the
 * container and returned as their own key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.SplashBean;
import com.fenvolix.common.util.GlideUtil;

import java.util.List;

public class SplashAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SplashBean> data;

    public SplashAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView = inflater.inflate(R.layout.item_imge_splash_layout, null, false);
        ImageView iv_Img = mView.findViewById(R.id.iv_img);

        GlideUtil.showWithRes(data.get(position).getResId(), iv_Img);

        container.addView(mView);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
