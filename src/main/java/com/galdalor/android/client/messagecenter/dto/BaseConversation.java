package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A base model of the conversation data transfer objects.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
abstract class BaseConversation extends Additions {

    // Gson reads and writes each field under the JSON key in its SerializedName, which is not
    // always the Java name.
    @SerializedName("topic")
    private Topic topic;

    @SerializedName("subject")
    private String subject;

    @SerializedName("read-only")
    private boolean readOnly;

    @SerializedName("important")
    private boolean important;

    @SerializedName("deletable")
    private boolean deletable;

    @SerializedName("read")
    private boolean read;

    // subject is left null here and is set only through setSubject.
    public BaseConversation(@NonNull Topic topic, boolean readOnly, boolean important, boolean deletable, boolean read) {
        this.topic = topic;
        this.readOnly = readOnly;
        this.important = important;
        this.deletable = deletable;
        this.read = read;
    }

    // Reads in exactly the order writeToParcel writes, after the Additions data; changing the
    // order on one side shifts every later field.
    public BaseConversation(Parcel in) {
        super(in);
        topic = in.readParcelable(Topic.class.getClassLoader());
        subject = in.readString();
        // Each boolean travels as one byte; only 1 reads back as true, any other value as false.
        readOnly = in.readByte() == 1;
        important = in.readByte() == 1;
        deletable = in.readByte() == 1;
        read = in.readByte() == 1;
    }

    /**
     * Gets the conversation subject.
     *
     * @return The conversation subject.
     */
    @Nullable
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the conversation subject.
     *
     * @param subject The conversation subject.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Gets the conversation topic.
     *
     * @return The conversation topic.
     */
    @Nullable
    public Topic getTopic() {
        return topic;
    }

    /**
     * Checks if the conversation is deletable.
     *
     * @return <b>True</b> when a conversation is deletable.
     * <b>False</b> when a conversation is not deletable.
     */
    public boolean isDeletable() {
        return deletable;
    }

    /**
     * Checks if the conversation is important.
     *
     * @return <b>True</b> when a conversation is marked as important.
     * <b>False</b> when a conversation is not marked as important.
     */
    public boolean isImportant() {
        return important;
    }

    /**
     * Checks if the conversation is read.
     *
     * @return <b>True</b> when a conversation is read.
     * <b>False</b> when a conversation is unread.
     */
    public boolean isRead() {
        return read;
    }

    /**
     * Checks if the conversation is read-only.
     *
     * @return <b>True</b> when a conversation is read-only.
     * <b>False</b> when a conversation is not read-only.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The order here must match the Parcel constructor above, field for field.
        parcel.writeParcelable(topic, 0);
        parcel.writeString(subject);
        parcel.writeByte((byte) (readOnly ? 1 : 0));
        parcel.writeByte((byte) (important ? 1 : 0));
        parcel.writeByte((byte) (deletable ? 1 : 0));
        parcel.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    @CallSuper
    public int describeContents() {
        return 0;
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof BaseConversation)) return false;

        // A false from the Additions equality ends the check before this class's fields are
        // compared.
        if (!super.equals(obj)) return false;

        BaseConversation that = (BaseConversation) obj;

        return readOnly == that.readOnly &&
                important == that.important &&
                deletable == that.deletable &&
                read == that.read &&
                Objects.equals(topic, that.topic) &&
                Objects.equals(subject, that.subject);
    }

    @Override
    @CallSuper
    public int hashCode() {
        // Includes super.hashCode() because equals also checks the superclass, so equal objects
        // hash alike.
        return Objects.hash(super.hashCode(), topic, subject, readOnly, important, deletable, read);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        // Subclasses insert their own fields before the last ')' of this string, so it must keep
        // ending with ')'.
        return getClass().getSimpleName() + "(" +
                "topic=" + topic + ", " +
                "subject=" + subject + ", " +
                "readOnly=" + readOnly + ", " +
                "important=" + important + ", " +
                "deletable=" + deletable + ", " +
                "read=" + read + ")";
    }
}
