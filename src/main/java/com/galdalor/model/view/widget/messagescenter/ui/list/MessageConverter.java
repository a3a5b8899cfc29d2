package com.galdalor.model.view.widget.messagescenter.ui.list;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.MessageSender;
import com.galdalor.model.view.widget.messagescenter.ui.list.adapter.entities.MessageAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the conversations of one page of the message list into adapter rows: the sender (or the
 * topic when the sender has no name) as title, the subject, the last message and its date.
 */
public final class MessageConverter {

    @NonNull
    public List<MessageAdapterItem> createAdapterItems(@NonNull Context context, @NonNull List<ConversationInfo> conversations) {
        List<MessageAdapterItem> items = new ArrayList<>();
        for (ConversationInfo info : conversations) {
            MessageSender sender = info.getSender();
            String title = sender != null && sender.getName() != null ? sender.getName()
                    : info.getTopic() != null && info.getTopic().getName() != null ? info.getTopic().getName() : "";
            String timestamp = info.getTimestamp() == null ? ""
                    : DateFormat.getDateFormat(context).format(info.getTimestamp());
            items.add(new MessageAdapterItem(info.getId(), title, info.getBody() == null ? "" : info.getBody(), timestamp, info,
                    info.getSubject() == null ? "" : info.getSubject(), info.isRead(), info.isImportant()));
        }
        return items;
    }
}
