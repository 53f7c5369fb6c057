package com.fenvolix.common.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Material TabLayout with an indicator that is as wide as the tab text or of a fixed width, with
 * rounded corners, and an optional switch animation.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private final Indicator indicator = new Indicator();
    private boolean switchAnimation = true;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Material gives this drawable its bounds (the tab, or its text when not full width) and
        // its colour through the tint.
        setSelectedTabIndicator(indicator);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (!switchAnimation)
                    setScrollPosition(tab.getPosition(), 0, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** Whether the indicator slides to a selected tab (true) or jumps there. */
    public void setNeedSwitchAnimation(boolean need) {
        switchAnimation = need;
    }

    /** true: the indicator is as wide as the tab's text; false: as wide as the tab. */
    public void setIndicatorWidthWrapContent(boolean wrap) {
        // The meaning is inverted: wrap=true means not full width.
        setTabIndicatorFullWidth(!wrap);
    }

    /** Corner radius of the indicator, in px. */
    public void setScrollableTabRadius(int radius) {
        indicator.radius = radius;
        // Only the drawing changes, so invalidate is enough. The bounds stay as they are.
        invalidate();
    }

    /** Fixed width of the indicator in px, centred under the tab (0: the tab's width). */
    public void setSelectedTabIndicatorWidth(int width) {
        indicator.width = width;
        invalidate();
    }

    /** Bar of the indicator colour: of the fixed width when one is set, with rounded corners. */
    private static class Indicator extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int width;
        int radius;

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // A fixed width is capped by the bounds. Bounds 0..100 with width 40 give 30..70;
            // width 150 gives 0..100.
            float w = width > 0 ? Math.min(width, b.width()) : b.width();
            float left = b.exactCenterX() - w / 2;
            canvas.drawRoundRect(new RectF(left, b.top, left + w, b.bottom), radius, radius, paint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            // Only the default colour of the tint is used and states are ignored. A null tint
            // gives transparent (0).
            paint.setColor(tint == null ? 0 : tint.getDefaultColor());
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the rounded corners and alpha leave pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicHeight() {
            // -1 is the Drawable convention for no intrinsic height, so the height comes from the
            // tab layout.
            return -1;
        }
    }
}
