/*
 * Lists conversation statuses, each paired with a lowercase string.
 */
package com.galdalor.android.client.messagecenter.data;

public enum ConversationStatus {
    RECEIVED("received"),
    SENT("sent"),
    ARCHIVED("archived");

    private final String status;

    ConversationStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Matches that string ignoring case, so "SENT" gives SENT. Any unmatched text, including null,
     * throws IllegalArgumentException.
     */
    public static ConversationStatus fromString(String text) {
        for (ConversationStatus conversationStatus : ConversationStatus.values()) {
            if (conversationStatus.status.equalsIgnoreCase(text)) {
                return conversationStatus;
            }
        }
        throw new IllegalArgumentException("No Status with name '" + text + "' was found");
    }
}
