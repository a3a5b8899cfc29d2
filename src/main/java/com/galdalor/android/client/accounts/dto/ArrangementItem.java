package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An arrangement of a product.
 */
public class ArrangementItem extends ArrangementItemBase {

    /**
     * Arrangement unique identifier
     */
    @Expose
    @SerializedName("id")
    @NonNull
    private String id = "";

    /**
     * Product unique identifier
     */
    @Nullable
    @SerializedName("externalProductId")
    @Expose
    private String externalProductId = "";

    /**
     * Product kind name
     */
    @Nullable
    @SerializedName("productKindName")
    @Expose
    private String productKindName;

    /**
     * Account visibility
     */
    @SerializedName("visible")
    @Expose
    private boolean visible;

    /**
     * The unique identifier of the Legal Entity whom arrangement is owned by.
     */
    @Nullable
    @SerializedName("legalEntityId")
    @Expose
    private String legalEntityId;

    /**
     * Unique identifiers of the Legal Entities whom arrangement is owned by
     */
    @NonNull
    @Expose
    private List<String> legalEntityIds = new ArrayList<>();

    /**
     * Product Type name
     */
    @Nullable
    @SerializedName("productTypeName")
    @Expose
    private String productTypeName;

    /**
     * Additional user preferences
     */
    @Nullable
    @SerializedName("userPreferences")
    @Expose
    private UserPreferencesItem userPreferences;

    /**
     * Object representing a product
     */
    @Nullable
    @SerializedName("product")
    @Expose
    private ProductItem product;

    /**
     * Creates an arrangement together with its product and identifiers.
     *
     * @param externalArrangementId unique identifier for internal use
     * @param arrangementName arrangement name
     * @param externalProductId unique identifier for internal use
     * @param legalEntityId unique identifier of the Legal Entity whom arrangement is owned by
     * @param id {@code Arrangement}'s Id
     * @param product an instance of the {@code ArrangementItem}'s {@code Product}
     */
    public ArrangementItem(@NonNull String externalArrangementId, @NonNull String arrangementName,
            @Nullable String externalProductId, @Nullable String legalEntityId, @NonNull String id,
            @NonNull ProductItem product) {
        // The two base fields are set by the superclass. productKindName, visible, legalEntityIds,
        // productTypeName and userPreferences keep their field defaults.
        super(externalArrangementId, arrangementName);
        this.externalProductId = externalProductId;
        this.legalEntityId = legalEntityId;
        this.id = id;
        this.product = product;
    }

    /**
     * Leaves id and externalProductId as empty strings, product null and legalEntityIds as an
     * empty list, so getId still never returns null.
     */
    public ArrangementItem(String externalArrangementId, String arrangementName) {
        super(externalArrangementId, arrangementName);
    }

    public @Nullable String getExternalProductId() {
        return externalProductId;
    }

    public @NonNull String getId() {
        return id;
    }

    public @Nullable ProductItem getProduct() {
        return product;
    }

    public @Nullable String getProductKindName() {
        return productKindName;
    }

    public void setProductKindName(@Nullable String productKindName) {
        this.productKindName = productKindName;
    }

    /**
     * @return the identifier of the Legal Entity whom the arrangement is owned by.
     */
    public @Nullable String getLegalEntityId() {
        return legalEntityId;
    }

    /**
     * @return Get all of the identifiers associated with the arrangement as a {@code List}.
     */
    public @NonNull List<String> getLegalEntityIds() {
        return legalEntityIds;
    }

    public @Nullable String getProductTypeName() {
        return productTypeName;
    }

    /**
     * Get additional user preferences for this arrangement.
     *
     * @return {@linkplain UserPreferencesItem} object that contains additional user preferences specific to this {@linkplain ArrangementItem arrangement}
     */
    public @Nullable UserPreferencesItem getUserPreferences() {
        return userPreferences;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The superclass text is appended after the closing brace, so the result is two blocks joined
     * by a space.
     */
    @Override
    @NonNull
    public String toString() {
        return new StringBuilder()
                .append("ArrangementItem{")
                .append("id='").append(id).append('\'')
                .append(", productKindName='").append(productKindName).append('\'')
                .append(", visible=").append(visible)
                .append(", legalEntityId='").append(legalEntityId).append('\'')
                .append(", legalEntityIds=").append(legalEntityIds)
                .append(", productTypeName='").append(productTypeName).append('\'')
                .append(", externalProductId='").append(externalProductId).append('\'')
                .append(", userPreferences=").append(userPreferences)
                .append(", product=").append(product)
                .append('}')
                .append(" ").append(super.toString())
                .toString();
    }

    /**
     * Two arrangements are equal only when the superclass fields and all nine own fields match,
     * compared null-safely. legalEntityIds compares element by element and in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArrangementItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ArrangementItem that = (ArrangementItem) o;
        return visible == that.visible && Objects.equals(id, that.id)
                && Objects.equals(productKindName, that.productKindName)
                && Objects.equals(legalEntityId, that.legalEntityId)
                && Objects.equals(legalEntityIds, that.legalEntityIds)
                && Objects.equals(productTypeName, that.productTypeName)
                && Objects.equals(externalProductId, that.externalProductId)
                && Objects.equals(userPreferences, that.userPreferences)
                && Objects.equals(product, that.product);
    }

    /**
     * Uses the same fields as equals, plus the superclass hash, so equal items hash alike. Keep
     * the two field lists in step.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, productKindName, visible, legalEntityId, legalEntityIds,
                productTypeName, externalProductId, userPreferences, product);
    }

    /**
     * Superclass fields go first, then the own fields in a fixed order that the Parcel constructor
     * reads back one for one. Adding, removing or reordering a field here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(productKindName);
        // Stored as 1 or 0. The reader treats only exactly 1 as true.
        dest.writeInt(visible ? 1 : 0);
        dest.writeString(legalEntityId);
        dest.writeStringList(legalEntityIds);
        dest.writeString(productTypeName);
        dest.writeString(externalProductId);
        // A null userPreferences or product is written as a null marker and read back as null.
        dest.writeParcelable(userPreferences, flags);
        dest.writeParcelable(product, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes. One mismatch shifts every later field.
     */
    public ArrangementItem(Parcel in) {
        super(in);
        // Throws NullPointerException if the parcel held a null id, which keeps the non-null
        // contract of getId.
        id = Objects.requireNonNull(in.readString());
        productKindName = in.readString();
        visible = in.readInt() == 1;
        legalEntityId = in.readString();
        // A list written as null comes back null from createStringArrayList and fails here, so the
        // field stays non-null.
        legalEntityIds = Objects.requireNonNull(in.createStringArrayList());
        productTypeName = in.readString();
        externalProductId = in.readString();
        // The class loader is needed to instantiate the nested Parcelable type.
        userPreferences = in.readParcelable(UserPreferencesItem.class.getClassLoader());
        product = in.readParcelable(ProductItem.class.getClassLoader());
    }

    /**
     * Parcelable requires this: the platform finds this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<ArrangementItem> CREATOR = new Parcelable.Creator<ArrangementItem>() {
        @Override
        public ArrangementItem createFromParcel(Parcel source) {
            return new ArrangementItem(source);
        }

        @Override
        public ArrangementItem[] newArray(int size) {
            return new ArrangementItem[size];
        }
    };
}
