// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the chat input, built in code: the
 * {@link EaseChatPrimaryMenu} above a row of extend-menu items (camera, picture, …).
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final LinearLayout extendMenu;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        extendMenu = new LinearLayout(context);
        addView(primaryMenu);
        addView(extendMenu);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /** The send button hands the trimmed text, when not empty, to the listener and clears the field. */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        primaryMenu.sendButton.setOnClickListener(v -> {
            String content = primaryMenu.editText.getText().toString().trim();
            if (!content.isEmpty()) {
                primaryMenu.editText.setText("");
                listener.onSendMessage(content);
            }
        });
    }

    public void insertText(String text) {
        primaryMenu.onTextInsert(text);
    }

    /** Adds an item to the extend menu; a click on it calls the listener with itemId. */
    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> listener.onClick(itemId, v));
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The voice button switches to voice mode (the text field hides) and tells the listener. */
    public void setToggleVoiceBtnClickedListener(ToggleVoiceBtnClicked listener) {
        primaryMenu.voiceButton.setOnClickListener(v -> {
            primaryMenu.editText.setVisibility(GONE);
            listener.onToggleVoiceBtnClicked();
        });
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public interface ToggleVoiceBtnClicked {
        void onToggleVoiceBtnClicked();
    }
}
