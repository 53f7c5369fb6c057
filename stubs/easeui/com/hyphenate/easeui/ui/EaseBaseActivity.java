// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the base of the activity that
 * hosts the chat fragment. It adds nothing to AppCompatActivity here.
 */
public class EaseBaseActivity extends AppCompatActivity {
}
