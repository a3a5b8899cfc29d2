/*
 * Child model item that adds data sources, features and tags to BBRenderableView's content and
 * preferences. The getters return the stored map and arrays themselves, so changes made through
 * them alter this item.
 */
package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.parser.BBDataSourcesAdapter;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.JsonAdapter;

import java.util.Map;

@Deprecated
@DoNotObfuscate
public class BBChild extends BBRenderableView implements Child {

    /**
     * Gson reads this map through BBDataSourcesAdapter; there is no setter, so otherwise only
     * subclasses fill it.
     */
    @JsonAdapter(BBDataSourcesAdapter.class)
    @Nullable
    protected Map<String, com.galdalor.android.model.inner.items.BBDataSource> datasources;

    @Nullable
    private BBFeature[] features;

    @Nullable
    private BBTags[] tags;

    @Nullable
    @Override
    public Map<String, com.galdalor.android.model.inner.items.BBDataSource> getDatasources() {
        return datasources;
    }

    @Nullable
    public BBFeature[] getFeatures() {
        return features;
    }

    @Nullable
    public BBTags[] getTags() {
        return tags;
    }

    public void setFeatures(@Nullable BBFeature[] features) {
        this.features = features;
    }

    public void setTags(@Nullable BBTags[] tags) {
        this.tags = tags;
    }
}
