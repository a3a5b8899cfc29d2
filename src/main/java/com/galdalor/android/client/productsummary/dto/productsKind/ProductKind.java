/*
 * Holds a named group of products of one kind, together with their aggregated balance, and moves
 * it through Android parcels. The kind string is a class name. writeToParcel writes name, kind,
 * balance and list in that order. The Parcel constructor reads kind before the list so it can load
 * the list's elements with that class's loader. Subclasses fix the element type and set the kind
 * in their default constructors.
 */
package com.galdalor.android.client.productsummary.dto.productsKind;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.AggregatedBalance;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Additions;

import java.util.List;
import java.util.Objects;

public class ProductKind<T extends Product> extends Additions {

    public static final Parcelable.Creator<ProductKind> CREATOR = new Parcelable.Creator<ProductKind>() {
        @Override
        public ProductKind createFromParcel(Parcel source) {
            return new ProductKind(source);
        }

        @Override
        public ProductKind[] newArray(int size) {
            return new ProductKind[size];
        }
    };

    private String name;
    /**
     * Fully qualified class name used to pick a class loader when reading products from a parcel;
     * null until set.
     */
    private String kind;
    private List<T> products;
    private AggregatedBalance aggregatedBalance;

    /**
     * Default Constructor
     */
    public ProductKind(){
    }

    /**
     * Parcelable Constructor
     * @param in Parcel
     */
    public ProductKind(Parcel in){
        super(in);
        this.name = in.readString();
        this.kind = in.readString();
        this.aggregatedBalance = in.readParcelable(AggregatedBalance.class.getClassLoader());
        try {
            // Needs kind already read, and it must name a class Class.forName can find; a
            // ClassNotFoundException is rethrown unchecked.
            this.products = in.readArrayList(Class.forName(this.kind).getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a new instance of ProductKind.
     *
     * @return a new ProductKind instance.
     */
    public static ProductKind newInstance() {
        // Returns an instance with every field null, including kind.
        return new ProductKind<Product>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductKind)) {
            return false;
        }
        // Additions' equals runs first, so its state also has to match.
        if (!super.equals(o)) {
            return false;
        }
        ProductKind<?> that = (ProductKind<?>) o;
        // products compares element by element through List.equals, so order matters.
        return Objects.equals(name, that.name) && Objects.equals(kind, that.kind)
                && Objects.equals(products, that.products) && Objects.equals(aggregatedBalance,
                        that.aggregatedBalance);
    }

    public AggregatedBalance getAggregatedBalance() {
        return aggregatedBalance;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public List<T> getProducts() {
        return products;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, kind, products, aggregatedBalance);
    }

    public void setAggregatedBalance(AggregatedBalance aggregatedBalance) {
        this.aggregatedBalance = aggregatedBalance;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<T> products) {
        this.products = products;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.kind);
        dest.writeParcelable(this.aggregatedBalance, flags);
        // writeList writes each element's value; it comes after kind so the reader already knows
        // which class loader to use.
        dest.writeList(this.products);
    }
}
