package com.fenvolix.abroadstudent.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.ToastUtil;

/**
 * Pay screen: an amount and three ways to pay (cb_1..cb_3, or their rows ll_1..ll_3), of which one
 * is chosen at a time; tv_confirm checks the input and hands it to pay().
 */
public abstract class BasePayActivity extends BackActivity {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.cb_1)
    CheckBox checkBox1;
    @BindView(R.id.cb_2)
    CheckBox checkBox2;
    @BindView(R.id.cb_3)
    CheckBox checkBox3;

    @OnClick({R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.tv_confirm, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void confirm(View v) {
        int id = v.getId();
        // A box and its row both pick that way. Tapping a checked box keeps it checked, because
        // choose() sets it again after the toggle.
        if (id == R.id.cb_1 || id == R.id.ll_1) {
            choose(1);
        } else if (id == R.id.cb_2 || id == R.id.ll_2) {
            choose(2);
        } else if (id == R.id.cb_3 || id == R.id.ll_3) {
            choose(3);
        } else if (id == R.id.tv_confirm) {
            String money = etMoney.getText().toString().trim();
            // The first checked box wins, and 0 means none is checked.
            int way = checkBox1.isChecked() ? 1 : checkBox2.isChecked() ? 2 : checkBox3.isChecked() ? 3 : 0;
            // The amount is checked only for being non-empty; its format and value go to pay() as
            // typed.
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showShortToast("请输入金额");
            } else if (way == 0) {
                ToastUtil.showShortToast("请选择支付方式");
            } else {
                pay(money, way);
            }
        }
    }

    private void choose(int way) {
        checkBox1.setChecked(way == 1);
        checkBox2.setChecked(way == 2);
        checkBox3.setChecked(way == 3);
    }

    /**
     * Pays the typed amount the chosen way (1, 2 or 3).
     */
    protected abstract void pay(String money, int way);
}
