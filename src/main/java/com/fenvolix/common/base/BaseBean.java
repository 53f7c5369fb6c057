package com.fenvolix.common.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Supertype of the beans: Serializable so that beans travel in Intents, and toString() gives the
 * bean as JSON, which the screens parse back with Gson.
 */
public class BaseBean implements Serializable {

    @Override
    public String toString() {
        // Fields go out by Gson's default rules: transient and null fields are left out of the
        // JSON.
        return new Gson().toJson(this);
    }
}
