/*
 * Extends AccountIdentification with an internal arrangement id and an external one, both carried
 * through Parcel after the inherited identification and name.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Identifiable extends AccountIdentification {

    private String arrangementId;
    private String externalArrangementId;

    /**
     * Leaves identification, name and externalArrangementId null; only the arrangement id is set.
     */
    public Identifiable(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    /**
     * super(in) consumes the Additions and AccountIdentification data first. The two ids follow in
     * the order writeToParcel writes them.
     */
    public Identifiable(Parcel in) {
        super(in);
        this.arrangementId = in.readString();
        this.externalArrangementId = in.readString();
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    public void setExternalArrangementId(String externalArrangementId) {
        this.externalArrangementId = externalArrangementId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Identifiable)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Identifiable that = (Identifiable) o;
        // Both ids must match, in addition to everything AccountIdentification.equals compares.
        return Objects.equals(arrangementId, that.arrangementId)
                && Objects.equals(externalArrangementId, that.externalArrangementId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), arrangementId, externalArrangementId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.arrangementId);
        dest.writeString(this.externalArrangementId);
    }

    /**
     * Subclasses such as CounterpartyAccount declare their own CREATOR, so a parcel written with
     * writeParcelable is rebuilt as its concrete class rather than as this one.
     */
    public static final Parcelable.Creator<Identifiable> CREATOR = new Parcelable.Creator<Identifiable>() {
        @Override
        public Identifiable createFromParcel(Parcel in) {
            return new Identifiable(in);
        }

        @Override
        public Identifiable[] newArray(int size) {
            return new Identifiable[size];
        }
    };
}
