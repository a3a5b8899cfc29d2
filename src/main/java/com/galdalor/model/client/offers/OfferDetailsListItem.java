/*
 * One entry inside a detail section: six strings for title, logo, description, button title,
 * external link and process id. They are written and read as a Parcelable in a fixed order.
 */
package com.galdalor.model.client.offers;

import android.os.Parcel;
import android.os.Parcelable;

public final class OfferDetailsListItem implements Parcelable {
    private String title;
    private String logo;
    private String description;
    private String buttonTitle;
    private String externalLink;
    private String processId;

    /**
     * Reads the six strings in the order writeToParcel writes them; a mismatch would shift every
     * later string into the wrong field. This is the class's only constructor.
     */
    public OfferDetailsListItem(Parcel parcel) {
        title = parcel.readString();
        logo = parcel.readString();
        description = parcel.readString();
        buttonTitle = parcel.readString();
        externalLink = parcel.readString();
        processId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getLogo() {
        return logo;
    }

    public String getProcessId() {
        return processId;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with the Parcel constructor. When OfferDetailsListSection
        // writes its typed list, each item's six strings come out here one after another.
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeString(buttonTitle);
        dest.writeString(externalLink);
        dest.writeString(processId);
    }

    /**
     * OfferDetailsListSection passes this to createTypedArrayList, so each list element is rebuilt
     * through the Parcel constructor.
     */
    public static final Creator<OfferDetailsListItem> CREATOR = new Creator<OfferDetailsListItem>() {
        @Override
        public OfferDetailsListItem createFromParcel(Parcel source) {
            return new OfferDetailsListItem(source);
        }

        @Override
        public OfferDetailsListItem[] newArray(int size) {
            return new OfferDetailsListItem[size];
        }
    };
}
