/*
 * Describes an uploaded attachment by id, file name, size and creation time, mapped from JSON keys
 * by Gson and passed between Android components as a Parcelable. Fields start null and are set
 * through the four-argument constructor, the setters or Gson. The Parcel form writes the four
 * fields in a fixed order and reads them back in the same order.
 */
package com.galdalor.model.client.messageCenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UploadAttachmentResponse implements Parcelable {

    /**
     * createFromParcel hands the parcel to the reading constructor, so a change to the field order
     * there or in writeToParcel must be made in both places.
     */
    public static final Parcelable.Creator<UploadAttachmentResponse> CREATOR =
            new Parcelable.Creator<UploadAttachmentResponse>() {
                @Override
                public UploadAttachmentResponse createFromParcel(final Parcel source) {
                    return new UploadAttachmentResponse(source);
                }

                @Override
                public UploadAttachmentResponse[] newArray(final int size) {
                    return new UploadAttachmentResponse[size];
                }
            };

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("filename")
    @Expose
    private String filename;

    /**
     * Boxed Integer, so a size missing from the JSON stays null rather than 0.
     */
    @SerializedName("size")
    @Expose
    private Integer size;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Read order must equal writeToParcel: id, filename, size, createdAt. size comes back through
     * readValue, so a null size stays null after a round trip.
     */
    public UploadAttachmentResponse(final Parcel in) {
        this.id = in.readString();
        this.filename = in.readString();
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdAt = in.readString();
    }

    /**
     * Leaves all four fields null; Gson can use it to create the object before filling in the
     * fields.
     */
    public UploadAttachmentResponse() {
    }

    public UploadAttachmentResponse(
            final String id,
            final String filename,
            final Integer size,
            final String createdAt) {
        this.id = id;
        this.filename = filename;
        this.size = size;
        this.createdAt = createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFilename() {
        return filename;
    }

    public String getId() {
        return id;
    }

    public Integer getSize() {
        return size;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setSize(final Integer size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeString carries null as null, so id, filename and createdAt come back unchanged
        // after a round trip.
        dest.writeString(this.id);
        dest.writeString(this.filename);
        // size is written boxed, so a null size is carried through the parcel as null.
        dest.writeValue(this.size);
        dest.writeString(this.createdAt);
    }
}
