/*
 * Groups loan products as a ProductKind whose default constructor sets the kind to Loans' class
 * name.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.Loans;

public class LoansProductKind extends ProductKind<Loans> {

    public static final Parcelable.Creator<LoansProductKind> CREATOR = new Parcelable.Creator<LoansProductKind>() {
        @Override
        public LoansProductKind createFromParcel(Parcel source) {
            return new LoansProductKind(source);
        }

        @Override
        public LoansProductKind[] newArray(int size) {
            return new LoansProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public LoansProductKind(){
        // Called after the implicit ProductKind() so the kind is set for instances built in code;
        // unparcelled ones read it from the parcel.
        super.setKind(Loans.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public LoansProductKind(Parcel in){
        super(in);
    }
}
