/*
 * Shows one shop's page, which startMe opens with the shop id as an intent extra. getLayoutId
 * reads that id and init requests the shop. The reply fills the header, sets the follow label and
 * opens the first tab through onCheckedChanged, which hides every fragment and then shows or
 * creates the one tagged with the checked button id. Clicks open the introduction or the chat, or
 * toggle following; the follow call goes through attend, where the Intercept aspect gets a closure
 * that runs doAttend. A missing id or a missing shop closes the page after one second.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xaop.annotation.Intercept;
import com.xuexiang.xaop.aspectj.InterceptAspectJ;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ShopData;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bg_shop)
    ImageView bgShop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_shop_intro)
    TextView tvShopIntro;
    @BindView(R.id.iv_blive)
    ImageView ivBlive;
    @BindView(R.id.cb_collect)
    TextView cbCollect;
    @BindView(R.id.rg_shop)
    RadioGroup rgShop;

    /**
     * Shop id from the launching intent's "id" extra; it may be null or empty, and getData closes
     * the page in that case.
     */
    private String shopId;

    /**
     * The id goes under the key "id", which is the key getLayoutId reads back.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Captures the shop id from the intent; getData and the tab fragments depend on it.
        shopId = getIntent().getStringExtra("id");
        return R.layout.activity_shop;
    }

    @Override
    protected void init() {
        super.init();
        getData();
    }

    /**
     * Introduction from the shop reply; it is null until the reply arrives, so a tap on the intro
     * row before then does nothing.
     */
    private String shopIntroduction;
    /**
     * Full shop reply, null until the request succeeds; the chat and follow clicks check it, and
     * doAttend flips its attention flag in place.
     */
    ShopData shopData;

    private void getData() {
        // With no shop id there is nothing to request, so the page closes itself after a
        // one-second timer.
        if (TextUtils.isEmpty(shopId)) {
            Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    finish();
                }
            });
        } else {
            // Requests the shop with the current user id, composed with the activity's lifeSubject
            // through RxUtil.io_main.
            ApiUtil.getApi().getShopById(shopId, SpUtil.getUserId()).compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<ShopData>(context) {
                        @Override
                        public void receiveResult(ShopData result) {
                            shopData = result;
                            ShopData.ShopBean shop = shopData.getShop();
                            // The tab listener is attached only once a reply has arrived, so tab
                            // switches before then create no fragments.
                            rgShop.setOnCheckedChangeListener(ShopActivity.this);
                            if (shop != null) {
                                GlideUtil.showWithUrl(shop.getImg(), bgShop);
                                tvName.setText(shop.getShopName());
                                tvScore.setVisibility(View.VISIBLE);
                                // MoneyUtil.setPercent formats the praise value into tvScore, and
                                // the score view is made visible only for a shop that exists.
                                MoneyUtil.setPercent(tvScore, shopData.getShop().getPraise());
                                shopIntroduction = shopData.getShop().getIntroduction();
                                tvShopIntro.setText("店铺介绍:" + shopIntroduction);
                                // Attention "1" switches the button to the unfollow label; any
                                // other value keeps the layout's own label.
                                if ("1".equals(shopData.getAttention())) {
                                    cbCollect.setText("取消关注");
                                }
                                if ("1".equals(shopData.getShop().getMarginStatus())) {  //1 保证金
                                    ivBlive.setVisibility(View.VISIBLE);
                                }

                                // Opens the first tab by calling the listener directly, because
                                // the rb1_shop fragment is built from shopData, which exists only
                                // from here on.
                                onCheckedChanged(rgShop, R.id.rb1_shop);
                            } else {
                                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        finish();
                                    }
                                });
                            }

                        }
                    });
        }
    }

    @OnClick({R.id.tv_shop_intro, R.id.iv_chat, R.id.cb_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_intro:
                // Before the shop loads, or when it has no introduction, the tap is ignored.
                if (!TextUtils.isEmpty(shopIntroduction))
                    ShopIntroActivity.startMe(context, shopIntroduction);
                break;
            case R.id.iv_chat:
                // The chat needs the shop's logo and name, so it waits for the shop request.
                if (shopData == null) return;
                // Records the user-shop pairing with no lifecycle binding and with empty result
                // and error handlers, so a failure passes silently.
                ApiUtil.getApi().saveUserShop(SpUtil.getUserId(), shopId)
                        .compose(RxUtil.io_mainWithoutLife())
                        .subscribe(new BaseObserver(this, false) {
                            @Override
                            public void receiveResult(Object bean) {
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            }
                        });
                // Chat starts at once, without waiting for saveUserShop, and is given the shop's
                // head image and name.
                ChatActivity.startMe(context, shopId, shopData.getShop().getHeadImg(), shopData.getShop().getShopName());
                break;
            case R.id.cb_collect:
                // The follow state flips on shopData, so following waits for the shop request.
                if (shopData == null) return;
                attend();
                break;
        }
    }

    /**
     * The aspect receives Intercept(1); the body below builds the join point and hands control to
     * the aspect instead of calling doAttend itself.
     */
    @Intercept(1)
    private void attend() {
        // the Intercept aspect decides whether doAttend runs through the closure
        try {
            // A new join point on each call, built from the static part prepared in
            // initJoinPoints, with this as both this and target.
            JoinPoint joinPoint = Factory.makeJP(attendJoinPoint, this, this);
            InterceptAspectJ aspect = InterceptAspectJ.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure state holds the activity and the join point that run passes to doAttend;
            // linkClosureAndJoinPoint turns the closure into the ProceedingJoinPoint the aspect
            // proceeds on.
            ProceedingJoinPoint proceedingJoinPoint = new ShopActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = attendAnnotation;
            // The annotation is looked up by reflection on the first call only and then cached in
            // the static attendAnnotation.
            if (annotation == null) {
                annotation = ShopActivity.class.getDeclaredMethod("attend").getAnnotation(Intercept.class);
                attendAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect escape unchanged without being
            // declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button id as a string is the fragment tag, so each tab is created once and
        // found again on later switches.
        String innerTag = checkedId + "";
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment innerFragment = fragmentManager.findFragmentByTag(innerTag);
        // Every fragment is hidden first, so only the chosen one is visible after the commit.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            fragmentTransaction.hide(fragmentManager.getFragments().get(i));
        }

        if (innerFragment == null) {
            switch (checkedId) {
                case R.id.rb1_shop:
                    // The overview tab gets the loaded shopData; the other two tabs take only the
                    // shop id and fetch their own data.
                    innerFragment = new ShopFirstFragment(shopData);
                    break;
                case R.id.rb2_shop:
                    innerFragment = new ShopSecondFragment(shopId);
                    break;
                case R.id.rb3_shop:
                    innerFragment = new ShopThirdFragment(shopId);
                    break;
            }
            // The new fragment is added to fl_shop under that tag, so findFragmentByTag finds it
            // next time.
            fragmentTransaction.add(R.id.fl_shop, innerFragment, innerTag);
        }

        fragmentTransaction.show(innerFragment);
        fragmentTransaction.commit();
    }

    /**
     * Static so that the closure can call it with the activity passed in; it calls saveAttention
     * and, on success, toggles the follow state.
     */
    static final void doAttend(ShopActivity activity, JoinPoint joinPoint) {
        ApiUtil.getApi().saveAttention(SpUtil.getUserId(), activity.shopId).compose(RxUtil.io_main(activity.lifeSubject))
                .subscribe(new BaseObserver(activity.context) {
                    @Override
                    public void receiveResult(Object bean) {
                        // Example: attention "1" becomes "0" and the label becomes follow; any
                        // other value, null included, becomes "1" with the unfollow label.
                        if ("1".equals(activity.shopData.getAttention())) {
                            activity.shopData.setAttention("0");
                            activity.cbCollect.setText("关注");
                        } else {
                            activity.shopData.setAttention("1");
                            activity.cbCollect.setText("取消关注");
                        }
                    }
                });
    }

    /**
     * T is inferred as an unchecked type, so any Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Cached Intercept annotation of attend; null until attend first runs.
     */
    private static Annotation attendAnnotation;
    /**
     * Static part of attend's execution join point, built once when the class loads.
     */
    private static JoinPoint.StaticPart attendJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("ShopActivity.java", ShopActivity.class);
        // Describes attend as a method-execution join point in ShopActivity, with no parameters
        // and a void return.
        attendJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "attend", "com.fenvolix.abroadstudent.ui.one.ShopActivity", "", "", "", "void"), 167);

    }
}
