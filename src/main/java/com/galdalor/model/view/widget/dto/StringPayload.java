/*
 * Wraps a single string and serializes it with Gson, so a value of abc becomes the JSON
 * {"value":"abc"}.
 */
package com.galdalor.model.view.widget.dto;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public final class StringPayload {

    private String value;

    public StringPayload(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public String toJson() {
        return (new Gson()).toJson(this);
    }
}
