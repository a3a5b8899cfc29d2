package com.galdalor.model.client.marketingService.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketingTraceRequest implements Parcelable
{
    @SerializedName("sourcePage")
    @Expose
    private String sourcePage;

    @SerializedName("trackingCode")
    @Expose
    private String trackingCode;

    @SerializedName("eventType")
    @Expose
    private String eventType;

    @SerializedName("trackingId")
    @Expose
    private String trackingId;

    @SerializedName("action")
    @Expose
    private String action;

    /**
     * The timestamp is kept as an opaque String, and no format is checked or produced here.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("destinationPage")
    @Expose
    private String destinationPage;

    /**
     * Creates a new instance of the {@link MarketingTraceRequest}.
     */
    public MarketingTraceRequest()
    {
        // Gson uses this no-arg constructor, so fields missing from the JSON stay null.
        super();
    }

    /**
     * Creates a new instance of the {@link MarketingTraceRequest} class.
     * @param sourcePage      The {@link String} of the page that redirected to current page.
     * @param trackingCode    The {@link String} of the tracking code of the destination page used for reference.
     * @param eventType       The {@link String} of the eventType.
     * @param trackingId      The {@link String} of the tracking id used for reference.
     * @param action          The {@link String} of the action.
     * @param timestamp       The {@link String} of the timestamp occurs during the action
     * @param destinationPage The {@link String} of the page it has been redirected.
     */
    public MarketingTraceRequest(String sourcePage, String trackingCode, String eventType, String trackingId,
                                 String action, String timestamp, String destinationPage)
    {
        // All seven parameters are Strings, so a call with two arguments swapped still compiles
        // and sends the wrong values.
        this.sourcePage = sourcePage;
        this.trackingCode = trackingCode;
        this.eventType = eventType;
        this.trackingId = trackingId;
        this.action = action;
        this.timestamp = timestamp;
        this.destinationPage = destinationPage;
    }

    /**
     * Method that returns the action
     * @return {@link String} of the action.
     */
    public String getAction()
    {
        return action;
    }

    /**
     * Method that returns the destination page.
     * @return {@link String} of the destination page.
     */
    public String getDestinationPage()
    {
        return destinationPage;
    }

    /**
     * Method that returns the event type.
     * @return {@link String} of the event type.
     */
    public String getEventType()
    {
        return eventType;
    }

    /**
     * Method that returns the source page.
     * @return {@link String} of the source page.
     */
    public String getSourcePage()
    {
        return sourcePage;
    }

    /**
     * Method that returns the timestamp.
     * @return {@link String} of the timestamp.
     */
    public String getTimestamp()
    {
        return timestamp;
    }

    /**
     * Method that returns the tracking code.
     * @return {@link String} of the tracking code.
     */
    public String getTrackingCode()
    {
        return trackingCode;
    }

    /**
     * Method that returns the tracking id.
     * @return {@link String} of the tracking id.
     */
    public String getTrackingId()
    {
        return trackingId;
    }

    /**
     * Method that sets the action.
     * @param action The {@link String} of the action.
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * Method that sets the destination page.
     * @param destinationPage The {@link String} of the destination page.
     */
    public void setDestinationPage(String destinationPage)
    {
        this.destinationPage = destinationPage;
    }

    /**
     * Method that sets the event type.
     * @param eventType The {@link String} of the event type.
     */
    public void setEventType(String eventType)
    {
        this.eventType = eventType;
    }

    /**
     * Method that sets the source page.
     * @param sourcePage The {@link String} of the source page.
     */
    public void setSourcePage(String sourcePage)
    {
        this.sourcePage = sourcePage;
    }

    /**
     * Method that sets the timestamp.
     * @param timestamp The {@link String} of timestamp.
     */
    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Method that sets the tracking code.
     * @param trackingCode The {@link String} of the tracking code.
     */
    public void setTrackingCode(String trackingCode)
    {
        this.trackingCode = trackingCode;
    }

    /**
     * Method that sets the tracking id.
     * @param trackingId The {@link String} of the tracking id.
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
        // The write order sourcePage, trackingCode, eventType, trackingId, action, timestamp,
        // destinationPage must match the Parcel constructor. Parcel stores values by position, not
        // by name.
        dest.writeString(sourcePage);
        dest.writeString(trackingCode);
        dest.writeString(eventType);
        dest.writeString(trackingId);
        dest.writeString(action);
        dest.writeString(timestamp);
        dest.writeString(destinationPage);
    }

    /**
     * Creates a new instance of the {@link MarketingTraceRequest} class from a
     * {@link Parcel}.
     * @param in A {@link Parcel} object of the {@link Parcel} class.
     */
    public MarketingTraceRequest(Parcel in)
    {
        // Must read in the same seven-field order writeToParcel writes. Adding a field means
        // adding it at the same position in both places.
        sourcePage = in.readString();
        trackingCode = in.readString();
        eventType = in.readString();
        trackingId = in.readString();
        action = in.readString();
        timestamp = in.readString();
        destinationPage = in.readString();
    }

    /**
     * Android looks up this exact public static final CREATOR field when unparceling, so renaming
     * it breaks restoring the object.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<MarketingTraceRequest> CREATOR = new Creator<MarketingTraceRequest>()
    {
        @Override
        public MarketingTraceRequest createFromParcel(Parcel source)
        {
            return new MarketingTraceRequest(source);
        }

        @Override
        public MarketingTraceRequest[] newArray(int size)
        {
            return new MarketingTraceRequest[size];
        }
    };
}
