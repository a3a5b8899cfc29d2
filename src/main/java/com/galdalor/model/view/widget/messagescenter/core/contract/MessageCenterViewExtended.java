/*
 * Extends the base message center view with three refresh hooks that the extended widget calls
 * when a message is created, deleted or changed; the created hook receives a conversation id that
 * may be null.
 */
package com.galdalor.model.view.widget.messagescenter.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.widget.messagecenter.core.contract.MessageCenterView;

public interface MessageCenterViewExtended<T extends MessageCenterContractExtended> extends MessageCenterView<T> {

    @Override
    void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo);

    void onMessageCreated(@Nullable String conversationId);

    void onMessageDeleted();

    void onMessageChanged();
}
