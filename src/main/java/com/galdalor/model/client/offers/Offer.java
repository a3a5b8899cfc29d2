/*
 * Holds one offer's display strings plus optional nested detail content. Gson fills these fields
 * after calling the no-argument constructor, and the object moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order, and the nested
 * OfferDetailsContent carries its sections and items down in the same way.
 */
package com.galdalor.model.client.offers;

import android.os.Parcel;
import android.os.Parcelable;

public final class Offer implements Parcelable {

    private String processId;
    private String title;
    private String type;
    private String subtitle;
    private String properties;
    private String icon;
    private String buttonTitle;
    private String id;
    private String offerIdentifier;
    private OfferDetailsContent detailContent;

    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson in DefaultOffersParser uses this to create an instance before it sets the fields.
     */
    public Offer() {
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getContent() {
        return content;
    }

    public OfferDetailsContent getDetailContent() {
        return detailContent;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getOfferIdentifier() {
        return offerIdentifier;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProperties() {
        return properties;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailContent(OfferDetailsContent detailContent) {
        this.detailContent = detailContent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfferIdentifier(String offerIdentifier) {
        this.offerIdentifier = offerIdentifier;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads eleven values in exactly the order writeToParcel writes them, which is not the order
     * the fields are declared in. Swapping two reads would silently put one string into another
     * field.
     */
    public Offer(Parcel in) {
        processId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        properties = in.readString();
        icon = in.readString();
        id = in.readString();
        content = in.readString();
        buttonTitle = in.readString();
        type = in.readString();
        offerIdentifier = in.readString();
        // The class loader lets Parcel create an OfferDetailsContent from the class name that
        // writeParcelable stored; a null detailContent comes back as null.
        detailContent = in.readParcelable(OfferDetailsContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with the Parcel constructor: a field added here must be
        // read at the same position there, with detailContent kept last.
        dest.writeString(processId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(properties);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(buttonTitle);
        dest.writeString(type);
        dest.writeString(offerIdentifier);
        dest.writeParcelable(detailContent, flags);
    }

    /**
     * Android uses this to rebuild an Offer from a Parcel; newArray returns an array of nulls of
     * the given size.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
