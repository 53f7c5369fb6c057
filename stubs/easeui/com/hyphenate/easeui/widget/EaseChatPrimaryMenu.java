// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the input row, built in code: a
 * "语音" button, a text field and a "发送" button. Voice mode only hides the text field (nothing is
 * recorded); there is no emoticon mode.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    final Button voiceButton;
    final EditText editText;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        voiceButton = new Button(context);
        voiceButton.setText("语音");
        addView(voiceButton);
        editText = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
    }

    /** Back to typing: shows the text field and gives it the focus. */
    public void setModeKeyboard() {
        editText.setVisibility(VISIBLE);
        editText.requestFocus();
    }

    /** The stand-in has no emoticon button, so there is no face image to reset. */
    public void showNormalFaceImage() {
    }

    /** Inserts text at the cursor. */
    void onTextInsert(CharSequence text) {
        editText.getEditableText().insert(Math.max(0, editText.getSelectionStart()), text);
    }
}
