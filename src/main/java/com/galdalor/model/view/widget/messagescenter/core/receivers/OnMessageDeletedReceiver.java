/*
 * Relays a message-deleted broadcast to the contract's onMessageDeleted callback and reads nothing
 * from the intent.
 */
package com.galdalor.model.view.widget.messagescenter.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;

public final class OnMessageDeletedReceiver extends BroadcastReceiver {

    private final MessageCenterContractExtended contract;

    public OnMessageDeletedReceiver(@NonNull MessageCenterContractExtended contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The widget passes this on to its view only when a view is set.
        contract.onMessageDeleted();
    }
}
