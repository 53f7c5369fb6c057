package com.fenvolix.abroadstudent.event;

/**
 * Posted by the login page when it switches between login and password reset; carries the title
 * to show.
 */
public class RegisterEvent {
    /**
     * Null until setName is called; no constructor sets it.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
