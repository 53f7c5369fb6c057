/*
 * Glide ImageView target that shows the bitmap, then resizes the view's height so the bitmap keeps
 * its aspect ratio at the view's current width.
 */
package com.fenvolix.common.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtil extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtil(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // view is the parent class's field and holds the same ImageView as target.
        view.setImageBitmap(resource);
        //开始加载或清除时资源为空
        if (resource == null)
            return;
        //拿到图片资源的宽高
        int width = resource.getWidth();
        int height = resource.getHeight();
        //拿到imageview的宽
        double wi = target.getWidth() * 0.1;
        double wi1 = width * 0.1;
        //得到当前imageview的参数
        ViewGroup.LayoutParams lp=target.getLayoutParams();
        //这里控制imageview的高宽
        lp.height = (int) (height * ((float)wi/(float)wi1));
        target.setLayoutParams(lp);
    }
}
