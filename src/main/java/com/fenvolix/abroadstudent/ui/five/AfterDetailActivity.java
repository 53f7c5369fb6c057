/*
 * Shows one after-sale request. It takes the request id from the launching intent or, when opened
 * from a push notification, from the JSON payload, then fetches the detail and binds it to the
 * layout. The status code picks a label from the status array and the texts of the three content
 * views. A pending request also gets a countdown that hides the cancel button when it runs out,
 * and the countdown subscription is held in a field that onDestroy disposes. The contract and copy
 * buttons read the bean stored in the binding, so they do nothing until the detail has arrived.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseBindingActivity;
import com.fenvolix.abroadstudent.bean.AfterDetailBean;
import com.fenvolix.abroadstudent.databinding.ActivityAfterServiceDetailBinding;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.SelectDateUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后详情
 */
public class AfterDetailActivity extends BaseBindingActivity<ActivityAfterServiceDetailBinding> {
    /**
     * Labels indexed by status plus one, so the codes -1 through 6 map onto the eight entries; for
     * example status "-1" gives index 0 and status "6" gives index 7.
     */
    public static String status[] = new String[]{"商家已驳回", "申请售后中", "商家同意", "平台同意退款 ", "用户撤销申请", "平台强制退款", "平台驳回申请", "申请平台介入中"};
    /**
     * Id of the after-sale request, sent both with the detail request and with the cancel call.
     */
    private String id;
    /**
     * Countdown subscription, kept so onDestroy can stop it.
     */
    private Disposable disposable;

    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_contract)
    TextView tvContract;


    /**
     * Puts the id under the "id" extra, the key that getLayoutId and init read back.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, AfterDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        // The id is read when the layout is requested. Without the extra, the notification payload
        // is parsed for it instead, and handleOpenClick leaves id unchanged when that payload is
        // absent or malformed.
        id = getIntent().getStringExtra("id");
        if (EmptyUtil.isEmpty(id)) {
            handleOpenClick();
        }

        return R.layout.activity_after_service_detail;
    }

    @Override
    protected void init() {

        // 从通知打开时 id 已由 handleOpenClick 解析
        if (EmptyUtil.isEmpty(id)) {
            id = getIntent().getStringExtra("id");
        }

        // The call goes through RxUtil.io_main with the activity's lifeSubject, and receiveResult
        // gets the parsed bean.
        ApiUtil.getApi().afterSaleDetails(id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<AfterDetailBean>(context) {
                    @Override
                    public void receiveResult(AfterDetailBean data) {

                        viewDataBinding.setBean(data);
                        MoneyUtil.setRmbHj(viewDataBinding.tvAll, data.getAllMoney());
                        // Only the first image of a "|"-separated list is shown; the pipe is
                        // escaped because split takes a regular expression.
                        GlideUtil.showWithUrl(data.getImg().split("\\|")[0], viewDataBinding.ivHeader);
                        // For example, status "0" selects index 1 of the status array.
                        viewDataBinding.tvStatus.setText(status[Integer.parseInt(data.getStatus()) + 1]);
                        // The countdown only runs while the request is pending.
                        if ("0".equals(data.getStatus())) {
                            // The deadline is counted from the request's creation date.
                            startTimer(data.getCreateDate());
                        }
                        if (!"0".equals(data.getStatus())) {
                            viewDataBinding.tvCancel.setVisibility(View.GONE);
                        }

                        // The contract button stays visible only when isContract is exactly "1".
                        if (!"1".equals(data.getIsContract())) {
                            tvContract.setVisibility(View.GONE);
                        }

                        // Status 0 and 6 share one text. Status 5 shows the rejection in the first
                        // two lines and the request below them.
                        switch (Integer.parseInt(data.getStatus())) {

                            case -1:
                                //商家驳回
                                tvContent1.setText("商家已驳回");
                                tvContent2.setText(String.format("·商家驳回\n驳回理由:%s", data.getReject()));
                                break;
                            case 0:
                            case 6:


                                // With isPlatform "1", the intervention reason, demand and time
                                // are shown; otherwise the merchant request with reason, amount,
                                // time and refund number is shown.
                                if ("1".equals(data.getIsPlatform())) {
                                    tvContent1.setText("申请平台介入中");
                                    tvContent2.setText(String.format("申请理由:%s\n申请需求:%s\n申请时间:%s",
                                            data.getReasonAccess(), data.getDemand(), data.getCreateDate()));
                                } else {
                                    tvContent1.setText("申请商家售后中");
                                    tvContent2.setText(String.format("申请原因:%s\n申请金额:%s欧\n申请时间:%s\n退款编号:%s\n\n·商家需要在3天内做出响应，否则视为同意退款申请", data.getReason(), data.getMoney(), data.getCreateDate(), data.getReturnNum()));
                                }
                                break;


                            case 1:
                                tvContent1.setText("商家已同意等待平台审核");
                                tvContent2.setText("·商家已同意\n·等待平台审核");
                                break;
                            case 2:
                                tvContent1.setText("平台已同意");
                                tvContent2.setText("·商家已同意\n·平台已同意");
                                break;
                            case 3:
                                tvContent1.setText("用户撤销申请");
                                break;
                            // Status 4 adds the intervention request as a third block below the
                            // two status lines.
                            case 4:
                                //平台强制退款
                                tvContent1.setText("平台已同意");
                                tvContent2.setText("·申请平台介入\n·平台已同意");
                                tvContent3.setText(String.format("申请理由:%s\n申请需求:%s欧\n申请时间:%s", data.getReasonAccess(), data.getDemand(), data.getCreateDate()));
                                break;
                            case 5:
                                //平台驳回申请
                                tvContent1.setText("平台驳回申请");
                                tvContent2.setText(String.format("·平台驳回\n驳回理由:%s", data.getReject()));


                                if ("1".equals(data.getIsPlatform())) {
                                    tvContent3.setText(String.format("申请理由:%s\n申请需求:%s欧\n申请时间:%s",
                                            data.getReasonAccess(), data.getDemand(), data.getCreateDate()));
                                } else {
                                    tvContent3.setText(String.format("申请原因:%s\n申请金额:%s欧\n申请时间:%s\n退款编号:%s\n\n·商家需要在3天内做出响应，否则视为同意退款申请", data.getReason(), data.getMoney(), data.getCreateDate(), data.getReturnNum()));
                                }

                                break;
                        }
                    }
                });
    }

    /**
     * The contract button is hidden unless isContract is "1", and this opens the contract screen
     * with the contract id and the service order id.
     */
    @OnClick(R.id.tv_contract)
    public void detail() {
        // Nothing to open before the detail request has bound a bean.
        AfterDetailBean bean = viewDataBinding.getBean();
        if (bean == null) {
            return;
        }
        ContactDetailActivity.startMe(context, bean.getServiceContractId(), bean.getServiceOrderId());
    }

    /**
     * Copies the bound order number to the system clipboard as plain text and confirms with a
     * toast.
     */
    @OnClick(R.id.tv_copy)
    public void copyOrderNumber() {
        AfterDetailBean bean = viewDataBinding.getBean();
        if (bean == null) {
            return;
        }
        //获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("Label", bean.getOrderNum());
// 将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(clipData);
        ToastUtil.showShortToast("复制成功");
    }

    /**
     * Turns the creation date into the seconds left: SelectDateUtil shifts it by 3 and measures
     * the gap from now. A gap of zero or less goes straight to the ended state in startTime.
     */
    private void startTimer(String date) {
        String after = SelectDateUtil.beforeAfterDate(date, 3);
        long gapSecond = SelectDateUtil.getGapSecond(SelectDateUtil.getCurrentDateTime(), after);
        LogUtil.d(TAG, "after " + after);
        LogUtil.d(TAG, "gap " + gapSecond);

        startTime(gapSecond, tvTimer);

    }


    /**
     * Countdown text with the day, hour, minute and second slots filled in that order; DAY, HOUR
     * and MIN are those units in seconds.
     */
    String TIME = "还剩%s天%s小时%s分钟%s秒将自动确认";
    long DAY = 86400;
    long HOUR = 3600;
    long MIN = 60;

    //定时器
    private void startTime(long leftTime, TextView tv_left_time) {
        // intervalRange emits the leftTime values 0, 1, … leftTime-1, the first at once and then
        // one per second. The shown time therefore runs from leftTime down to 1 before the
        // complete callback fires.
        if (leftTime > 0) {
            // Ticks arrive on RxJava's computation scheduler by default, so they are moved to the
            // main thread before any view is updated.
            disposable = Flowable.intervalRange(0, leftTime, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(elapsed -> {


                        long residueTime = leftTime - elapsed;
                        // Worked example: residueTime 90061 gives 1 day, leaving 3661, which gives
                        // 1 hour, leaving 61, which gives 1 minute and 1 second.
                        int day = (int) (residueTime / DAY);
                        int hour = (int) (residueTime % DAY / HOUR);
                        int min = (int) (residueTime % DAY % HOUR / MIN);
                        int second = (int) (residueTime % DAY % HOUR % MIN);

                        tv_left_time.setText(String.format(TIME, day, hour, min, second));

                    })
                    .doOnComplete(() -> {
                        // Reaching the end gives the same state as the else branch for a deadline
                        // already passed: the cancel button is hidden and the ended text is shown.
                        tvCancel.setVisibility(View.GONE);
                        tv_left_time.setText("已结束");
                    })
                    .subscribe();

        } else {
            tv_left_time.setText("已结束");
            tvCancel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {

        // disposable stays null when the status is not "0" or the deadline had already passed.
        // Disposing stops ticks that would otherwise keep writing to views after destroy.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Sends status "3", the code the switch renders as the user-withdrawn state, and closes
        // the screen once the call succeeds.
        ApiUtil.getApi().auditAfterSale(id, "3")
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object data) {
                        ToastUtil.showShortToast("提交成功");
                        finish();
                    }
                });

    }

    /**
     * TAG also labels the countdown logs in startTimer; the other keys name fields of the
     * notification JSON.
     */
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    /**
     * Looks for the payload first in the intent's data URI string, then in the JMessageExtra
     * extra, and returns without touching id if neither holds text.
     */
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        //先从 Intent 的 data 中获取推送信息
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        //否则从 extras 中获取推送信息
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + String.valueOf(data));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSG_ID);
            // rom_type is narrowed to a byte, the type that getPushSDKName and
            // reportNotificationOpened take; when the field is absent, optInt gives 0.
            byte type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            // getJSONObject and getString throw when n_extras or afterOrderSub is missing, which
            // skips both the id assignment and the open report and lands in the catch.
            JSONObject extrasJson = jsonObject.getJSONObject(KEY_EXTRAS);
            id = extrasJson.getString("afterOrderSub");


            StringBuilder showData = new StringBuilder()
                    .append("msgId:").append(String.valueOf(msgId)).append("\n")
                    .append("title:").append(String.valueOf(title)).append("\n")
                    .append("content:").append(String.valueOf(content)).append("\n")
                    .append("extras:").append(String.valueOf(extrasJson)).append("\n")
                    .append("platform:").append(getPushSDKName(type));

            // Reports the notification open to JPush with the message id and the channel code.
            JPushInterface.reportNotificationOpened(this, msgId, type);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }

    }

    /**
     * Maps the channel code to a name; any unlisted code, including 0 when rom_type was absent,
     * maps to jpush.
     */
    private String getPushSDKName(byte type) {
        String name;
        switch (type) {
            case 1:
                name = "xiaomi";
                break;
            case 3:
                name = "meizu";
                break;
            case 2:
                name = "huawei";
                break;
            case 5:
                name = "vivo";
                break;
            case 4:
                name = "oppo";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
                break;
        }
        return name;
    }
}
