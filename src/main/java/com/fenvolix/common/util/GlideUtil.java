/*
 * Static helpers that load images into ImageViews with Glide, using the BaseApplication instance
 * as the request context. They differ in image source (URL, resource id or file path), in
 * placeholder and error drawables, and in circular cropping. showBigPic takes a longer path. On an
 * IO thread it fetches the full bitmap and rebuilds it with recompressInStrips. It then passes the
 * result to the main thread for display.
 */
package com.fenvolix.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolix.common.R;
import com.fenvolix.common.base.BaseApplication;
import com.fenvolix.common.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * glide 图片加载工具类
 */

public class GlideUtil {

    public static void showWithUrl(String url, ImageView target) {
       
        // A null or empty URL returns before Glide is called, so the view keeps what it already
        // shows and gets no placeholder.
        if (TextUtils.isEmpty(url))
            return;
        // Disk caching is AUTOMATIC and the memory cache stays on; dontAnimate makes the image
        // appear without a crossfade.
        Glide.with(BaseApplication.getAppInstance())
                .load(url)
                .placeholder(R.drawable.ic_zhanwei)
                .error(R.drawable.ic_zhanwei)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.skipMemoryCacheOf(false))
                .dontAnimate()
                .into(target);
    }

    /**
     * Same request as showWithUrl, but with ic_oopic as both placeholder and error image.
     */
    public static void showchangUrl(String url, ImageView target) {

        if (TextUtils.isEmpty(url))
            return;
        Glide.with(BaseApplication.getAppInstance())
                .load(url)
                .placeholder(R.drawable.ic_oopic)
                .error(R.drawable.ic_oopic)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.skipMemoryCacheOf(false))
                .dontAnimate()
                .into(target);
    }


    /**
     * With no placeholder or error drawable, the view shows nothing while loading or after a
     * failure.
     */
    public static void showWithUrlnobg(String url, ImageView target) {

        if (TextUtils.isEmpty(url))
            return;
        Glide.with(BaseApplication.getAppInstance())
                .load(url)
                .into(target);
    }


    public static void showWithRes(int res, ImageView target) {
        Glide.with(BaseApplication.getAppInstance())
                .load(res)
                .into(target);
    }


    /**
     * path must be non-null, because new File(null) throws a NullPointerException.
     */
    public static void showWithPath(String path, ImageView target) {
        Glide.with(BaseApplication.getAppInstance())
                .load(new File(path))
                .into(target);
    }

    /**
     * CircleCrop crops the bitmap to a centred circle that fits its shorter side.
     */
    public static void showCircleWithRes(int res, ImageView target) {
        Glide.with(BaseApplication.getAppInstance())
                .asBitmap()
                .transform(new CircleCrop())
                .load(res)
                .into(target);
    }


    public static void showCircleWithPath(String path, ImageView target) {
        Glide.with(BaseApplication.getAppInstance())
                .asBitmap()
                .transform(new CircleCrop())
                .load(new File(path))
                .into(target);
    }

    /**
     * There is no empty check here. A null URL reaches Glide as a failed load, so the error
     * drawable is shown.
     */
    public static void showCircleImg(String url, ImageView target) {
       
        Glide.with(BaseApplication.getAppInstance())
                .asBitmap()
                .error(R.drawable.ic_place_holder)
                .transform(new CircleCrop())
                .load(url)
                .into(target);
    }

    /**
     * 加载大图
     */
    public static void showBigPic(final String path, final ImageView target) {
        // The emitter body blocks on get(), so it runs on Schedulers.io; observeOn moves delivery
        // to the main thread, where setImageBitmap must be called.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                //获取bitmap
                Bitmap bitmap = Glide.with(BaseApplication.getAppInstance())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(path)
                        .submit()
                        .get();

                // If recompressInStrips returns null after an IOException, emitting null makes RxJava
                // 2 signal onError instead of onNext.
                emitter.onNext(recompressInStrips(bitmap));
                // Completion only dismisses the dialog field, which the observer checks for null
                // before use.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    private LoadingDialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        target.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and only when LogUtil.isDebug is true; the
                        // ImageView keeps whatever it showed before.
                        LogUtil.d(" big bitmap  onError:" + e.getLocalizedMessage());
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });

    }


    /**
     * Re-encodes the bitmap as JPEG at quality 30. It then decodes that data in horizontal strips
     * of up to 3000 px and draws the strips into a new RGB_565 bitmap of the same size. The result
     * has the original dimensions but lossy quality, at two bytes per pixel.
     */
    private static Bitmap recompressInStrips(Bitmap bm) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 30 is heavily lossy. Strips are decoded from these bytes, so taller images
            // come back with compression artifacts, and the input bitmap itself is not modified.
            bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
            byte[] bitmapBytes = bos.toByteArray();
            InputStream inputStream = new ByteArrayInputStream(bitmapBytes);
            // A region decoder can decode each strip without decoding the whole image at once.
            BitmapRegionDecoder bmDecoder = BitmapRegionDecoder.newInstance(inputStream, false);
            //查看 bitmap 的基本信息
            int w = bmDecoder.getWidth();
            int h = bmDecoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            //图片分割长度标准
            int count = 3000;
            // Height is cut into strips of 3000 px; e.g. h = 7500 gives size 2, rest 1500, so strips
            // 0-3000, 3000-6000 and a last 6000-7500.
            int size = h / count;
            int rest = h % count;
            //将图片切分成区域
            List<Bitmap> list = new ArrayList<>();
            //如果高度小于标准高度直接使用原图
            if (size == 0) {
                // Images shorter than 3000 px skip the decoder and use the original bitmap. They
                // avoid the JPEG quality loss but are still redrawn into RGB_565.
                list.add(bm);
            }else {
                Rect rect = new Rect();
                for (int i = 0; i < size; i++) {
                    // One Rect is reused, because decodeRegion reads its bounds during the call.
                    rect.set(0, i * count, w, (i + 1) * count);
                    list.add(bmDecoder.decodeRegion(rect, options));
                }
                // Needed only when h is not a multiple of 3000; the bottom edge is h itself.
                if (rest > 0) {
                    rect.set(0, size * count, w, h);
                    list.add(bmDecoder.decodeRegion(rect, options));
                }
            }
            //将图片重新合并
            Bitmap merged = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(merged);
            Paint paint = new Paint();
            //递增高度
            int addH = 0;
            for (int i = 0; i < list.size(); i++) {
                Bitmap strip = list.get(i);
                canvas.drawBitmap(strip, 0, addH, paint);
                // Each strip is drawn at the sum of the heights before it, so strips stack without
                // gaps: heights 3000, 3000 and 1500 are drawn at y = 0, 3000 and 6000.
                addH += strip.getHeight();
            }
            // The decoder is released once every strip has been drawn into merged.
            bmDecoder.recycle();
            return merged;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
