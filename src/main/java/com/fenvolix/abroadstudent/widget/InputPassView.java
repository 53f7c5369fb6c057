/*
 * Builds its whole layout in code: a header with close and title, a row of six boxes, the forgot
 * link and a three-column key grid. Every key goes through onKey, which keeps the typed digits in
 * password and mirrors them as dots in the boxes; the enable flag decides whether keys count at
 * all. The listener hears close, forgot and the finished password.
 */
package com.fenvolix.abroadstudent.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay-password pad: six boxes, a number pad, a close button and a "forgot" link. The
 * sixth digit locks the pad and reports the password; cleanAllTv() or setEnable(true) unlocks it.
 */
public class InputPassView extends LinearLayout {

    private static final int LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * Twelve keys fill four rows of three; the empty key is a blank cell that onKey ignores,
     * leaving 0 centred under 8.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Its length is the number of filled boxes: boxes below that index show a dot, the rest are
     * empty.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * Turns false at the sixth digit and back to true through cleanAllTv or setEnable(true).
     */
    private boolean enable = true;
    private OnPayClickListener listener;

    public InputPassView(Context context) {
        this(context, null);
    }

    public InputPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 22);
        close.setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        header.addView(close);
        TextView title = text("请输入支付密码", 16);
        // Zero width with weight 1 gives the title all the header's space after the close button.
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(30, 20, 30, 20);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 20);
            boxes[i].setBackgroundResource(android.R.drawable.editbox_background);
            // Zero width with weight 1 splits the row equally among the six boxes, each 120 px
            // tall.
            row.addView(boxes[i], new LayoutParams(0, 120, 1));
        }
        addView(row);

        TextView forget = text("忘记密码?", 14);
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(v -> {
            if (listener != null) listener.onForgetPwd();
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        for (String key : KEYS) {
            TextView tv = text(key, 22);
            tv.setOnClickListener(v -> onKey(key));
            // A column weight of 1 with width 0 makes the three columns share the width equally.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            keys.addView(tv, params);
        }
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 25, 30, 25);
        return tv;
    }

    private void onKey(String key) {
        // A locked pad ignores every key, delete included, as does the blank cell.
        if (!enable || key.isEmpty()) {
            return;
        }
        if (DELETE.equals(key)) {
            if (password.length() > 0) {
                // Shrinking first makes the new length the index of the box just emptied: with 4
                // digits, delete leaves 3 and clears boxes[3].
                password.deleteCharAt(password.length() - 1);
                boxes[password.length()].setText("");
            }
            return;
        }
        // Keeps a seventh digit from indexing past the boxes, e.g. after setEnable(true) with six
        // digits still typed.
        if (password.length() < LENGTH) {
            // The box index is the length before appending, so the first digit marks boxes[0].
            boxes[password.length()].setText("●");
            password.append(key);
            if (password.length() == LENGTH) {
                // Locking before the callback lets the listener call cleanAllTv to unlock at once;
                // locking after would undo that.
                enable = false;
                if (listener != null) listener.onPassFinish(password.toString());
            }
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not clear the digits; unlocked with six kept, only delete has an effect.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Empties the boxes so the password can be typed again.
     */
    public void cleanAllTv() {
        // Clears the digits as well as the boxes, so the next key starts at the first box.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
        enable = true;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passWord);

        void onPayClose();

        void onPayConfirm();

        void onForgetPwd();
    }
}
