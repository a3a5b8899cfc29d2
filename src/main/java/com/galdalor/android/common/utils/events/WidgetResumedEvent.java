package com.galdalor.android.common.utils.events;

import com.google.gson.annotations.SerializedName;

/**
 * Event published when a widget is resumed.
 */
public final class WidgetResumedEvent {

    /**
     * Serialized under the JSON key "widget", not under the field name.
     */
    @SerializedName(value = "widget")
    private String widgetName;

    public WidgetResumedEvent(String widgetName) {
        this.widgetName = widgetName;
    }

    /**
     * @return the name of the resumed widget.
     */
    public String getWidgetName() {
        return widgetName;
    }
}
