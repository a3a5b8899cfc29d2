/*
 * Base data shared by product types: the common fields get Lombok getters and setters, follow the
 * Additions section when written to and read from an Android Parcel, and take part in equals and
 * hashCode. Subclasses call super(in) and super.writeToParcel first, so the order here fixes the
 * start of every subclass's parcel layout. productKind records the concrete class name and has no
 * setter.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;

import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public abstract class Product extends Additions {

    @SuppressWarnings({"PMD.ShortVariable"})
    protected String id;
    protected String name;
    private boolean externalTransferAllowed;
    private boolean crossCurrencyAllowed;
    private String productKindName;
    private String productTypeName;
    private String bankAlias;
    private boolean visible;
    private String accountOpeningDate;
    private String lastUpdateDate;
    /**
     * No setter is generated, so the value comes only from a constructor: the creating class's
     * name, or whatever the parcel carried.
     */
    @Setter(AccessLevel.NONE)
    private final String productKind;
    private UserPreferencesItem userPreferences;

    /**
     * Constructor
     */
    public Product() {
        // Records the runtime class's simple name, e.g. "Loans" for a Loans instance, not
        // "Product".
        this.productKind = this.getClass().getSimpleName();
    }

    /**
     * Reads in the exact order that writeToParcel writes. Booleans are ints, and only 1 reads as
     * true. productKind is taken from the parcel instead of being recomputed. userPreferences is
     * not read, so it stays null.
     */
    public Product(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.externalTransferAllowed = in.readInt() == 1;
        this.crossCurrencyAllowed = in.readInt() == 1;
        this.productKindName = in.readString();
        this.productTypeName = in.readString();
        this.bankAlias = in.readString();
        this.visible = in.readInt() == 1;
        this.accountOpeningDate = in.readString();
        this.lastUpdateDate = in.readString();
        this.productKind = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.externalTransferAllowed ? 1 : 0);
        dest.writeInt(this.crossCurrencyAllowed ? 1 : 0);
        dest.writeString(this.productKindName);
        dest.writeString(this.productTypeName);
        dest.writeString(this.bankAlias);
        dest.writeInt(this.visible ? 1 : 0);
        dest.writeString(this.accountOpeningDate);
        dest.writeString(this.lastUpdateDate);
        dest.writeString(this.productKind);
    }

    /**
     * userPreferences takes no part in equality, but productKind does, so two products built by
     * the default constructor in different classes compare unequal even when every other field
     * matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Product)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Product product = (Product) o;
        return externalTransferAllowed == product.externalTransferAllowed
                && crossCurrencyAllowed == product.crossCurrencyAllowed
                && visible == product.visible
                && Objects.equals(id, product.id)
                && Objects.equals(name, product.name)
                && Objects.equals(productKindName, product.productKindName)
                && Objects.equals(productTypeName, product.productTypeName)
                && Objects.equals(bankAlias, product.bankAlias)
                && Objects.equals(accountOpeningDate, product.accountOpeningDate)
                && Objects.equals(lastUpdateDate, product.lastUpdateDate)
                && Objects.equals(productKind, product.productKind);
    }

    /**
     * Hashes the same fields that equals compares, starting from the Additions hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, name, externalTransferAllowed, crossCurrencyAllowed, productKindName,
                productTypeName, bankAlias, visible, accountOpeningDate, lastUpdateDate, productKind);
    }

    /**
     * Lists only the common fields: productKind, userPreferences and the Additions state are left
     * out. Loans does not override this method, so a Loans also prints as Product{...} without its
     * loan fields.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", externalTransferAllowed=" + externalTransferAllowed +
                ", crossCurrencyAllowed=" + crossCurrencyAllowed +
                ", productKindName='" + productKindName + '\'' +
                ", productTypeName='" + productTypeName + '\'' +
                ", bankAlias='" + bankAlias + '\'' +
                ", visible=" + visible +
                ", accountOpeningDate='" + accountOpeningDate + '\'' +
                ", lastUpdateDate='" + lastUpdateDate + '\'' +
                '}';
    }
}
