/*
 * Reads string attributes from a styled TypedArray that hold resource references, and falls back
 * to the caller's default when the array is null, the attribute has no resource id, or the
 * referenced string is empty.
 */
package com.galdalor.model.view.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class StyledAttributesHelper {

    private StyledAttributesHelper() {
    }

    public static int getStyleableAttributeReference(TypedArray typedArray, int key, int defaultValue) {
        return typedArray.getResourceId(key, defaultValue);
    }

    public static String getStyleableAttributeString(Context context,
                                                     @Nullable TypedArray typedArray,
                                                     int key,
                                                     String defaultValue) {
        if (typedArray == null) {
            return defaultValue;
        }
        // -1 is the not-found sentinel: getResourceId returns it when the attribute is unset or is
        // not a resource reference, so an inline literal string also yields the default.
        int resId = getStyleableAttributeReference(typedArray, key, -1);
        if (resId == -1) {
            return defaultValue;
        }
        String value = context.getResources().getString(resId);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }
}
