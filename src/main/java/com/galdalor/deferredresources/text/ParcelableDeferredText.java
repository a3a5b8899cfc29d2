/*
 * A Parcelable deferred text that resolves against a Context to a CharSequence and can travel in a
 * Bundle.
 */
package com.galdalor.deferredresources.text;

import android.content.Context;
import android.os.Parcelable;

import com.galdalor.deferredresources.DeferredText;

import org.jetbrains.annotations.NotNull;

public interface ParcelableDeferredText extends DeferredText, Parcelable {
    @Override
    @NotNull
    CharSequence resolve(@NotNull Context context);
}
