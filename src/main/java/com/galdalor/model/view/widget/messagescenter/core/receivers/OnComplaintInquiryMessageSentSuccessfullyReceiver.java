/*
 * Handles the message-sent event for the complaint-inquiry compose view. It first publishes the
 * shared form-finish event, then publishes a complaint-inquiry success action that carries the
 * request type taken from the incoming payload.
 */
package com.galdalor.model.view.widget.messagescenter.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;

public final class OnComplaintInquiryMessageSentSuccessfullyReceiver extends BroadcastReceiver {

    private final MessageCenterContractExtended contract;

    public OnComplaintInquiryMessageSentSuccessfullyReceiver(@NonNull MessageCenterContractExtended contract) {
        this.contract = contract;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        EventHelper.publish("bb.event.shared.form.finish");
        // The payload is the topic the compose view published, either GENCOMPLAINT or INQUIRY.
        String requestType = EventHelper.getEventPayload(intent, String.class);
        EventHelper.publish("bb.action.complaint.inquiry.success", requestType);
    }
}
