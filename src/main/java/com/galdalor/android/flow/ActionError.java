/*
 * Serializable error record of a message, a key and an optional string context map; the
 * two-argument constructor leaves context null. FlowClient builds these to describe local and
 * server failures.
 */
package com.galdalor.android.flow;

import java.io.Serializable;
import java.util.Map;

public final class ActionError implements Serializable {
    private String message;
    private String key;
    private Map<String, String> context;

    public ActionError(String message, String key) {
        this.message = message;
        this.key = key;
    }

    public ActionError(String message, String key, Map<String, String> context) {
        this.message = message;
        this.key = key;
        this.context = context;
    }

    public Map<String, String> getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
