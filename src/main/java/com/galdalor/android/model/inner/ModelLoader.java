/*
 * Strategy that loads a Model with the given cache mode and reports the result through the
 * listener.
 */
package com.galdalor.android.model.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;

public interface ModelLoader {
    void load(@NonNull ModelListener<Model> listener, @NonNull CacheType type);

}
