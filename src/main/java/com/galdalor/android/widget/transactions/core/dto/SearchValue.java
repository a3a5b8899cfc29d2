/*
 * Holds one search string that Gson writes under the JSON key "value"; @Expose keeps it included
 * when Gson filters on exposed fields.
 */
package com.galdalor.android.widget.transactions.core.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SearchValue {

    @SerializedName("value")
    @Expose
    public final String value;

    /**
     * The constructor performs no check, so a null value is stored unchanged.
     */
    public SearchValue(String value) {
        this.value = value;
    }
}
