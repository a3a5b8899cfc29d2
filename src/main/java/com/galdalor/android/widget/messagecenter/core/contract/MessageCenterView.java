/*
 * View side of the message center widget, bound to a MessageCenterContract; the only thing the
 * widget can push into it is a conversation to display.
 */
package com.galdalor.android.widget.messagecenter.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.rendering.android.NativeView;

/**
 * MessageCenterView interface for the MessageCenterWidget.
 */
public interface MessageCenterView<T extends MessageCenterContract> extends NativeView<T> {

    /**
     * MessageCenterWidget calls this from its event receiver with the ConversationInfo carried by
     * a selected-conversation or reply-message event.
     */
    void updateViewWithConversationInfo(@NonNull ConversationInfo conversation);
}
