/*
 * Carries a whole conversation: the shared BaseConversation fields plus an optional root message
 * id, the list of personalized messages, and conversation-level attachments kept apart from any
 * attached to single messages. Older callers can pass plain Message objects, which the deprecated
 * constructor converts one by one, and can read the list back through getMessages as an
 * unmodifiable view. JSON field names come from the SerializedName annotations, while parceling
 * writes and reads rootMessageId, messages and attachments in that fixed order after the
 * superclass fields.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A conversation thread data transfer object holding the messages of a conversation.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ConversationThread extends BaseConversation {

    // Public static creator that Android uses to rebuild instances; it delegates to the Parcel
    // constructor.
    public static final Parcelable.Creator<ConversationThread> CREATOR = new Parcelable.Creator<ConversationThread>() {
        @Override
        public ConversationThread createFromParcel(Parcel in) {
            return new ConversationThread(in);
        }

        @Override
        public ConversationThread[] newArray(int size) {
            return new ConversationThread[size];
        }
    };

    // No constructor except the Parcel one sets this, so it stays null unless setRootMessageId or
    // JSON deserialization sets it.
    @SerializedName("rootMessageId")
    private String rootMessageId;

    @SerializedName("messages")
    private @NonNull List<PersonalizedMessage> messages;

    // May be null, and neither deprecated constructor sets it.
    @JsonAdapter(MetadataInstanceCreator.class)
    @SerializedName("attachments")
    private @Nullable List<Metadata> attachments;

    @Deprecated
    public ConversationThread(@NonNull Topic topic,
                              boolean readOnly,
                              boolean important,
                              boolean deletable,
                              boolean read,
                              @NonNull List<Message> messages) {
        super(topic, readOnly, important, deletable, read);
        // Builds a new list, so the caller's Message list is not kept, and an empty input gives a
        // thread with no messages.
        List<PersonalizedMessage> personalized = new ArrayList<>();
        for (Message message : messages) {
            personalized.add(mapMessageToPersonalizedMessage(message));
        }
        this.messages = personalized;
    }

    @Deprecated
    public ConversationThread(@NonNull Topic topic, @NonNull List<PersonalizedMessage> messages, boolean readOnly, boolean important, boolean deletable, boolean read) {
        super(topic, readOnly, important, deletable, read);
        // Stores the caller's list itself, so later changes to that list show up in this thread.
        this.messages = messages;
    }

    public ConversationThread(@NonNull Topic topic,
                              @NonNull List<PersonalizedMessage> messages,
                              boolean readOnly,
                              boolean important,
                              boolean deletable,
                              boolean read,
                              List<Metadata> attachments) {
        super(topic, readOnly, important, deletable, read);
        this.messages = messages;
        this.attachments = attachments;
    }

    public ConversationThread(Parcel in) {
        super(in);
        rootMessageId = in.readString();
        // readList appends into the list it is given, so an empty ArrayList is created first.
        messages = new ArrayList<>();
        //noinspection unchecked
        in.readList(messages, Message.class.getClassLoader());
        // Android's readArrayList returns null for a list written as null, so a missing attachment
        // list comes back as null after the round trip.
        attachments = (List<Metadata>) in.readArrayList(MetadataImpl.class.getClassLoader());
    }

    /**
     * Gets the root messageId.
     *
     * @return The ID of a conversation's first message.
     */
    public String getRootMessageId() {
        return rootMessageId;
    }

    /**
     * Deprecated migration method.
     *
     * @return An unmodifiable view of the messages of the conversation.
     */
    @NonNull
    @Deprecated
    public List<Message> getMessages() {
        // Gives a read-only view over the same backing list, typed as Message, which the language
        // allows only because PersonalizedMessage is a Message subtype; edits made through
        // getPersonalizedMessages still appear in this view.
        return Collections.unmodifiableList(messages);
    }

    /**
     * Gets the messages of the conversation.
     *
     * @return The messages of the conversation.
     */
    @NonNull
    public List<PersonalizedMessage> getPersonalizedMessages() {
        // Returns the live list, not a copy, so changes made by the caller alter this thread and
        // its equals and hashCode results.
        return messages;
    }

    /**
     * Gets the message attachments. Does not include attachments in individual messages.
     * @return The message attachments.
     */
    public List<Metadata> getAttachments() {
        return attachments;
    }

    /**
     * Sets the message attachments. Does not set attachments in individual messages.
     */
    public void setAttachments(List<Metadata> attachments) {
        this.attachments = attachments;
    }

    /**
     * Sets the root messageId.
     *
     * @param rootMessageId The ID of a conversation's first message.
     */
    public void setRootMessageId(String rootMessageId) {
        this.rootMessageId = rootMessageId;
    }

    // Copies each field across through the Message getters and passes false as the final argument.
    private PersonalizedMessage mapMessageToPersonalizedMessage(Message message) {

        return new PersonalizedMessage(message.getId(),
                message.getBody(),
                message.getIsBodyHtml(),
                message.getSender(),
                message.getCreatedAt(),
                message.getRecipient(),
                message.getAttachments(),
            false);
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This order must match the Parcel constructor: rootMessageId, then messages, then
        // attachments.
        parcel.writeString(rootMessageId);
        parcel.writeList(messages);
        parcel.writeList(attachments);
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ConversationThread)) return false;

        if (!super.equals(obj)) return false;

        ConversationThread that = (ConversationThread) obj;

        return Objects.equals(rootMessageId, that.rootMessageId) &&
                Objects.equals(messages, that.messages) &&
                Objects.equals(attachments, that.attachments);
    }

    @Override
    @CallSuper
    public int hashCode() {
        return Objects.hash(super.hashCode(), rootMessageId, messages, attachments);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        String element = ", rootMessageId=" + getRootMessageId() +
                ", messages=" + getMessages()
                + ", attachments=" + getAttachments();

        String string = super.toString();

        // Splices the thread fields in before the closing ')' of the superclass string, so the
        // result reads as one parenthesized list.
        int lastIndex = string.lastIndexOf(')');

        return string.subSequence(0, lastIndex) + element +
                string.subSequence(lastIndex, string.length());
    }
}
