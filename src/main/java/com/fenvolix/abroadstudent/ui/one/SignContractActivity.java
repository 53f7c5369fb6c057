/*
 * Screen where the user must sign a service contract before paying for an order. startMe packs the
 * order Bundle as the "bean" extra, getLayoutId reads it back, and init copies its fields into the
 * contract id, order id and amount. Tapping the contract name opens ServiceContractActivity. A
 * ContractEvent on the RxBus marks the contract signed, and only then does confirm open the
 * PaymentDialog.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.ContractEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.ToastUtil;

/**
 * 签署服务合同
 */
public class SignContractActivity extends BackActivity {

    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    private boolean isSign;
    private String serviceContractId;
    private String orderId;
    private String money;
    private Bundle orderBean;

    public static void startMe(Context context, Bundle orderBean) {
        Intent intent = new Intent(context, SignContractActivity.class);
        intent.putExtra("bean", orderBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        // init reads orderBean without a null check, so starting this screen without the "bean"
        // extra fails there.
        orderBean = getIntent().getBundleExtra("bean");
        return R.layout.activity_sign_contract;
    }

    @Override
    protected void init() {
        super.init();
        RxBusUtil.register(this);

        tvContractName.setText(orderBean.getString("nick_name"));

        serviceContractId = orderBean.getString("id");
        // The order id is taken from the "url" key and is later sent as the payment order number.
        orderId = orderBean.getString("url");
        money = orderBean.getString("money");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void setContractId(ContractEvent event) {
        // Any ContractEvent counts as a signature; its contents are not read.
        isSign = true;
    }


    @OnClick(R.id.tv_contract_name)
    public void signContract() {
        ServiceContractActivity.startMe(context, serviceContractId, orderId);
    }

    @OnClick(R.id.tv_confirm)
    public void pay() {
        if (!isSign) {
            ToastUtil.showShortToast("请先签署合同");
        } else {
            PaymentDialog dialog = new PaymentDialog(context, money);
            dialog.setOrderNumber(orderId);
            dialog.show();
        }
    }
}
