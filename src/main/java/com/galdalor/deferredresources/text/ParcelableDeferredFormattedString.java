/*
 * A Parcelable deferred format string, resolved against a Context with the given arguments into a
 * String.
 */
package com.galdalor.deferredresources.text;

import android.content.Context;
import android.os.Parcelable;

import com.galdalor.deferredresources.DeferredFormattedString;

import org.jetbrains.annotations.NotNull;

public interface ParcelableDeferredFormattedString extends DeferredFormattedString, Parcelable {
    @Override
    @NotNull
    String resolve(@NotNull Context context, @NotNull Object... objects);
}
