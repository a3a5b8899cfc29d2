/*
 * Rebuilds RecipeDeleteResp objects from a Parcel for RecipeDeleteResp.CREATOR via its Parcel
 * constructor, and creates empty arrays of the requested length.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecipeDeleteRespCreator implements Parcelable.Creator<RecipeDeleteResp> {

    public RecipeDeleteRespCreator() {
    }

    @Override
    public RecipeDeleteResp createFromParcel(Parcel in) {
        return new RecipeDeleteResp(in);
    }

    @Override
    public RecipeDeleteResp[] newArray(int size) {
        return new RecipeDeleteResp[size];
    }
}
