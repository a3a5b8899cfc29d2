/*
 * Groups current account products as a ProductKind. The creator and Parcel constructor rebuild it
 * from a parcel, and the default constructor records CurrentAccounts' class name as the kind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;

public class CurrentAccountProductKind extends ProductKind<CurrentAccounts> {

    public static final Parcelable.Creator<CurrentAccountProductKind> CREATOR = new Parcelable.Creator<CurrentAccountProductKind>() {
        @Override
        public CurrentAccountProductKind createFromParcel(Parcel source) {
            return new CurrentAccountProductKind(source);
        }

        @Override
        public CurrentAccountProductKind[] newArray(int size) {
            return new CurrentAccountProductKind[size];
        }
    };

    /**
     * Default Constructor
     */
    public CurrentAccountProductKind(){
        // Runs after the implicit ProductKind() call; a parcelled instance gets its kind back from
        // the parcel instead of from here.
        super.setKind(CurrentAccounts.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public CurrentAccountProductKind(Parcel in){
        super(in);
    }
}
