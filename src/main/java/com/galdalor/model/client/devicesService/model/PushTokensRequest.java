/*
 * Body of a push-token registration with platform and token fields. It is serialized to JSON under
 * those names and is also Parcelable, so it can be passed between Android components.
 */
package com.galdalor.model.client.devicesService.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PushTokensRequest implements Parcelable
{
    @Expose
    @SerializedName("platform")
    private String platform;
    @Expose
    @SerializedName("token")
    private String token;
    public static final Parcelable.Creator<PushTokensRequest> CREATOR = new Parcelable.Creator<PushTokensRequest>()
    {
        @Override
        public PushTokensRequest createFromParcel(Parcel source) {
            return new PushTokensRequest(source);
        } 

        @Override
        public PushTokensRequest[] newArray(int size) {
            return new PushTokensRequest[size];
        }
    };

    /**
     * Leaves both fields null for callers that fill them through the setters.
     */
    public PushTokensRequest() {

    }

    /**
     * Reads platform and then token, the same order writeToParcel writes them; changing the order
     * on either side would swap the two values.
     */
    public PushTokensRequest(Parcel in) {
        this.platform = in.readString();
        this.token = in.readString();
    }

    public PushTokensRequest(String platform, String token) {
        this.platform = platform;
        this.token = token;
    }

    @Override
    public int describeContents()
    {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getPlatform()
    {
        return this.platform;
    }

    public String getToken()
    {
        return this.token;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.platform);
        dest.writeString(this.token);
    }

}
