package com.galdalor.model.client.messageCenter.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level message request. Flag defaults are not important, not read-only and deletable; they
 * change only through the setters.
 */
public final class RootMessageRequestExtended extends MessageRequestExtended {

    @SerializedName("subject")
    private String subject;

    @SerializedName("important")
    private boolean important = false;

    /**
     * The JSON key contains a hyphen, so it cannot match the field name.
     */
    @SerializedName("read-only")
    private boolean readOnly = false;

    @SerializedName("deletable")
    private boolean deletable = true;

    @SerializedName("topic")
    private String topic;

    @SerializedName("recipient")
    private String recipient;

    /**
     * Starts empty, so the four-argument constructor sends an empty list rather than null.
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
        // The parent Base64-encodes the body before any field here is set.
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
        // Replaces the default empty list with the caller's list as given, null included; no copy
        // is made.
        this.attachments = attachments;
        this.additions = additions;

    }

    @Override
    public int describeContents() {
        return 0;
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
