package com.fenvolix.abroadstudent.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * One emptiness test for the values the screens check: texts, lists, maps and arrays.
 */
public class EmptyUtil {

    /**
     * True for null, an empty text, an empty collection or map, and an array of length 0.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Any other object, numbers included, counts as non-empty. Array.getLength also handles
        // primitive arrays.
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }
}
