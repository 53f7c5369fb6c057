/*
 * Shows the user's profile tab and opens the related screens. init fills the avatar, name and
 * invite code from locally stored values and registers for RxBus events. Each time the fragment
 * becomes visible, onVisible asks the server for the counts, balance and name and for the
 * after-sale list, and puts the results into the views. A HeaderEvent reloads only the avatar.
 * Clicks either copy the invite code or start the activity that matches the tapped view.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.UpdateModel;
import com.fenvolix.abroadstudent.bean.AfterServerBean;
import com.fenvolix.abroadstudent.bean.UserBean;
import com.fenvolix.abroadstudent.bean.UserInfoBean;
import com.fenvolix.abroadstudent.event.HeaderEvent;
import com.fenvolix.abroadstudent.ui.five.AboutUsActivity;
import com.fenvolix.abroadstudent.ui.five.CangActivity;
import com.fenvolix.abroadstudent.ui.five.GuanActivity;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.five.LocationActivity;
import com.fenvolix.abroadstudent.ui.five.MoneyActivity;
import com.fenvolix.abroadstudent.ui.five.MyFirendActivity;
import com.fenvolix.abroadstudent.ui.five.MyNumberActivity;
import com.fenvolix.abroadstudent.ui.five.MyPostActivity;
import com.fenvolix.abroadstudent.ui.five.MyServerActivity;
import com.fenvolix.abroadstudent.ui.five.OrderListActivity;
import com.fenvolix.abroadstudent.ui.five.QuanActivity;
import com.fenvolix.abroadstudent.ui.five.SettingActivity;
import com.fenvolix.abroadstudent.ui.five.ShopCarActivity;
import com.fenvolix.abroadstudent.ui.five.SuggestionListActivity;
import com.fenvolix.abroadstudent.ui.five.TuanOrderActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MsgNumberUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.SpFastUtil;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.List;

public class FifthFragment extends BaseFragment {

    @BindView(R.id.ivsetting_fifth)
    ImageView ivsettingFifth;
    @BindView(R.id.ivhead_fifth)
    ImageView ivheadFifth;
    @BindView(R.id.tvname_fifth)
    TextView tvnameFifth;
    @BindView(R.id.tvcode_fifth)
    TextView tvcodeFifth;
    @BindView(R.id.tvguan_fifth)
    TextView tvguanFifth;
    @BindView(R.id.tvcang_fifth)
    TextView tvcangFifth;
    @BindView(R.id.tvquan_fifth)
    TextView tvquanFifth;
    @BindView(R.id.tvyue_fifth)
    TextView tvyueFifth;
    @BindView(R.id.llguan_fifth)
    LinearLayout llguanFifth;
    @BindView(R.id.llcang_fifth)
    LinearLayout llcangFifth;
    @BindView(R.id.llquan_fifth)
    LinearLayout llquanFifth;
    @BindView(R.id.llyue_fifth)
    LinearLayout llyueFifth;
    @BindView(R.id.rl1_fifth)
    RelativeLayout rl1Fifth;
    @BindView(R.id.rl2_fifth)
    RelativeLayout rl2Fifth;
    @BindView(R.id.rl3_fifth)
    RelativeLayout rl3Fifth;
    @BindView(R.id.rl4_fifth)
    RelativeLayout rl4Fifth;
    @BindView(R.id.llorder_fifth)
    LinearLayout llorderFifth;
    @BindView(R.id.llAddress_fifth)
    LinearLayout llAddressFifth;
    @BindView(R.id.llService_fifth)
    LinearLayout llServiceFifth;
    @BindView(R.id.llPost_fifth)
    LinearLayout llPostFifth;
    @BindView(R.id.llMyfirend_fifth)
    LinearLayout llMyfirendFifth;
    @BindView(R.id.llNumber_fifth)
    LinearLayout llNumberFifth;
    @BindView(R.id.llCall_fifth)
    LinearLayout llCallFifth;
    @BindView(R.id.llAbout_fifth)
    LinearLayout llAboutFifth;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.llLevelup_fifth)
    LinearLayout llLevelupFifth;
    @BindView(R.id.tv_num_service)
    TextView tvNumService;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.reetuangou)
    LinearLayout reetuangou;
    @BindView(R.id.llInlog_fifth)
    LinearLayout llInlogFifth;
    @BindView(R.id.llShopcar_fifth)
    LinearLayout llShopcarFifth;

    @Override
    protected void init(View view) {
        // Registration lets refreshUi receive HeaderEvent; onDestroy undoes it.
        RxBusUtil.register(this);

        // These values come from local storage so the header shows something before the network
        // data in onVisible arrives.
        GlideUtil.showCircleImg(SpFastUtil.getHeaderImg(), ivheadFifth);
        tvnameFifth.setText(SpFastUtil.getNickName());
        // The text shown has a prefix in front of the code, which is why copyInviteCode reads the
        // stored code again instead of this text.
        tvcodeFifth.setText("邀请码:" + SpUtil.getValue("code"));


    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The result goes out on the main thread through io_main and is tied to lifeSubject, so
        // the views below are updated on the UI thread.
        ApiUtil.getApi().getMyNumByUserId(SpUtil.getUserId()).compose(RxUtil.<UserInfoBean>io_main(lifeSubject)).subscribe(new BaseObserver<UserInfoBean>(context, false) {
            @Override
            public void receiveResult(UserInfoBean result) {
                tvguanFifth.setText(result.getAttentions());
                tvcangFifth.setText(result.getCollects());
                tvquanFifth.setText(result.getCoupons());

                // The balance, server-side name and service count are applied only when the
                // response contains a user; otherwise the values already shown stay as they are.
                UserBean user = result.getUser();
                if (user != null) {
                    tvyueFifth.setText(user.getBalance());
                    // The server name replaces the locally stored nickname that init displayed.
                    tvnameFifth.setText(user.getName());

                    // The service count is handed to MsgNumberUtil, which sets it on the
                    // tvNumService view.
                    MsgNumberUtil.setCount(tvNumService,user.getServiceNum());

                    // The balance is also stored under "money" so it can be read elsewhere through
                    // SpUtil without this request.
                    SpUtil.putValue("money", user.getBalance());
                }
            }
        });
        // The icon is shown when the request returns after-sale records, and hidden otherwise.
        ApiUtil.getApi().afterSaleList(SpUtil.getUserId())

                .compose(RxUtil.<List<AfterServerBean>>io_main(lifeSubject))
                .subscribe(new BaseObserver<List<AfterServerBean>>(context, false) {
                    @Override
                    public void receiveResult(List<AfterServerBean> result) {
                        // An empty list hides the icon; for example, two returned records make it
                        // visible.
                        ivMsg.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the icon is hidden, so a failed request never leaves it
                        // showing.
                        ivMsg.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_fifth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(HeaderEvent event) {
        GlideUtil.showCircleImg(SpFastUtil.getHeaderImg(), ivheadFifth);
    }

    /**
     * Bound separately from onClick, so tapping the invite code copies it and does not open
     * another screen.
     */
    @OnClick(R.id.tvcode_fifth)
    public void copyInviteCode() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The raw stored code is copied, without the prefix shown in tvcodeFifth.
        String inviteCode = SpUtil.getValue("code");
        ClipData clip = ClipData.newPlainText("Label", inviteCode);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showShortToast("复制成功");                                     //复制到粘贴板
    }

    @OnClick({R.id.ivsetting_fifth, R.id.ivhead_fifth, R.id.tvname_fifth, R.id.llguan_fifth, R.id.llcang_fifth,
            R.id.llquan_fifth, R.id.llyue_fifth, R.id.llorder_fifth, R.id.reetuangou, R.id.rl1_fifth,
            R.id.llAddress_fifth, R.id.llService_fifth, R.id.llPost_fifth, R.id.llMyfirend_fifth, R.id.llNumber_fifth,
            R.id.llInlog_fifth, R.id.rl2_fifth, R.id.rl3_fifth, R.id.rl4_fifth, R.id.llCall_fifth, R.id.llAbout_fifth,
            R.id.llLevelup_fifth, R.id.llShopcar_fifth})
    public void onClick(View view) {

        // Each id maps to exactly one destination, and the settings gear, the avatar and the name
        // all open settings.
        switch (view.getId()) {
            case R.id.ivsetting_fifth:
            case R.id.ivhead_fifth:
            case R.id.tvname_fifth:
                SettingActivity.startMe(context);
                break;
            case R.id.llguan_fifth:                                     //关注
                GuanActivity.startMe(context);
                break;
            case R.id.llcang_fifth:                                     //收藏
                CangActivity.startMe(context);
                break;
            case R.id.llquan_fifth:                                     //优惠券
                QuanActivity.startMe(context);
                break;
            case R.id.llyue_fifth:                                     //余额
                MoneyActivity.startMe(context);
                break;

            // The whole orders row passes -1, while the four status rows pass 1, 2, 4 and 3. rl3
            // passes 4 and rl4 passes 3, so these do not follow the row order.
            case R.id.llorder_fifth:
                OrderListActivity.startMe(context, -1);
                break;
            case R.id.rl1_fifth:
                OrderListActivity.startMe(context, 1);
                break;
            case R.id.rl2_fifth:
                OrderListActivity.startMe(context, 2);
                break;
            case R.id.rl3_fifth:
                OrderListActivity.startMe(context, 4);
                break;
            case R.id.rl4_fifth:
                OrderListActivity.startMe(context, 3);
                break;
            // The group-buy row uses its own order list and also passes -1.
            case R.id.reetuangou:
                TuanOrderActivity.startMe(context, -1);
                break;
            case R.id.llAddress_fifth:
                LocationActivity.startMe(context);                               //地址管理
                break;
            case R.id.llService_fifth:
                MyServerActivity.startMe(context);                               //我的服务
                break;
            case R.id.llPost_fifth:
                MyPostActivity.startMe(context);                               //我的帖子
                break;
            case R.id.llMyfirend_fifth:
                MyFirendActivity.startMe(context);                               //我的朋友
                break;
            case R.id.llNumber_fifth:
                MyNumberActivity.startMe(context);                               //我的账号
                break;
            case R.id.llInlog_fifth:
                InlogFirendActivity.startMe(context);
                break;
            case R.id.llCall_fifth:
                SuggestionListActivity.startMe(context);                                        //意见反馈
                break;
            case R.id.llAbout_fifth:
                AboutUsActivity.startMe(context);                                //关于我们
                break;
            case R.id.llLevelup_fifth:
                // The update check uses the hosting activity's fragment manager and is called with
                // true and a null second argument.
                new UpdateModel(context, getActivity().getSupportFragmentManager()).update(true, null);
                break;
            case R.id.llShopcar_fifth:
                ShopCarActivity.startMe(context);                                //购物车
                break;

        }
    }
}
