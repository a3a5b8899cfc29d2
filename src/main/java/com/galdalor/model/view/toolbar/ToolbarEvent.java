/*
 * Carries which toolbar page to show. It is Parcelable so it can pass between Android components,
 * and it is annotated for Gson serialization.
 */
package com.galdalor.model.view.toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToolbarEvent implements Parcelable {
    @Expose
    @SerializedName("toolbarPage")
    private final ToolbarPage toolbarPage;

    public ToolbarEvent(ToolbarPage toolbarPage) {
        this.toolbarPage = toolbarPage;
    }

    public ToolbarEvent(Parcel in) {
        // Reads back the string written by writeToParcel; valueOf throws if the string names no
        // ToolbarPage constant.
        this.toolbarPage = ToolbarPage.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public ToolbarPage getToolbarPage() {
        // A null page reads as NO_TOOLBAR, so writeToParcel never writes a null string.
        return toolbarPage == null ? ToolbarPage.NO_TOOLBAR : toolbarPage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getToolbarPage().toString());
    }

    public static final Parcelable.Creator<ToolbarEvent> CREATOR = new ToolbarEventCreator();
}
