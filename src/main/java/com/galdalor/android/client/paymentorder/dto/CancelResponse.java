/*
 * Carries a single accepted flag in answer to a cancel request, serializable through Android's
 * Parcel with the Additions base data written first.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

public class CancelResponse extends Additions {

    @NonNull
    private Boolean accepted;

    public CancelResponse(@NonNull Boolean accepted) {
        this.accepted = accepted;
    }

    public CancelResponse(@NonNull Parcel in) {
        super(in);
        // The flag travels as text. Boolean.parseBoolean yields true only for "true" in any letter
        // case, so null or any other string reads back as false.
        this.accepted = Boolean.parseBoolean(in.readString());
    }

    @NonNull
    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(@NonNull Boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a CancelResponse.
        if (null == o || CancelResponse.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CancelResponse that = (CancelResponse) o;
        // accepted is a boxed Boolean declared @NonNull, so it is compared with equals rather than
        // by reference.
        return accepted.equals(that.accepted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accepted);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toString() gives "true" or "false", which the reading constructor parses back.
        dest.writeString(this.accepted.toString());
    }

    public static final Parcelable.Creator<CancelResponse> CREATOR = new Parcelable.Creator<CancelResponse>() {
        @Override
        public CancelResponse createFromParcel(Parcel in) {
            return new CancelResponse(in);
        }

        @Override
        public CancelResponse[] newArray(int size) {
            return new CancelResponse[size];
        }
    };
}
