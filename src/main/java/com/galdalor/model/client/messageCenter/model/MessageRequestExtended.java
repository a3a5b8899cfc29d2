/*
 * Holds a message sender and body, keeping the body Base64-encoded in the field that Gson
 * serializes. setBody encodes UTF-8 bytes without line breaks and getBody reverses that, so
 * callers deal in plain text while the JSON and the Parcel carry the encoded form. The Parcel form
 * writes the sender and then the body, and RootMessageRequestExtended appends its own fields after
 * these.
 */
package com.galdalor.model.client.messageCenter.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.MessageSender;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class MessageRequestExtended implements Parcelable {

    public static final Parcelable.Creator<MessageRequestExtended> CREATOR =
            new Parcelable.Creator<MessageRequestExtended>() {
        @Override
        public MessageRequestExtended createFromParcel(final Parcel in) {
            return new MessageRequestExtended(in);
        }

        @Override
        public MessageRequestExtended[] newArray(final int size) {
            return new MessageRequestExtended[size];
        }
    };

    @SerializedName("sender")
    private MessageSender sender;

    @SerializedName("body")
    private String body;

    /**
     * Goes through setBody, so the field is already encoded; for example, "Hi" is stored as
     * "SGk=".
     */
    public MessageRequestExtended(@NonNull final String body) {
        setBody(body);
    }

    /**
     * Reads the sender and then the body, which was written already encoded and is not encoded
     * again.
     */
    public MessageRequestExtended(final Parcel in) {
        sender = in.readParcelable(MessageSender.class.getClassLoader());
        body = in.readString();
    }

    private MessageRequestExtended() {
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageRequestExtended)) {
            return false;
        }
        final MessageRequestExtended that = (MessageRequestExtended) o;
        return Objects.equals(this.sender, that.sender)
                && Objects.equals(this.body, that.body);
    }

    /** The body is stored Base64-encoded; this returns the decoded text. */
    @NonNull
    public final String getBody() {
        // new String without a charset uses the platform default, which is UTF-8 on Android and so
        // matches the UTF-8 bytes encoded in setBody.
        return new String(Base64.decode(body, Base64.NO_WRAP));
    }

    public final MessageSender getSender() {
        return sender;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sender, body);
    }

    public final void setBody(@NonNull final String body) {
        this.body = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public final void setSender(final MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        // Shows the decoded body, not the stored Base64 form.
        return getClass().getSimpleName() + "(sender=" + this.getSender() + ", body=" + this.getBody()
                + ")";
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        // Sender first, body second; the Parcel constructor and any subclass reading after it
        // depend on this order.
        dest.writeParcelable(sender, 0);
        dest.writeString(body);
    }
}
