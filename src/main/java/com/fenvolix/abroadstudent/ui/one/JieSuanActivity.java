/*
 * Runs the checkout screen for one service order. init loads the service for the id given to
 * startMe and fills the views; the price comes from the type extra and from whether the service
 * has attributes. The user then picks a date and up to two coupons, which come back through RxBus
 * into setConpon. submitInfo creates the order and opens either PaymentDialog or
 * SignContractActivity. aLiPay stores the trade id, and onResume queries its status and posts a
 * PayOrderEvent, which payResult on this same activity turns into a dialog that routes onward and
 * finishes the screen.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.AlPayResultBean;
import com.fenvolix.abroadstudent.bean.CreateOrderBean;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.bean.ServiceInfoBean;
import com.fenvolix.abroadstudent.bean.ShareEvent;
import com.fenvolix.abroadstudent.event.ContractEvent;
import com.fenvolix.abroadstudent.event.PayOrderEvent;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.five.SelectCouponActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.SelectDateUtil;
import com.fenvolix.abroadstudent.widget.ClallBackData;
import com.fenvolix.abroadstudent.widget.PaySucessDialog;
import com.fenvolix.abroadstudent.widget.PayTuanDialog;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PaymentDialog.PaymentListener so that each PaymentDialog opened in submitInfo reports
 * its order number and trade id back through aLiPay or wexPay.
 */
public class JieSuanActivity extends BackActivity implements PaymentDialog.PaymentListener {

    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_service_days)
    TextView tvServiceDays;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_quan1)
    TextView tvQuan1;
    @BindView(R.id.tv_quan2)
    TextView tvQuan2;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_caritem)
    ImageView ivFace;

    /**
     * Assigned only when the getContractTemZKM response arrives; submitInfo's order callbacks and
     * share dereference it, so they rely on that load having finished.
     */
    private ServiceInfoBean serviceInfoBean;
    private String serviceId;
    /**
     * Comes from the "bean" extra and is sent unchanged as carId when the order is created.
     */
    private String carId;
    private String contractId;
    /**
     * When non-empty, onResume queries the payment status for it; the reply clears it, so each
     * stored trade is checked until one answer arrives.
     */
    private String trade_id;

    // 未减优惠券的结算金额
    private String finalMoney;
    /**
     * Read from the "type" extra and compared with equals in several places, so a start without
     * this extra would throw there. Values "5", "6" and "7" change the price source, the create
     * endpoint and the result dialog.
     */
    private String type;
    /**
     * Set only after a type "6" order is created; share builds its URL from it and payResult posts
     * it in a ShareEvent.
     */
    private String postid;
    private String shoplogo;
    private String shopname;
    private String shopId;
    /**
     * Stored together with trade_id by aLiPay so that a successful status check can post a
     * PayOrderEvent for the right order.
     */
    private String orderNumber;
    /**
     * Stays null unless the loaded service has isAttribute "1"; submitInfo uses that null to leave
     * attributeName out of the request.
     */
    private Bundle extraBundle;
    /**
     * Read from the "pingidD" extra and sent as orderId only for type "7" orders.
     */
    private String pingid;

    /**
     * The extra keys must match what getLayoutId and init read: "id" holds the service id, "bean"
     * the car id, "pingidD" the pingid, and "position" carries the attribute bundle.
     */
    public static void startMe(Context context, String serviceId, String carId, String type, String pingidD, Bundle bundle) {
        Intent intent = new Intent(context, JieSuanActivity.class);
        intent.putExtra("id", serviceId);
        intent.putExtra("bean", carId);
        intent.putExtra("type", type);
        intent.putExtra("pingidD", pingidD);
        intent.putExtra("position", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        RxBusUtil.register(this);
        serviceId = getIntent().getStringExtra("id");
        carId = getIntent().getStringExtra("bean");
        type = getIntent().getStringExtra("type");
        pingid = getIntent().getStringExtra("pingidD");
        return R.layout.activity_jie_suan;
    }

    /**
     * Unregisters from RxBus, pairing with the registration in getLayoutId, so events stop
     * reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Keeps the contract id from a ContractEvent and marks the contract row as signed.
     */
    @Subscribe
    public void setContractId(ContractEvent event) {
        contractId = event.getContractId();
        tvContract.setText("已签署");
    }

    /**
     * Fills the coupon view picked by the event's type: "1" for the platform row, "2" for the
     * merchant row; any other type is ignored. The amount becomes the text and the id the tag, and
     * submitInfo reads both back. For example, type "2" with money "5" and id "c9" makes
     * submitInfo send shopCouponId=c9 and subtract 5.
     */
    @Subscribe
    public void setConpon(QuanBean event) {
        if ("1".equals(event.getType())) {
            tvQuan1.setText(event.getMoney());
            tvQuan1.setTag(event.getId());
        } else if ("2".equals(event.getType())) {
            tvQuan2.setText(event.getMoney());
            tvQuan2.setTag(event.getId());
        }
    }

    /**
     * Picks a dialog by type: PayTuanDialog for "6" and PaySucessDialog otherwise. A first
     * callback value of "1" opens order detail, with mode "2" for types 6 and 7 and "1" for the
     * rest. "0" posts a ShareEvent for type 6 and opens chat with the shop for the others. The
     * screen finishes after any choice.
     */
    @Subscribe
    public void payResult(final PayOrderEvent event) {
        if (type.equals("6")) {
            PayTuanDialog dialog = new PayTuanDialog();
            dialog.setSelectAddresFinish(new ClallBackData() {
                @Override
                public void getData(String t1, String t2, String t3) {
                    if (t1.equals("1")) {
                        OrderDetailActivity.startMe(context, event.getOrderNumber(), "2");
                    } else if (t1.equals("0")) {
                        RxBusUtil.postEvent(new ShareEvent(postid));
                    }
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else if (type.equals("7")) {
            PaySucessDialog dialog = new PaySucessDialog();
            dialog.setSelectAddresFinish(new ClallBackData() {
                @Override
                public void getData(String t1, String t2, String t3) {
                    if (t1.equals("1")) {
                        OrderDetailActivity.startMe(context, event.getOrderNumber(), "2");
                    } else if (t1.equals("0")) {
                        ChatActivity.startMe(context, shopId, shoplogo, shopname);
                    }
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            PaySucessDialog dialog = new PaySucessDialog();
            dialog.setSelectAddresFinish(new ClallBackData() {
                @Override
                public void getData(String t1, String t2, String t3) {
                    if (t1.equals("1")) {
                        OrderDetailActivity.startMe(context, event.getOrderNumber(), "1");
                    } else if (t1.equals("0")) {
                        ChatActivity.startMe(context,shopId,shoplogo,shopname);
                    }
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Every callback, including onStart, finishes the activity, so the checkout screen closes as
     * soon as a share begins, whatever its outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            finish();

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            finish();

        }
    };

    /**
     * Builds the share link from the host, serviceId and postid, so it needs a type "6" order to
     * have been created first. The thumbnail is the first "|"-separated service image, so
     * "a.jpg|b.jpg" gives "a.jpg"; when the service image is empty, the shop head image is used.
     * The title puts in the service price and name.
     */
    private void share() {
        Log.e("pingidbushi", pingid + "");
        String webUrl = ApiService.HOST + "udynamic/serviceDetailsTuan?" + "id=" + serviceId + "&orderId=" + postid;
        Log.e("url", webUrl + "");
        String shareImg = serviceInfoBean.getService().getImg();
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = serviceInfoBean.getHeadImg();
        } else {
            shareImg = shareImg.split("\\|")[0];
        }
        UMImage image = new UMImage(this, shareImg);
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(String.format("仅售%s欧! %s", serviceInfoBean.getService().getPrice(), serviceInfoBean.getService().getName()));
        web.setThumb(image);
        web.setDescription(serviceInfoBean.getShopName());
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Passes activity results on to UMShareAPI so the share SDK receives the results of screens it
     * launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Loads the service by serviceId and fills the summary. It also sets finalMoney, the
     * pre-coupon total that coupon selection and order creation depend on.
     */
    @Override
    protected void init() {
        super.init();
        ApiUtil.getApi().getContractTemZKM(serviceId)
                .compose(RxUtil.<ServiceInfoBean>io_main(lifeSubject))
                .subscribe(new BaseObserver<ServiceInfoBean>(context) {
                    @Override
                    public void receiveResult(ServiceInfoBean o) {
                        serviceInfoBean = o;
                        // 服务类型
                        tvServiceType.setText("1".equals(o.getService().getType()) ? "长期" : "短期");
                        tvServiceName.setText(o.getService().getName());
                        tvServiceDays.setText(o.getService().getServiceCycle() + "天");
                        // Shop id, logo and name are kept for the chat route in payResult.
                        shopId = serviceInfoBean.getService().getShopId();
                        shoplogo = serviceInfoBean.getHeadImg();
                        shopname = serviceInfoBean.getShopName();

                        // Services with attributes take the display values from the "position"
                        // bundle: "poiname" is the price, "headerimg" the image and "nick_name"
                        // the attribute label. Every type except "5" uses poiname as the price.
                        if ("1".equals(serviceInfoBean.getService().getIsAttribute())) {
                            extraBundle = getIntent().getBundleExtra("position");
                            String poiname = extraBundle.getString("poiname");
                            String headerimg = extraBundle.getString("headerimg");
                            String nickname = extraBundle.getString("nick_name");
                            tvAttribute.setText(nickname);
                            if (type.equals("6")) {
                                finalMoney = poiname;
                                MoneyUtil.setMoneyTime(tvPrice, poiname);
                                tvServicePrice.setText(poiname);
                            } else if (type.equals("7")) {
                                finalMoney = poiname;
                                MoneyUtil.setMoneyTime(tvPrice, poiname);
                                tvServicePrice.setText(poiname);
                            } else if (type.equals("5")) {
                                finalMoney = serviceInfoBean.getService().getOldPrice();
                                MoneyUtil.setMoneyTime(tvPrice, serviceInfoBean.getService().getOldPrice());
                                tvServicePrice.setText(serviceInfoBean.getService().getOldPrice());
                            } else {
                                tvServicePrice.setText(poiname);
                                finalMoney = poiname;
                                MoneyUtil.setMoneyTime(tvPrice, poiname);
                            }
                            GlideUtil.showWithUrl(headerimg, ivFace);

                        } else {
                            // Without attributes, the price is the service price, or oldPrice for
                            // type "5", and the image is the service image.
                            if (type.equals("6")) {
                                finalMoney = serviceInfoBean.getService().getPrice();
                                MoneyUtil.setMoneyTime(tvPrice, serviceInfoBean.getService().getPrice());
                                tvServicePrice.setText(serviceInfoBean.getService().getPrice());
                            } else if (type.equals("7")) {
                                finalMoney = serviceInfoBean.getService().getPrice();
                                MoneyUtil.setMoneyTime(tvPrice, serviceInfoBean.getService().getPrice());
                                tvServicePrice.setText(serviceInfoBean.getService().getPrice());
                            } else if (type.equals("5")) {
                                finalMoney = serviceInfoBean.getService().getOldPrice();
                                MoneyUtil.setMoneyTime(tvPrice, serviceInfoBean.getService().getOldPrice());
                                tvServicePrice.setText(serviceInfoBean.getService().getOldPrice());
                            } else {
                                tvServicePrice.setText(serviceInfoBean.getService().getPrice());
                                finalMoney = serviceInfoBean.getService().getPrice();
                                MoneyUtil.setMoneyTime(tvPrice, serviceInfoBean.getService().getPrice());
                            }
                            GlideUtil.showWithUrl(o.getService().getImg(), ivFace);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_date, R.id.tv_contract, R.id.tv_quan1, R.id.tv_quan2})
    public void clickEvents(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // 时间选择器
                SelectDateUtil.showCupertinoDate(context, (TextView) v);
                break;
            // Only checks that a service date is chosen and shows a toast when it is empty.
            case R.id.tv_contract:
                String date = tvDate.getText().toString().trim();
                if (TextUtils.isEmpty(date)) {
                    ToastUtil.showShortToast("请选择服务时间");
                }
                break;
            // Both coupon pickers receive the pre-coupon total finalMoney plus index 0 for
            // platform or 1 for merchant; setConpon is where a QuanBean fills these rows.
            case R.id.tv_quan1:
                // 平台优惠券
                SelectCouponActivity.startMe(context, serviceId, finalMoney, 0);
                break;
            case R.id.tv_quan2:
                // 商户优惠券
                SelectCouponActivity.startMe(context, serviceId, finalMoney, 1);
                break;
        }
    }

    /**
     * Requires name, phone, address and date; remark may be empty. It builds the request map,
     * works out the discounted amount and calls the create endpoint for the type. Without a
     * contract the response opens payment; with one it starts signing.
     */
    @OnClick(R.id.tv_bottom_pay)
    public void submitInfo() {
        String name = tvUserName.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        final String date = tvDate.getText().toString().trim();
        String remark = tvRemark.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(date)) {
            ToastUtil.showShortToast("服务信息不能为空");
            return;
        }

        // 结算金额
        final String quan1Id = (String) tvQuan1.getTag();
        final String quan2Id = (String) tvQuan2.getTag();


        final Map<String, String> map = new HashMap<>();
        // Unselected coupons count as "0". For example, finalMoney "100" with a platform coupon of
        // "10" and no merchant coupon calls getSub("100", "10", "0").
        String s1 = "0";
        String s2 = "0";

        if (!TextUtils.isEmpty(quan1Id)) {
            map.put("couponId", quan1Id);
            s1 = tvQuan1.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(quan2Id)) {
            map.put("shopCouponId", quan2Id);
            s2 = tvQuan2.getText().toString().trim();
        }
        final String finalMoney1 = MoneyUtil.getSub(finalMoney, s1, s2);
        // attributeName is sent only for attribute services, the only case where extraBundle was
        // assigned.
        if (extraBundle != null) {
            map.put("attributeName", extraBundle.getString("nick_name"));
        }

        map.put("userId", SpUtil.getUserId());
        map.put("serviceId", serviceId);
        // The server gets the pre-coupon total plus the coupon ids, while the discounted
        // finalMoney1 is shown only in PaymentDialog.
        map.put("moneyAll", finalMoney);
        map.put("serviceDate", date);
        map.put("userName", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("remarks", remark);
        map.put("carId", carId);
        // Type "7" orders carry the pingid passed to startMe as orderId.
        if (type.equals("7")) {
            map.put("orderId", pingid);
        }
        // Types "6" and "7" both use createTuanServiceOrder. When isContract is not "1",
        // PaymentDialog opens with the discounted amount and the new order id, with this activity
        // as listener. Otherwise SignContractActivity receives the contract name, contract id,
        // order id under "url" and the server's total.
        if (type.equals("6")) {
            ApiUtil.getApi().createTuanServiceOrder(map)
                    .compose(RxUtil.<CreateOrderBean>io_main(lifeSubject))
                    .subscribe(new BaseObserver<CreateOrderBean>(context) {
                        @Override
                        public void receiveResult(CreateOrderBean o) {
                            // Kept only for type "6", because share and the ShareEvent in
                            // payResult need the created order id.
                            postid = o.getId();
                            if (!"1".equals(serviceInfoBean.getService().getIsContract())) {
                                PaymentDialog paymentDialog = new PaymentDialog(context, finalMoney1);
                                paymentDialog.setOrderNumber(o.getId());
                                paymentDialog.setListener(JieSuanActivity.this);
                                paymentDialog.show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("nick_name", o.getContractName());
                                bundle.putString("id", o.getServiceContractId());
                                bundle.putString("url", o.getId());
                                bundle.putString("money", o.getAllMoney());
                                SignContractActivity.startMe(context, bundle);
                            }
                        }
                    });
        } else if (type.equals("7")) {
            // Same request and branching as type "6", but the order id is not kept in postid.
            ApiUtil.getApi().createTuanServiceOrder(map)
                    .compose(RxUtil.<CreateOrderBean>io_main(lifeSubject))
                    .subscribe(new BaseObserver<CreateOrderBean>(context) {
                        @Override
                        public void receiveResult(CreateOrderBean o) {
                            if (!"1".equals(serviceInfoBean.getService().getIsContract())) {
                                PaymentDialog paymentDialog = new PaymentDialog(context, finalMoney1);
                                paymentDialog.setOrderNumber(o.getId());
                                paymentDialog.setListener(JieSuanActivity.this);
                                paymentDialog.show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("nick_name", o.getContractName());
                                bundle.putString("id", o.getServiceContractId());
                                bundle.putString("url", o.getId());
                                bundle.putString("money", o.getAllMoney());
                                SignContractActivity.startMe(context, bundle);
                            }

                        }
                    });
        } else {
            // Every other type uses createServiceOrder with the same payment-or-contract branching
            // on the response.
            ApiUtil.getApi().createServiceOrder(map)
                    .compose(RxUtil.<CreateOrderBean>io_main(lifeSubject))
                    .subscribe(new BaseObserver<CreateOrderBean>(context) {
                        @Override
                        public void receiveResult(CreateOrderBean o) {
                            if (!"1".equals(serviceInfoBean.getService().getIsContract())) {
                                PaymentDialog paymentDialog = new PaymentDialog(context, finalMoney1);
                                paymentDialog.setOrderNumber(o.getId());
                                paymentDialog.setListener(JieSuanActivity.this);
                                paymentDialog.show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("nick_name", o.getContractName());
                                bundle.putString("id", o.getServiceContractId());
                                bundle.putString("url", o.getId());
                                bundle.putString("money", o.getAllMoney());
                                SignContractActivity.startMe(context, bundle);
                            }
                        }
                    });
        }


    }

    /**
     * Runs the status query only after aLiPay has stored a trade, so resumes before any payment
     * attempt make no request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(trade_id)) {
            return;
        }

        ApiUtil.getApi().getPayStatusAli(trade_id)
                .compose(RxUtil.<AlPayResultBean>io_main(lifeSubject))
                .subscribe(new BaseObserver<AlPayResultBean>(context) {
                    @Override
                    public void receiveResult(AlPayResultBean o) {
                        // Only the state "paid" counts as success. It posts PayOrderEvent for the
                        // stored order, whose dialog closes the screen once the user picks, and
                        // clears trade_id so a later resume does not post it again. Any other
                        // state clears both ids, so later resumes stop re-querying a trade that
                        // did not complete.
                        if ("paid".equals(o.getTransaction_info().getState())) {
                            RxBusUtil.postEvent(new PayOrderEvent(orderNumber));
                            trade_id = "";
                        } else {
                            trade_id = "";
                            orderNumber = "";
                        }
                    }
                });
    }

    /**
     * Overwrites any earlier pair; the next onResume queries this trade and, when it is paid,
     * posts a PayOrderEvent for this order number.
     */
    @Override
    public void aLiPay(String orderNumber, String trade_id) {
        this.trade_id = trade_id;
        this.orderNumber = orderNumber;
    }

    @Override
    public void wexPay(String orderNumber, String trade_id) {

    }
}
