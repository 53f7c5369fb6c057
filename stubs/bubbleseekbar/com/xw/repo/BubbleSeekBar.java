// Replacement for com.xw.repo.BubbleSeekBar (not served by any registry): only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A seek bar split into sections: the track is filled from min up to the progress, each section
 * end has a dot and a label under it (its value, or the text the custom array gives).
 */
public class BubbleSeekBar extends View {

    /** Lets the caller replace the section labels (key = section index, 0..sectionCount). */
    public interface CustomSectionTextArray {
        /**
         * Draws a sectioned track in code. getConfigBuilder copies the current range, progress and
         * section count, and build() writes them back with at least one section and progress
         * clamped into min..max, then remakes the labels. The labels are the rounded section
         * values, so 0..100 in 10 sections gives 0, 10, …, 100, unless the custom array replaces
         * them. This stub has no touch handling and draws no bubble, unlike the library's bar,
         * which the user drags.
         */
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    /** Sets range, progress and section count together; build() applies them. */
    public class ConfigBuilder {
        private float builderMin = min;
        private float builderMax = max;
        private float builderProgress = progress;
        private int builderSectionCount = sectionCount;

        public ConfigBuilder min(float min) {
            builderMin = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            builderMax = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            builderProgress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            builderSectionCount = sectionCount;
            return this;
        }

        public void build() {
            min = builderMin;
            max = builderMax;
            sectionCount = Math.max(1, builderSectionCount);
            progress = Math.max(min, Math.min(builderProgress, max));
            makeLabels();
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private int sectionCount = 10;
    private CustomSectionTextArray customSectionTextArray;
    private SparseArray<String> labels = new SparseArray<>();

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setTextSize(11 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        makeLabels();
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        this.customSectionTextArray = customSectionTextArray;
        makeLabels();
    }

    /** Default labels are the section values; the custom array may replace them. */
    private void makeLabels() {
        SparseArray<String> array = new SparseArray<>();
        for (int i = 0; i <= sectionCount; i++) {
            array.put(i, String.valueOf(Math.round(min + i * (max - min) / sectionCount)));
        }
        labels = customSectionTextArray == null ? array : customSectionTextArray.onCustomize(sectionCount, array);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (40 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + 24 * dp;
        float right = getWidth() - getPaddingRight() - 24 * dp;
        float y = 12 * dp;
        float filled = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(3 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
        canvas.drawLine(left, y, filled, y, paint);
        for (int i = 0; i <= sectionCount; i++) {
            float x = left + (right - left) * i / sectionCount;
            paint.setColor(x <= filled ? Color.rgb(0xFF, 0x8C, 0x00) : Color.LTGRAY);
            canvas.drawCircle(x, y, 4 * dp, paint);
            String label = labels.get(i);
            if (label != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x, y + 20 * dp, paint);
            }
        }
    }
}
