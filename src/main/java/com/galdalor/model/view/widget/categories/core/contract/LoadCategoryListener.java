/*
 * Receives the category list after a fetch succeeds, including empty results.
 */
package com.galdalor.model.view.widget.categories.core.contract;

import com.galdalor.android.client.pfm.dto.CategoryItem;

import java.util.List;

public interface LoadCategoryListener {

    void onLoaded(List<CategoryItem> categoryItemList);
}
