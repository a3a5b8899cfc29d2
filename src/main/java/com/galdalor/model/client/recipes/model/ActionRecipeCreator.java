/*
 * Rebuilds ActionRecipe objects from a Parcel for ActionRecipe.CREATOR by calling its Parcel
 * constructor, and allocates empty arrays of the requested size.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionRecipeCreator implements Parcelable.Creator<ActionRecipe> {

    public ActionRecipeCreator() {
    }

    @Override
    public ActionRecipe createFromParcel(Parcel in) {
        return new ActionRecipe(in);
    }

    @Override
    public ActionRecipe[] newArray(int size) {
        return new ActionRecipe[size];
    }
}
