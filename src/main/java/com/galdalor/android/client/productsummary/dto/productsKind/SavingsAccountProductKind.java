/*
 * Groups savings account products as a ProductKind. Unparcelling goes through ProductKind, and the
 * default constructor records SavingsAccounts' class name as the kind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;

public class SavingsAccountProductKind extends ProductKind<SavingsAccounts> {

    /**
     * Creator for this subtype, so the parcel is rebuilt as a SavingsAccountProductKind.
     */
    public static final Parcelable.Creator<SavingsAccountProductKind> CREATOR = new Parcelable.Creator<SavingsAccountProductKind>() {
        @Override
        public SavingsAccountProductKind createFromParcel(Parcel source) {
            return new SavingsAccountProductKind(source);
        }

        @Override
        public SavingsAccountProductKind[] newArray(int size) {
            return new SavingsAccountProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public SavingsAccountProductKind(){
        // ProductKind's Parcel constructor hands this stored name to Class.forName to read the
        // product list.
        super.setKind(SavingsAccounts.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public SavingsAccountProductKind(Parcel in){
        super(in);
    }
}
