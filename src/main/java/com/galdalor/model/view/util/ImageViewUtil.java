package com.galdalor.model.view.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galdalor.model.BackbaseApplication;

import java.util.Map;

/**
 * Utils for {@link android.widget.ImageView} methods
 */
public final class ImageViewUtil {


    private ImageViewUtil() {/*Nothing*/
    }

    /**
     * Sets the local resource to the background of a given ImageView
     *
     * @param context         to lookup the resource by
     * @param imageView       to set the resource to
     * @param resourceNameRes The resource id
     */
    public static void setBackgroundDrawable(Context context, ImageView imageView, @DrawableRes int resourceNameRes) {
        imageView.setBackground(ContextCompat.getDrawable(context, resourceNameRes));
    }

    /**
     * Set image URL link as an image.
     * Uses the application's image loader
     *
     * @param additions Given information about different additions
     * @param keyPath   Path we want the image from
     * @param view      View to set img to
     * @return True if image was set, False otherwise
     */
    public static boolean setImageViewByAdditions(@Nullable Map<String, String> additions, String keyPath, ImageView view) {
        // A missing map or key returns false. A key that is present with a null value still
        // reaches the loader and returns true.
        if (additions == null || !additions.containsKey(keyPath)) {
            return false; // Nothing to do
        }

        Context context = view.getContext();
        // The application context must be a BackbaseApplication, or this cast throws
        // ClassCastException.
        BackbaseApplication applicationContext = (BackbaseApplication) context.getApplicationContext();

        //set full image
        String fullImagePath = additions.get(keyPath);

        applicationContext.getImageLoader().load(fullImagePath, view, context); //load full img
        return true;
    }
}
