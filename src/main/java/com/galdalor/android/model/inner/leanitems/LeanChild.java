package com.galdalor.android.model.inner.leanitems;

import androidx.annotation.Nullable;

import com.galdalor.android.core.parser.BBDataSourcesAdapter;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.inner.items.BBDataSource;
import com.galdalor.android.model.inner.items.Child;
import com.google.gson.annotations.JsonAdapter;

import java.util.Map;

/**
 * Client DTO object used to describe the Child main attributes.
 *
 */
@DoNotObfuscate
public class LeanChild extends LeanRenderableView implements Child {

    /**
     * Map that contains the saved data sources.
     */
    @JsonAdapter(BBDataSourcesAdapter.class)
    @Nullable
    protected Map<String, BBDataSource> datasources;

    /**
     * Method to obtain the data sources linked to the child.
     *
     * @return the map with key the data source id and value the data source corresponding.
     */
    @Nullable
    @Override
    public Map<String, BBDataSource> getDatasources() {
        // Filled through BBDataSourcesAdapter when read by Gson. Stays null when the JSON has no
        // datasources and nothing sets it.
        return datasources;
    }
}
