package com.galdalor.android.rendering.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.rendering.targeting.AlternativeSelector;
import com.galdalor.android.utils.net.response.Response;

/**
 * View side of alternative selection. State methods switch what is shown. The placeholder is the
 * group the rendered alternative is added to, so it must not be null.
 */
@DoNotObfuscate
public interface TargetingRendererView extends NativeView<AlternativeSelector> {

    /**
     * Implementations indicate to the user that alternative selection/fetching has started.
     */
    void alternativeSelectionStarted();
    /**
     * This method provides the client with the error encountered during the selection/fetching operation.
     * Implementations may display the error and/or provide a retry option.
     * @param error The error encountered during the selection/fetching operation.
     */
    void alternativeSelectionError(@NonNull Response error);
    /**
     * Implementations indicate that alternative selection/fetching was successful.
     * Implementations should add the rendered targeting alternative to the {@link ViewGroup} returned by {@link #getAlternativePlaceholder()}
     */
    void alternativeSelectionSuccess();
    /**
     *This method provides the client with the error encountered during the rendering operation.
     * Implementations may display the error and/or provide a retry option.
     * @param error the error encountered during the rendering
     */
    void alternativeRenderingError(@NonNull Response error);
    /**
     * Returns the Container view used to render the alternative widget
     * @return the container view.
     */
    @NonNull
    ViewGroup getAlternativePlaceholder();
}
