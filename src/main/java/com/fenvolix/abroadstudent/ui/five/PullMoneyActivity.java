/*
 * Lets the user withdraw money either to a bank card or by the other payout option, named "原路退回".
 * init offers those two choices and requests the free amount into freeMoney. selectType lets the
 * user pick one and shows the account block for the bank-card option or the tip otherwise. confirm
 * validates the fields against the chosen type, sends userWithdraw with a classification of "1" or
 * "2", and after success shows a dialog whose listener posts UpdateMoneyEvent and closes the
 * screen.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.event.UpdateMoneyEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.AlertDialog;
import com.fenvolix.abroadstudent.widget.SingleItemType;
import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.SinglePickDialog;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PullMoneyActivity extends BackActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_type)
    TextView tvType;
    @BindView(R.id.ll_account)
    View llAccount;
    @BindView(R.id.rl_tip)
    View rlTip;
    @BindView(R.id.tv_free_money)
    TextView tvFreeMoney;
    @BindView(R.id.et_swift)
    TextView etSwift;
    @BindView(R.id.et_bank_address)
    TextView etBankAddress;

    /**
     * Starts at 0 and is replaced only when getFreeMoney answers, so until then any positive
     * amount on the non-bank-card path is refused.
     */
    private double freeMoney = 0D;
    /**
     * The two choices offered by selectType, in order: bank card first, the other payout second.
     */
    private List<SingleItemType> data;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, PullMoneyActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        data = new ArrayList<>();
        data.add(new SingleItemType("银行卡"));
        data.add(new SingleItemType("原路退回"));
        // The first state matches the non-bank-card path, the same one confirm takes while tvType
        // is still empty.
        llAccount.setVisibility(View.GONE);
        rlTip.setVisibility(View.VISIBLE);

        ApiUtil.getApi().getFreeMoney(SpUtil.getUserId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context, false) {
                    @Override
                    public void receiveResult(String money) {
                        // Keeps the parsed number for the limit check in confirm, while the raw
                        // string is what tvFreeMoney displays.
                        freeMoney = Double.parseDouble(money);
                        MoneyUtil.setRmbWord(tvFreeMoney, money);
                    }
                });
    }

    @OnClick(R.id.ll_type)
    public void selectType() {
        // The dialog opens at index 0, the bank-card entry, and is shown under the fragment tag
        // "type".
        new SinglePickDialog<SingleItemType>(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                String text = ((SinglePickDialog) dialog).getSelectedItem().getText();
                tvType.setText(text);
                // Only an exact match on the bank-card label reveals the account fields; any other
                // text shows the tip instead.
                if ("银行卡".equals(text)) {
                    llAccount.setVisibility(View.VISIBLE);
                    rlTip.setVisibility(View.GONE);
                } else {
                    llAccount.setVisibility(View.GONE);
                    rlTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, data).show(getSupportFragmentManager(), "type");
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = etName.getText().toString().trim();
        String money = etMoney.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String bank = etBank.getText().toString().trim();

        // Name and amount are required on both paths; account and bank are checked later and only
        // for bank cards.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(money)) {
            ToastUtil.showShortToast("提现姓名或提现金额不能为空");
            return;
        }
        // If no type was ever picked this is empty, which is not the bank-card label, so the
        // request goes out as classification "2".
        String type = tvType.getText().toString().trim();
        String classification;
        // Parsed before the type check, so text that is not a number is refused on both paths.
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast("提现金额格式不正确");
            return;
        }
        // The bank-card path has no free-amount limit; only the other path compares the amount
        // with freeMoney. Example: with freeMoney 100, an amount of 150 is refused, while 80 goes
        // through as classification "2".
        if ("银行卡".equals(type)) {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(bank)) {
                ToastUtil.showShortToast("账户或银行卡名称不能为空");
                return;
            }
            classification = "1";
        } else {
            if (amount > freeMoney) {
                ToastUtil.showShortToast("提现金额大于免费额度");
                return;
            }
            classification = "2";
        }

        // SWIFT and bank address are optional and sent even when empty, whatever type was chosen.
        String SWIFT = etSwift.getText().toString().trim();//SWIFT CODE
        String bankAddress = etBankAddress.getText().toString().trim();//银行地址

        Map<String, String> map = new HashMap<>();
        map.put("classification", classification);
        map.put("SWIFT", SWIFT);
        map.put("bankAddress", bankAddress);

        // The amount is sent as the trimmed text the user typed, not the parsed double.
        ApiUtil.getApi().userWithdraw(SpUtil.getUserId(), money, name, bank, account, map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        AlertDialog dialog = new AlertDialog(PullMoneyActivity.this.context, "您的申请已提交平台，会在3个工作日内审核");
                        // The balance update event and finish wait for the dialog's listener, so
                        // other screens refresh only after the user answers the dialog.
                        dialog.setListener(() -> {
                            RxBusUtil.postEvent(new UpdateMoneyEvent());
                            finish();
                        });
                        dialog.show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_money;
    }
}
