/*
 * Holds a recipe's days of week and hours of day as untyped lists, filled by Gson and passed as a
 * Parcelable, and rebuilt by RecurrenceCreator.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Recurrence implements Parcelable {

    public static final Creator<Recurrence> CREATOR = new RecurrenceCreator();
    @SerializedName("daysOfWeek")
    @Expose
    private List<Object> daysOfWeek = null;
    @SerializedName("hoursOfDay")
    @Expose
    private List<Object> hoursOfDay = null;

    /**
     * Reads daysOfWeek before hoursOfDay, the order writeToParcel uses. Each list is created fresh
     * because readList appends, and a null list comes back empty.
     */
    public Recurrence(Parcel in) {
        daysOfWeek = new ArrayList<>();
        in.readList(daysOfWeek, Object.class.getClassLoader());
        hoursOfDay = new ArrayList<>();
        in.readList(hoursOfDay, Object.class.getClassLoader());
    }

    public Recurrence() {
    }

    public Recurrence(List<Object> daysOfWeek, List<Object> hoursOfDay) {
        this.daysOfWeek = daysOfWeek;
        this.hoursOfDay = hoursOfDay;
    }

    public int describeContents() {
        return 0;
    }

    public List<Object> getDaysOfWeek() {
        return daysOfWeek;
    }

    public List<Object> getHoursOfDay() {
        return hoursOfDay;
    }

    public void setDaysOfWeek(List<Object> daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void setHoursOfDay(List<Object> hoursOfDay) {
        this.hoursOfDay = hoursOfDay;
    }

    /**
     * Each element must be a type Parcel.writeValue accepts, such as the Doubles or Strings that
     * Gson produces.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(daysOfWeek);
        dest.writeList(hoursOfDay);
    }
}
