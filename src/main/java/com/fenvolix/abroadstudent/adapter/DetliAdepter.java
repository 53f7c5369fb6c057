/*
 * Declares an empty adapter class with no fields, methods or behaviour.
 */
package com.fenvolix.abroadstudent.adapter;

public class DetliAdepter {
}
