/*
 * Pairs an identification string with an optional SchemeName, mapped to JSON by Gson and passed
 * through Android Parcels. In parcels the enum is stored by constant name and turned back through
 * SchemeName.fromString, while the string travels unchanged. Both follow the Additions base data
 * on write and on read. Equality requires the same string, the same scheme and equal base data.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Identification extends Additions {

    @Expose
    @SerializedName("identification")
    private String identification;

    /**
     * May be null; the constructor, getter and setter all allow it.
     */
    @Nullable
    @Expose
    @SerializedName("schemeName")
    private SchemeName schemeName;

    public Identification(String identification, @Nullable SchemeName schemeName) {
        this.identification = identification;
        this.schemeName = schemeName;
    }

    public Identification(Parcel in) {
        super(in);
        this.identification = in.readString();
        // Reads the scheme after the identification string because writeToParcel writes them in
        // that order.
        this.schemeName = SchemeName.fromString(in.readString());
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    @Nullable
    public SchemeName getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(@Nullable SchemeName schemeName) {
        this.schemeName = schemeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Identification)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Identification that = (Identification) o;
        // == suffices for the enum and also matches two null schemes.
        return Objects.equals(identification, that.identification)
                && schemeName == that.schemeName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), identification, schemeName);
    }

    @Override
    public String toString() {
        // A null scheme prints as 'null' in quotes, since string concatenation turns null into
        // that text.
        return "Identification{"
                + "identification='" + identification + '\''
                + ", schemeName='" + schemeName + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.identification);
        // Writes null for an unset scheme, otherwise the constant's name().
        dest.writeString(this.schemeName != null ? this.schemeName.name() : null);
    }

    public static final Parcelable.Creator<Identification> CREATOR = new Parcelable.Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel in) {
            return new Identification(in);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }
    };
}
