/*
 * Marker event with no data; subscribers react only to its type.
 */
package com.fenvolix.abroadstudent.event;

public class NameEvent {
    public NameEvent() {
    }
}
