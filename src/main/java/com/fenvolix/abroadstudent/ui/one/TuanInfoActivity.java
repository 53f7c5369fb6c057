/*
 * Shows one group-buy service and lets the user join or start a group, buy alone, add to the cart,
 * collect, share and chat. init takes the service id from the "id" extra, or from a deep link that
 * also carries an order id. getData then loads the detail once and fills the views, the first two
 * open groups and the bottom buttons. serverDetailBean stays null until that load succeeds, and
 * sharing, buying and the shop, comment and chat actions read it. Every purchase path ends in buy,
 * which first asks for attributes when the service has them, then either adds to the cart or opens
 * JieSuanActivity with a type code. isCollect is set from the response and flipped by the two
 * collect observers; RxBus delivers ShareEvent between register in init and unregister in
 * onDestroy.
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
import android.text.Html;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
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
import com.fenvolix.abroadstudent.bean.ShareEvent;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.five.InlogFirendActivity;
import com.fenvolix.abroadstudent.ui.five.ShopCarActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.BigImageUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.GlideCircleTransform;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.Banner;
import com.fenvolix.abroadstudent.widget.ClallBackData;
import com.fenvolix.abroadstudent.widget.MoreDialog;
import com.fenvolix.abroadstudent.widget.PingTuanDialog;
import com.fenvolix.abroadstudent.widget.ResizableImageView;
import com.fenvolix.abroadstudent.widget.SelectGoodsDialog;
import com.fenvolix.common.api.ApiService;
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

/**
 * 拼团详情
 */
public class TuanInfoActivity extends BaseActivity {

    /**
     * Service id sent to every request on this screen; getLayoutId reads it from the "id" extra,
     * and init replaces it when the intent carries deep-link data.
     */
    String serverId;
    TextView tvTitle;
    LinearLayout llPing;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;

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
    @BindView(R.id.ll_attribute)
    LinearLayout llAttribute;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_score)
    MyTextView tvScore;

    @BindView(R.id.iv_contract)
    ImageView ivContract;

    @BindView(R.id.tuwenimage)
    ResizableImageView tuwenimage;

    /**
     * Package-private, not private, so SaveCollectObserver and DelCollectObserver can swap its
     * icon after their requests succeed.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;


    private BaseQuickAdapter<String, BaseViewHolder> imageAdepter;

    @BindView(R.id.imagelist)
    RecyclerView imagelist;

    @BindView(R.id.imageright)
    ImageView imageright;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;


    /**
     * Also written by the collect observers and by a response whose collect is "1"; true sends the
     * next iv_collect tap to noCollect, false to collect.
     */
    boolean isCollect = false;

    /**
     * Null until getData's request succeeds; share, sharejiesuan, buy, chat and the shop and
     * comment clicks dereference it, so they rely on that load having finished.
     */
    private ServerDetailBean serverDetailBean;

    /**
     * Format for tvScore: the number followed by one literal percent sign, since %% is the escape
     * for a single %.
     */
    private String TIP = "%s%%";


    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;

    @BindView(R.id.supplier)
    MyTextView supplier;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.addCar)
    TextView addCar;

    @BindView(R.id.buyNew)
    TextView buyNew;

    @BindView(R.id.car)
    MyTextView car;

    @BindView(R.id.shop)
    MyTextView shop;

    @BindView(R.id.tuanlist)
    RecyclerView tuanlist;


    /**
     * Renders list, which holds at most the first two open groups from the response.
     */
    private BaseQuickAdapter<ServerDetailBean.TuanOrderList, BaseViewHolder> mAdapter;
    /**
     * Taken from the response's service; the supplier click and chat send it, so both see null
     * before the load ends.
     */
    private String shopId;
    /**
     * Set only by a deep link; otherwise it stays null and is passed to getServiceById that way.
     */
    private String orderId;

    @BindView(R.id.iv_yaoqing)
    ImageView ivYaoqing;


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


    @BindView(R.id.re_more)
    LinearLayout reMore;


    @BindView(R.id.mab)
    RelativeLayout mab;


    @BindView(R.id.remore)
    RelativeLayout remore;


    /**
     * Opens this screen for one service; the id is read back in getLayoutId under the same "id"
     * key.
     */
    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, TuanInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private String entryMode = "1";  //1点击默认 2拼团信息

    @Override
    protected int getLayoutId() {
        // Read here so serverId is set for the default entry; a deep link handled in init
        // overrides it.
        serverId = getIntent().getStringExtra("id");
        return R.layout.activity_tuaninfo;
    }


    @Override
    protected void init() {
        // Registered so setShare receives ShareEvent; onDestroy unregisters to match.
        RxBusUtil.register(this);
        Intent intent = getIntent();

        String scheme = intent.getScheme();
        String dataString = intent.getDataString();
        // A deep link carries the service and order ids after "servicedetailstuan/", split by a
        // dash. For a data string ending in "servicedetailstuan/12-34", linkPath is
        // "servicedetailstuan/12-34" and serverId becomes "12". orderId is "-34" with the dash
        // removed, giving "34". entryMode "2" then makes getData open the join dialog for the
        // first group.
        if (intent.getData() != null) {
            Log.e("scheme", "" + scheme);
            Log.e("dataString", "" + dataString);
            String linkPath = dataString.substring(dataString.indexOf("servicedetailstuan/"), dataString.length());
            serverId = linkPath.substring(0, linkPath.indexOf("-")).replace("servicedetailstuan/", "");
            entryMode = "2";
            orderId = linkPath.substring(linkPath.indexOf("-"), linkPath.length()).replace("-", "");
            Log.e("serverId", "" + serverId);
            Log.e("orderId", "" + orderId);
        }

        // Builds the group list adapter and starts the detail request; the views are filled later
        // in its receiveResult.
        getData();
        /**
         * 查看更多
         */
        remore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MoreDialog gets the whole response; its callback returns one group as JSON in s,
                // which Gson turns back into a TuanOrderList before the join dialog opens for it.
                MoreDialog moreDialog = new MoreDialog(serverDetailBean);
                moreDialog.setSelectAddresFinish(new ClallBackData() {
                    @Override
                    public void getData(String s, String id, String bean) {
                        ServerDetailBean.TuanOrderList tuanOrderList = new Gson().fromJson(s, ServerDetailBean.TuanOrderList.class);
                        PingTuanDialog joinDialog = new PingTuanDialog(tuanOrderList);
                        joinDialog.setSelectAddresFinish(new ClallBackData() {
                            @Override
                            public void getData(String s, String id, String bean) {
                                pingid = tuanOrderList.getId();
                                // Joining the chosen group: type "7" with that group's id, as
                                // from a group row.
                                buy("7", tuanOrderList.getId());
                            }
                        });
                        joinDialog.show(getSupportFragmentManager(), "");
                    }
                });
                moreDialog.show(getSupportFragmentManager(), "");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * RxBus delivers ShareEvent here while this activity is registered; its typeId becomes the
     * orderId in the shared link.
     */
    @Subscribe
    public void setShare(ShareEvent shareEvent) {
        String typeId = shareEvent.getTypeId();
        sharejiesuan(typeId);
    }

    /**
     * Shares a link to this group-buy page for one order: HOST plus "udynamic/serviceDetailsTuan",
     * with id set to serverId and orderId set to typeId. The link is titled with the price and
     * name and described by the shop name; serverDetailBean must already be loaded.
     */
    private void sharejiesuan(String typeId) {
        Log.e("pingidbushi",""+pingid);
        String url = ApiService.HOST + "udynamic/serviceDetailsTuan?id=" + serverId + "&orderId=" + typeId;
        Log.e("url", "" + url);
        String img = serverDetailBean.getService().getImg();
        // The thumbnail is the first entry of the "|"-separated image list, so "a.jpg|b.jpg" gives
        // "a.jpg"; with no images it falls back to the shop head image.
        String imgUrl = TextUtils.isEmpty(img) ? serverDetailBean.getService().getShopheadImg() : img.split("\\|")[0];
        UMImage umImage = new UMImage(this, imgUrl);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(String.format("仅售%s欧! %s", serverDetailBean.getService().getPrice(), serverDetailBean.getService().getName()));
        umWeb.setThumb(umImage);
        umWeb.setDescription(serverDetailBean.getService().getShopName());
        new ShareAction(this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).
                setCallback(umShareListener).open();
    }

    /**
     * Shared backing list for mAdapter; receiveResult clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    List<ServerDetailBean.TuanOrderList> list = new ArrayList<>();

    private void getData() {
        // Each row shows a group's image cropped to a circle, its name and its end time. The
        // pingdan button opens PingTuanDialog and, on confirm, records the group id in pingid and
        // buys with type "7".
        mAdapter = new BaseQuickAdapter<ServerDetailBean.TuanOrderList, BaseViewHolder>(R.layout.item_pintuaninfo, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ServerDetailBean.TuanOrderList item) {
                Glide.with(TuanInfoActivity.this).load(item.getImg()).transform(new GlideCircleTransform(TuanInfoActivity.this)).into((ImageView) helper.getView(R.id.logo));
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.renshu, Html.fromHtml("还差<font color='#FF1919'> " + "1" + " </font>人拼成"));
                helper.setText(R.id.shentime, "截止时间：" + item.getTuanEndTime());

                helper.setOnClickListener(R.id.pingdan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PingTuanDialog joinDialog = new PingTuanDialog(item);
                        joinDialog.setSelectAddresFinish(new ClallBackData() {
                            @Override
                            public void getData(String s, String id, String bean) {
                                pingid = item.getId();
                                Log.e("pingid", "" + pingid);
                                buy("7", item.getId());
                            }
                        });
                        joinDialog.show(getSupportFragmentManager(), "");
                    }
                });
            }
        };

        tuanlist.setLayoutManager(new LinearLayoutManager(this));
        tuanlist.setAdapter(mAdapter);


        // Sends serverId, the stored user id, entryMode and orderId; on success every view below
        // is filled from this one response.
        ApiUtil.getApi()
                .getServiceById(serverId, SpUtil.getUserId(), entryMode, orderId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ServerDetailBean>(context) {
                    @Override
                    public void receiveResult(ServerDetailBean bean) {
                        // The response is stored first, because later clicks and both share
                        // methods read serverDetailBean and shopId.
                        shopId = bean.getService().getShopId();
                        serverDetailBean = bean;


                        if (list != null) {
                            list.clear();
                        }
                        // Only the first two groups go into the list; with five groups the rows
                        // show two, while the header text further down still counts all five.
                        for (int i = 0; i < bean.getTuanOrderList().size(); i++) {
                            if (i < 2) {
                                list.add(bean.getTuanOrderList().get(i));
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                        // With no groups, both "more" views are hidden, and mode "2" has no group
                        // to open.
                        if (EmptyUtil.isEmpty(list)) {
                            remore.setVisibility(View.GONE);
                            reMore.setVisibility(View.GONE);
                        }


                        // In deep-link mode the join dialog opens at once for the first group; on
                        // confirm it buys with type "7" and that group's id, like a row's pingdan
                        // button.
                        if (entryMode.equals("2") && !EmptyUtil.isEmpty(list)) {
                            PingTuanDialog joinDialog = new PingTuanDialog(list.get(0));
                            joinDialog.setSelectAddresFinish(new ClallBackData() {
                                @Override
                                public void getData(String s, String id, String bean) {
                                    pingid = list.get(0).getId();
                                    Log.e("pingid", "" + pingid);
                                    buy("7", list.get(0).getId());
                                }
                            });
                            joinDialog.show(getSupportFragmentManager(), "");
                        }
                        ServerDetailBean.ServiceBean serviceBean = bean.getService();

                        // Type "0" gets the 个人 label; any other value, null included, gets 商家.
                        if ("0".equals(bean.getService().getType())) {
                            tvType.setText("个人");
                        } else {
                            tvType.setText("商家");
                        }

                        tvName.setText(serviceBean.getName());
                        MoneyUtil.setRmb(tvPrice, serviceBean.getPrice());
                        MoneyUtil.setPriceTip(context, tvPriceTip, serviceBean.getPrice());
                        tvNum.setText("已售" + serviceBean.getNumber() + "次");

                        // tvScore starts from praise; a non-empty evaluation below overwrites it
                        // with the evaluation percentage.
                        MoneyUtil.setPercent(tvScore, serviceBean.getPraise());
                        // The contract icon is made visible only for "1"; other values leave its
                        // visibility as the layout sets it.
                        if ("1".equals(serviceBean.getIsContract())) {
                            ivContract.setVisibility(View.VISIBLE);
                        }


                        ServerDetailBean.EvaluationBean evaluationBean = bean.getEvaluation();
                        // The evaluation fields are filled only when an evaluation value exists;
                        // otherwise they keep their layout contents and tvScore keeps the praise
                        // value.
                        if (evaluationBean != null && !TextUtils.isEmpty(evaluationBean.getEvaluation())) {
                            // The evaluation is a ratio shown as a rounded percentage, so "1" shows
                            // "100%" and "0.57" shows "57%".
                            tvScore.setText(String.format(TIP, Math.round(Double.parseDouble(evaluationBean.getEvaluation()) * 100)));
                            namePing.setText(evaluationBean.getUsername());
                            timePing.setText(evaluationBean.getCreateDate());
                            contentPing.setText(evaluationBean.getContent());

                            String image = evaluationBean.getImage();


                            // Evaluation images come as one "|"-separated string; each URL serves
                            // as both thumbnail and full view in the nine-image grid, so "a|b"
                            // gives two tiles.
                            if (!TextUtils.isEmpty(image)) {
                                String[] urlArray = image.split("\\|");
                                if (urlArray.length > 0) {
                                    List<ImageInfo> imageInfos = new ArrayList<>();
                                    for (int i = 0; i < urlArray.length; i++) {
                                        String url = urlArray[i];
                                        ImageInfo info = new ImageInfo();
                                        info.setBigImageUrl(url);
                                        info.setThumbnailUrl(url);
                                        imageInfos.add(info);
                                    }
                                    imgPing.setAdapter(new NineGridViewClickAdapter(context, imageInfos));
                                }
                            }


                        }


                        // Only "1" marks the service as collected; any other value leaves
                        // isCollect false and the icon from the layout.
                        if ("1".equals(bean.getCollect())) {
                            ivCollect.setImageResource(R.drawable.iv_collecto);
                            isCollect = true;
                        }
                        // The banner loads each URL through GlideUtil; it shows the "|"-separated
                        // service images, and no URLs are set when img is empty.
                        banner.setImageLoader((context1, path, imageView) -> GlideUtil.showWithUrl(path, imageView));

                        String img = serviceBean.getImg();
                        if (!TextUtils.isEmpty(img)) {
                            String[] imgArray = img.split("\\|");
                            banner.setViewUrls(Arrays.asList(imgArray));
                        }

                        // A banner tap splits img again and opens the full-size viewer at the
                        // tapped position.
                        banner.setOnBannerItemClickListener(position -> {
                            String[] imgArray = img.split("\\|");
                            BigImageUtil.toBigImage(context, position, imgArray);
                        });

                        String detailsImg = serviceBean.getDetailsImg();
                        ImageVideoListener imageVideoListener;
                        ImageVideoBean imageVideoBean;
                        SaveImageListener saveImageListener;
                        imageVideoListener = new ImageVideoListener();
                        saveImageListener = new SaveImageListener();


                        // Detail images are "|"-separated; the list adapter below shows every one
                        // of them, while tuwenimage is loaded once per URL.
                        if (!TextUtils.isEmpty(detailsImg)) {
                            String[] imgArray = detailsImg.split("\\|");
                            ArrayList<String> imagelists = new ArrayList<>();
                            for (int i = 0; i < imgArray.length; i++) {
                                String s = imgArray[i];
                                imagelists.add(s);

                                // Each pass loads into the same tuwenimage and sets a new tag.
                                // After the loop, the view's tag holds the last index with the
                                // full URL array, and both of its listeners read that tag.
                                GlideUtil.showWithUrlnobg(s, tuwenimage);


                                imageVideoBean = new ImageVideoBean(i, null);
                                imageVideoBean.setUrls(imgArray);
                                tuwenimage.setOnClickListener(imageVideoListener);
                                tuwenimage.setTag(imageVideoBean);
                                tuwenimage.setOnLongClickListener(saveImageListener);

                                // The grid of bean.getServiceList() is built inside this loop, so
                                // it is set up only when detailsImg is non-empty. Each pass
                                // replaces the adapter with a new one holding the same data.
                                rvlist.setLayoutManager(new GridLayoutManager(context, 2));
                                ServerAdapter adapter = new ServerAdapter(context, R.layout.itemview_indexhot);
                                adapter.addData(bean.getServiceList());
                                rvlist.setAdapter(adapter);
                            }


                            imageAdepter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_imagetuwen, imagelists) {
                                @Override
                                protected void convert(@NonNull BaseViewHolder helper, String item) {

                                    ImageView imageView = helper.getView(R.id.image);
                                    GlideUtil.showWithUrlnobg(item, imageView);
                                }
                            };


                            imagelist.setLayoutManager(new LinearLayoutManager(context));
                            imagelist.setAdapter(imageAdepter);
                        }


                        // The single-purchase button shows getOldPrice and the start-a-group
                        // button shows getPrice, each with a euro sign and a second line of text.
                        addCar.setText("€" + serverDetailBean.getService().getOldPrice() + "\n单独购买");
                        buyNew.setText("€" + serverDetailBean.getService().getPrice() + "\n发起拼单");
                        // The count uses the full group list from the response, not the two rows
                        // kept in list.
                        Spanned spanned = Html.fromHtml("<font color='#FF1919'> " + bean.getTuanOrderList().size() + " </font>人正在拼单，可直接参与");
                        pintuanpeople.setText(spanned);

                        showSKU(bean);
                    }

                    // After the base handling, a one-second timer shows the not-found toast and
                    // closes the screen.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Observable.timer(1, TimeUnit.SECONDS).compose(RxUtil.io_main_nolife()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ToastUtil.showShortToast("服务不存在或者已下架");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    @BindView(R.id.pintuanpeople)
    TextView pintuanpeople;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick and @OnLongClick methods to this activity's
        // views.
        ButterKnife.bind(this);

    }

    /**
     * With isAttribute "1", the attribute row lists the keys of the property JSON object, joined
     * by commas in the order the keys iterator yields them. For example, keys color and size give
     * "color,size". Any other value hides the row. Malformed JSON is only printed, leaving the row
     * text unchanged.
     */
    private void showSKU(ServerDetailBean bean) {
        ServerDetailBean.ServiceBean service = bean.getService();
        String isAttribute = service.getIsAttribute();
        if ("1".equals(isAttribute)) {
            try {
                String property = service.getProperty();
                JSONObject jsonObject = new JSONObject(property);
                Iterator<String> keys = jsonObject.keys();
                StringBuilder builder = new StringBuilder();
                while (keys.hasNext()) {
                    String next = keys.next();
                    builder.append(next);
                    builder.append(",");
                }
                // Drops the trailing comma left after the last key.
                String substring = builder.substring(0, builder.length() - 1);
                this.tvAttribute.setText(substring);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            llAttribute.setVisibility(View.GONE);
        }

    }

    /**
     * Tapping the attribute row goes through buy with type "1", which adds to the cart after any
     * attribute choice.
     */
    @OnClick(R.id.ll_attribute)
    public void showSKu() {
        buy("1", "");
    }

    /**
     * Copies the displayed name as plain text; returning true consumes the long press.
     */
    @OnLongClick(R.id.tv_name)
    public boolean copyName() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", tvName.getText());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShortToast("复制成功");
        return true;
    }


    /**
     * Shares the plain service page built from WebUrl.SERVICEDETAILS and the service id, with no
     * order id. It uses the same thumbnail, title and description rules as sharejiesuan.
     */
    private void share() {
        ServerDetailBean.ServiceBean bean = serverDetailBean.getService();

        String url = String.format(WebUrl.SERVICEDETAILS, bean.getId());
        Log.e("url", "" + url);
        String img = bean.getImg();
        String imgUrl = TextUtils.isEmpty(img) ? bean.getShopheadImg() : img.split("\\|")[0];
        UMImage umImage = new UMImage(this, imgUrl);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(String.format("仅售%s欧! %s", bean.getPrice(), bean.getName()));
        umWeb.setThumb(umImage);
        umWeb.setDescription(bean.getShopName());
        new ShareAction(this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).
                setCallback(umShareListener).open();

    }

    /**
     * Only a finished share gives feedback; start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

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
        // Forwards the result so the share SDK receives what the chosen share app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Intercept(1)
    private void collect() {
        // Saves the collect on the server; SaveCollectObserver updates the icon and isCollect only
        // on success, so a failed request leaves the state as it was.
        ApiUtil.getApi()
                .saveCollect(SpUtil.getUserId(), serverId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new SaveCollectObserver(this, context));
    }

    /**
     * 取消收藏
     */
    @Intercept(1)
    private void noCollect() {
        // Arguments go service id first and user id second, the reverse of saveCollect. On
        // success, DelCollectObserver resets the icon and isCollect and posts RefreshCollectEvent.
        ApiUtil.getApi()
                .delCollect(serverId, SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new DelCollectObserver(this, context));
    }

    /**
     * Called from buy for type "1" only; map carries the attribute name, logo, price and the
     * isAttribute flag built there.
     */
    final void addCar(Map<String, String> map) {
        ApiUtil.getApi()
                .saveCar(SpUtil.getUserId(), serverId, "1", map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                        ToastUtil.showShortToast("加入购物车成功");
                    }
                });

    }


    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_yaoqing, R.id.iv_share, R.id.look_ping, R.id.supplier, R.id.shop, R.id.buyNew, R.id.addCar, R.id.car})
    public void onClick(View view) {
        // Routes the bound clicks. Both purchase buttons go through buy with their type code: "5"
        // for buying alone and "6" for starting a group.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_collect:
                // The current isCollect picks the request, so a tap made before an earlier request
                // returns sends the same request again.
                if (isCollect) {
                    noCollect();
                } else {
                    collect();
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.supplier:
                // Records the shop for this user, ignoring both result and errors, then opens the
                // chat without waiting for that call.
                ApiUtil.getApi()
                        .saveUserShop(SpUtil.getUserId(), shopId)
                        .compose(RxUtil.io_mainWithoutLife())
                        .subscribe(new BaseObserver(TuanInfoActivity.this, false) {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            }

                            @Override
                            public void receiveResult(Object result) {

                            }
                        });
                chat();
                break;

            case R.id.shop:
                ShopActivity.startMe(context, serverDetailBean.getService().getShopId());
                break;
            case R.id.iv_yaoqing:
                InlogFirendActivity.startMe(context);

                break;
            case R.id.look_ping:
                ServiceCommentActivity.startMe(context, serverDetailBean.getService().getId());
                break;
            case R.id.addCar: //单独购买
                buy("5", "");


                break;


            case R.id.buyNew://拼单购买

                buy("6", "");
                break;

            case R.id.car:
                shopCarList();
                break;
        }
    }

    /**
     * 聊天
     */
    @Intercept(1)
    private void chat() {
        // Opens the chat with the shop id and the shop head image and shop name from the loaded
        // service.
        ChatActivity.startMe(context, shopId, serverDetailBean.getService().getShopheadImg(), serverDetailBean.getService().getShopName());
    }

    /**
     * 购物车列表
     */
    @Intercept(1)
    private void shopCarList() {
        ShopCarActivity.startMe(context);
    }

    /**
     * Last group the user chose to join; it is set before each buy with type "7" and logged by
     * sharejiesuan. Inside buy, the pingid parameter hides this field.
     */
    private String pingid;

    /**
     * 购买
     */
    @Intercept(1)
    private void buy(String type, String pingid) {
        // Every purchase path ends here. Type "1" adds to the cart; any other type opens
        // JieSuanActivity with serverId, type and the group id in pingid, which is empty except
        // for type "7". Services with attributes first show SelectGoodsDialog and use the chosen
        // name, price and image.
        ServerDetailBean.ServiceBean service = serverDetailBean.getService();
        if ("1".equals(service.getIsAttribute())) {
            SelectGoodsDialog goodsDialog = new SelectGoodsDialog(context);
            goodsDialog.setProperty(serverDetailBean);
            goodsDialog.setListener(new SelectGoodsDialog.ConfirmListener() {
                @Override
                public void onConfirm(String name, String price, String img) {
                    if ("1".equals(type)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("attributeName", name);
                        map.put("attributeLogo", img);
                        map.put("attributePrice", price);
                        map.put("isAttribute", "1");
                        addCar(map);
                    } else {
                        Log.e("chuaid", "" + pingid);
                        // The chosen attribute goes to JieSuanActivity under the bundle keys
                        // nick_name for the name, headerimg for the image and poiname for the
                        // price.
                        Bundle bundle = new Bundle();
                        bundle.putString("nick_name", name);
                        bundle.putString("headerimg", img);
                        bundle.putString("poiname", price);
                        JieSuanActivity.startMe(context, serverId, "", type, pingid, bundle);
                    }
                }
            });
            goodsDialog.show();
        } else {
            if ("1".equals(type)) {
                Map<String, String> map = new HashMap<>();
                map.put("attributeName", service.getName());
                // Without attributes, the cart entry uses the first "|"-separated service image as
                // its logo and sets isAttribute to "0".
                map.put("attributeLogo", (service.getImg().split("\\|")[0]));
                map.put("attributePrice", service.getPrice());
                map.put("isAttribute", "0");
                addCar(map);
            } else {
                // No attribute bundle is passed when nothing was chosen.
                JieSuanActivity.startMe(context, serverId, "", type, pingid, null);
            }
        }
    }

    /**
     * Opens the full-size viewer for the URL array and index stored in the clicked view's
     * ImageVideoBean tag.
     */
    private class ImageVideoListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            String[] urls = imageVideoBean.getUrls();
            int position = imageVideoBean.getPosition();
            BigImageUtil.toBigImage(context, position, urls);
        }
    }

    /**
     * Downloads the image at the tag's index and saves it to DCIM as a JPEG.
     */
    private class SaveImageListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            String[] urls = imageVideoBean.getUrls();
            int position = imageVideoBean.getPosition();
            Maybe.create(new MaybeOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                    // submit().get() blocks until Glide has the bitmap, so this runs on the io
                    // scheduler, and the saving consumer runs on the main thread.
                    emitter.onSuccess(GlideApp.with(context)
                            .asBitmap()
                            .load(urls[position])
                            .submit().get());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // The file is named by the current time in milliseconds under the
                                // DCIM folder of FileUtil's SD card path, so each save gets a new
                                // name unless two saves land in the same millisecond.
                                String path = FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".jpg";
                                if (ImageUtil.save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, false)) {
                                    ToastUtil.showShortToast("保存相册成功");
                                    //通知系统图库更新
                                    MediaScannerConnection.scanFile(context,
                                            new String[]{path}, null, null);
                                } else {
                                    ToastUtil.showShortToast("保存失败");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed download shows the same failure toast as a failed save.
                            ToastUtil.showShortToast("保存失败");
                        }
                    });
            // Returning true consumes the long press so no click fires with it.
            return true;
        }

    }

}
