// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the kit's emoticon images are not
 * part of this stand-in, so text comes back as it is, as a Spannable.
 */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
