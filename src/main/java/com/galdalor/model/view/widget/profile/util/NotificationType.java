/*
 * Three notification delivery channels, each paired with a lowercase text code that getText
 * returns unchanged.
 */
package com.galdalor.model.view.widget.profile.util;

public enum NotificationType {
    SMS("sms"),
    PUSH("push"),
    NOTIFICATION("notification");

    private final String status;

    /**
     * @param status status
     */
    NotificationType(String status) {
        this.status = status;
    }

    public String getText() {
        return this.status;
    }
}
