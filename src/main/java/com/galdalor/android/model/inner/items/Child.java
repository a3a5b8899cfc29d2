package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.Map;

/**
 * The datasources map may be null when the child has none.
 */
@DoNotObfuscate
public interface Child {

    /**
     * Method to obtain the data sources linked to the child.
     *
     * @return the map with key the data source id and value the data source corresponding.
     */
    @Nullable
    Map<String, BBDataSource> getDatasources();
}
