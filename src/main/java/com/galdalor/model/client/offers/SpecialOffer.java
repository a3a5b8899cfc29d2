/*
 * Holds an HTML body, two optional buttons each made of a label and a link, a tracking id and a
 * status, and moves them between Android components as a Parcelable. The visibility checks show a
 * button only when both its label and its link are present.
 */
package com.galdalor.model.client.offers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Representation of Special Offer data model
 *
 * */
public final class SpecialOffer implements Parcelable {

    private String html;
    private String buttonNotInterestedText;
    private String buttonNotInterestedLink;
    private String buttonApplyText;
    private String buttonApplyLink;
    private String trackingId;
    private String status;


    @Override
    public int describeContents() {
        return 0;
    }

    public String getButtonApplyLink() {
        return buttonApplyLink;
    }

    public String getButtonApplyText() {
        return buttonApplyText;
    }

    public String getButtonNotInterestedLink() {
        return buttonNotInterestedLink;
    }

    public String getButtonNotInterestedText() {
        return buttonNotInterestedText;
    }

    public String getHtml() {
        return html;
    }

    public String getStatus() {
        return status;
    }

    public String getTrackingId() {
        return trackingId;
    }


    public void setButtonApplyLink(String buttonApplyLink) {
        this.buttonApplyLink = buttonApplyLink;
    }

    public void setButtonApplyText(String buttonApplyText) {
        this.buttonApplyText = buttonApplyText;
    }

    public void setButtonNotInterestedLink(String buttonNotInterestedLink) {
        this.buttonNotInterestedLink = buttonNotInterestedLink;
    }

    public void setButtonNotInterestedText(String buttonNotInterestedText) {
        this.buttonNotInterestedText = buttonNotInterestedText;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * The only constructor; it reads the seven strings in the order writeToParcel writes them, so
     * the two must change together.
     */
    public SpecialOffer(Parcel parcel) {
        html = parcel.readString();
        buttonNotInterestedText = parcel.readString();
        buttonNotInterestedLink = parcel.readString();
        buttonApplyText = parcel.readString();
        buttonApplyLink = parcel.readString();
        trackingId = parcel.readString();
        status = parcel.readString();
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so both parts must be non-empty.
     * A label of "Apply" with a link of "" gives false, while values made only of spaces count as
     * present.
     */
    public boolean isApplyButtonVisible(){
        return !TextUtils.isEmpty(buttonApplyText) && !TextUtils.isEmpty(buttonApplyLink);
    }

    /**
     * The same rule applies to the other button: a label with a null link hides it.
     */
    public boolean isNotInterestButtonVisible(){
        return !TextUtils.isEmpty(buttonNotInterestedText) && !TextUtils.isEmpty(buttonNotInterestedLink);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the HTML, the two not-interested strings, the two apply strings, the tracking id
        // and the status, in the order the Parcel constructor reads them.
        dest.writeString(html);
        dest.writeString(buttonNotInterestedText);
        dest.writeString(buttonNotInterestedLink);
        dest.writeString(buttonApplyText);
        dest.writeString(buttonApplyLink);
        dest.writeString(trackingId);
        dest.writeString(status);
    }

    /**
     * Rebuilds instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<SpecialOffer> CREATOR = new Parcelable.Creator<SpecialOffer>() {
        @Override
        public SpecialOffer createFromParcel(Parcel in) {
            return new SpecialOffer(in);
        }

        @Override
        public SpecialOffer[] newArray(int size) {
            return new SpecialOffer[size];
        }
    };
}
