/*
 * One row of the filter menu: which menu entry it is, a subtitle and a selected flag. It
 * implements Parcelable through the FilterItemCreator in CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order: subtitle, selected byte, id.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FilterItem implements Parcelable {
    /**
     * Android looks up this field by name when rebuilding FilterItem objects from a Parcel.
     */
    public static final Creator<FilterItem> CREATOR = new FilterItemCreator();
    /**
     * Menu entry the row stands for; FilterWidgetView passes the whole item to the contract's
     * openMenu on a tap.
     */
    private FilterMenuSelector id;
    private boolean isSelected;
    private String subtitle;

    public FilterItem(FilterMenuSelector id, String subtitle, boolean isSelected) {
        this.id = id;
        this.subtitle = subtitle;
        this.isSelected = isSelected;
    }

    /**
     * Fields are read in the order writeToParcel writes them: the subtitle, then a byte where any
     * non-zero value means selected, then the menu entry id.
     */
    public FilterItem(Parcel in) {
        this.subtitle = in.readString();
        this.isSelected = in.readByte() != 0;
        this.id = (FilterMenuSelector) in.readValue(FilterMenuSelector.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FilterMenuSelector getId() {
        return this.id;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setId(FilterMenuSelector filterMenuSelector) {
        this.id = filterMenuSelector;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the fields in the order the Parcel constructor reads them; reordering either side
        // shifts the fields when they are read back.
        parcel.writeString(this.subtitle);
        parcel.writeByte((byte) (this.isSelected ? 1 : 0));
        // The enum id goes through writeValue and comes back through readValue with a cast.
        parcel.writeValue(this.id);
    }
}
