/*
 * Lists the signed-in user's saved addresses and acts on row callbacks from LocationAdapter. The
 * whole list comes from one request keyed by the stored user id. Setting a default or deleting
 * calls the API and then reloads the list. Adding and editing open AddLocationActivity, and a
 * LocationEvent on the bus also reloads. When the screen is opened with a non-empty type, tapping
 * a row posts that bean on the bus and closes the screen.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.LocationAdapter;
import com.fenvolix.abroadstudent.bean.LocationBean;
import com.fenvolix.abroadstudent.event.LocationEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class LocationActivity extends BaseListActivity<LocationBean, LocationAdapter> implements LocationAdapter.LcationEditListener {

    /**
     * Read from the launch intent in getItemLayout. When it is null or empty, rows can be managed
     * but not picked.
     */
    private String type;

    public static void startMe(Context context) {
        // Passes an empty type, so on screens opened this way selectLocation neither posts nor
        // finishes.
        startMe(context, "");
    }

    public static void startMe(Context context, String type) {
        Intent starter = new Intent(context, LocationActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getItemLayout() {
        // The type extra is captured here, so selectLocation sees it only after the base class has
        // asked for the item layout.
        type = getIntent().getStringExtra("type");
        return R.layout.item_location_layout;
    }

    @Override
    protected void init() {
        // Registered before super.init and paired with unRegister in onDestroy, so updateUI stops
        // receiving events once the screen is gone.
        RxBusUtil.register(this);
        super.init();
        adapter.setListener(this);
        // Loading more is off because getApi ignores the page number and always returns the full
        // address list.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void updateUI(LocationEvent event){
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<LocationBean>>> getApi(int page) {
        return ApiUtil.getApi().getUserAddress(SpUtil.getUserId());
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void addLocation() {
        AddLocationActivity.startMe(context, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void defaultLocation(LocationBean bean) {
        if (!"1".equals(bean.getIsDefault())) {
            // A row whose isDefault is already "1" sends no request. Any other value calls
            // updateDefault and reloads on success, so the change shows in the list.
            ApiUtil.getApi().updateDefault(bean.getId()).compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver(context) {
                        @Override
                        public void receiveResult(Object result) {
                            refreshList();
                        }
                    });
        }
    }

    @Override
    public void editLocation(LocationBean bean) {
        AddLocationActivity.startMe(context, bean);
    }

    @Override
    public void deleteLocation(LocationBean bean) {
        ApiUtil.getApi().deleteUserAddress(bean.getId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        refreshList();
                    }
                });
    }

    @Override
    public void selectLocation(LocationBean bean) {
        // Example: opened with startMe(context, "pick"), a tap posts the bean and finishes. Opened
        // with startMe(context), the same tap does nothing.
        if (!TextUtils.isEmpty(type)) {
            RxBusUtil.postEvent(bean);
            finish();
        }
    }
}
