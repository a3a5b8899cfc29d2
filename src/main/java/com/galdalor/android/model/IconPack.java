package com.galdalor.android.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * The drawables of one icon of a model item in its states (normal, active, disabled, pressed).
 */
@DoNotObfuscate
public interface IconPack {

    @NonNull
    String getIconPackName();

    @Nullable
    Drawable getNormal(@NonNull Context context);

    @Nullable
    Drawable getActive(@NonNull Context context);

    @Nullable
    Drawable getDisabled(@NonNull Context context);

    @Nullable
    Drawable getPressed(@NonNull Context context);
}
