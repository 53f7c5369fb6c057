/*
 * Binds feed posts to list rows, filling in author, text, counts, topic tag, an optional attached
 * service and a grid of image or video thumbnails parsed from each post's JSON media string.
 * onBind wires per-row taps that open the shop, post detail, topic or service screens. Follow,
 * like, share and collect taps go through setViewClickListener and OnChildClick to an external
 * CircleActionListener, which can later ask for a partial refresh through onBindWithPayloads.
 * Thumbnails share two listener instances that find their post and index through the view tag, so
 * onBind must store the parsed media list on the post before any thumbnail is tapped.
 */
package com.fenvolix.abroadstudent.adapter;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xaop.annotation.Intercept;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.bean.ImageVideoBean;
import com.fenvolix.abroadstudent.bean.ListBean;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.main.HUaTiActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.three.CircleDetailActivity;
import com.fenvolix.abroadstudent.util.BigImageUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.FileUtil;
import com.fenvolix.common.widget.ImageUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseRecycleViewAdapter<CircleBean> implements ViewHolder.ViewClickListener {
    private String detele;
    /**
     * A value of "0" shows the first action block (ll_1) and skips the collect state; any other
     * value shows the second block (ll_2) with collect. It is also copied onto a post before the
     * detail screen opens.
     */
    private String circleType;
    private CircleActionListener listener;
    /**
     * One Gson instance serves both parsing the media JSON in onBind and serialising whole posts
     * in areContentTheSame.
     */
    private final Gson gson = new Gson();
    /**
     * Single instances shared by every thumbnail in every row; each identifies its post and index
     * only through the ImageVideoBean tag set in onBind.
     */
    private final ImageVideoListener imageVideoListener = new ImageVideoListener();
    private final SaveImageListener saveImageListener = new SaveImageListener();

    public void setCircledetele(String detele) {
        this.detele = detele;
    }

    /**
     * With no listener set, follow, like, share and collect taps do nothing.
     */
    public void setListener(CircleActionListener listener) {
        this.listener = listener;
    }

    public void setCircleType(String type) {
        circleType = type;
    }

    public CircleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Listeners are created anew on each bind and capture this row's post, so a recycled row
     * always acts on the post it currently shows.
     */
    @Override
    public void onBind(CircleBean data, ViewHolder holder, int position) {
        holder.setCircleImage(R.id.iv_header, data.getHeadImg());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_date, data.getCreateDate());
        // A null or empty content becomes "", and other content is trimmed, so stray leading or
        // trailing whitespace does not show.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(data.getContent()) ? "" : data.getContent().trim());
        holder.setText(R.id.tv_msg_count, data.getCommentNum());
        holder.setText(R.id.tv_msg_count1, data.getCommentNum());
        TextView tvType = holder.getView(R.id.tv_type);
        // The topic tag shows only when the post has a type name; tapping it builds a one-entry
        // topic list from the post's type fields and passes it to the topic screen as a string.
        if (EmptyUtil.isEmpty(data.getTypeName())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_type, data.getTypeName());
        }
        TextView tvGood = holder.getView(R.id.tv_good);
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HUaTiActivity.class);
                ListBean bean = new ListBean();
                List<ClassFicationBean.DataBean> list = new ArrayList<>();
                ClassFicationBean.DataBean dataBean = new ClassFicationBean.DataBean();
                dataBean.setName(data.getTypeName());
                dataBean.setBookNum(data.getBookNum());
                dataBean.setSeeNum(data.getSeeNum());
                dataBean.setTypeImg(data.getTypeImg());
                dataBean.setContent(data.getTypeContent());
                dataBean.setId(data.getTypeId());
                list.add(dataBean);
                bean.setList(list);
                intent.putExtra("position", "");
                intent.putExtra("data", bean.toString());
                context.startActivity(intent);
            }
        });
        FlowLayout container = holder.getView(R.id.fl_container);
        holder.setText(R.id.tv_turn, data.getShareNum());
        holder.setText(R.id.tv_turn2, data.getShareNum());
        tvGood.setText(data.getLikeNum());
        TextView tvCollect = holder.getView(R.id.tv_collect);
        TextView tvAttention = holder.getView(R.id.tv_attention);
        TextView tvChat = holder.getView(R.id.tv_chat);
        ImageView headerImg = holder.getView(R.id.iv_header);
        ImageView serfaceImg = holder.getView(R.id.iv_service_face);
        TextView serName = holder.getView(R.id.tv_service_name);
        View serView = holder.getView(R.id.rl_service);
        View llOne = holder.getView(R.id.ll_1);
        View llTwo = holder.getView(R.id.ll_2);
        View iv_shop = holder.getView(R.id.iv_shop);
        View tvName = holder.getView(R.id.tv_name);
        // A ById of "0" hides the shop icon. In the tap handlers below, "1" opens the publisher's
        // shop and any other value opens the post detail, so a value other than "0" or "1" shows
        // the icon but leads to detail.
        if ("0".equals(data.getById())) {
            iv_shop.setVisibility(View.GONE);
        } else {
            iv_shop.setVisibility(View.VISIBLE);
        }
        iv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getById().equals("1")) {
                    ShopActivity.startMe(context, data.getPublisherId());
                } else {
                    data.setCircleType(circleType);
                    CircleDetailActivity.startMe(context, data);
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getById().equals("1")) {
                    ShopActivity.startMe(context, data.getPublisherId());
                } else {
                    data.setCircleType(circleType);
                    CircleDetailActivity.startMe(context, data);
                }
            }
        });
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getById().equals("1")) {
                    ShopActivity.startMe(context, data.getPublisherId());
                } else {
                    data.setCircleType(circleType);
                    CircleDetailActivity.startMe(context, data);
                }
            }
        });
        serfaceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getById().equals("1")) {
                    ShopActivity.startMe(context, data.getPublisherId());
                } else {
                    data.setCircleType(circleType);
                    CircleDetailActivity.startMe(context, data);
                }
            }
        });
        serName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getById().equals("1")) {
                    ShopActivity.startMe(context, data.getPublisherId());
                } else {
                    data.setCircleType(circleType);
                    CircleDetailActivity.startMe(context, data);
                }
            }
        });
        // Only one of the two action blocks is hidden here and neither is made visible again, so a
        // row keeps whichever visibility its layout or an earlier bind left on the other block.
        if ("0".equals(circleType)) {
            llTwo.setVisibility(View.GONE);
        } else {
            llOne.setVisibility(View.GONE);
            setCollect(data, tvCollect);
        }
        // The chat button is hidden on the current user's own posts, compared by publisher id
        // against the stored user id.
        if (data.getPublisherId().equals(SpUtil.getUserId())) {
            tvChat.setVisibility(View.GONE);
        } else {
            tvChat.setVisibility(View.VISIBLE);
        }
        // The service card, with name, price and cover, appears only when the post has a service
        // name.
        if (TextUtils.isEmpty(data.getServiceName())) {
            serView.setVisibility(View.GONE);
        } else {
            serView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_service_name, data.getServiceName());
            MoneyUtil.setRmb((TextView) holder.getView(R.id.tv_service_price), data.getPrice());
            holder.setImage(R.id.iv_service_face, data.getServiceImg());
        }
        TextView tvContent = holder.getView(R.id.tv_content);
        // Returning true consumes the long press so the content's click handler, which opens the
        // detail screen, does not also fire.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tvContent.getText());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("复制成功");
                return true;
            }
        });
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setCircleType(circleType);
                CircleDetailActivity.startMe(context, data);
            }
        });
        setAttention(data, tvAttention);
        setGood(data, tvGood);
        //处理九宫格
        String image = data.getImg();
        // A null or empty media string is parsed as "[]", giving an empty list and no thumbnails.
        // The parsed list is stored on the post because the shared thumbnail listeners read it
        // back from there.
        List<ImgTypeBean> imgBeans = gson.fromJson(TextUtils.isEmpty(image) ? "[]" : image, new TypeToken<List<ImgTypeBean>>() {
        }.getType());
        data.setImgTypeBeans(imgBeans);
        // Clearing first stops a recycled row from keeping thumbnails from the post it showed
        // before.
        container.removeAllViews();
        for (int i = 0; i < imgBeans.size(); i++) {
            View view = inflater.inflate(R.layout.item_circle_image, container, false);
            ImageView iv = view.findViewById(R.id.iv);
            ImageView ivPlay = view.findViewById(R.id.iv_play);
            ImgTypeBean imgTypeBean = imgBeans.get(i);
            GlideUtil.showWithUrl(imgTypeBean.getSource(), iv);
            // Type "0" is an image, and any other type is treated as video. INVISIBLE hides the
            // play icon while keeping its space in the layout.
            if ("0".equals(imgTypeBean.type)) {
                ivPlay.setVisibility(View.INVISIBLE);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
            }
            // The tag pairs the thumbnail's index with its post, so the shared listeners can find
            // the matching entry in the stored media list.
            view.setTag(new ImageVideoBean(i, data));
            view.setOnClickListener(imageVideoListener);
            view.setOnLongClickListener(saveImageListener);
            container.addView(view);
        }
        serView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDetailActivity.startMe(context, data.getServiceId());
            }
        });
    }

    /**
     * A CircleFans value of "1" means collected and shows the filled icon with "已收藏"; any other
     * value, null included, shows the plain icon with "收藏".
     */
    private void setCollect(CircleBean data, TextView tvCollect) {
        Drawable drawable;
        if ("1".equals(data.getCircleFans())) {
            drawable = context.getResources().getDrawable(R.drawable.iv_collecto);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setText("已收藏");
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setText("收藏");
        }
    }

    /**
     * A Follow value of "1" means followed. Not followed reuses the plain collect drawable.
     */
    private void setAttention(CircleBean data, TextView tvAttention) {
        Drawable drawable;
        if ("1".equals(data.getFollow())) {
            drawable = context.getResources().getDrawable(R.drawable.iv_followo);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvAttention.setText("已关注");
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_collect);
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvAttention.setText("未关注");
        }
    }

    /**
     * Only the icon changes here; the like count text is set by the caller. "1" means liked.
     */
    private void setGood(CircleBean data, TextView tvGood) {
        Drawable drawable;
        if ("1".equals(data.getLike())) {
            drawable = context.getResources().getDrawable(R.drawable.ic_good_h);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_good);
        }
        tvGood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Rows are matched by the post's DId, so a refreshed list keeps a row in place when its DId is
     * unchanged.
     */
    @Override
    public boolean areItemTheSame(CircleBean oldItem, CircleBean newItem) {
        return oldItem.getDId().equals(newItem.getDId());
    }

    @Override
    public boolean areContentTheSame(CircleBean oldItem, CircleBean newItem) {
        // Every field is compared, so a change in content, counts or flags rebinds the row.
        return gson.toJson(oldItem).equals(gson.toJson(newItem));
    }

    /**
     * Only the first payload is read, and it must be a String. "flow", "like" and "collect" each
     * refresh one control, and any other value leaves the row as the base bind set it.
     */
    @Override
    public void onBindWithPayloads(CircleBean data, ViewHolder holder, int position, List<Object> payloads) {
        super.onBindWithPayloads(data, holder, position, payloads);
        String payload = (String) payloads.get(0);
        if ("flow".equals(payload)) {
            TextView tvAttention = holder.getView(R.id.tv_attention);
            setAttention(data, tvAttention);
        } else if ("like".equals(payload)) {
            TextView tvGood = holder.getView(R.id.tv_good);
            // The like flag is expected to be flipped already when this payload arrives, so the
            // count moves toward it. For example, a count of "5" with like "1" becomes "6", and
            // with like "0" becomes "4". The new count is written back to the post, so each "like"
            // payload shifts the stored count once. A non-numeric count makes parseInt throw.
            int likenum = Integer.parseInt(data.getLikeNum());
            if ("1".equals(data.getLike())) {
                likenum = likenum + 1;
                data.setLikeNum(String.valueOf(likenum));
            } else {
                likenum = likenum - 1;
                data.setLikeNum(String.valueOf(likenum));
            }
            tvGood.setText(data.getLikeNum());
            setGood(data, tvGood);
        } else if ("collect".equals(payload)) {
            TextView tvCollect = holder.getView(R.id.tv_collect);
            setCollect(data, tvCollect);
        }
    }

    /**
     * Registers this adapter as the click handler for the listed child views and for the whole
     * row; both sorts of tap arrive as OnChildClick or OnItemClick with the row position.
     */
    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setChildViewClickListener(R.id.tv_chat, this);
        holder.setChildViewClickListener(R.id.tv_attention, this);
        holder.setChildViewClickListener(R.id.tv_turn, this);
        holder.setChildViewClickListener(R.id.tv_good, this);
        holder.setChildViewClickListener(R.id.tv_turn2, this);
        holder.setChildViewClickListener(R.id.tv_collect, this);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int position) {
        // The post is looked up by position when the tap happens, not captured at bind time.
        CircleBean data = getItemBean(position);
        switch (view.getId()) {
            case R.id.tv_chat:
                chat(data);
                break;
            case R.id.tv_attention:
                if (listener != null) {
                    listener.onAttention(data, position);
                }
                break;
            // Both share counters lead to the same share callback.
            case R.id.tv_turn:
            case R.id.tv_turn2:
                if (listener != null) {
                    listener.onTurn(data);
                }
                break;
            case R.id.tv_good:
                if (listener != null) {
                    listener.onGood(data, position);
                }
                break;
            case R.id.tv_collect:
                if (listener != null) {
                    listener.onCollect(data, position);
                }
                break;
            case R.id.iv_shop:
                ShopActivity.startMe(context, data.getPublisherId());
                break;
            case R.id.rl_service:
                data.setCircleType(circleType);
                CircleDetailActivity.startMe(context, data);
                break;
            case R.id.tv_name:
                ShopActivity.startMe(context, data.getPublisherId());
                break;
        }
    }

    private void clickImg(List<ImgTypeBean> imgBeans, int position) {

    }

    /**
     * Opens a chat with the post's publisher, passing their id, avatar and name.
     */
    @Intercept(1)
    private void chat(CircleBean data) {
        ChatActivity.startMe(context, data.getPublisherId(), data.getHeadImg(), data.getName());
    }

    /**
     * A row tap stamps the current circle type on the post and opens its detail screen, the same
     * path used by the content text and the non-shop name and avatar taps.
     */
    @Override
    public void OnItemClick(View view, int position) {
        CircleBean data = getItemBean(position);
        data.setCircleType(circleType);
        CircleDetailActivity.startMe(context, data);
    }


    /**
     * Follow, like and collect pass the row position so the caller can refresh that row, for
     * example with the "flow", "like" or "collect" payloads handled in onBindWithPayloads; share
     * passes only the post.
     */
    public interface CircleActionListener {
        void onAttention(CircleBean data, int position);

        void onGood(CircleBean data, int position);

        void onCollect(CircleBean data, int position);

        void onTurn(CircleBean data);
    }

    /**
     * 点击图片和视频事件
     */
    private class ImageVideoListener implements View.OnClickListener {

        /**
         * If the same image URL appears twice, indexOf returns the first match, so the viewer may
         * open on the earlier copy. The tapped URL is always in the array, so the index is never
         * -1.
         */
        @Override
        public void onClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            CircleBean circleBean = imageVideoBean.getCircleBean();
            List<ImgTypeBean> imgBeans = circleBean.getImgTypeBeans();
            int position = imageVideoBean.getPosition();
            ImgTypeBean imgTypeBean = imgBeans.get(position);
            if ("0".equals(imgTypeBean.type)) {
                // Only image entries go to the viewer, so videos are left out of the array, and the
                // start position is the tapped image's place among them. For example, with items
                // [video, image, image], tapping the second item passes position 0 with an array
                // of 2 URLs.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < imgBeans.size(); i++) {
                    ImgTypeBean itemBean = imgBeans.get(i);
                    if ("0".equals(itemBean.type)) {
                        urls.add(itemBean.source);
                    }
                }
                String[] array = new String[urls.size()];
                urls.toArray(array);
                BigImageUtil.toBigImage(context, urls.indexOf(imgTypeBean.source), array);
            } else {
                // Videos are handed to the system as a video/mp4 view intent, so which app plays
                // them depends on the device.
                Uri uri = Uri.parse(imgTypeBean.source);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }
        }
    }


    /**
     * Long-pressing a thumbnail saves its source as a JPEG in the DCIM folder and shows a toast
     * with the result.
     */
    private class SaveImageListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ImageVideoBean imageVideoBean = (ImageVideoBean) v.getTag();
            CircleBean circleBean = imageVideoBean.getCircleBean();
            List<ImgTypeBean> imgBeans = circleBean.getImgTypeBeans();
            int position = imageVideoBean.getPosition();
            ImgTypeBean imgTypeBean = imgBeans.get(position);
            // Glide's submit().get() blocks until the bitmap loads, so it runs on the io
            // scheduler, and saving plus toasts run back on the main thread. A load failure
            // reaches the error consumer and shows "保存失败".
            Maybe
                    .create(new MaybeOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                            Bitmap bitmap = GlideApp.with(context)
                                    .asBitmap()
                                    .load(imgTypeBean.getSource())
                                    .submit()
                                    .get();
                            emitter.onSuccess(bitmap);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                // The file name is the current time in milliseconds, so saves made
                                // at different moments do not overwrite each other.
                                String path = FileUtil.getSDCardPath() + Environment.DIRECTORY_DCIM
                                        + File.separator + System.currentTimeMillis() + ".jpg";
                                if (ImageUtil.save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, false)) {
                                    ToastUtil.showShortToast("保存相册成功");
                                    // Scanning the saved path lets the media store, and so gallery
                                    // apps, list the new picture.
                                    MediaScannerConnection.scanFile(context, new String[
                                            ]{path}, null
                                            , null);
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
            // Returning true consumes the long press so the thumbnail's click listener does not
            // also open the viewer or video.
            return true;
        }
    }

    /**
     * One media entry parsed from a post's image JSON by field name; type "0" is an image and any
     * other value is handled as video by the listeners above.
     */
    public static class ImgTypeBean extends BaseBean {
        public String source;//"img/unionImg/zw.png",
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
