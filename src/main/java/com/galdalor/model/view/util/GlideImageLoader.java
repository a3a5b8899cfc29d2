/*
 * Implements ImageLoader with Glide: both overloads start a Glide request bound to the given
 * context, load the url and place the result into the target view.
 */
package com.galdalor.model.view.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GlideImageLoader implements ImageLoader {

    @Override
    public void load(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void load(String url, CircleImageView circleImageView, Context context) {
        Glide.with(context).load(url).into(circleImageView);
    }
}
