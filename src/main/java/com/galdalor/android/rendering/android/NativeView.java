package com.galdalor.android.rendering.android;

import android.os.Bundle;
import android.view.ViewGroup;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Every method except init has a no-op default, so an implementation only has to supply init.
 */
@DoNotObfuscate
public interface NativeView<T extends NativeContract> {

    /**
     * Should start rendering into the container.
     *
     * @param nativeContract {@link NativeContract} which will be used for communication between {@link Renderer} and widget.
     * @param container      Where item will be inserted in to.
     */
    void init(T nativeContract, ViewGroup container);

    /**
     * Start of onDestroy for the renderer. Control to the other widgets as well.
     */
    default void onDestroy() {
    }

    /**
     * Start of onPause for the renderer. Control to the other widgets as well.
     */
    default void onPause() {
    }

    /**
     * Start of onResume for the native renderer. Control to the other widgets as well.
     */
    default void onResume() {
    }

    /**
     * Start of onStop for the native renderer. Control to the other widgets as well.
     */
    default void onStop() {
    }

    /**
     * Metod for restoring inner data of {@link NativeView}.
     *
     * @param savedInstanceState {@link Bundle} which should be used for loading initial data.
     */
    default void restoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Metod for saving inner data of {@link NativeView}.
     *
     * @param savedInstanceState {@link Bundle} which should be returned back to the {@link Renderer}.
     */
    default Bundle saveInstanceState(Bundle savedInstanceState) {
        // Returns the incoming bundle unchanged, so nothing is added to the saved state.
        return savedInstanceState;
    }

    /**
     * Returns the height, in pixels, of the view.
     *
     * @return The height in pixels.
     */
    default int getHeight() {
        // A view that does not override this makes NativeRenderer report a height of 0.
        return 0;
    }

    /**
     * Return the width, in pixels, of the view.
     *
     * @return The width in pixels.
     */
    default int getWidth() {
        // A view that does not override this makes NativeRenderer report a width of 0.
        return 0;
    }
}
