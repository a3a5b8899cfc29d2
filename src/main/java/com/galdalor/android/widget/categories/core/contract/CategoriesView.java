/*
 * View for the categories widget. SelectedCategoryReceiver calls updateViewWithCategoryItem when a
 * selected category arrives.
 */
package com.galdalor.android.widget.categories.core.contract;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.rendering.android.NativeView;

public interface CategoriesView<T extends CategoriesContract> extends NativeView<T> {

    void updateViewWithCategoryItem(CategoryItem category);
}
