/*
 * Groups debit card products as a ProductKind. Its creator unparcels through ProductKind's
 * constructor, and its default constructor sets the kind to DebitCards' class name.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.DebitCards;

public class DebitCardsProductKind extends ProductKind<DebitCards> {

    /**
     * Lets Android rebuild this subtype rather than a plain ProductKind.
     */
    public static final Parcelable.Creator<DebitCardsProductKind> CREATOR = new Parcelable.Creator<DebitCardsProductKind>() {
        @Override
        public DebitCardsProductKind createFromParcel(Parcel source) {
            return new DebitCardsProductKind(source);
        }

        @Override
        public DebitCardsProductKind[] newArray(int size) {
            return new DebitCardsProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public DebitCardsProductKind(){
        super.setKind(DebitCards.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public DebitCardsProductKind(Parcel in){
        // Everything, including the kind, comes from the parcel; nothing here overrides it.
        super(in);
    }
}
