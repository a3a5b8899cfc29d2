/*
 * Holds a summary of one conversation on top of the shared topic, subject and flag fields of
 * BaseConversation, adding an id, a sender, a Base64-encoded body, a formatted timestamp string
 * and an attachments flag. The constructors encode the body and format the date once, and the
 * getters decode or parse on each call, so equals, hashCode and the parcel all work on the stored
 * strings. Parcel writing and reading run in the same order, superclass fields first, so the two
 * methods must change together.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.utils.MessageCenterUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;

import java.util.Date;
import java.util.Objects;

/**
 * Provides a conversation summary with a Base64 encoded message body.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ConversationInfo extends BaseConversation {

    // Android rebuilds parceled instances through this public static field, and createFromParcel
    // hands the parcel to the Parcel constructor.
    public static final Parcelable.Creator<ConversationInfo> CREATOR = new Parcelable.Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel in) {
            return new ConversationInfo(in);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };

    private String id;

    private MessageSender sender;

    // Kept Base64-encoded with NO_WRAP; read it through getBody to get the text.
    private String body;

    // Holds the string produced by MessageCenterUtils.formatDate, which getTimestamp parses back
    // on each call.
    @DateTimeField @NonNull
    private String timestamp;

    private boolean hasAttachments;

    // Leaves hasAttachments at its default of false and otherwise matches the newer constructor.
    @Deprecated
    public ConversationInfo(@NonNull String id, @NonNull MessageSender sender, @NonNull String body, @NonNull Date timestamp, @NonNull Topic topic, boolean readOnly, boolean important, boolean deletable, boolean read) {
        super(topic, readOnly, important, deletable, read);
        this.id = id;
        this.sender = sender;
        // getBytes here uses the platform default charset, and getBody rebuilds the text with that
        // same default.
        this.body = Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
        this.timestamp = MessageCenterUtils.formatDate(timestamp);
    }

    public ConversationInfo(@NonNull String id, @NonNull MessageSender sender, @NonNull String body, @NonNull Date timestamp,  @NonNull boolean hasAttachments,  @NonNull Topic topic, boolean readOnly, boolean important, boolean deletable, boolean read) {
        super(topic, readOnly, important, deletable, read);
        this.id = id;
        this.sender = sender;
        this.body = Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
        this.timestamp = MessageCenterUtils.formatDate(timestamp);
        this.hasAttachments = hasAttachments;
    }

    // Reads fields in exactly the order writeToParcel writes them, after the superclass has
    // consumed its own; requireNonNull throws NullPointerException if the timestamp string comes
    // back null.
    public ConversationInfo(Parcel in) {
        super(in);
        id = in.readString();
        sender = in.readParcelable(MessageSender.class.getClassLoader());
        body = in.readString();
        timestamp = Objects.requireNonNull(in.readString());
        hasAttachments = in.readByte() == 1;
    }

    /**
     * Gets the message body.
     *
     * @return The decoded message body.
     */
    public String getBody() {
        // Decodes on every call; for example, a stored "aGk=" yields "hi".
        return new String(Base64.decode(body, Base64.NO_WRAP));
    }

    /**
     * Gets the unique id of each conversation.
     *
     * @return The conversation id.
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the message sender.
     *
     * @return The message sender.
     */
    public MessageSender getSender() {
        return sender;
    }

    /**
     * @return A {@link Date} parsed from the {@link String} timestamp.
     */
    @Nullable
    public Date getTimestamp() {
        // Parses the stored string on each call instead of keeping a Date.
        return MessageCenterUtils.parseDate(timestamp);
    }

    /**
     * @return A {@code String} representing the point in time of the conversation.
     */
    public String getTimestampAsString() {
        return timestamp;
    }

    /**
     * Checks if there are attachments.
     *
     * @return Returns true if there are attachments.
     */
    public boolean getHasAttachments() {
        return hasAttachments;
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(id);
        parcel.writeParcelable(sender, 0);
        parcel.writeString(body);
        parcel.writeString(timestamp);
        parcel.writeByte((byte) (hasAttachments ? 1 : 0));
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ConversationInfo)) return false;

        if (!super.equals(obj)) return false;

        ConversationInfo that = (ConversationInfo) obj;

        // Compares the encoded body and the timestamp string rather than their decoded forms,
        // which matches the fields hashCode uses.
        return Objects.equals(timestamp, that.timestamp) &&
                Objects.equals(id, that.id) &&
                Objects.equals(sender, that.sender) &&
                Objects.equals(body, that.body) &&
                Objects.equals(hasAttachments, that.hasAttachments);
    }

    @Override
    @CallSuper
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, sender, body, timestamp, hasAttachments);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        // These extra fields show the decoded body and the parsed timestamp, not the stored
        // strings.
        String element = ", id=" + getId() +
                ", sender=" + getSender() +
                ", body=" + getBody() +
                ", timestamp=" + getTimestamp() +
                ", hasAttachments=" + getHasAttachments();

        String string = super.toString();

        // The superclass string always ends with ')', so this finds its closing parenthesis; for
        // example, "ConversationInfo(topic=t, ..., read=true)" becomes "ConversationInfo(topic=t,
        // ..., read=true, id=7, ...)".
        int lastIndex = string.lastIndexOf(')');

        return string.subSequence(0, lastIndex) + element +
                string.subSequence(lastIndex, string.length());
    }
}
