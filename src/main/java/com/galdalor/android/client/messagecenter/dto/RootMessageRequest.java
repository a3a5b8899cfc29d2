/*
 * A request for starting a new root message, carrying subject, topic, recipient and three flags on
 * top of the fields of MessageRequest. Gson sends the fields under the names given in
 * @SerializedName, and the same object can be passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must stay in step: parent fields first, then subject,
 * topic and recipient as strings, then deletable, readOnly and important as bytes. Equality and
 * hashing cover all six fields plus whatever the parent compares.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RootMessageRequest extends MessageRequest implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; it also overwrites the field defaults, so a
     * parcelled copy keeps the sender's flag values rather than reverting to deletable true and
     * the others false.
     */
    public RootMessageRequest(Parcel in) {
        super(in);
        subject = in.readString();
        topic = in.readString();
        recipient = in.readString();
        deletable = in.readByte() == 1;
        readOnly = in.readByte() == 1;
        important = in.readByte() == 1;
    }

    /**
     * Android uses this to recreate requests from a Parcel through the Parcel constructor.
     */
    public static final Creator<RootMessageRequest> CREATOR = new Creator<RootMessageRequest>() {
        @Override
        public RootMessageRequest createFromParcel(Parcel in) {
            return new RootMessageRequest(in);
        }

        @Override
        public RootMessageRequest[] newArray(int size) {
            return new RootMessageRequest[size];
        }
    };

    /**
     * Create new {@code RootMessageRequest} with required parameters.
     */
    public RootMessageRequest(@NonNull String recipient, String subject, String topic) {
        super(recipient);
        this.subject = subject;
        this.topic = topic;
    }

    @SerializedName("subject")
    private String subject;

    @SerializedName("topic")
    private String topic;

    @SerializedName("recipient")
    private String recipient;

    @SerializedName("deletable")
    private boolean deletable = true;

    /**
     * Sent to the server under the hyphenated key read-only rather than the Java field name.
     */
    @SerializedName("read-only")
    private boolean readOnly = false;

    @SerializedName("important")
    private boolean important = false;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean getImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subject);
        dest.writeString(topic);
        dest.writeString(recipient);
        // Each flag becomes byte 1 or 0; the Parcel constructor reads only 1 as true.
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeByte((byte) (important ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RootMessageRequest)) return false;
        if (!super.equals(o)) return false;
        RootMessageRequest that = (RootMessageRequest) o;
        // Strings are compared with Objects.equals, so two null subjects, topics or recipients
        // count as equal.
        return deletable == that.deletable && readOnly == that.readOnly && important == that.important && Objects.equals(subject, that.subject) && Objects.equals(topic, that.topic) && Objects.equals(recipient, that.recipient);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), subject, topic, recipient, deletable, readOnly, important);
    }
}
