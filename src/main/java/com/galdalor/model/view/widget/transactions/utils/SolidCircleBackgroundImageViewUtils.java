/*
 * Sets a SolidCircleBackgroundImageView's circle color and its icon from resource ids in one call,
 * resolving both through ResourcesCompat.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;

public final class SolidCircleBackgroundImageViewUtils {

    private SolidCircleBackgroundImageViewUtils() {
        // empty constructor
    }

    /**
     * A null theme is passed to both lookups, so no theme is applied when resolving the color or
     * the drawable.
     */
    public static void setIcon(Context context, SolidCircleBackgroundImageView imageView, @ColorRes int backgroundColor, @DrawableRes int icon) {
        Resources resources = context.getResources();
        imageView.setCircleBackgroundColor(ResourcesCompat.getColor(resources, backgroundColor, null));
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null));
    }
}
