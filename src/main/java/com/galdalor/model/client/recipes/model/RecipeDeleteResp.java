/*
 * Holds the reply to a recipe deletion, an id and an additions object, filled by Gson and passed
 * between components as a Parcelable. Its additions field is the editProfile Additions type, not
 * the Additions class of this package.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RecipeDeleteResp implements Parcelable {

    public static final Creator<RecipeDeleteResp> CREATOR = new RecipeDeleteRespCreator();
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("additions")
    @Expose
    private com.galdalor.model.client.editProfile.model.Additions additions;

    /**
     * Reads id first and additions second, matching writeToParcel. readValue finds the additions
     * type through the editProfile class loader.
     */
    public RecipeDeleteResp(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        additions = (com.galdalor.model.client.editProfile.model.Additions) in.readValue(com.galdalor.model.client.editProfile.model.Additions.class.getClassLoader());
    }

    public RecipeDeleteResp() {
    }

    public RecipeDeleteResp(String id, com.galdalor.model.client.editProfile.model.Additions additions) {
        this.id = id;
        this.additions = additions;
    }

    public int describeContents() {
        return 0;
    }

    public com.galdalor.model.client.editProfile.model.Additions getAdditions() {
        return additions;
    }

    public String getId() {
        return id;
    }

    public void setAdditions(com.galdalor.model.client.editProfile.model.Additions additions) {
        this.additions = additions;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Write order must match the Parcel constructor. writeValue records the type of additions so
     * that readValue can rebuild it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(additions);
    }
}
