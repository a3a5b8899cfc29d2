/*
 * Carries the result of the cancel call made by StandingOrderClient. Gson fills it from JSON using
 * the serialized names, and Parcelable lets Android pass it between components. The parcel
 * constructor and writeToParcel must handle the two fields in the same order, flag first and id
 * second, or the values come back in the wrong fields.
 */
package com.galdalor.model.client.standingorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CancelNRTStandingOrderResponse implements Parcelable {
    /**
     * A boxed Boolean, so a value missing from the JSON stays null rather than false, and
     * writeValue and readValue carry that null through a parcel.
     */
    @Expose
    @SerializedName("eventDataToPRMCanceled")
    private Boolean eventDataToPRMCanceled;
    @Expose
    @SerializedName("standingOrderTmpId")
    private String standingOrderTmpId;

    public CancelNRTStandingOrderResponse() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    public CancelNRTStandingOrderResponse(Parcel parcel) {
        eventDataToPRMCanceled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        standingOrderTmpId = parcel.readString();
    }

    public Boolean getEventDataToPRMCanceled() {
        return eventDataToPRMCanceled;
    }

    public String getStandingOrderTmpId() {
        return standingOrderTmpId;
    }

    public void setEventDataToPRMCanceled(Boolean eventDataToPRMCanceled) {
        this.eventDataToPRMCanceled = eventDataToPRMCanceled;
    }

    public void setStandingOrderTmpId(String standingOrderTmpId) {
        this.standingOrderTmpId = standingOrderTmpId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(eventDataToPRMCanceled);
        parcel.writeString(standingOrderTmpId);
    }

    /**
     * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<CancelNRTStandingOrderResponse> CREATOR = new Parcelable.Creator<CancelNRTStandingOrderResponse>() {
        @Override
        public CancelNRTStandingOrderResponse createFromParcel(Parcel in) {
            return new CancelNRTStandingOrderResponse(in);
        }

        @Override
        public CancelNRTStandingOrderResponse[] newArray(int size) {
            return new CancelNRTStandingOrderResponse[size];
        }
    };
}
