package com.galdalor.model.client.marketingService.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Message parsed from JSON by Gson that can also be passed between Android components as a
 * Parcelable.
 */
public class MarketingMessageResponse implements Parcelable
{
    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("trackingId")
    @Expose
    private String trackingId;

    @SerializedName("dynamicBannerName")
    @Expose
    private String dynamicBannerName;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Creates a new instance of the {@link MarketingMessageResponse} class.
     */
    public MarketingMessageResponse()
    {
        // Gson uses this no-arg constructor, so each field stays null unless its JSON key is
        // present.
        super();
    }

    /**
     * Creates a new instance of the {@link MarketingMessageResponse} class.
     * @param subject        The {@link String} subject.
     * @param body           The {@link String} of the body.
     * @param link           The {@link String} that includes the link.
     * @param trackingId     The {@link String} of the tracking id.
     * @param dynamicBanner  The {@link String} of the dynamic banner.
     * @param status         The {@link String} of the status.
     */
    public MarketingMessageResponse(String subject, String body, String link, String trackingId, String dynamicBanner,
                                    String status)
    {
        this.subject = subject;
        this.body = body;
        this.link = link;
        this.trackingId = trackingId;
        // The dynamicBanner argument is stored as dynamicBannerName, the field Gson maps to the
        // "dynamicBannerName" key.
        this.dynamicBannerName = dynamicBanner;
        this.status = status;
    }

    /**
     * Method that returns the body.
     * @return a {@link String} of the body.
     */
    public String getBody()
    {
        return body;
    }

    /**
     * Method that returns the dynamic banner name.
     * @return a {@link String} of the dynamic banner name.
     */
    public String getDynamicBannerName()
    {
        return dynamicBannerName;
    }

    /**
     * Method that returns the link.
     * @return a {@link String} of the link.
     */
    public String getLink()
    {
        return link;
    }

    /**
     * Method that returns the status.
     * @return a {@link String} of the status.
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * Method that returns the subject.
     * @return a {@link String} of the subject.
     */
    public String getSubject()
    {
        return subject;
    }

    /**
     * Method that returns the tracking id.
     * @return a {@link String} of the tracking id.
     */
    public String getTrackingId()
    {
        return trackingId;
    }

    /**
     * Method that sets the body.
     * @param body The body {@link String}.
     */
    public void setBody(String body)
    {
        this.body = body;
    }

    /**
     * Method that sets the dynamic banner name.
     * @param dynamicBannerName The dynamic banner name {@link String}.
     */
    public void setDynamicBannerName(String dynamicBannerName)
    {
        this.dynamicBannerName = dynamicBannerName;
    }

    /**
     * Method that sets the link.
     * @param link The link {@link String}.
     */
    public void setLink(String link)
    {
        this.link = link;
    }

    /**
     * Method that sets the status.
     * @param status The status {@link String}.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Method that sets the subject.
     * @param subject The subject {@link String}.
     */
    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    /**
     * Method that sets the tracking id.
     * @param trackingId The tracking id {@link String}.
     */
    public void setTrackingId(String trackingId)
    {
        this.trackingId = trackingId;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the object into a parcelable object.
     * @param dest     The {@link Parcel} destination.
     * @param flag   An integer flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag)
    {
        // Parcel data is positional, so this write order must match the read order in the Parcel
        // constructor. Swapping two writes still compiles but swaps the fields on read.
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeString(link);
        dest.writeString(trackingId);
        dest.writeString(dynamicBannerName);
        dest.writeString(status);
    }

    /**
     * Creates a new instance of the {@link MarketingMessageResponse} class from a
     * {@link Parcel}.
     * @param in A {@link Parcel} object of the {@link Parcel} class.
     */
    public MarketingMessageResponse(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes. Null strings come back as null.
        subject = in.readString();
        body = in.readString();
        link  = in.readString();
        trackingId = in.readString();
        dynamicBannerName = in.readString();
        status = in.readString();
    }

    /**
     * Android finds the unparceling factory through a public static final field named CREATOR, so
     * the name and modifiers must stay.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<MarketingMessageResponse> CREATOR = new Creator<MarketingMessageResponse>() {
        @Override
        public MarketingMessageResponse createFromParcel(Parcel source)
        {
            return new MarketingMessageResponse(source);
        }

        @Override
        public MarketingMessageResponse[] newArray(int size)
        {
            return new MarketingMessageResponse[size];
        }
    };
}
