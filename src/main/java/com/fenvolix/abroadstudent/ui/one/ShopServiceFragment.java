/*
 * One service-type page in the shop's second tab: a paged list whose getApi asks serviceList for
 * the given page, the base class's limit, and the shop and type ids that setShopId must supply
 * first.
 */
package com.fenvolix.abroadstudent.ui.one;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ShopServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public class ShopServiceFragment extends BaseListFragment<IndexServiceBean, ShopServiceAdapter> {

    private String shopId, typeId;

    /**
     * Called through ShopSecondFragment.onDeal; until then both ids are null.
     */
    public void setShopId(String id, String typeId) {
        this.shopId = id;
        this.typeId = typeId;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_index_service;
    }

    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int index) {
        return ApiUtil.getApi().serviceList(index, limit, shopId, typeId);
    }
}
