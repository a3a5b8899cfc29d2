/*
 * Holds an offer's detail page: title, subtitle, hero image and a list of sections. It is
 * parcelled as three strings followed by a typed list, which recurses into each
 * OfferDetailsListSection.
 */
package com.galdalor.model.client.offers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class OfferDetailsContent implements Parcelable{
    private String title;
    private String subtitle;
    private String heroImage;
    private List<OfferDetailsListSection> list;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is no no-argument constructor. Values are read in write order, and
     * createTypedArrayList returns null when a null list was written, or an empty list for an
     * empty one.
     */
    public OfferDetailsContent(Parcel parcel){
        title = parcel.readString();
        subtitle = parcel.readString();
        heroImage = parcel.readString();
        list = parcel.createTypedArrayList(OfferDetailsListSection.CREATOR);
    }

    public String getHeroImage() {
        return heroImage;
    }

    public List<OfferDetailsListSection> getList() {
        return list;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setHeroImage(String heroImage) {
        this.heroImage = heroImage;
    }

    public void setList(List<OfferDetailsListSection> list) {
        this.list = list;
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
        dest.writeString(heroImage);
        // writeTypedList stores the count, then each section through its own writeToParcel. For
        // two sections that is 2, followed by both sections' strings and items.
        dest.writeTypedList(list);
    }

    public static final Creator<OfferDetailsContent> CREATOR = new Creator<OfferDetailsContent>() {
        @Override
        public OfferDetailsContent createFromParcel(Parcel source) {
            return new OfferDetailsContent(source);
        }

        @Override
        public OfferDetailsContent[] newArray(int size) {
            return new OfferDetailsContent[size];
        }
    };
}
