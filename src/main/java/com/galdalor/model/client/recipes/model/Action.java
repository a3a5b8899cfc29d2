package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery of an action recipe: the channel it goes out on (SMS, PUSH or the in-app
 * notification), whether it is on, and channel details (none are used by the app).
 */
public final class Action implements Parcelable {

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    @SerializedName("enabled")
    @Expose
    private Boolean enabled = true;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("details")
    @Expose
    private Object details;

    public Action() {
    }

    public Action(Boolean enabled, String type, Object details) {
        this.enabled = enabled;
        this.type = type;
        this.details = details;
    }

    public Action(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
        this.details = in.readValue(Object.class.getClassLoader());
    }

    /** A missing flag counts as on, as the bank sends actions without it only when they are active. */
    public Boolean getEnabled() {
        return enabled == null || enabled;
    }

    public String getType() {
        return type;
    }

    public Object getDetails() {
        return details;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enabled);
        dest.writeString(type);
        dest.writeValue(details);
    }
}
