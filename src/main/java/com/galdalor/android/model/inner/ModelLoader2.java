/*
 * Declares one operation: load a model for a ModelListener, given a cache type and an array of
 * ModelSource values.
 */
package com.galdalor.android.model.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;

public interface ModelLoader2 {
    void loadModel(@NonNull ModelListener<Model> listener, @NonNull CacheType cacheType, @NonNull ModelSource[] modelSources);
}
