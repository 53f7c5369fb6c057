/*
 * A form for one address that saves it to the server. init reads an optional bean from the intent
 * and, if one is present, retitles the screen and fills every field from it. The action bar's
 * right text calls save, which trims the input, checks the required fields and sends the same
 * field map as either a create or an update request. On success it shows a toast, posts the event
 * and closes.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.DefaultAddressActivity;
import com.fenvolix.abroadstudent.bean.LocationBean;
import com.fenvolix.abroadstudent.event.LocationEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Adds an address, or edits the one passed as "bean"; a save refreshes the address list through a
 * LocationEvent.
 */
public class AddLocationActivity extends DefaultAddressActivity {
    private LocationBean bean;
    private EditText etName;
    private EditText etPhone;
    private EditText etArea;
    private EditText etAddress;
    private CheckBox cbDefault;

    /** bean is null for a new address. */
    public static void startMe(Context context, LocationBean bean) {
        Intent intent = new Intent(context, AddLocationActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_location;
    }

    @Override
    protected void init() {
        super.init();
        // Null for a new address; this one value picks both the screen title and whether save
        // creates or updates.
        bean = (LocationBean) getIntent().getSerializableExtra("bean");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etArea = findViewById(R.id.et_area);
        etAddress = findViewById(R.id.et_address);
        cbDefault = findViewById(R.id.cb_default);
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_action_bar_title)).setText("编辑地址");
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            etArea.setText(bean.getAreaName());
            etAddress.setText(bean.getAddress());
            // Only the value "1" checks the box; anything else, including null, leaves it
            // unchecked, and save sends back "1" or "0".
            cbDefault.setChecked("1".equals(bean.getIsDefault()));
        }
        findViewById(R.id.tv_action_bar_right_text).setOnClickListener(v -> save());
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from stored preferences, not from the form.
        map.put("userId", SpUtil.getUserId());
        map.put("name", etName.getText().toString().trim());
        map.put("phone", etPhone.getText().toString().trim());
        // areaName is sent like the others but, unlike name, phone and address, it may be empty.
        map.put("areaName", etArea.getText().toString().trim());
        map.put("address", etAddress.getText().toString().trim());
        map.put("isDefault", cbDefault.isChecked() ? "1" : "0");
        // Checked after trimming, so a field holding only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(map.get("name")) || TextUtils.isEmpty(map.get("phone")) || TextUtils.isEmpty(map.get("address"))) {
            ToastUtil.showShortToast("姓名、电话和地址不能为空");
            return;
        }
        Observable<HttpResult<Object>> request;
        if (bean == null) {
            request = ApiUtil.getApi().saveUserAddress(map);
        } else {
            // Only an edit adds the id, so that the update request names the address to change.
            map.put("id", bean.getId());
            request = ApiUtil.getApi().updateUserAddress(map);
        }
        // The success handler runs only when a result arrives; the event it posts lets the address
        // list reload before this screen closes.
        request.compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("保存成功");
                        RxBusUtil.postEvent(new LocationEvent());
                        finish();
                    }
                });
    }
}
