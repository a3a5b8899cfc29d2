/*
 * A deferred color that is also Parcelable, so it can pass through a Bundle and later resolve
 * against a Context to one color int or a ColorStateList.
 */
package com.galdalor.deferredresources.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.galdalor.deferredresources.DeferredColor;

import org.jetbrains.annotations.NotNull;

public interface ParcelableDeferredColor extends DeferredColor, Parcelable {
    @Override
    @ColorInt
    int resolve(@NotNull Context context);

    @Override
    @NotNull
    ColorStateList resolveToStateList(@NotNull Context context);
}
