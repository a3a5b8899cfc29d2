/*
 * Adds a mailboxType entry to the conversation request parameters, written through the inherited
 * put call.
 */
package com.galdalor.model.view.widget.messagescenter.utils;

import com.galdalor.android.client.messagecenter.data.GetConversationsParamsBuilder;

public final class ConversationParamsBuilderExtend extends GetConversationsParamsBuilder {

    private final static String MAILBOX_TYPE = "mailboxType";
    public final static String INBOX = "inbox";
    public final static String OUTBOX = "outbox";

    public void setMailboxType(int mailboxType) {
        // Only 0 selects inbox. Any other value, such as 1 or -1, stores outbox.
        if (mailboxType == 0) {
            put(MAILBOX_TYPE, INBOX);
        } else {
            put(MAILBOX_TYPE, OUTBOX);
        }
    }

}
