/*
 * Groups credit card products under one ProductKind, adding a parcel creator and a default
 * constructor that records CreditCards' class name as the kind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;

public class CreditCardProductKind extends ProductKind<CreditCards> {

    public static final Parcelable.Creator<CreditCardProductKind> CREATOR = new Parcelable.Creator<CreditCardProductKind>() {
        @Override
        public CreditCardProductKind createFromParcel(Parcel source) {
            return new CreditCardProductKind(source);
        }

        @Override
        public CreditCardProductKind[] newArray(int size) {
            return new CreditCardProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public CreditCardProductKind(){
        // The kind must name a class Class.forName can load, because the Parcel constructor uses
        // that class's loader to read the product list.
        super.setKind(CreditCards.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public CreditCardProductKind(Parcel in){
        super(in);
    }
}
