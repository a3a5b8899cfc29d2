/*
 * Groups investment account products as a ProductKind. The default constructor stores
 * InvestmentAccounts' class name as the kind, and the Parcel constructor leaves all reading to
 * ProductKind.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;

public class InvestmentAccountsProductKind extends ProductKind<InvestmentAccounts> {

    public static final Parcelable.Creator<InvestmentAccountsProductKind> CREATOR = new Parcelable.Creator<InvestmentAccountsProductKind>() {
        @Override
        public InvestmentAccountsProductKind createFromParcel(Parcel source) {
            return new InvestmentAccountsProductKind(source);
        }

        @Override
        public InvestmentAccountsProductKind[] newArray(int size) {
            return new InvestmentAccountsProductKind[size];
        }
    };

    /**
     * Constructor
     */
    public InvestmentAccountsProductKind(){
        // Class.forName loads this name when unparcelling, so renaming or moving
        // InvestmentAccounts changes the string stored in new parcels.
        super.setKind(InvestmentAccounts.class.getName());
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public InvestmentAccountsProductKind(Parcel in){
        super(in);
    }
}
