/*
 * Sizes an ImageView to the width it is offered and derives the height from the drawable's aspect
 * ratio. For example, width 1080 with a 600×400 drawable gives 1080×400/600 = 720. Without a
 * drawable, ImageView measures itself as usual.
 */
package com.fenvolix.abroadstudent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenvolix.common.util.LogUtil;

/**
 * 按图片宽高比例根据宽度计算高度的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The size is taken from the width spec whatever its mode, and the height spec is
            // ignored.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicHeight=drawable.getIntrinsicHeight();
            int intrinsicWidth =drawable.getIntrinsicWidth();
            // Float division followed by ceil rounds up. For example, 1000×7/3 = 2333.33 becomes
            // 2334.
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            LogUtil.d("ResizableImageView height:"+height);
            LogUtil.d("ResizableImageView width:"+width);
            LogUtil.d("ResizableImageView height1:"+intrinsicHeight);
            LogUtil.d("ResizableImageView width1:"+intrinsicWidth);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
