/*
 * Immutable holder for one search string, mapped by Gson to the JSON key "value".
 */
package com.galdalor.android.widget.contacts.core.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SearchValue {

    @Expose
    @SerializedName(value = "value")
    public final String value;

    public SearchValue(String value) {
        this.value = value;
    }
}
