/*
 * Holds one product summary setting read from JSON: arrangement identifiers and name, product
 * kind, IBAN, type and a list of action recipes. Gson fills it through the no-argument constructor
 * and the field annotations. Parcelable support lets Android pass it between components:
 * writeToParcel writes the fields, and CREATOR rebuilds them through the Parcel constructor in the
 * same order.
 */
package com.galdalor.model.client.productsummarysettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.model.client.recipes.model.ActionRecipe;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ProductSummarySetting implements Parcelable {

    @Expose
    @SerializedName("arrangementId")
    private String arrangementId;
    @Expose
    @SerializedName("externalArrangementId")
    private String externalArrangementId;
    @Expose
    @SerializedName("arrangementName")
    private String arrangementName;
    @Expose
    @SerializedName("productKindName")
    private String productKindName;
    @Expose
    @SerializedName("iban")
    private String iban;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Stays null when the JSON lacks the key or the no-argument constructor is used; only the
     * Parcel constructor always assigns a list.
     */
    @Expose
    @SerializedName("actionRecipes")
    private List<ActionRecipe> actionRecipes = null;

    public ProductSummarySetting() {
    }

    public ProductSummarySetting(String arrangementId,
                                 String externalArrangementId,
                                 String arrangementName,
                                 String productKindName,
                                 String iban,
                                 String type,
                                 List<ActionRecipe> actionRecipes) {
        this.arrangementId = arrangementId;
        this.externalArrangementId = externalArrangementId;
        this.arrangementName = arrangementName;
        this.productKindName = productKindName;
        this.iban = iban;
        this.type = type;
        this.actionRecipes = actionRecipes;
    }

    public List<ActionRecipe> getActionRecipes() {
        return actionRecipes;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getArrangementName() {
        return arrangementName;
    }

    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    public String getIban() {
        return iban;
    }

    public String getProductKindName() {
        return productKindName;
    }

    public String getType() {
        return type;
    }

    public void setActionRecipes(List<ActionRecipe> actionRecipes) {
        this.actionRecipes = actionRecipes;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setArrangementName(String arrangementName) {
        this.arrangementName = arrangementName;
    }

    public void setExternalArrangementId(String externalArrangementId) {
        this.externalArrangementId = externalArrangementId;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setProductKindName(String productKindName) {
        this.productKindName = productKindName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in a fixed order, then the recipe list. The Parcel constructor reads
     * them back in exactly this order, so adding or moving a field means changing both methods
     * together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(this.arrangementId);
        out.writeValue(this.externalArrangementId);
        out.writeValue(this.arrangementName);
        out.writeValue(this.productKindName);
        out.writeValue(this.iban);
        out.writeValue(this.type);
        out.writeList(this.actionRecipes);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each string is read with
     * readValue and cast back. The recipes are read into a fresh ArrayList using ActionRecipe's
     * class loader, so the field is never left null here.
     */
    public ProductSummarySetting(Parcel in) {
        this.actionRecipes = new ArrayList<>();
        this.arrangementId = (String) in.readValue(String.class.getClassLoader());
        this.externalArrangementId = (String) in.readValue(String.class.getClassLoader());
        this.arrangementName = (String) in.readValue(String.class.getClassLoader());
        this.productKindName = (String) in.readValue(String.class.getClassLoader());
        this.iban = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        in.readList( this.actionRecipes, ActionRecipe.class.getClassLoader());
    }

    /**
     * Android needs this to recreate instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with all slots null.
     */
    public static final Creator<ProductSummarySetting> CREATOR = new Creator<ProductSummarySetting>() {
        public ProductSummarySetting createFromParcel(Parcel source) {
            return new ProductSummarySetting(source);
        }

        public ProductSummarySetting[] newArray(int size) {
            return new ProductSummarySetting[size];
        }
    };
}
