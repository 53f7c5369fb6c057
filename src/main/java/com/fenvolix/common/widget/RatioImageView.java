/*
 * Lets the view measure itself as usual, then, when the ratio attribute is positive, replaces the
 * measured height with the width times that ratio.
 */
package com.fenvolix.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvolix.common.R;

/**
 * ImageView whose height follows its width: height = width * imageRatio (attribute; 0 keeps the
 * usual measuring).
 */
public class RatioImageView extends AppCompatImageView {

    private final float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Read once at construction; a missing attribute gives 0, which turns the resizing off.
        ratio = a.getFloat(R.styleable.RatioImageView_imageRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // Ignores the height spec; a width of 300 px with ratio 0.5 gives a height of 150 px,
            // and any fraction is cut off, not rounded.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
