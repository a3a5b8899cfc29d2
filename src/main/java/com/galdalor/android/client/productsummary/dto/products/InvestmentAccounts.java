/*
 * Holds the fields of an investment account on top of those of Product. Gson fills it from JSON,
 * with the "BBAN" and "IBAN" keys mapped by annotation. It crosses Android Parcels through
 * writeToParcel and the Parcel constructor, which must handle the same fields in the same order
 * after Product's own. equals and hashCode add these six fields to Product's.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Product item holding the attributes of an investment account.
 */

public class InvestmentAccounts extends Product {

    /**
     * Kept as a BigDecimal and parcelled as its plain string, so scale survives the round trip:
     * 1.50 is written as "1.50" and read back with scale 2.
     */
    private BigDecimal currentInvestmentValue;

    private String currency;

    /**
     * Primitive, so it is false when the JSON omits it, and it can never be null.
     */
    private boolean urgentTransferAllowed;

    private String productNumber;

    @SerializedName("BBAN")
    private String bban;

    @SerializedName("IBAN")
    private String iban;

    public InvestmentAccounts() {
    }

    /**
     * Constructor for Parcelable implementation
     *
     * @param in {@link Parcel}
     */
    public InvestmentAccounts(Parcel in) {
        // Product's fields come first because writeToParcel writes super's fields before these.
        super(in);
        String investmentValue = in.readString();
        // A null string marks a missing value, so null round-trips as null and not as an error.
        this.currentInvestmentValue = investmentValue != null ? new BigDecimal(investmentValue) : null;
        this.currency = in.readString();
        // Any nonzero byte reads as true, and the writer only writes 1 or 0.
        this.urgentTransferAllowed = in.readByte() != 0;
        this.productNumber = in.readString();
        this.bban = in.readString();
        this.iban = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel; it relies on the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<InvestmentAccounts> CREATOR = new Parcelable.Creator<InvestmentAccounts>() {
        @Override
        public InvestmentAccounts createFromParcel(Parcel in) {
            return new InvestmentAccounts(in);
        }

        @Override
        public InvestmentAccounts[] newArray(int size) {
            return new InvestmentAccounts[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvestmentAccounts)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InvestmentAccounts that = (InvestmentAccounts) o;
        // BigDecimal equals also compares scale, so 2.50 and 2.5 make two accounts unequal.
        return !(isUrgentTransferAllowed() != that.isUrgentTransferAllowed()
                || !Objects.equals(getCurrentInvestmentValue(), that.getCurrentInvestmentValue()) || !Objects.equals(getCurrency(), that.getCurrency()) || !Objects.equals(getProductNumber(), that.getProductNumber())
                || !Objects.equals(getBban(), that.getBban()) || !Objects.equals(getIban(), that.getIban()));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so objects that are equal also hash
        // equally.
        return Objects.hash(super.hashCode(), getCurrentInvestmentValue(), getCurrency(), isUrgentTransferAllowed(), getProductNumber(), getBban(), getIban());
    }

    /**
     * Returns the current value of the investment product.
     *
     * @return {@link BigDecimal}
     */
    public BigDecimal getCurrentInvestmentValue() {
        return currentInvestmentValue;
    }

    /**
     * Returns the currency in which the investment product is held.
     *
     * @return {@link String}
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Returns a Boolean indicating if the investment product allows urgent money transfers.
     *
     * @return {@link boolean}
     */
    public boolean isUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    /**
     * Returns the number of the investment product
     *
     * @return {@link String}
     */
    public String getProductNumber() {
        return productNumber;
    }

    /**
     * The domestic account identifier.
     *
     * @return {@link String}
     */
    public String getBban() {
        return bban;
    }

    /**
     * The IBAN of the account.
     *
     * @return {@link String}
     */
    public String getIban() {
        return iban;
    }

    public void setCurrentInvestmentValue(BigDecimal currentInvestmentValue) {
        this.currentInvestmentValue = currentInvestmentValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setBban(String bban) {
        this.bban = bban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toPlainString never uses exponent notation, and the constructor parses the string back
        // with new BigDecimal.
        dest.writeString(currentInvestmentValue != null ? currentInvestmentValue.toPlainString() : null);
        dest.writeString(currency);
        dest.writeByte((byte) (urgentTransferAllowed ? 1 : 0));
        dest.writeString(productNumber);
        dest.writeString(bban);
        // This must stay the last field to match the constructor. A new field needs matching steps
        // at the same place in both.
        dest.writeString(iban);
    }
}
