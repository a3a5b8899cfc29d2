/*
 * Holds one blacklisted app entry, a display name and a package ID, which Gson fills from JSON and
 * Android can pass through a Parcel or Java serialization. The parcel constructor reads the fields
 * in the order writeToParcel writes them, so the two must change together.
 */
package com.galdalor.model.remoteconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlackedAppItem implements Serializable, Parcelable {

    /**
     * Gson reads this field under the key "Application Name", with the space, or "ApplicationName"
     * (the fallback list's key), and writes it under "Application Name".
     */
    @Expose
    @SerializedName(value = "Application Name", alternate = "ApplicationName")
    private String applicationName;

    @Expose
    @SerializedName("PackageID")
    private String packageID;

    public static final Creator<BlackedAppItem> CREATOR =
            new Creator<BlackedAppItem>() {
                @Override
                public BlackedAppItem createFromParcel(Parcel source) {
                    return new BlackedAppItem(source);
                }

                @Override
                public BlackedAppItem[] newArray(int size) {
                    return new BlackedAppItem[size];
                }
            };

    /**
     * Reads the name, then the package ID, mirroring writeToParcel; a null written by writeValue
     * reads back as null.
     */
    public BlackedAppItem(Parcel in) {
        applicationName = (String) in.readValue(String.class.getClassLoader());
        packageID= (String) in.readValue(String.class.getClassLoader());
    }

    public BlackedAppItem() {
        //Blank constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getPackageID() {
        return packageID;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }


    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(applicationName);
        dest.writeValue(packageID);
    }
}
