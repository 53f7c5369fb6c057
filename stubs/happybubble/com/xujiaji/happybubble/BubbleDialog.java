// Replacement for com.xujiaji.happybubble (not served by any registry): only the members this app calls.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A small popup dialog drawn as a rounded white bubble next to the view that was tapped, on the
 * side given first to setPosition; a tap outside closes it.
 */
public class BubbleDialog extends Dialog {

    /** Where the bubble sits relative to the clicked view. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View clickedView;
    private Position position = Position.BOTTOM;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Leaves the screen behind the bubble undimmed. */
    public void setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The first position is the side the bubble takes. */
    public void setPosition(Position... positions) {
        if (positions.length > 0) {
            // Always the first side, even when it runs off screen. HappyBubble tries the sides in
            // order and takes the first that fits.
            position = positions[0];
        }
    }

    /** Shows view inside the bubble. */
    public void setBubbleContentView(View view) {
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        // No arrow toward the clicked view is drawn, unlike HappyBubble.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(8 * dp);
        bubble.setStroke((int) dp, Color.LTGRAY);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackground(bubble);
        frame.setPadding((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
        frame.addView(view);
        setContentView(frame);
    }

    /** The view the bubble points at. */
    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (clickedView == null) {
            return;
        }
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        DisplayMetrics screen = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = at[0];
        params.y = at[1];
        params.gravity = Gravity.TOP | Gravity.START;
        switch (position) {
            case BOTTOM:
                params.y = at[1] + clickedView.getHeight();
                break;
            case TOP:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                params.y = screen.heightPixels - at[1];
                break;
            case RIGHT:
                params.x = at[0] + clickedView.getWidth();
                break;
            case LEFT:
                params.gravity = Gravity.TOP | Gravity.END;
                params.x = screen.widthPixels - at[0];
                break;
        }
        window.setAttributes(params);
    }
}
