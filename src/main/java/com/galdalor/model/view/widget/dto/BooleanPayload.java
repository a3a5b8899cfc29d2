package com.galdalor.model.view.widget.dto;

import com.google.gson.Gson;

/**
 * Single-boolean body for JSON event payloads, e.g. {"value":true}.
 */
public final class BooleanPayload {

    private boolean value;

    public BooleanPayload(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }
}
