package com.fenvolix.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * Title bar: back icon (R.id.iv_left), title (R.id.tv_action_bar_title, attribute barTitle) and a
 * right icon (R.id.iv_right) that shows once the code takes it. The screen wires the clicks.
 */
public class MyActionBar extends LinearLayout {

    private final ImageView leftIv;
    private final TextView titleTv;
    private final ImageView rightIv;

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background given in the layout XML wins. colorPrimary is only the fallback.
        if (getBackground() == null)
            setBackgroundResource(R.color.colorPrimary);
        // The children are added to this bar, so the three ids must exist in common_action_bar, or
        // the fields below are null.
        LayoutInflater.from(context).inflate(R.layout.common_action_bar, this);
        leftIv = findViewById(R.id.iv_left);
        titleTv = findViewById(R.id.tv_action_bar_title);
        rightIv = findViewById(R.id.iv_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        // A missing barTitle attribute gives null, which shows as empty text.
        setTitleStr(a.getString(R.styleable.MyActionBar_barTitle));
        a.recycle();
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    /** The right icon, now shown. */
    public ImageView getRightIv() {
        // Every call makes the icon visible, even when the caller only reads it.
        rightIv.setVisibility(View.VISIBLE);
        return rightIv;
    }

    public void setTitleStr(String title) {
        titleTv.setText(title);
    }
}
