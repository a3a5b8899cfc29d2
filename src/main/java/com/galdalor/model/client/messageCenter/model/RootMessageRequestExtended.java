/*
 * Extends the sender-and-body request with a subject, a topic, a recipient, three flags,
 * attachment strings and an Additions object, each named for Gson by @SerializedName. Constructors
 * set the body, subject, topic and additions, and optionally the attachment list. For Parcel
 * transport the parent writes its fields first and this class appends its own, with each boolean
 * as one byte and Additions through Java serialization.
 */
package com.galdalor.model.client.messageCenter.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level message request. Flag defaults are not important, not read-only and deletable; they
 * change only through the setters, and a parcel carries them as set.
 */
public final class RootMessageRequestExtended extends MessageRequestExtended {

    /**
     * A separate CREATOR makes unparcelling yield this subclass and read the extra fields; the
     * parent's CREATOR would build only a MessageRequestExtended.
     */
    public static final Creator<RootMessageRequestExtended> CREATOR = new Creator<RootMessageRequestExtended>() {
        @Override
        public RootMessageRequestExtended createFromParcel(final Parcel in) {
            return new RootMessageRequestExtended(in);
        }

        @Override
        public RootMessageRequestExtended[] newArray(final int size) {
            return new RootMessageRequestExtended[size];
        }
    };

    @SerializedName("subject")
    private String subject;

    @SerializedName("important")
    private boolean important = false;

    @SerializedName("read-only")
    private boolean readOnly = false;

    @SerializedName("deletable")
    private boolean deletable = true;

    @SerializedName("topic")
    private String topic;

    @SerializedName("recipient")
    private String recipient;

    /**
     * Starts empty, so the four-argument constructor yields no attachments rather than null; the
     * five-argument constructor replaces it with the caller's list, null included, and keeps that
     * same reference.
     */
    @SerializedName(("attachments"))
    private List<String> attachments = new ArrayList<>();

    @Expose
    @SerializedName(("additions"))
    private Additions additions;


    public RootMessageRequestExtended(
            @NonNull final String body,
            final String subject,
            final String topic,
            final Additions additions) {
        super(body);
        this.subject = subject;
        this.topic = topic;
        this.additions = additions;

    }

    public RootMessageRequestExtended(
            @NonNull final String body,
            final String subject,
            final String topic,
            final Additions additions,
            final List<String> attachments) {
        super(body);
        this.subject = subject;
        this.topic = topic;
        this.attachments = attachments;
        this.additions = additions;

    }

    /**
     * Read order must match writeToParcel: the parent's fields first, then this class's.
     */
    public RootMessageRequestExtended(final Parcel in) {
        super(in);
        subject = in.readString();
        // A byte of 1 means true and any other value means false, matching the 1 or 0 that
        // writeToParcel stores.
        important = in.readByte() == 1;
        readOnly = in.readByte() == 1;
        deletable = in.readByte() == 1;
        topic = in.readString();
        recipient = in.readString();
        // createStringArrayList returns null when a null list was written, so a null attachment
        // list comes back as null, not empty.
        attachments = in.createStringArrayList();
        // Java deserialization rebuilds a new Additions object; a null additions reads back as
        // null.
        additions = (Additions) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading any of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(subject);
        dest.writeByte((byte) (important ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeString(topic);
        dest.writeString(recipient);
        dest.writeStringList(attachments);
        dest.writeSerializable(additions);
    }

    public boolean getDeletable() {
        return deletable;
    }

    public boolean getImportant() {
        return important;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setDeletable(final boolean deletable) {
        this.deletable = deletable;
    }

    public void setImportant(final boolean important) {
        this.important = important;
    }

    public void setReadOnly(final boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setRecipient(final String recipient) {
        this.recipient = recipient;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public void setTopic(final String topic) {
        this.topic = topic;
    }
}
