/*
 * A deferred dimension that is also Parcelable; resolved against a Context, it gives pixels as an
 * int offset, an int size, or an exact float.
 */
package com.galdalor.deferredresources.dimension;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Px;

import com.galdalor.deferredresources.DeferredDimension;

import org.jetbrains.annotations.NotNull;

public interface ParcelableDeferredDimension extends DeferredDimension, Parcelable {
  @Override
  @Px
  int resolveAsOffset(@NotNull Context context);

  @Override
  @Px
  int resolveAsSize(@NotNull Context context);

  @Override
  @Px
  float resolveExact(@NotNull Context context);
}
