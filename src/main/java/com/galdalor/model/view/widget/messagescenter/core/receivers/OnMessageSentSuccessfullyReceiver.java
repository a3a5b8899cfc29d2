/*
 * Turns a message-sent broadcast into a conversation refresh by passing the event's String payload
 * to the contract as a conversation id.
 */
package com.galdalor.model.view.widget.messagescenter.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;

public final class OnMessageSentSuccessfullyReceiver extends BroadcastReceiver {

    private final MessageCenterContractExtended contract;

    public OnMessageSentSuccessfullyReceiver(@NonNull MessageCenterContractExtended contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // The payload is the compose view's getConversationId result, which can be null, and
        // onConversationUpdated accepts null.
        String conversationId = EventHelper.getEventPayload(intent, String.class);
        contract.onConversationUpdated(conversationId);
    }
}
