/*
 * Second shop tab: loads the service type list, turns it into parallel title and type id arrays,
 * then runs the base view-pager setup, whose adapter creates one ShopServiceFragment per title.
 * onDeal hands each page the shop id and the type id at its position.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvolix.abroadstudent.base.BaseViewPagerFragment;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ViewPagerAdapter;
import com.fenvolix.common.util.RxUtil;

import java.util.List;

public class ShopSecondFragment extends BaseViewPagerFragment implements ViewPagerAdapter.DealFragment {

    /**
     * Parallel arrays, where titles[i] belongs to typeId[i]; both are null until the type list
     * arrives.
     */
    private String[] titles, typeId;
    private String shopId;

    public ShopSecondFragment() {
    }

    public ShopSecondFragment(String shopId) {
        this.shopId = shopId;
        Bundle args = new Bundle();
        args.putString("id", shopId);
        setArguments(args);
    }

    @Override
    protected void init(View view) {
        // The shop id is read from the arguments set by the one-argument constructor.
        shopId = getArguments().getString("id");
        // findTypeByPId takes no shop id, so the tabs come from the same type list for every shop.
        ApiUtil.getApi().findTypeByPId()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ServiceTypeBean>>(context) {
                    @Override
                    public void receiveResult(List<ServiceTypeBean> types) {
                        titles = new String[types.size()];
                        typeId = new String[types.size()];
                        for (int i = 0; i < types.size(); i++) {
                            ServiceTypeBean bean = types.get(i);
                            titles[i] = bean.getName();
                            typeId[i] = bean.getId();
                        }
                        // The base setup runs only after the arrays are filled, because getTitles
                        // and getViewPagerAdapter read them.
                        ShopSecondFragment.super.init(view);
                    }
                });
    }

    @Override
    public String[] getTitles() {
        return titles;
    }

    @Override
    protected ViewPagerAdapter getViewPagerAdapter() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), ShopServiceFragment.class, titles);
        viewPagerAdapter.setDealFragment(this);
        return viewPagerAdapter;
    }

    @Override
    public void onDeal(Fragment fragment, int pos) {
        ((ShopServiceFragment) fragment).setShopId(shopId, typeId[pos]);
    }
}
