/*
 * Extends a DebitCardItem with a lock flag and an id, built by copying card data from an existing
 * DebitCardItem. Its Parcel form is the superclass data followed by one byte for isLocked.
 * Equality and hashing combine the superclass result with isLocked.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.productsummary.dto.DebitCardItem;

import java.util.Objects;

public final class CustomCardItem extends DebitCardItem {

    public static final Parcelable.Creator<CustomCardItem> CREATOR = new Parcelable.Creator<CustomCardItem>() {
        @Override
        public CustomCardItem createFromParcel(Parcel parcel) {
            return new CustomCardItem(parcel);
        }

        @Override
        public CustomCardItem[] newArray(int i) {
            return new CustomCardItem[i];
        }
    };
    private Boolean isLocked;
    private String id;


    /**
     * Copies number, card id, expiry date, holder name, type and status through the inherited
     * setters; debitCardItem must not be null, or the first getter call throws.
     */
    public CustomCardItem(String id, Boolean isLocked, DebitCardItem debitCardItem) {
        this.isLocked = isLocked;

        this.setNumber(debitCardItem.getNumber());
        this.setCardId(debitCardItem.getCardId());
        this.setExpiryDate(debitCardItem.getExpiryDate());
        this.setCardholderName(debitCardItem.getCardholderName());
        this.setCardType(debitCardItem.getCardType());
        this.setCardStatus(debitCardItem.getCardStatus());
        this.id = id;
    }

    /**
     * super(in) must consume exactly what super.writeToParcel wrote, so that the next byte read is
     * the lock flag.
     */
    public CustomCardItem(Parcel in) {
        super(in);

        // 0 = null, 1 = true, 2 = false
        byte checkedByte = in.readByte();
        // Any byte other than 0 or 1, not only 2, yields false.
        this.isLocked = checkedByte == 0 ? null : checkedByte == 1;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a plain DebitCardItem argument is never equal here,
        // even with matching card data.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CustomCardItem that = (CustomCardItem) o;
        return Objects.equals(isLocked, that.isLocked);
    }


    public String getId() {
        return id;
    }

    public Boolean getLocked() {
        return isLocked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), isLocked);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (this.isLocked == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) (this.isLocked ? 1 : 2));
        }
    }
}
