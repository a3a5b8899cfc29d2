/*
 * Holds an unread count as a primitive int and passes it through a Parcel as a single int.
 */
package com.galdalor.model.client.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The unread-notifications count reply: {unread}.
 */
public class NotificationModel implements Parcelable {

    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    private int unread;

    public NotificationModel() {
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    protected NotificationModel(Parcel in) {
        // Reads the single int writeToParcel writes; the count is not range-checked, so any int,
        // including a negative one, round-trips unchanged.
        unread = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unread);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild a NotificationModel; newArray yields nulls.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

}
