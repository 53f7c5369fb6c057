/*
 * Checks three groups of helper rules with plain JUnit: date shifting and second gaps in
 * SelectDateUtil, what EmptyUtil counts as empty, and which characters UrlUtil percent-encodes.
 */
package com.fenvolix.abroadstudent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rules of the helpers the screens rest on: the after-sale count-down's dates, emptiness and image
 * address encoding.
 */
public class DataUtilRulesTest {

    @Test
    public void dateArithmetic() {
        // 2024 is a leap year, so three days after 28 February runs through 29 February to 2
        // March, and the time of day is kept.
        assertEquals("2024-03-02 10:00:00", SelectDateUtil.beforeAfterDate("2024-02-28 10:00:00", 3));
        assertEquals("2023-12-30 23:59:59", SelectDateUtil.beforeAfterDate("2024-01-02 23:59:59", -3));
        // One day, one hour, one minute and one second apart: 86400 + 3600 + 60 + 1 = 90061.
        assertEquals(90061, SelectDateUtil.getGapSecond("2024-03-01 00:00:00", "2024-03-02 01:01:01"));
        // A start without seconds is still parsed, and the gap is the second argument minus the
        // first, so 10:00:00 minus 10:01 gives -60.
        assertEquals(-60, SelectDateUtil.getGapSecond("2024-03-01 10:01", "2024-03-01 10:00:00"));
        // The two clock reads can fall on either side of a second boundary, so a delta of 1 is
        // allowed.
        assertEquals(0, SelectDateUtil.getGapSecond(SelectDateUtil.getCurrentDateTime(), SelectDateUtil.getCurrentDateTime()), 1);
    }

    @Test
    public void emptiness() {
        assertTrue(EmptyUtil.isEmpty(null));
        assertTrue(EmptyUtil.isEmpty(""));
        assertTrue(EmptyUtil.isEmpty(new ArrayList<String>()));
        assertTrue(EmptyUtil.isEmpty(new String[0]));
        // A single blank is not empty, so EmptyUtil does no trimming.
        assertFalse(EmptyUtil.isEmpty(" "));
        assertFalse(EmptyUtil.isEmpty(Collections.singletonList("a")));
        // The number 0 is a non-null, non-string value and is not counted as empty.
        assertFalse(EmptyUtil.isEmpty(0));
    }

    @Test
    public void onlyNonAsciiIsEncoded() {
        // Scheme, slashes, dot, question mark and equals sign pass through unchanged, while each
        // of the two non-ASCII characters becomes three percent-escaped UTF-8 bytes.
        assertEquals("http://h/upload/%E5%9B%BE%E7%89%87.png?w=1", UrlUtil.toUtf8String("http://h/upload/图片.png?w=1"));
    }
}
