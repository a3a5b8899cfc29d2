/*
 * Groups term deposit products as a ProductKind. The default constructor sets the kind to
 * TermDeposits' class name, and parcel reading is left to ProductKind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.TermDeposits;

public class TermDepositsProductKind extends ProductKind<TermDeposits> {

    public static final Parcelable.Creator<TermDepositsProductKind> CREATOR = new Parcelable.Creator<TermDepositsProductKind>() {
        @Override
        public TermDepositsProductKind createFromParcel(Parcel source) {
            return new TermDepositsProductKind(source);
        }

        @Override
        public TermDepositsProductKind[] newArray(int size) {
            return new TermDepositsProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public TermDepositsProductKind(){
        super.setKind(TermDeposits.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public TermDepositsProductKind(Parcel in){
        // Reads name, kind, balance and then the TermDeposits list, using TermDeposits' class
        // loader when the kind came from the default constructor.
        super(in);
    }
}
