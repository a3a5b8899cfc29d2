/*
 * Builds the request for sending a message: the text is stored as Base64 of its UTF-8 bytes and
 * decoded again by getBody, while the sender is optional and set separately. The object parcels
 * its superclass data, then the sender, then the body, and the Parcel constructor reads them back
 * in that order.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Provides a message request data transfer object with a Base64 encoded body.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MessageRequest extends Additions {

    // Public creator that Android uses to unparcel instances; it calls the Parcel constructor.
    public static final Parcelable.Creator<MessageRequest> CREATOR = new Parcelable.Creator<MessageRequest>() {
        @Override
        public MessageRequest createFromParcel(Parcel in) {
            return new MessageRequest(in);
        }

        @Override
        public MessageRequest[] newArray(int size) {
            return new MessageRequest[size];
        }
    };

    @SerializedName("sender")
    private MessageSender sender;

    @SerializedName("body")
    private String body;

    public MessageRequest(@NonNull String body) {
        // NO_WRAP keeps the encoded body on a single line with no line breaks; for example, "hi"
        // is stored as "aGk=".
        this.body = Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public MessageRequest(Parcel in) {
        super(in);
        sender = in.readParcelable(MessageSender.class.getClassLoader());
        body = in.readString();
    }

    // Leaves both sender and body null.
    private MessageRequest() {}

    /**
     * Gets the message body.
     *
     * @return The decoded message body.
     */
    @NonNull
    public final String getBody() {
        // Decodes the stored Base64 back to bytes and builds the text from them on every call.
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
    public final void setSender(MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    @CallSuper
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof MessageRequest)) return false;

        MessageRequest message = (MessageRequest) obj;

        // Only the sender and the encoded body count here, not any Additions state, and hashCode
        // uses the same two fields so equal requests hash alike.
        return Objects.equals(sender, message.sender) &&
                Objects.equals(body, message.body);
    }

    @Override
    @CallSuper
    public int hashCode() {
        return Objects.hash(sender, body);
    }

    @Override
    @CallSuper
    @NonNull
    public String toString() {
        // Shows the decoded body text rather than the stored Base64.
        return getClass().getSimpleName() + "(" +
                "sender=" + getSender() +
                ", body=" + getBody() + ")";
    }

    @Override
    @CallSuper
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This order must stay in step with the Parcel constructor: sender first, then body.
        parcel.writeParcelable(sender, 0);
        parcel.writeString(body);
    }
}
