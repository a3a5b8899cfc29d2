package com.galdalor.model.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.DimenRes;

/**
 * Util used for getting resources
 */
public final class ResourcesUtil {

    private ResourcesUtil() {
        throw new UnsupportedOperationException("Cannot instantiate ResourcesUtil");
    }

    /**
     * The scale is densityDpi / 160. At 480 dpi a 10 dp value becomes 30 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The float cast keeps fractional scales. Without it, 240 / 160 would give 1 instead of
        // 1.5.
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Resolves dimension resource in dp.
     * @param resources application resources
     * @param resId dimen resource
     * @return dimension in dp
     */
    public static float getDimensionInDp(Resources resources, @DimenRes int resId) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // getDimension returns pixels, and metrics.density is the same dpi / 160 ratio, so this
        // undoes that scaling.
        return resources.getDimension(resId) / metrics.density;
    }

    /**
     * Retrieves a string resource by its identifier name.
     */
    public static String getStringByIdName(String identifier, Context context) {
        String stringIdentifier = identifier;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws. The catch
            // below turns that into the identifier.
            stringIdentifier = resources.getString(resources.getIdentifier(identifier, "string", context.getPackageName()));
        } catch (Exception e) {
            return identifier;
        }
        return stringIdentifier;
    }// otherwise take identifier as default

}
