/*
 * Drives MsgNumberUtil.setCount on a real TextView under Robolectric, checking that a positive
 * count shows the badge with its text and that "0" hides it.
 */
package com.fenvolix.abroadstudent.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgNumberUtilTest {

    @Test
    public void zeroHidesTheBadgeAndACountShowsIt() {
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        MsgNumberUtil.setCount(badge, "3");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        MsgNumberUtil.setCount(badge, "0");
        // INVISIBLE rather than GONE, so a hidden badge still keeps its place in the layout.
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
