/*
 * A titled group of detail items with a subtitle and footnote. It is parcelled as three strings
 * followed by a typed list of OfferDetailsListItem, each of which writes its own six strings.
 */
package com.galdalor.model.client.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class OfferDetailsListSection implements Parcelable {

    private String title;
    private String subtitle;
    private String footnote;
    private List<OfferDetailsListItem> items;

    /**
     * Reads in write order. The items list is rebuilt with OfferDetailsListItem.CREATOR and comes
     * back null if null was written.
     */
    public OfferDetailsListSection(Parcel parcel) {
        title = parcel.readString();
        subtitle = parcel.readString();
        footnote = parcel.readString();
        items = parcel.createTypedArrayList(OfferDetailsListItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFootnote() {
        return footnote;
    }

    public List<OfferDetailsListItem> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public void setItems(List<OfferDetailsListItem> items) {
        this.items = items;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(footnote);
        // The list goes last, so the three strings always come before the item count. A list of
        // three items writes 3, then eighteen strings.
        dest.writeTypedList(items);
    }

    /**
     * OfferDetailsContent's createTypedArrayList uses this to rebuild each section in turn.
     */
    public static final Creator<OfferDetailsListSection> CREATOR = new Creator<OfferDetailsListSection>() {
        @Override
        public OfferDetailsListSection createFromParcel(Parcel source) {
            return new OfferDetailsListSection(source);
        }

        @Override
        public OfferDetailsListSection[] newArray(int size) {
            return new OfferDetailsListSection[size];
        }
    };
}
