package com.galdalor.android.client.messagecenter.dto;

/**
 * The read state to set on conversations (PUT messages/conversations/read, "status").
 */
public enum ConversationReadState {
    READ,
    UNREAD
}
