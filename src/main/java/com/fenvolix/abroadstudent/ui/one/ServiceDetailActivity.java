/*
 * Shows one service's detail page. The service id comes from the launch extra or from a deep-link
 * data string, and the detail is fetched once to fill the banner, price, rating, latest review,
 * detail images, related services and attribute summary. The fetched ServerDetailBean is kept in a
 * field that the share, supplier, review, shop and buy actions read, and each of those returns
 * early while it is still null. Collect and uncollect set the isCollect flag and the icon on
 * success, so the collect button switches between the two requests. Long-pressing the detail image
 * downloads it on an io thread and saves it as a JPEG under DCIM.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xaop.annotation.Intercept;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ServerAdapter;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.ImageVideoBean;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.event.RefreshCollectEvent;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.five.ShopCarActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.BigImageUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.Banner;
import com.fenvolix.abroadstudent.widget.ResizableImageView;
import com.fenvolix.abroadstudent.widget.SelectGoodsDialog;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.FileUtil;
import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.common.widget.MyTextView;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_score)
    MyTextView tvScore;
    @BindView(R.id.buyNew)
    TextView buyNew;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.supplier)
    MyTextView supplier;
    @BindView(R.id.shop)
    MyTextView shop;
    @BindView(R.id.ngv_ping)
    NineGridView imgPing;
    @BindView(R.id.name_ping)
    TextView namePing;
    @BindView(R.id.time_ping)
    TextView timePing;
    @BindView(R.id.content_ping)
    TextView contentPing;
    @BindView(R.id.look_ping)
    TextView lookPing;
    @BindView(R.id.ll_ping)
    LinearLayout llPing;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.ll_attribute)
    LinearLayout llAttribute;
    @BindView(R.id.imagelist)
    RecyclerView imagelist;
    @BindView(R.id.car)
    MyTextView car;
    @BindView(R.id.mab)
    RelativeLayout mab;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tuwenimage)
    ResizableImageView tuwenimage;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_yaoqing)
    ImageView ivYaoqing;
    List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Vertical list adapter over the detail image URLs, built in getData only when detailsImg is
     * non-empty.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdepter;
    /**
     * Null until the detail request succeeds; the share, supplier, review, shop and buy paths test
     * it before reading.
     */
    private ServerDetailBean serverDetailBean;
    /**
     * The doubled percent is a literal percent sign, so the formatted number is followed by "%".
     */
    private String TIP = "%s%%";
    /**
     * Service id sent in every request here and passed to checkout; set from the "id" extra and
     * possibly replaced by init from link data.
     */
    String serverId;

    /**
     * Follows the server's collect state: set from the detail response and after each successful
     * collect or uncollect, and read by onClick to pick which request to send.
     */
    boolean isCollect = false;

    /**
     * Copied from the detail's service on success; used by saveUserShop and as the chat target.
     */
    private String shopId;

    /**
     * Stores the id under the "id" key, the same key getLayoutId reads back.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        // Reads the id passed by startMe; init may later replace it when the intent carries link
        // data.
        serverId = getIntent().getStringExtra("id");
        return R.layout.activity_service_detail;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        String dataString = intent.getDataString();
        // Link data wins over the extra: everything from "servicedetails" onward is kept and its
        // "servicedetails/" prefix removed, so a data string ending in servicedetails/42 gives
        // linkPath "servicedetails/42" and serverId "42".
        if (intent.getData() != null) {
            Log.e("scheme", "" + scheme);
            Log.e("dataString", "" + dataString);
            String linkPath = dataString.substring(dataString.indexOf("servicedetails"), dataString.length());
            Log.e("serverId", "" + linkPath);
            serverId = linkPath.replace("servicedetails/", "");
        }
        // The request runs only after serverId has its final value from the extra or the link.
        getData();
    }

    private void getData() {
        // Sends the service id, the saved user id and two empty strings; the response also carries
        // the collect flag, the latest evaluation and the related service list.
        ApiUtil.getApi().getServiceById(serverId, SpUtil.getUserId(), "", "")
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ServerDetailBean>(context) {
                    @Override
                    public void receiveResult(ServerDetailBean serverDetailBean) {
                        // Cached first so the supplier chat and saveUserShop can use it without
                        // going back through the bean.
                        shopId = serverDetailBean.getService().getShopId();

                        ServiceDetailActivity.this.serverDetailBean = serverDetailBean;
                        ServerDetailBean.ServiceBean service = serverDetailBean.getService();
                        // Only type "0" shows the personal label; any other value, null included,
                        // shows the merchant label.
                        if ("0".equals(serverDetailBean.getService().getType())) {
                            tvType.setText("个人");
                        } else {
                            tvType.setText("商家");
                        }
                        tvName.setText(service.getName());
                        MoneyUtil.setRmb(tvPrice, service.getPrice());
                        MoneyUtil.setPriceTip(context, tvPriceTip, service.getPrice());
                        tvNum.setText("已售" + service.getNumber() + "次");
                        // Rating from the praise field; replaced below when an evaluation with a
                        // score exists.
                        MoneyUtil.setPercent(tvScore, service.getPraise());
                        // The contract icon is only ever made visible here, never hidden, so any
                        // other value leaves the layout's own visibility.
                        if ("1".equals(service.getIsContract())) {
                            ivContract.setVisibility(View.VISIBLE);
                        }
                        ServerDetailBean.EvaluationBean evaluation = serverDetailBean.getEvaluation();
                        // The review block is filled only when the evaluation text is non-empty;
                        // otherwise the review views keep their layout content.
                        if (evaluation != null && !TextUtils.isEmpty(evaluation.getEvaluation())) {
                            // The score is a ratio, scaled by 100 and rounded before formatting. A
                            // score of 1 shows "100%" and 0.57 shows "57%".
                            tvScore.setText(String.format(TIP, Math.round(Double.parseDouble(evaluation.getEvaluation()) * 100)));
                            namePing.setText(evaluation.getUsername());
                            timePing.setText(evaluation.getCreateDate());
                            contentPing.setText(evaluation.getContent());
                            String image = evaluation.getImage();
                            if (!TextUtils.isEmpty(image)) {
                                // Images are one string of URLs joined by "|", escaped because
                                // split takes a regex; "a|b" gives two entries, each used as both
                                // the large and the thumbnail URL.
                                String[] split = image.split("\\|");
                                if (split.length > 0) {
                                    List<ImageInfo> list = new ArrayList<>();
                                    for (int i = 0; i < split.length; i++) {
                                        String url = split[i];
                                        ImageInfo imageInfo = new ImageInfo();
                                        // 大图url地址
                                        imageInfo.setBigImageUrl(url);
                                        // 小图url地址
                                        imageInfo.setThumbnailUrl(url);
                                        list.add(imageInfo);
                                    }
                                    imgPing.setAdapter(new NineGridViewClickAdapter(context, list));
                                }
                            }
                        }


                        //收藏
                        String collect = serverDetailBean.getCollect();
                        // Only "1" counts as collected; any other value keeps the default icon and
                        // leaves isCollect false.
                        if ("1".equals(collect)) {
                            ivCollect.setImageResource(R.drawable.iv_collecto);
                            isCollect = true;
                        }


                        //banner
                        banner.setImageLoader((context, path, imageView) -> {
                            GlideUtil.showWithUrl(path, imageView);
                        });
                        String img = service.getImg();
                        if (!TextUtils.isEmpty(img)) {
                            String[] split = img.split("\\|");
                            List<String> list = Arrays.asList(split);
                            // An empty img string skips setViewUrls, leaving the banner with no
                            // URLs from this response.
                            banner.setViewUrls(list);
                        }
                        // The click handler splits img again at click time, and position indexes
                        // that array to open the large-image viewer.
                        banner.setOnBannerItemClickListener(position -> {
                            String img1 = service.getImg();
                            String[] split = img1.split("\\|");

                            BigImageUtil.toBigImage(context, position, split);
                        });
                        //图文详情
                        final String image = service.getDetailsImg();
                        // One listener pair is shared by every pass of the loop; both read their
                        // data from the view's tag.
                        ImageVideoListener imageListener = new ImageVideoListener();
                        SaveImageListener saveListener = new SaveImageListener();
                        if (!TextUtils.isEmpty(image)) {
                            String[] split = image.split("\\|");
                            List<String> detailImages = new ArrayList<>();

                            // Each pass reloads the same tuwenimage and replaces its tag. After
                            // the loop it holds the last URL, with position split.length - 1.
                            // rvlist gets a new layout manager and adapter on every pass, so the
                            // last one is what stays.
                            for (int i = 0; i < split.length; i++) {
                                final String url = split[i];
                                detailImages.add(url);

                                GlideUtil.showWithUrlnobg(url, tuwenimage);
                                ImageVideoBean imageBean = new ImageVideoBean(i, null);
                                imageBean.setUrls(split);
                                tuwenimage.setOnClickListener(imageListener);
                                tuwenimage.setTag(imageBean);
                                tuwenimage.setOnLongClickListener(saveListener);

                                rvlist.setLayoutManager(new GridLayoutManager(context, 2));
                                ServerAdapter adapter = new ServerAdapter(context, R.layout.itemview_indexhot);
                                // Because this runs inside the detail-image loop, the
                                // related-service grid is filled only when detailsImg is
                                // non-empty.
                                adapter.addData(serverDetailBean.getServiceList());
                                rvlist.setAdapter(adapter);
                            }


                            //图文详情
                            imageAdepter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imagetuwen, detailImages) {
                                @Override
                                protected void convert(@NonNull BaseViewHolder helper, String item) {
                                    GlideUtil.showWithUrlnobg(item, helper.getView(R.id.image));
                                }
                            };
                            imagelist.setLayoutManager(new LinearLayoutManager(context));
                            imagelist.setAdapter(imageAdepter);
                        }
                        // Attribute summary is filled last, from the same response.
                        showSKU(serverDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Observable.timer(1, TimeUnit.SECONDS).compose(RxUtil.io_main_nolife())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        ToastUtil.showShortToast("服务不存在或者已下架");
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and @OnClick/@OnLongClick handlers are wired by this call; before
        // it the view fields are null.
        ButterKnife.bind(this);

    }

    private void showSKU(ServerDetailBean serverDetailBean) {
        JSONObject jsonObject;
        ServerDetailBean.ServiceBean service = serverDetailBean.getService();
        // With isAttribute "1", property is parsed as a JSON object and its top-level keys are
        // shown joined by commas; an object with keys size and color shows "size,color" in the
        // order the iterator returns them.
        if ("1".equals(service.getIsAttribute())) {
            try {
                jsonObject = new JSONObject(service.getProperty());
                StringBuilder name = new StringBuilder();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    name.append(keys.next()).append(",");
                }
                // An object with no keys leaves name empty and shows nothing.
                String substring = name.length() > 0 ? name.substring(0, name.length() - 1) : "";
                tvAttribute.setText(substring);
            } catch (JSONException e) {
                // Unparseable property JSON only prints the trace; the attribute text keeps
                // whatever it had.
                e.printStackTrace();
            }
        } else {
            // Without attributes the whole attribute row is hidden rather than left blank.
            llAttribute.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ll_attribute)
    public void showSKu() {
        // Tapping the attribute row takes the add-to-cart path, which opens the attribute dialog
        // when the service has attributes.
        buy("1");
    }


    @OnLongClick(R.id.tv_name)
    public boolean copyName() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", tvName.getText());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShortToast("复制成功");

        // Returning true consumes the long press so no click is handled after it.
        return true;
    }


    private void share() {
        // serverDetailBean is null until the detail request returns; a share tapped before that
        // does nothing.
        if (serverDetailBean == null) return;
        ServerDetailBean.ServiceBean service = serverDetailBean.getService();
        // The share link is built from WebUrl.SERVICEDETAILS with the service id.
        String url = String.format(WebUrl.SERVICEDETAILS, service.getId());

        Log.e("url", "" + url);
        // The thumbnail is the first banner image, or the shop head image when the service has no
        // images.
        String img = service.getImg();
        if (TextUtils.isEmpty(img)) {
            img = service.getShopheadImg();
        } else {
            String[] split = img.split("\\|");
            img = split[0];
        }
        UMImage image = new UMImage(this, img);
        UMWeb web = new UMWeb(url);
        // Title puts the price into the pattern first, then the name; the shop name becomes the
        // description.
        web.setTitle(String.format("仅售%s欧! %s", service.getPrice(), service.getName()));
        web.setThumb(image);
        web.setDescription(service.getShopName());
        // The share panel lists five platforms and reports back through umShareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();

    }

    /**
     * Only a completed share shows a toast; start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share flows started from this activity receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Intercept(1)
    private void collect() {
        // On success the icon and flag switch to collected; a failed request leaves isCollect
        // false, so the next tap sends collect again.
        ApiUtil.getApi().saveCollect(SpUtil.getUserId(), serverId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object s) {
                        ToastUtil.showShortToast("收藏成功");
                        ivCollect.setImageResource(R.drawable.iv_collecto);
                        isCollect = true;
                    }
                });
    }

    @Intercept(1)
    private void noCollect() {

        // Argument order is service id then user id, the reverse of saveCollect.
        ApiUtil.getApi().delCollect(serverId, SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("取消收藏");
                        ivCollect.setImageResource(R.drawable.iv_collectb);
                        isCollect = false;
                        // Only uncollect posts RefreshCollectEvent on the RxBus; collect posts
                        // nothing.
                        RxBusUtil.postEvent(new RefreshCollectEvent());
                    }
                });
    }


    /**
     * tv_score is bound here, but the switch has no case for it, so a click on it
     * does nothing.
     */
    @OnClick({R.id.supplier, R.id.shop, R.id.look_ping, R.id.addCar
            , R.id.buyNew, R.id.iv_back, R.id.iv_collect, R.id.car, R.id.iv_share, R.id.iv_yaoqing, R.id.tv_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // The flag picks the request, so taps before a response arrives send the same
                // request again.
                if (isCollect) {
                    noCollect();
                } else {
                    collect();
                }
                break;
            case R.id.supplier:
                // The chat needs the shop from the detail, so it waits for the detail request.
                if (serverDetailBean == null) return;
                // Registers the user with the shop; both callbacks are empty, so its result is
                // ignored and the chat opens without waiting for it.
                ApiUtil.getApi().saveUserShop(SpUtil.getUserId(), shopId)
                        .compose(RxUtil.io_mainWithoutLife())
                        .subscribe(new BaseObserver(this, false) {
                            @Override
                            public void receiveResult(Object o) {
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            }
                        });

                // Runs after the null check above, which chat itself relies on.
                chat();


                break;
            case R.id.look_ping:
                if (serverDetailBean == null) return;
                // Opens the review list for the service id from the fetched detail.
                ServiceCommentActivity.startMe(context, serverDetailBean.getService().getId());
                break;
            case R.id.shop:
                if (serverDetailBean == null) return;
                // Opens the shop using the shop id from the fetched detail.
                ShopActivity.startMe(context, serverDetailBean.getService().getShopId());
                break;
            case R.id.addCar:
                // Type "1" means add to cart and "0" means buy now, matching buy's branches.
                buy("1");
                break;
            case R.id.buyNew:
                buy("0");
                break;

            case R.id.car:
                // Opens the cart screen directly, with no service data needed.
                shopCarList();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_yaoqing:
                InlogFirendActivity.startMe(context);
                break;
        }
    }


    @Intercept(1)
    private void chat() {
        ChatActivity.startMe(context, shopId, serverDetailBean.getService().getShopheadImg(), serverDetailBean.getService().getShopName());
    }


    @Intercept(1)
    private void shopCarList() {
        ShopCarActivity.startMe(context);
    }

    //type 0 购买  1 加入购物车
    @Intercept(1)
    private void buy(final String type) {
        // Buying and the cart read the detail, so a tap before the detail request returns does
        // nothing.
        if (serverDetailBean == null) return;
        ServerDetailBean.ServiceBean service = serverDetailBean.getService();
        // With attributes, the choice waits for the dialog's confirm; without them the service's
        // own name, first image and price stand in for the attribute values.
        if ("1".equals(service.getIsAttribute())) {
            SelectGoodsDialog dialog = new SelectGoodsDialog(context);
            dialog.setProperty(serverDetailBean);
            dialog.setListener(new SelectGoodsDialog.ConfirmListener() {
                @Override
                public void onConfirm(String attributeName, String attributePrice, String attributeLogo) {
                    // Cart gets the chosen attribute name, logo and price plus isAttribute "1" in
                    // one map sent with saveCar.
                    if ("1".equals(type)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("attributeName", attributeName);
                        map.put("attributeLogo", attributeLogo);
                        map.put("attributePrice", attributePrice);
                        map.put("isAttribute", "1");
                        addCar(map);
                    } else {
                        // Buy-now with attributes passes the choice in a Bundle under the keys
                        // nick_name, headerimg and poiname for name, logo and price, and sends
                        // type "3" instead of the caller's type.
                        Bundle bundle = new Bundle();
                        bundle.putString("nick_name", attributeName);
                        bundle.putString("headerimg", attributeLogo);
                        bundle.putString("poiname", attributePrice);
                        JieSuanActivity.startMe(context, serverId, "", "3", "", bundle);
                    }

                }
            });
            dialog.show();
        } else {
            if ("1".equals(type)) {
                Map<String, String> map = new HashMap<>();
                map.put("attributeName", service.getName());
                // Cart logo is the first URL of the pipe-separated img string.
                map.put("attributeLogo", service.getImg().split("\\|")[0]);
                map.put("attributePrice", service.getPrice());
                map.put("isAttribute", "0");
                addCar(map);
            } else {
                // Plain buy-now passes the caller's type, "0", and no bundle.
                JieSuanActivity.startMe(context, serverId, "", type, "", null);
            }
        }
    }

    /**
     * 加入购物车
     */
    final void addCar(Map<String, String> map) {
        // Sends user id, service id, the string "1" and the attribute map; only success is handled
        // here, with a toast.
        ApiUtil.getApi().saveCar(SpUtil.getUserId(), serverId, "1", map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        ToastUtil.showShortToast("加入购物车成功");
                    }
                });
    }


    /**
     * 图片视频监听
     */
    private class ImageVideoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the ImageVideoBean set in getData; the viewer opens the full URL list at
            // the tag's position, which after the loop is the last detail image.
            ImageVideoBean tag = (ImageVideoBean) v.getTag();
            String[] images = tag.getUrls();
            int position = tag.getPosition();
            BigImageUtil.toBigImage(context, position, images);
        }

    }


    /**
     * 长按事件监听处理
     */
    private class SaveImageListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Downloads urls[position], the same image the click listener would open.
            ImageVideoBean tag = (ImageVideoBean) v.getTag();
            final String[] urls = tag.getUrls();
            final int position = tag.getPosition();
            // Glide's blocking get runs on the io scheduler, and the file is saved on the main
            // thread. A failed download shows the same failure toast as a failed save.
            Maybe.create(new MaybeOnSubscribe<Bitmap>() {

                @Override
                public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                    // submit().get() blocks until Glide has the bitmap, which is why subscribe
                    // runs on the io scheduler.
                    Bitmap bitmap =
                            GlideApp.with(context)
                                    .asBitmap()
                                    .load(urls[position])
                                    .submit()
                                    .get();
                    emitter.onSuccess(bitmap);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // File name is the current time in milliseconds, so a save at
                                // 12345 writes 12345.jpg inside DCIM under the SD card path.
                                String saveImgPath =
                                        FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".jpg";
                                boolean flag = ImageUtil.save(bitmap
                                        , new File(saveImgPath), Bitmap.CompressFormat.JPEG, false);
                                if (flag) {
                                    ToastUtil.showShortToast("保存相册成功");
                                    // Scanning the new file lets the gallery list it without
                                    // waiting for a later scan.
                                    MediaScannerConnection.scanFile(context, new String[]{saveImgPath}, null, null);
                                } else {
                                    ToastUtil.showShortToast("保存失败");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showShortToast("保存失败");
                        }
                    });
            // Returning true consumes the long press so the click listener does not also open the
            // viewer.
            return true;
        }
    }

}
