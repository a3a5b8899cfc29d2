package com.galdalor.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Enum type {@link ItemType} for specifying the Renderable item type.
 */
@SuppressWarnings({"unused", "required for open source"})
public enum ItemType {

    // Only PAGE, DIVIDER, HEADER and ALIAS have Gson names; HEADER is read from "menuHeader".
    LINK,
    @SerializedName("page")
    PAGE,
    LAYOUT,
    EXPERIENCE,
    WIDGET,
    @SerializedName("divider")
    DIVIDER,
    @SerializedName("menuHeader")
    HEADER,
    @SerializedName("alias")
    ALIAS
}
