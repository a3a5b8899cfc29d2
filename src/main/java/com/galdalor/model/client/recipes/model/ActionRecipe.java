/*
 * Holds one recipe as read from JSON by Gson and carries it between Android components as a
 * Parcelable. Gson fills the fields through their serialized names. The Parcel constructor and
 * writeToParcel move the same eleven fields in one fixed order. ActionRecipeCreator rebuilds
 * instances through the Parcel constructor. The two balance checks classify the recipe only by
 * comparing specificationId with NotificationSettingId texts.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdalor.model.view.widget.profile.util.NotificationSettingId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ActionRecipe implements Parcelable {

    /**
     * Android looks up this static CREATOR field when unparcelling. It delegates to
     * ActionRecipeCreator, which calls the Parcel constructor.
     */
    public static final Creator<ActionRecipe> CREATOR = new ActionRecipeCreator();
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("recurrence")
    @Expose
    private Recurrence recurrence;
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
    private Double amount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("additions")
    @Expose
    private Additions additions;
    @SerializedName("arrangementId")
    @Expose
    private String arrangementId;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, userId, specificationId,
     * actions, createdOn, recurrence, name, active, additions, amount, arrangementId. Reordering
     * either side alone shifts every later value into the wrong field or fails the casts.
     */
    public ActionRecipe(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        specificationId = (String) in.readValue(String.class.getClassLoader());
        // A fresh list is needed because readList appends into an existing list. When actions was
        // null on write nothing is appended, so the result is an empty list rather than null.
        actions = new ArrayList<>();
        in.readList(actions, Action.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds Recurrence and Additions through their own CREATOR fields, so the
        // class loader of each class is passed.
        recurrence = (Recurrence) in.readValue(Recurrence.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        additions = (Additions) in.readValue(Additions.class.getClassLoader());
        amount = (Double) in.readValue(Double.class.getClassLoader());
        arrangementId = (String) in.readValue(String.class.getClassLoader());
    }

    public ActionRecipe() {
    }

    /**
     * Stores the list and nested objects as given, so later changes the caller makes through those
     * references show in this recipe.
     */
    public ActionRecipe(String id, String userId, String specificationId, List<Action> actions, String createdOn, Recurrence recurrence, String name, Boolean active, Additions additions, String arrangementId, Double amount) {
        this.id = id;
        this.userId = userId;
        this.specificationId = specificationId;
        this.actions = actions;
        this.createdOn = createdOn;
        this.recurrence = recurrence;
        this.name = name;
        this.active = active;
        this.additions = additions;
        this.arrangementId = arrangementId;
        this.amount = amount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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

    public Double getAmount() {
        return amount;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns false for a null or empty specificationId. Otherwise it compares ignoring case, so
     * an id whose letters differ from the constant's text only in case still counts as a match.
     */
    public boolean isBalanceAbove() {
        if (TextUtils.isEmpty(specificationId)) return false;
        return NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_ABOVE.getText().equalsIgnoreCase(specificationId);
    }

    /**
     * Mirrors isBalanceAbove, returning true only when specificationId matches the below-balance
     * setting text, ignoring case.
     */
    public boolean isBalanceBelow() {
        if (TextUtils.isEmpty(specificationId)) return false;
        return (NotificationSettingId.NOTIFICATION_SETTINGS_ACCOUNT_BALANCE_BELOW.getText().equalsIgnoreCase(specificationId));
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

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Write order must stay in step with the Parcel constructor, and flags is not used. Boxed
     * fields go through writeValue, so a null is written and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(specificationId);
        dest.writeList(actions);
        dest.writeValue(createdOn);
        dest.writeValue(recurrence);
        dest.writeValue(name);
        dest.writeValue(active);
        dest.writeValue(additions);
        dest.writeValue(amount);
        dest.writeValue(arrangementId);
    }
}
