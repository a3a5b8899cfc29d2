/*
 * Declares what a categories widget offers its view: fetching categories with or without extra
 * query parameters, reporting a selected category or subcategory, and resolving the current mode.
 */
package com.galdalor.android.widget.categories.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.widget.categories.core.Mode;

import java.util.Map;

public interface CategoriesContract extends NativeContract {

    void getCategories(boolean ignoreCache, @NonNull CategoriesListener listener);

    /**
     * In CategoriesWidget, the parameters map is passed on to the PFM client unchanged.
     */
    void getCategories(boolean ignoreCache, @NonNull Map<String, String> parameters, @NonNull CategoriesListener listener);

    void onCategorySelected(CategoryItem category);

    void onSubcategorySelected(CategoryItem category);

    Mode getMode();
}
