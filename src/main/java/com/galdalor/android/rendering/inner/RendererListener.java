package com.galdalor.android.rendering.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Receives scroll events from a renderer.
 */
@DoNotObfuscate
public interface RendererListener {

    /**
     * Receives each scroll event by its name together with an integer value.
     */
    void onScrollEvent(@NonNull String eventName, int value);
}
