/*
 * Event object carrying one type id string from the poster to its subscribers.
 */
package com.fenvolix.abroadstudent.event;

public class CircleEvent {
    private String typeId;

    public CircleEvent(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }
}
