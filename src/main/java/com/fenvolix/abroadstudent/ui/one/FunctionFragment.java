/*
 * Lists the services of one type and, when a listener is set, fetches that type's shops for the
 * map. setTypeId fills the shared params map with country, type id, optional area and type "1";
 * both the list request in getApi and the shop request in onVisible send this same map. The three
 * radio buttons switch the type value and reload the list. Each time the fragment becomes visible,
 * the shop list is fetched again and handed to DrawMaskListener.onDrawMask. setTypeId has to run
 * before a request for that request to carry the country, type id and area.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.IndexServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.MyRadioButton;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionFragment extends BaseListFragment<IndexServiceBean, IndexServiceAdapter>
        implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_function)
    RadioGroup rgFunction;
    @BindView(R.id.rb1_shop)
    MyRadioButton rb1Shop;
    @BindView(R.id.rb2_shop)
    MyRadioButton rb2Shop;
    @BindView(R.id.rb3_shop)
    MyRadioButton rb3Shop;

    /**
     * One mutable map shared by both requests, so a radio change also alters the type sent by the
     * next shop fetch.
     */
    private Map<String, String> params = new HashMap<>();
    private DrawMaskListener maskListener;

    public void setMaskListener(DrawMaskListener maskListener) {
        this.maskListener = maskListener;
    }

    public void setTypeId(String typeId, boolean isArea) {
        // country and area come from values stored through SpUtil, read at the moment of this
        // call.
        params.put("country", SpUtil.getValue("country"));
        params.put("typeId", typeId);
        if (isArea) {
            params.put("area", SpUtil.getValue("area_id"));
        }
        params.put("type", "1");
    }

    @Override
    protected void init(View view) {
        super.init(view);
        rgFunction.setOnCheckedChangeListener(this);
        // Load-more is off; getApi ignores the page number and always sends the same params.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_function;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_index_service;
    }

    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int page) {
        return ApiUtil.getApi().getServiceList(params);
    }

    @Override
    public void finishLoadData() {
        super.finishLoadData();
    }

    @Override
    public void onVisible() {
        super.onVisible();


        // Without a listener the shop request is skipped entirely; AreaServiceActivity sets one in
        // its init.
        if (maskListener != null) {
            ApiUtil.getApi().getServiceShop(params)
                    .compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<List<ServiceShopBean>>(context, false) {
                        @Override
                        public void receiveResult(List<ServiceShopBean> shopBeans) {
                            maskListener.onDrawMask(shopBeans);
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The three buttons map to type values 1, 3 and 4; any other id leaves type as it was but
        // still reloads the list.
        switch (checkedId) {
            case R.id.rb1_shop:
                params.put("type", "1");
                break;
            case R.id.rb2_shop:
                params.put("type", "3");
                break;
            case R.id.rb3_shop:
                params.put("type", "4");
                break;
        }
        refreshList();
    }

    /**
     * Receives each shop list fetched in onVisible; AreaServiceActivity implements it to draw map
     * markers.
     */
    public interface DrawMaskListener {
        void onDrawMask(List<ServiceShopBean> markBeans);
    }
}
