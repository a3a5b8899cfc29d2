/*
 * Abstraction over image loading from a url into a plain or circular image view, using a given
 * context.
 */
package com.galdalor.model.view.util;

import android.content.Context;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public interface ImageLoader {

    void load(String url, ImageView imageView, Context context);

    void load(String url, CircleImageView circleImageView, Context context);
}
