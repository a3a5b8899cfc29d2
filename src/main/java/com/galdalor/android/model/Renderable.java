/*
 * Contract for one node of the model tree: its name, id and type, string preferences, raw JSON,
 * content, icons and children. A settable parent link lets code move from a node back toward the
 * root.
 */
package com.galdalor.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.inner.items.BBContent;

import java.util.List;
import java.util.Map;

/**
 * An item of the {@link Model} tree, used by the UI to navigate through the data.
 */
@DoNotObfuscate
public interface Renderable {
    @Nullable
    String getName();

    @NonNull
    Map<String, String> getPreferences();

    @Nullable
    String getPreference(@NonNull final String key);

    void setPreference(@NonNull final String key, @NonNull final Object value);

    @NonNull
    String getJsonObject();

    @Nullable
    Renderable getItemParent();

    void setItemParent(@Nullable final Renderable parentItem);

    /**
     * BBModel.getPreloadedItems collects every item below the root for which this returns true.
     */
    boolean hasPreload();


    boolean hasRetain();

    @NonNull
    ItemType getType();

    @Nullable
    String getId();

    boolean isHtml();

    @Nullable
    BBContent getContent();

    @NonNull
    List<IconPack> getIcons();

    @Nullable
    IconPack getIconByName(@NonNull final String state);

    @Nullable
    IconPack getIconByIndex(final int index);

    /**
     * BBModel's breadth-first searches move down the tree through this list, one level at a time.
     */
    @Nullable
    List<Renderable> getChildren();
}
