package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.exceptions.ParseRuntimeException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Describes a message object with a Base64 encoded body.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Message extends Additions {

    // One shared formatter both formats and parses createdAt, so strings it writes parse back in
    // getCreatedAt.
    private static final LimitedDateTimeFormat MESSAGE_CENTER_TIMESTAMPS_TIME_FORMAT =
            DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, false);

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    private String id;

    private String body;

    private boolean isBodyHtml;

    private MessageSender sender;

    // Holds the formatted text, not a Date; the Parcel constructor throws if it is null.
    @NonNull
    private String createdAt;

    private String recipient;

    @JsonAdapter(MetadataInstanceCreator.class)
    @SerializedName("attachments")
    private @Nullable List<Metadata> attachments;

    // isBodyHtml stays false; recipient and attachments stay null.
    @Deprecated
    public Message(@NonNull String id, @NonNull String body, @NonNull MessageSender sender, @NonNull Date createdAt) {
        this.id = id;
        // Encodes the UTF-8 bytes as Base64 with NO_WRAP, the same as setBody.
        this.body = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        this.sender = sender;
        this.createdAt = MESSAGE_CENTER_TIMESTAMPS_TIME_FORMAT.format(createdAt);
    }

    public Message(@NonNull String id,
                   @NonNull String body,
                   boolean isBodyHtml,
                   @NonNull MessageSender sender,
                   @NonNull Date createdAt,
                   String recipient,
                   List<Metadata> attachments) {
        this.id = id;
        this.body = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        this.isBodyHtml = isBodyHtml;
        this.sender = sender;
        this.createdAt = MESSAGE_CENTER_TIMESTAMPS_TIME_FORMAT.format(createdAt);
        this.recipient = recipient;
        this.attachments = attachments;
    }

    // Reads in writeToParcel order, after the Additions data.
    public Message(Parcel in) {
        super(in);
        id = in.readString();
        body = in.readString();
        isBodyHtml = in.readByte() == 1;
        sender = in.readParcelable(MessageSender.class.getClassLoader());
        // A null createdAt in the parcel throws NullPointerException.
        createdAt = Objects.requireNonNull(in.readString());
        recipient = in.readString();
        //noinspection ConstantConditions
        attachments = (List<Metadata>) (List<?>) in.readArrayList(MetadataImpl.class.getClassLoader());
    }

    /**
     * Gets the message id.
     *
     * @return The unique message ID.
     */
    @Nullable
    public final String getId() {
        return id;
    }

    /**
     * Sets the message id.
     *
     * @param id The unique message ID.
     */
    public final void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Gets the message body.
     *
     * @return The decoded message body.
     */
    @NonNull
    public final String getBody() {
        // Decodes the stored Base64 on every call.
        return new String(Base64.decode(body, Base64.NO_WRAP));
    }

    /**
     * Sets the message body, which is stored Base64 encoded.
     *
     * @param body The message body.
     */
    public final void setBody(@NonNull String body) {
        this.body = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Checks whether the message body is HTML.
     *
     * @return <b>True</b> when the message body is in HTML form.
     * <b>False</b> when the message body is in plain text form.
     */
    public final boolean getIsBodyHtml() {
        return isBodyHtml;
    }

    /**
     * Sets whether the message body is HTML.
     *
     * @param isBodyHtml The message body form.
     *                   <b>True</b> when the message body is in HTML form.
     */
    public final void setIsBodyHtml(boolean isBodyHtml) {
        this.isBodyHtml = isBodyHtml;
    }

    /**
     * Gets the message sender.
     *
     * @return The message sender.
     */
    @Nullable
    public final MessageSender getSender() {
        return sender;
    }

    /**
     * Sets the message sender.
     *
     * @param sender The message sender.
     */
    public final void setSender(@NonNull MessageSender sender) {
        this.sender = sender;
    }

    /**
     * Gets the message send timestamp.
     *
     * @return The message send timestamp.
     */
    @NonNull
    public Date getCreatedAt() {
        // Throws the unchecked ParseRuntimeException if the stored string does not match the
        // formatter, for example text from JSON in another format.
        try {
            return MESSAGE_CENTER_TIMESTAMPS_TIME_FORMAT.parse(createdAt);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * Gets the message created at time as it is stored.
     *
     * @return The message send timestamp {@link String}.
     */
    @NonNull
    public String getCreatedAtAsString() {
        return createdAt;
    }

    /**
     * Sets the message send timestamp.
     *
     * @param createdAt The message send timestamp.
     */
    public void setCreatedAt(@NonNull Date createdAt) {
        this.createdAt = MESSAGE_CENTER_TIMESTAMPS_TIME_FORMAT.format(createdAt);
    }

    /**
     * Gets the message recipient.
     *
     * @return The message recipient.
     */
    public String getRecipient() {
        return recipient;
    }

    /**
     * Sets the message recipient.
     *
     * @param recipient The message recipient.
     */
    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Gets the message attachments.
     * @return The message attachments.
     */
    public List<Metadata> getAttachments() {
        return attachments;
    }

    /**
     * Sets the message attachments.
     */
    public void setAttachments(List<Metadata> attachments) {
        this.attachments = attachments;
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(id);
        parcel.writeString(body);
        parcel.writeByte((byte) (isBodyHtml ? 1 : 0));
        parcel.writeParcelable(sender, 0);
        parcel.writeString(createdAt);
        parcel.writeString(recipient);
        parcel.writeList(attachments);
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof Message)) return false;

        if (!super.equals(obj)) return false;

        Message message = (Message) obj;

        // Compares the encoded body and the raw createdAt text, so the same instant written with a
        // different offset is not equal.
        return Objects.equals(createdAt, message.createdAt) &&
                Objects.equals(id, message.id) &&
                Objects.equals(body, message.body) &&
                Objects.equals(isBodyHtml, message.isBodyHtml) &&
                Objects.equals(sender, message.sender) &&
                Objects.equals(recipient, message.recipient) &&
                Objects.equals(attachments, message.attachments);
    }

    @Override
    @CallSuper
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, body, isBodyHtml, sender, createdAt, recipient,
                attachments);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        // Calls getCreatedAt, so a malformed timestamp makes toString throw.
        return getClass().getSimpleName() + "(id=" + getId() +
                ", body=" + getBody() +
                ", isBodyHtml=" + getIsBodyHtml() +
                ", sender=" + getSender() +
                ", createdAt=" + getCreatedAt() +
                ", recipient=" + getRecipient() +
                ", attachments=" + getAttachments() + ")";
    }
}
