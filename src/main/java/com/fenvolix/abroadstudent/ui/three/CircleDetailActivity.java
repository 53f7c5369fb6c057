package com.fenvolix.abroadstudent.ui.three;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xaop.annotation.Intercept;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.adapter.CircleCommentAdapter;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.bean.CircleCommentBean;
import com.fenvolix.abroadstudent.bean.ImageVideoBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.event.UpdateCircleEvent;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.BigImageUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.UrlUtil;
import com.fenvolix.common.base.BaseHeaderAndFooterListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.FileUtil;
import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.common.widget.UpdateValueDialog;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseHeaderAndFooterListActivity<CircleCommentBean, CircleCommentAdapter> implements
        UpdateValueDialog.UpdateListener, View.OnClickListener, CircleCommentAdapter.ReplyListener {
    /**
     * The post being shown. It starts as the launch extra, or as an empty CircleBean for a deep
     * link, and is replaced by the server copy in init(). The like, collect, follow and comment
     * handlers then change its fields in place.
     */
    CircleBean bean;

    /**
     * Post id, taken from the deep-link path or from the launch bean. turn() uses it to build the
     * share URL.
     */
    private String did;
    /**
     * Sent unchanged as an argument to the collect, like, follow and sub-comment requests; nothing
     * in this class assigns it again.
     */
    String byId="0";
    private String circleType;
    private FlowLayout flContainer;

    private TextView tvGood;
    private TextView tvGoodCount;
    private TextView tvTurnCount;
    /**
     * The three comment counters below are package-visible and are rewritten together after a
     * comment or reply succeeds.
     */
    TextView tvCommentCount;
    TextView tvMsgCount;
    TextView tvMsgCount1;
    private TextView tvCollect;
    private TextView tvAttention;

    /**
     * Delete button. It stays in its layout state until init() sees that the current user
     * published the post, and only then is made visible.
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Puts the whole CircleBean in the intent under the key "id", which getLayoutId() reads back
     * with getSerializableExtra.
     */
    public static void startMe(Context context, CircleBean bean) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Runs before init() because the base class asks for the layout first, so bean and
        // circleType are set from the launch extra ahead of any network call. A deep link has no
        // extra: bean stays null here and init() builds it from the link.
        bean = (CircleBean) getIntent().getSerializableExtra("id");
        circleType=bean == null ? null : bean.getCircleType();
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String path = intent.getDataString();
        // A data URI means the activity was opened by a deep link; otherwise the extra read in
        // getLayoutId() must be present, or the else branch dereferences a null bean.
        if(intent.getData()!=null){
            did = path.replace("avocado://circledetails/", "");
            // For a deep link, the detail request below reads its publisher and byId arguments
            // from this freshly constructed bean.
            bean=new CircleBean();
        }else{
            did = bean.getdId();
        }


        //请求朋友圈详情
        ApiUtil.getApi().findDynamicDetails(SpUtil.getUserId(), bean.getById(), bean.getPublisherId(), did, bean.getById())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<CircleBean>(context) {
                    @Override
                    public void receiveResult(CircleBean circleBean) {
                        // The server copy replaces the launch bean entirely, and circleType on the
                        // new object is filled from its own type value.
                        bean = circleBean;
                        bean.setCircleType(circleBean.getType());
                        // The base list setup runs only here, after bean holds the full post, so
                        // the header and the comment paging read the server copy and not the
                        // partial launch extra.
                        CircleDetailActivity.super.init();
                        // Own-post check: the delete icon appears only when the publisher id
                        // equals the stored user id.
                        if(bean.getPublisherId().equals(SpUtil.getUserId())){
                            ivRight.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    @Override
    public void setAdapterWrapper() {
        // The adapter is created by the base call, so the reply listener can only be attached
        // after it.
        super.setAdapterWrapper();
        adapter.setListener(this);
    }

    @OnClick(R.id.iv_right)
    public void delete() {
        // Deletes by the post's DId. On success it posts a CircleEvent with an empty string so
        // other screens listening on the bus can react, then closes this screen.
        ApiUtil.getApi().deleteDynamic(bean.getDId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        RxBusUtil.postEvent(new CircleEvent(""));
                        finish();
                    }
                });
    }

    /**
     * Shared tap handler for every media tile in the header. Each tile's tag holds its index and
     * the post, so one instance serves all of them.
     */
    private class ImageVideoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            List<CircleAdapter.ImgTypeBean> imgTypeBeans = imageVideoBean.getCircleBean().getImgTypeBeans();
            int position = imageVideoBean.getPosition();
            // The tag's position indexes the full mixed list of images and videos; the viewer
            // gets the tapped image's place among the images only.
            CircleAdapter.ImgTypeBean imgTypeBean = imgTypeBeans.get(position);
            // Type "0" is an image and opens the image viewer; every other type is treated as a
            // video and handed to any app that accepts an mp4 VIEW intent.
            if ("0".equals(imgTypeBean.type)) {
                ArrayList<String> strings = new ArrayList<>();

                for (int i = 0; i < imgTypeBeans.size(); i++) {
                    CircleAdapter.ImgTypeBean img = imgTypeBeans.get(i);
                    if ("0".equals(img.type))
                        strings.add(img.source);
                }
                String[] arrs = new String[strings.size()];
                strings.toArray(arrs);
                // Example: the list [image a, video v, image b] with b tapped at position 2 gives
                // the array [a, b] and index 1. indexOf returns the first match, so if the same
                // URL appears twice the viewer opens at its first copy.
                BigImageUtil.toBigImage(context, strings.indexOf(imgTypeBean.source), arrs);
            } else {
                Uri uri = Uri.parse(imgTypeBean.source);
                //调用系统自带的播放器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Long-press handler that saves the tile's source as a JPEG in the DCIM folder.
     */
    private class SaveImageListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            int position = imageVideoBean.getPosition();
            List<CircleAdapter.ImgTypeBean> imgTypeBeans = imageVideoBean.getCircleBean().getImgTypeBeans();
            CircleAdapter.ImgTypeBean imgTypeBean = imgTypeBeans.get(position);

            Maybe.create(new MaybeOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                    // Glide's submit().get() blocks until the bitmap is loaded, which is why the
                    // Maybe subscribes on the io scheduler and delivers the result on the main
                    // thread. A load exception goes to the error consumer below.
                    Bitmap bitmap = GlideApp.with(context).asBitmap().load(imgTypeBean.getSource()).submit().get();
                    emitter.onSuccess(bitmap);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // The name is the current millisecond time plus ".jpg", so
                                // separate saves get separate files unless two happen within the
                                // same millisecond.
                                String fileName = FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM + File
                                        .separator + System.currentTimeMillis() + ".jpg";

                                boolean saveResult = ImageUtil.save(bitmap, new File(fileName), Bitmap.CompressFormat.JPEG, false);
                                if (saveResult) {
                                    ToastUtil.showShortToast("保存相册成功");
                                    // Asking the media scanner to index the new file lets gallery
                                    // apps list it without waiting for a full rescan.
                                    MediaScannerConnection.scanFile(context, new String[]{
                                            fileName}, null, null);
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
            // Returning true consumes the long press, so the tile's click handler does not also
            // open the viewer.
            return true;

        }
    }

    /**
     * Finds the header views and stores the counter and toggle views in fields so the action
     * handlers can update them later. It then fills every view from bean and inflates one tile per
     * media entry.
     */
    @Override
    public void setHeaderData(View headerView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView tvName = headerView.findViewById(R.id.tv_name);

        TextView tvContent = headerView.findViewById(R.id.tv_content);
        // The content shows at most ten lines; longer text is cut at the start and marked with an
        // ellipsis.
        tvContent.setMaxLines(10);
        tvContent.setEllipsize(TextUtils.TruncateAt.START);
        TextView tvDate = headerView.findViewById(R.id.tv_date);


        TextView tvChat = headerView.findViewById(R.id.tv_chat);
        tvCollect = headerView.findViewById(R.id.tv_collect);

        tvMsgCount =  headerView.findViewById(R.id.tv_msg_count);
        tvMsgCount1 =  headerView.findViewById(R.id.tv_msg_count1);


        tvAttention =  headerView.findViewById(R.id.tv_attention);
        TextView tvTurn =  headerView.findViewById(R.id.tv_turn);
        TextView tvTurn2 =  headerView.findViewById(R.id.tv_turn2);

        flContainer =  headerView.findViewById(R.id.fl_container);
        tvGood =  headerView.findViewById(R.id.tv_good);
        tvTurnCount =  headerView.findViewById(R.id.tv_turn_count);//转发数量数量
        tvGoodCount =  headerView.findViewById(R.id.tv_good_count);//点赞数量
        tvCommentCount =  headerView.findViewById(R.id.tv_comment_count);


        ImageView imageView = headerView.findViewById(R.id.iv_header);
        GlideUtil.showCircleImg(bean.getHeadImg(), imageView);

        View rl_service =  headerView.findViewById(R.id.rl_service);
        View ivShop =  headerView.findViewById(R.id.iv_shop);
        View tvName1 =  headerView.findViewById(R.id.tv_name);
        ImageView iv_header =  headerView.findViewById(R.id.iv_header);

        // The shop icon shows only when byId is not "0"; its click handler further down acts only
        // when byId is "1".
        if ("0".equals(bean.getById())) {
            ivShop.setVisibility(View.GONE);
        }else {
            ivShop.setVisibility(View.VISIBLE);
        }

        View ll_1 = headerView.findViewById(R.id.ll_1);
        View ll_2 = headerView.findViewById(R.id.ll_2);


        // Like state "1" shows the highlighted thumb; any other value, including null, shows the
        // plain one.
        if ("1".equals(bean.getLike())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_good_h);
            tvGood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_good);
            tvGood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // circleType "0" keeps the ll_1 block and hides ll_2. Any other value hides ll_1 and sets
        // the collect button from circleFans, where "1" shows the collected icon and text.
        if ("0".equals(bean.getCircleType())) {
            ll_2.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.GONE);
            if ("1".equals(bean.getCircleFans())) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.iv_collecto);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvCollect.setText("已收藏");
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_collect);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvCollect.setText("收藏");

            }
        }




        // The chat button is hidden on the user's own post.
        if(bean.getPublisherId().equals(SpUtil.getUserId())){
            tvChat.setVisibility(View.GONE);
        }

        // The service card is shown only when a service name is present. Tapping it opens the
        // service detail screen for the post's serviceId.
        if (TextUtils.isEmpty(bean.getServiceName())) {
            rl_service.setVisibility(View.GONE);
        } else {
            TextView tvServiceName =  headerView.findViewById(R.id.tv_service_name);
            TextView tvServicePrice =  headerView.findViewById(R.id.tv_service_price);
            ImageView ivFace =  headerView.findViewById(R.id.iv_service_face);

            tvServiceName.setText(bean.getServiceName());
            MoneyUtil.setRmb(tvServicePrice, bean.getPrice());
            GlideUtil.showWithUrl(bean.getServiceImg(), ivFace);

            rl_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceDetailActivity.startMe(context, bean.getServiceId());
                }
            });
        }

        // One listener serves all six action buttons and dispatches by view id.
        ActionClickListener listener = new ActionClickListener();
        tvAttention.setOnClickListener(listener);
        tvTurn.setOnClickListener(listener);
        tvTurn2.setOnClickListener(listener);
        tvGood.setOnClickListener(listener);
        tvChat.setOnClickListener(listener);
        tvCollect.setOnClickListener(listener);


        tvName.setText(bean.getName());
        tvDate.setText(bean.getCreateDate());
        tvContent.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent().trim());

        // Counters are shown exactly as the server sent them. The comment and like handlers later
        // run Integer.parseInt on these same strings, so they must be numeric there.
        tvMsgCount.setText(bean.getCommentNum());
        tvMsgCount1.setText(bean.getCommentNum());
        tvTurn.setText(bean.getShareNum());
        tvTurn2.setText(bean.getShareNum());
        tvGood.setText(bean.getLikeNum());

        tvCommentCount.setText("评论" + bean.getCommentNum());
        tvGoodCount.setText("点赞" + bean.getLikeNum());
        tvTurnCount.setText("转发" + bean.getShareNum());


        // Long-pressing the content copies its shown (trimmed) text to the clipboard.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvContent.getText()));
                ToastUtil.showShortToast("复制成功");
                return true;
            }
        });


        // Follow state "1" shows the followed icon and text; any other value shows the
        // not-followed state.
        if ("1".equals(bean.getFollow())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.iv_followo);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvAttention.setText("已关注");
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_collect);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvAttention.setText("未关注");

        }


        List<CircleAdapter.ImgTypeBean> imgTypeBeans = bean.getImgTypeBeans();
        // The detail response may carry only the raw img JSON. It is parsed once into the typed
        // list and cached on bean, so the click and save listeners and turn() read the same list.
        // A null or empty img is read as an empty list.
        if (imgTypeBeans == null) {
            String img = bean.getImg();
            imgTypeBeans = new Gson().fromJson(TextUtils.isEmpty(img) ? "[]" : img, new TypeToken<List<CircleAdapter.ImgTypeBean>>() {
            }.getType());
            bean.setImgTypeBeans(imgTypeBeans);
        }

        ImageVideoListener imageVideoListener = new ImageVideoListener();
        SaveImageListener saveImageListener = new SaveImageListener();
        // Each media entry becomes one tile. Its tag records the entry's index and the post, which
        // the click and long-click listeners use to find the entry again.
        for (int i = 0; i < imgTypeBeans.size(); i++) {
            View itemView = inflater.inflate(R.layout.item_circle_image, flContainer, false);
            ImageView iv = itemView.findViewById(R.id.iv);
            ImageView iv_play = itemView.findViewById(R.id.iv_play);
            CircleAdapter.ImgTypeBean imgTypeBean = imgTypeBeans.get(i);
            GlideUtil.showWithUrl(imgTypeBean.getSource(), iv);
            // Images get an INVISIBLE play badge, which still takes up its space, so image and
            // video tiles keep the same layout.
            if ("0".equals(imgTypeBean.type)) {
                iv_play.setVisibility(View.INVISIBLE);
            } else {
                iv_play.setVisibility(View.VISIBLE);
            }
            itemView.setTag(new ImageVideoBean(i, bean));
            //查看大图 or 视频
            itemView.setOnClickListener(imageVideoListener);
            //保存大图
            itemView.setOnLongClickListener(saveImageListener);
            flContainer.addView(itemView);
        }

        // Tapping either comment counter opens the top-level comment dialog through
        // addOneComment().
        tvMsgCount.setOnClickListener(v -> addOneComment());
        tvMsgCount1.setOnClickListener(v -> addOneComment());


        //店铺
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getById().equals("1")){
                    ShopActivity.startMe(context,bean.getPublisherId());
                }
            }
        });
        tvName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getById().equals("1")){
                    ShopActivity.startMe(context,bean.getPublisherId());
                }
            }
        });
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getById().equals("1")){
                    ShopActivity.startMe(context,bean.getPublisherId());
                }
            }
        });
    }


    @Override
    protected Observable<HttpResult<List<CircleCommentBean>>> getApi(int page) {
        // Comment pages are requested by the post's DId, with the page number from the base class
        // and its limit field as page size.
        return ApiUtil.getApi().findDynamicComment(SpUtil.getUserId(), bean.getDId(), page, limit);

    }


    @Override
    public void onConfirm(String content) {//添加1级评论
        // Confirm callback of the dialog opened by addOneComment() (the activity is its listener).
        // It posts a top-level comment on the post.
        ApiUtil.getApi().commentDynamic(SpUtil.getUserId(), bean.getDId(), bean.getById(), content)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        // The count is raised locally instead of fetching the post again; for
                        // example "5" becomes "6". All three comment labels and bean are updated,
                        // then the comment list reloads.
                        String commentNum = String.valueOf(Integer.parseInt(bean.getCommentNum()) + 1);
                        tvMsgCount.setText(commentNum);
                        tvMsgCount1.setText(commentNum);
                        tvCommentCount.setText("评论" + commentNum);
                        bean.setCommentNum(commentNum);
                        refreshList();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        List<CircleAdapter.ImgTypeBean> imgTypeBeans = bean.getImgTypeBeans();
        switch (v.getId()) {

        }
    }

    private void clickImg(List<CircleAdapter.ImgTypeBean> imgTypeBeans, int imgIndex) {
        CircleAdapter.ImgTypeBean imgTypeBean = imgTypeBeans.get(imgIndex);
        // Same image/video split as ImageVideoListener: imgIndex indexes the mixed list, and the
        // viewer gets the tapped image's place among the images only.
        if ("0".equals(imgTypeBean.type)) {//是图片
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < imgTypeBeans.size(); i++) {
                imgTypeBean = imgTypeBeans.get(i);
                if ("0".equals(imgTypeBean.type))
                    strings.add(imgTypeBean.source);
            }
            String[] arrs = new String[strings.size()];
            strings.toArray(arrs);
            BigImageUtil.toBigImage(context, strings.indexOf(imgTypeBeans.get(imgIndex).source), arrs);
        } else {
            Uri uri = Uri.parse(imgTypeBean.getSource());
            //调用系统自带的播放器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            context.startActivity(intent);
        }
    }


    @Override
    public void onReply(CircleCommentBean bean, int type) {
        // Every reply from the adapter goes to the sub-comment dialog; the type argument is not
        // used.
        addSubComment(bean);
    }

    @Intercept(value = 1)
    public void addSubComment(CircleCommentBean bean) {

        UpdateValueDialog dialog = new UpdateValueDialog(context, "评论");
        dialog.setListener(new UpdateValueDialog.UpdateListener() {
            @Override
            public void onConfirm(String content) {
                // The parameter named bean is the comment being answered and hides the field, so
                // its id comes from the parameter, while the post's DId and count come through
                // CircleDetailActivity.this.bean.
                ApiUtil.getApi().commentDynamicSecond(SpUtil.getUserId(), bean.getId(), CircleDetailActivity.this.bean.getDId(), byId, content)
                        .compose(RxUtil.io_main(lifeSubject))
                        .subscribe(new BaseObserver(context) {
                            @Override
                            public void receiveResult(Object o) {
                                // Same local count increment as a top-level comment: each reply
                                // also raises the post's comment count by one.
                                String commentNum = String.valueOf(Integer.parseInt(CircleDetailActivity.this.bean.getCommentNum()) + 1);
                                tvMsgCount.setText(commentNum);
                                tvMsgCount1.setText(commentNum);
                                tvCommentCount.setText("评论" + commentNum);
                                CircleDetailActivity.this.bean.setCommentNum(commentNum);
                                refreshList();
                            }
                        });
            }
        });
        dialog.show();
    }


    @Intercept(value = 1)
    public void addOneComment() {
        UpdateValueDialog dialog = new UpdateValueDialog(context, "评论");
        // The activity is the listener, so confirming this dialog goes to onConfirm(String) above.
        dialog.setListener(CircleDetailActivity.this);
        dialog.show();
    }


    @Intercept(value = 1)
    private void chat(CircleBean dynamicsBean) {
        // Opens a chat with the publisher, passing their id, avatar and name so the chat screen
        // can show them.
        ChatActivity.startMe(context, dynamicsBean.getPublisherId(), dynamicsBean.getHeadImg(), dynamicsBean.getName());
    }


    //收藏
    @Intercept(value = 1)
    private void collectCircle() {//收藏朋友圈
        // Posting to one's own post is refused locally with a toast, before any request is sent.
        String userId = SpUtil.getUserId();
        if (bean.getPublisherId().equals(userId)) {
            ToastUtil.showShortToast("不能收藏自己");
            return;
        }
        ApiUtil.getApi().collectionDynamic(userId, bean.getDId(), byId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        // On success it posts UpdateCircleEvent so other screens can refresh, then
                        // flips the local collect state.
                        RxBusUtil.postEvent(new UpdateCircleEvent());
                        setCollectStatus();
                    }
                });

    }

    /**
     * Flips the local collect state without reading it back from the server. circleFans "0"
     * becomes "1" with the collected icon; any other value becomes "0" with the plain icon.
     */
    final void setCollectStatus() {
        String str = "";
        if ("0".equals(bean.getCircleFans())) {
            str = "已收藏";
            bean.setCircleFans("1");
            Drawable drawable = context.getResources().getDrawable(R.drawable.iv_collecto);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            str = "收藏";
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            bean.setCircleFans("0");

        }

        tvCollect.setText(str);
    }


    /**
     * Sends the like request with the fixed byId. On success it posts UpdateCircleEvent and flips
     * the local like state.
     */
    @Intercept(value = 1)
    private void clickGood() {//点赞

        ApiUtil.getApi().updateLikeNum(SpUtil.getUserId(), bean.getDId(), byId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        RxBusUtil.postEvent(new UpdateCircleEvent());
                        setGoodNum();
                    }
                });


    }

    /**
     * Example: like "0" with likeNum "3" becomes like "1" with "4", and the next tap takes it back
     * to "0" and "3". Any like value other than "0" counts as liked and is decremented.
     */
    final void setGoodNum() {
        String str = "";
        if ("0".equals(bean.getLike())) {
            bean.setLike("1");
            str = String.valueOf(Integer.parseInt(bean.getLikeNum()) + 1);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_good_h);
            tvGood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            bean.setLike("0");
            str = String.valueOf(Integer.parseInt(bean.getLikeNum()) - 1);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_good);
            tvGood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        bean.setLikeNum(str);
        tvGoodCount.setText("点赞" + str);
        tvGood.setText(str);
    }


    private void turn() {

        // The share link is built from did, which init() set, by formatting it into the
        // WebUrl.DYNAMICDETAILS pattern.
        String url = String.format(WebUrl.DYNAMICDETAILS, did);
        UMWeb web = new UMWeb(url);

        UMImage image;

        // The thumbnail is the first media entry, image or video, with its URL passed through
        // UrlUtil.toUtf8String; a post without media uses the app logo.
        if (EmptyUtil.isEmpty(bean.getImgTypeBeans())) {
            image = new UMImage(this, R.mipmap.ic_logo);

        } else {
            CircleAdapter.ImgTypeBean imgTypeBean = bean.getImgTypeBeans().get(0);
            String img = UrlUtil.toUtf8String(imgTypeBean.source);
            image = new UMImage(this, img);
        }

        // The post content is used as both the title and the description of the shared web card.
        web.setTitle(bean.getContent());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(bean.getContent());//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share target apps come back through this activity, so they are passed
        // on to UMShareAPI to finish the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    @Intercept(value = 1)
    private void attend() {//关注某个人
        // Following oneself is refused locally with a toast, before any request.
        if (bean.getPublisherId().equals(SpUtil.getUserId())) {
            ToastUtil.showShortToast("自己不能关注自己");
            return;
        }

        Observable observable = null;
        // Posts with byId "1" use the userCollectionShangjia request, which also receives byId
        // itself. All other posts use follow with a fixed "0" in that position. Both send the
        // publisher id last.
        if ("1".equals(bean.getById())) {
            observable = ApiUtil.getApi().userCollectionShangjia(SpUtil.getUserId(), bean.getDId(), byId, bean.getById(), bean.getPublisherId());
        } else {
            observable = ApiUtil.getApi().follow(SpUtil.getUserId(), bean.getDId(), byId, "0", bean.getPublisherId());
        }
        observable.compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        RxBusUtil.postEvent(new UpdateCircleEvent());
                        setAttend();
                    }
                });
    }


    /**
     * Flips the local follow state: follow "0" becomes "1" with the followed text, and any other
     * value becomes "0" with the not-followed text.
     */
    final void setAttend() {
        String str = "";
        if ("0".equals(bean.getFollow())) {
            bean.setFollow("1");
            str = "已关注";
            Drawable drawable = context.getResources().getDrawable(R.drawable.iv_followo);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            bean.setFollow("0");
            str = "未关注";
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_collect);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        tvAttention.setText(str);
    }

    /**
     * Maps each header action button to its handler. Both forward buttons lead to the same share
     * sheet.
     */
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.tv_attention:

                    attend();

                    break;

                case R.id.tv_turn://转发
                case R.id.tv_turn2://转发
                    turn();

                    break;
                case R.id.tv_good:
                    clickGood();
                    break;
                case R.id.tv_chat:
                    // Passes the current post so chat() can read the publisher's id, avatar and
                    // name.
                    chat(bean);
                    break;
                case R.id.tv_collect:
                    collectCircle();
                    break;

            }

        }
    }


    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_circle_detail;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_all;
    }
}
