// Plain stand-in for the Umeng share SDK (not served by any registry): a share reports its result to
// the listener and goes nowhere else.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): activities hand it their results.
 * No platform app is ever started here, so there is nothing to finish.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
