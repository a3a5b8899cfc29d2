/*
 * Holds one message row's display strings, its flags and the conversation it opens, as an
 * immutable value. Equality and hash code cover all eight fields. The differ therefore treats a
 * change in any of them, including the read or important flag, as a content change, while the id
 * alone decides row identity.
 */
package com.galdalor.model.view.widget.messagescenter.ui.list.adapter.entities;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;

import java.util.Objects;

public final class MessageAdapterItem {

    /**
     * Row identity for the differ: two items with equal ids count as the same row even when their
     * other fields differ.
     */
    private final String id;

    private final String title;

    private final String body;

    private final String timestamp;

    /**
     * Passed to the click listener when the row is tapped.
     */
    private final ConversationInfo conversationInfo;

    private final String subject;

    private final boolean isRead;

    private final boolean isImportant;

    public MessageAdapterItem(@NonNull final String id,
                              @NonNull final String title,
                              @NonNull final String body,
                              @NonNull final String timestamp,
                              @NonNull final ConversationInfo conversationInfo,
                              @NonNull final String subject,
                              final boolean isRead,
                              final boolean isImportant) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.timestamp = timestamp;
        this.conversationInfo = conversationInfo;
        this.subject = subject;
        this.isRead = isRead;
        this.isImportant = isImportant;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class test keeps equals symmetric; because the class is final, it behaves like
        // an instanceof check apart from the null case.
        if (o == null || MessageAdapterItem.class != o.getClass()) {
            return false;
        }
        final MessageAdapterItem that = (MessageAdapterItem) o;
        // Objects.equals boxes the two booleans here, and the result matches a plain ==
        // comparison.
        return Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(body, that.body)
                && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(conversationInfo, that.conversationInfo)
                && Objects.equals(subject, that.subject)
                && Objects.equals(isRead, that.isRead)
                && Objects.equals(isImportant, that.isImportant);
    }

    @NonNull
    public String getBody() {
        return body;
    }

    @NonNull
    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    public String getId() {
        return id;
    }

    public boolean getImportant() {
        return isImportant;
    }

    public boolean getRead() {
        return isRead;
    }

    @NonNull
    public String getSubject() {
        return subject;
    }

    @NonNull
    public String getTimestamp() {
        return timestamp;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always hash alike, as
        // hash-based collections require.
        return Objects.hash(id, title, body, timestamp, conversationInfo, subject, isRead, isImportant);
    }

    @Override
    public String toString() {
        // Includes the full message text, so any logged item carries its body.
        return "MessageAdapterItem{"
                + "id='" + id + '\''
                + ", title='" + title + '\''
                + ", body='" + body + '\''
                + ", timestamp='" + timestamp + '\''
                + ", conversationInfo=" + conversationInfo
                + ", subject='" + subject + '\''
                + ", isRead=" + isRead
                + ", isImportant=" + isImportant
                + '}';
    }
}
