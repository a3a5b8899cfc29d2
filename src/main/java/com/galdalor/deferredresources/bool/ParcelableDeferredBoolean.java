/*
 * A deferred boolean that is also Parcelable, so it can travel in a Bundle and be resolved later
 * against a Context.
 */
package com.galdalor.deferredresources.bool;

import android.content.Context;
import android.os.Parcelable;

import com.galdalor.deferredresources.DeferredBoolean;

import org.jetbrains.annotations.NotNull;

public interface ParcelableDeferredBoolean extends DeferredBoolean, Parcelable {
    @Override
    boolean resolve(@NotNull Context context);
}
