package com.galdalor.android.rendering.android;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;

/**
 * Base interface for Contract, should be used for communication between {@link NativeView} and implementation
 */
@DoNotObfuscate
public interface NativeContract {

    /**
     * Fetch {@link Renderable} item for {@link NativeView}.
     *
     * @return current {@link Renderable} item related to the implemented {@link NativeView}.
     */
    @Nullable
    Renderable getRenderable();
}
