/*
 * Rebuilds RecipePostReq objects from a Parcel for RecipePostReq.CREATOR via its Parcel
 * constructor, and allocates empty arrays of the requested size.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecipePostReqCreator implements Parcelable.Creator<RecipePostReq> {

    public RecipePostReqCreator() {
    }

    @Override
    public RecipePostReq createFromParcel(Parcel in) {
        return new RecipePostReq(in);
    }

    @Override
    public RecipePostReq[] newArray(int size) {
        return new RecipePostReq[size];
    }
}
