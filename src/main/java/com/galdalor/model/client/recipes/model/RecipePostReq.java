/*
 * Holds a recipe to send to the server, serialized by Gson through the serialized names and passed
 * between components as a Parcelable. UpdateAllRecipesReq groups a list of them. It carries the
 * same data as ActionRecipe except createdOn and recurrence, and amount here is a String where
 * ActionRecipe has a Double. Its nine fields go through the Parcel in one fixed order shared by
 * the Parcel constructor and writeToParcel.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RecipePostReq implements Parcelable {

    public static final Creator<RecipePostReq> CREATOR = new RecipePostReqCreator();
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("specificationId")
    @Expose
    private String specificationId;
    @SerializedName("actions")
    @Expose
    private List<Action> actions = null;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("additions")
    @Expose
    private Additions additions;
    @SerializedName("arrangementId")
    @Expose
    private String arrangementId;

    /**
     * The order here is id, userId, name, specificationId, active, actions, amount, arrangementId,
     * additions, which differs from ActionRecipe's order. Only the match with writeToParcel in
     * this class matters.
     */
    public RecipePostReq(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        specificationId = (String) in.readValue(String.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        actions = new ArrayList<>();
        // readList appends into the new list, and a null list written by writeToParcel appends
        // nothing, so actions comes back empty instead of null.
        in.readList(actions, Action.class.getClassLoader());
        amount = (String) in.readValue(String.class.getClassLoader());
        arrangementId = (String) in.readValue(String.class.getClassLoader());
        additions = (Additions) in.readValue(Additions.class.getClassLoader());
    }

    public RecipePostReq() {
    }

    /**
     * Parameters follow the parcel order, not the declaration order. Same-typed String arguments
     * listed in field order would be swapped with no compile error.
     */
    public RecipePostReq(String id, String userId, String name, String specificationId, Boolean active, List<Action> actions, String amount, String arrangementId, Additions additions) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.specificationId = specificationId;
        this.active = active;
        this.actions = actions;
        this.amount = amount;
        this.arrangementId = arrangementId;
        this.additions = additions;
    }

    public int describeContents() {
        return 0;
    }

    public List<Action> getActions() {
        return actions;
    }

    public Boolean getActive() {
        return active;
    }

    public Additions getAdditions() {
        return additions;
    }

    public String getAmount() {
        return amount;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Must stay in step with the Parcel constructor, since a field added on one side only shifts
     * all later reads. flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(name);
        dest.writeValue(specificationId);
        dest.writeValue(active);
        dest.writeList(actions);
        dest.writeValue(amount);
        dest.writeValue(arrangementId);
        dest.writeValue(additions);
    }
}
