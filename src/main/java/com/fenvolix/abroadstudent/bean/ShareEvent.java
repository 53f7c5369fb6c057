/*
 * Wraps one string fixed at construction. getTypeId returns that same string, and no setter
 * exists.
 */
package com.fenvolix.abroadstudent.bean;

public class ShareEvent {
    private String data;

    public ShareEvent(String data) {
        this.data = data;
    }

    public String getTypeId() {
        return data;
    }
}
