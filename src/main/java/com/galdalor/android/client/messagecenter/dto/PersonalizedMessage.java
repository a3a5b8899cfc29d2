/*
 * A message that also records whether it belongs to the current user, adding that single flag to
 * the fields handled by Message. It travels between Android components as a Parcelable:
 * writeToParcel writes the parent's fields and then the flag as one byte, and the Parcel
 * constructor reads them back in that same order. Equality and hashing build on the parent's
 * versions, so two instances match only when the inherited fields and the flag both agree.
 */
package com.galdalor.android.client.messagecenter.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PersonalizedMessage extends Message {
    /**
     * Must read the flag only after super(in) has consumed the parent's fields, mirroring the
     * write order in writeToParcel; reading in any other order would shift every later value.
     */
    public PersonalizedMessage(Parcel in) {
        super(in);
        isMyMessage = in.readByte() == 1;
    }

    /**
     * Used by Android to rebuild instances from a Parcel; each call delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PersonalizedMessage> CREATOR = new Parcelable.Creator<PersonalizedMessage>() {
        @Override
        public PersonalizedMessage createFromParcel(Parcel in) {
            return new PersonalizedMessage(in);
        }

        @Override
        public PersonalizedMessage[] newArray(int size) {
            return new PersonalizedMessage[size];
        }
    };

    @Deprecated
    public PersonalizedMessage(@NonNull String messageId, @NonNull String text, @NonNull MessageSender sender, @NonNull Date creationDate, boolean isMyMessage) {
        super(messageId, text, sender, creationDate);
        this.isMyMessage = isMyMessage;
    }

    public PersonalizedMessage(@NonNull String messageId, @NonNull String text, boolean isRead, @NonNull MessageSender sender, @NonNull Date creationDate, String subject, List<Metadata> metadataList, boolean isMyMessage) {
        super(messageId, text, isRead, sender, creationDate, subject, metadataList);
        this.isMyMessage = isMyMessage;
    }

    private boolean isMyMessage;

    public boolean isMyMessage() {
        return isMyMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is encoded as byte 1 for true and 0 for false; the Parcel constructor treats
        // only 1 as true.
        dest.writeByte((byte) (isMyMessage ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check accepts subclasses, and super.equals decides the inherited fields
        // before the flag is compared.
        if (!(o instanceof PersonalizedMessage)) return false;
        if (!super.equals(o)) return false;
        PersonalizedMessage that = (PersonalizedMessage) o;
        return isMyMessage == that.isMyMessage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), isMyMessage);
    }
}
