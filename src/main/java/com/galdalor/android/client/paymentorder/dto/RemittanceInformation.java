/*
 * Holds a remittance type and free-text content on top of the inherited Additions fields, and
 * moves them between Android Parcels and objects. The Parcel constructor reads exactly what
 * writeToParcel writes, in the same order: the Additions part first, then the type as its enum
 * constant name, then the content. Both equals and hashCode fold in the Additions state, so equal
 * objects hash alike.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

public class RemittanceInformation extends Additions {

    private RemittanceType type;
    private String content;

    public RemittanceInformation(RemittanceType type, String content) {
        super();
        this.type = type;
        this.content = content;
    }

    public RemittanceInformation(@NonNull Parcel in) {
        super(in);
        // The type is stored in the parcel as its name string, and a null type is written as a
        // null string. Whatever string was stored is passed to RemittanceType.fromString when
        // reading back.
        type = RemittanceType.fromString(in.readString());
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemittanceInformation)) return false;
        if (!super.equals(o)) return false;

        RemittanceInformation that = (RemittanceInformation) o;
        // Enum constants are singletons, so reference comparison is enough for type.
        return type == that.type &&
                Objects.equals(content, that.content);
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public RemittanceType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type, content);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type != null ? type.name() : null);
        dest.writeString(content);
    }

    /**
     * Creator for this model object. Needed for each Model that needs to be parcelable.
     */
    public static final Creator<RemittanceInformation> CREATOR = new Creator<RemittanceInformation>() {
        @Override
        public RemittanceInformation createFromParcel(Parcel in) {
            return new RemittanceInformation(in);
        }

        @Override
        public RemittanceInformation[] newArray(int size) {
            return new RemittanceInformation[size];
        }
    };
}
