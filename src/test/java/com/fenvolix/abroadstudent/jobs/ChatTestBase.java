/*
 * Helpers shared by the chat tests. They sign in and open MainActivity on its message tab, and
 * start ChatActivity through its startMe from a throwaway activity before building the started
 * screen. They also read IM conversations and message attributes and find views by type and exact
 * text in a window's view tree. open and row are how a test follows a navigation or waits for a
 * list row to appear.
 */
package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import org.robolectric.Robolectric;

/** What the chat and message tests share: opening their screens and finding what they show. */
abstract class ChatTestBase extends JobTest {

    MainActivity messageTab() {
        grantPermissions();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab whose fragment ChatRulesTest later finds by a tag built from this same id.
        main.findViewById(R.id.rb4).performClick();
        idleUntil(() -> true);
        return main;
    }

    static Activity chat(String id, String img, String name) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startMe(from, id, img, name);
        return open(from, "ChatActivity");
    }

    static EMConversation conversation(String id) {
        // With false a missing conversation is not created, so the result can be null.
        return EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    static String digest(EMMessage message) {
        return EaseCommonUtils.getMessageDigest(message, app());
    }

    static String attr(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (Exception e) {
            // An attribute lookup that throws becomes a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static EditText input(Activity chat) {
        // The last EditText in the window, found with no text filter.
        return find(chat.getWindow().getDecorView(), EditText.class, null);
    }

    /** Types text into the chat input and taps 发送. */
    static void send(Activity chat, String text) {
        input(chat).setText(text);
        shown(chat, "发送").performClick();
        idleUntil(() -> true);
    }

    /** The last view showing exactly this text. */
    static TextView shown(Activity screen, String text) {
        TextView v = find(screen.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, v);
        return v;
    }

    static <T extends View> T find(View v, Class<T> type, String text) {
        T found = null;
        // The text filter casts to TextView, so a non-null text only works with TextView types.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            found = type.cast(v);
        }
        if (v instanceof ViewGroup) {
            // Depth-first over the whole tree, where a later match replaces an earlier one, so the
            // result is the last matching view in child order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T sub = find(((ViewGroup) v).getChildAt(i), type, text);
                if (sub != null) found = sub;
            }
        }
        return found;
    }

    static android.webkit.WebView findWeb(View root) {
        return find(root, android.webkit.WebView.class, null);
    }

    /** Builds the activity that from started last, checking its class's simple name. */
    static Activity open(Activity from, String simpleName) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        // The failure message names the class that was actually started.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + simpleName));
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View firstRow(RecyclerView list) {
        idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The row of list that shows text, once it shows. */
    static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the row out, and a later matching child
        // replaces an earlier one.
        View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (screenText(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
