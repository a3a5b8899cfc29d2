/*
 * Holds three optional string extras of a recipe, filled by Gson from their serialized names and
 * passed between Android components as a Parcelable. AdditionsCreator rebuilds it through the
 * Parcel constructor.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {

    public static final Creator<Additions> CREATOR = new AdditionsCreator();
    @SerializedName("spentPercentageWarning")
    @Expose
    private String spentPercentageWarning;
    @SerializedName("eventRecurrence")
    @Expose
    private String eventRecurrence;
    @SerializedName("externalArrangementId")
    @Expose
    private String externalArrangementId;

    /**
     * Reads spentPercentageWarning, eventRecurrence, then externalArrangementId, the same order
     * writeToParcel uses. Each value may come back null.
     */
    public Additions(Parcel in) {
        spentPercentageWarning = (String) in.readValue(String.class.getClassLoader());
        eventRecurrence = (String) in.readValue(String.class.getClassLoader());
        externalArrangementId = (String) in.readValue(String.class.getClassLoader());
    }

    public Additions() {
    }

    /**
     * Values are kept as plain strings, with no parsing or checks.
     */
    public Additions(String spentPercentageWarning, String eventRecurrence, String externalArrangementId) {
        this.spentPercentageWarning = spentPercentageWarning;
        this.eventRecurrence = eventRecurrence;
        this.externalArrangementId = externalArrangementId;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getEventRecurrence() {
        return eventRecurrence;
    }

    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    public String getSpentPercentageWarning() {
        return spentPercentageWarning;
    }

    public void setEventRecurrence(String eventRecurrence) {
        this.eventRecurrence = eventRecurrence;
    }

    public void setExternalArrangementId(String externalArrangementId) {
        this.externalArrangementId = externalArrangementId;
    }

    public void setSpentPercentageWarning(String spentPercentageWarning) {
        this.spentPercentageWarning = spentPercentageWarning;
    }

    /**
     * Keep this order matched to the Parcel constructor. A new field has to be added at the same
     * position on both sides, or every later read shifts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(spentPercentageWarning);
        dest.writeValue(eventRecurrence);
        dest.writeValue(externalArrangementId);
    }
}
