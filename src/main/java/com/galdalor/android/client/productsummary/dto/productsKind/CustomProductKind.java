/*
 * A ProductKind over GeneralAccount items whose default constructor records this class's own name,
 * not the item class, as the kind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;

public class CustomProductKind extends ProductKind<GeneralAccount> {

    public static final Parcelable.Creator<CustomProductKind> CREATOR = new Parcelable.Creator<CustomProductKind>() {
        @Override
        public CustomProductKind createFromParcel(Parcel source) {
            return new CustomProductKind(source);
        }

        @Override
        public CustomProductKind[] newArray(int size) {
            return new CustomProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public CustomProductKind(){
        // ProductKind's Parcel constructor passes this name to Class.forName and reads the product
        // list with that class's loader.
        super.setKind(CustomProductKind.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public CustomProductKind(Parcel in){
        // Name, kind, balance and products are all read by ProductKind.
        super(in);
    }
}
