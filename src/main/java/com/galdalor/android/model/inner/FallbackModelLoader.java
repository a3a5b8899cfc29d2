/*
 * Tries each ModelSource in order, taking a loader for each source from ModelStrategyFactory and
 * acting as that loader's listener. A success goes straight to the caller. An error, or a source
 * with no loader, starts the next source, and only the last error reaches the caller. The first
 * attempt uses the caller's cache mode and every retry uses NONE. The sources, counter and
 * listener are shared fields that loadModel resets.
 */
package com.galdalor.android.model.inner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.modules.LanguageModule;
import com.galdalor.android.modules.inner.TargetingManager;
import com.galdalor.android.utils.net.response.Response;

/**
 * Loads the model from the given sources in order, falling back to the next source on error.
 */
public final class FallbackModelLoader implements ModelListener<Model>, ModelLoader2 {
    private ModelSource[] sources;

    private int sourceCount = 0;

    /**
     * Number of attempts started; because loadFrom increments it first, it is also the index of
     * the next source.
     */
    private int attemptIndex;

    private final Context context;

    private ModelListener<Model> listener;

    private TargetingManager moduleRegistry;

    private LanguageModule moduleSettings;

    @Override
    public final void loadModel(@NonNull final ModelListener<Model> listener, @NonNull final CacheType cacheType, @NonNull final ModelSource[] sources) {
        this.listener = listener;
        this.sources = sources;
        sourceCount = this.sources.length;
        attemptIndex = 0;
        if (sourceCount != 0) {
            loadFrom(sources[0], cacheType);
        } else {
            // An empty source array fails at once with INVALID_PARAMETERS.
            listener.onError(new Response("No options selected to retrieve the model", ErrorCodes.INVALID_PARAMETERS));
        }
    }

    @Nullable
    private ModelLoader createLoader(@NonNull final Context context, @NonNull final ModelSource source) {
        return ModelStrategyFactory.createStrategy(source, context, moduleRegistry, moduleSettings);
    }

    private void loadFrom(@NonNull final ModelSource source, @NonNull final CacheType cacheType) {
        // For example, with [SERVER, LOCAL] the first attempt leaves the counter at 1; an error
        // loads LOCAL and leaves 2; a second error finds 2 < 2 false and reports to the caller.
        attemptIndex++;
        final ModelLoader connector = createLoader(context, source);
        if (connector == null) {
            onError(new Response("No loader available for the model source", ErrorCodes.INVALID_PARAMETERS));
            return;
        }
        connector.load(this, cacheType);
    }

    public FallbackModelLoader(@NonNull final Context context, @NonNull TargetingManager registry, @NonNull LanguageModule settings) {
        this.context = context;
        moduleRegistry = registry;
        moduleSettings = settings;
    }

    @Override
    public final void onModelReady(@NonNull final Model response) {
        listener.onModelReady(response);
    }

    @Override
    public final void onError(@NonNull final Response response) {
        if (attemptIndex < sourceCount) {
            loadFrom(sources[attemptIndex], CacheType.NONE);
        } else {
            listener.onError(response);
        }
    }
}
