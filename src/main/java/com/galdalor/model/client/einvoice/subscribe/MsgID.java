/*
 * Holds a document id, a document time and a version, which Gson reads from the JSON keys DocID,
 * DocTime and Version and which are copied through a Parcel as three strings. The Parcel
 * constructor and writeToParcel both use the order docID, docTime, version, and the two must keep
 * matching.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MsgID implements Parcelable {

    public static final Creator<MsgID> CREATOR = new MsgIDCreator();

    @SerializedName("DocID")
    @Expose
    private String docID;
    @SerializedName("DocTime")
    @Expose
    private String docTime;
    @SerializedName("Version")
    @Expose
    private String version;

    public MsgID() {
    }

    /**
     * Reads the strings back in write order, and a field that was null when written comes back as
     * null.
     */
    public MsgID(Parcel in) {
        docID = in.readString();
        docTime = in.readString();
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocID() {
        return docID;
    }

    public String getDocTime() {
        return docTime;
    }

    public String getVersion() {
        return version;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setDocTime(String docTime) {
        this.docTime = docTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docID);
        dest.writeString(docTime);
        dest.writeString(version);
    }
}
