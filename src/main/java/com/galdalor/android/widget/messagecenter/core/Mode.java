/*
 * Turns the widget's mode preference into an enum without regard to letter case: "messages" gives
 * MESSAGES and "replyMessage" gives REPLY_MESSAGE. Null or any other value logs an error and falls
 * back to MESSAGES.
 */
package com.galdalor.android.widget.messagecenter.core;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

public enum Mode {
    MESSAGES, REPLY_MESSAGE;

    public static Mode getEnum(@Nullable String mode) {
        if (mode == null) {
            BBLogger.error("Mode", "Mode preference should be defined to run this widget. This widget " +
                    "supports the following modes messages|replyMessage");
            return MESSAGES;
        }

        // For example "ReplyMessage" lowercases to "replymessage" and returns REPLY_MESSAGE, while
        // "reply" reaches default.
        switch (mode.toLowerCase()) {
            case "messages":
                return MESSAGES;

            case "replymessage":
                return REPLY_MESSAGE;

            default:
                BBLogger.error("Mode", "Mode preference should be defined to run this widget. This widget " +
                        "supports the following modes messages|replyMessage");
                return MESSAGES;
        }
    }
}
