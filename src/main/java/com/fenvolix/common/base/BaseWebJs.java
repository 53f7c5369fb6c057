/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvolix.common.base;

public class BaseWebJs {
}
