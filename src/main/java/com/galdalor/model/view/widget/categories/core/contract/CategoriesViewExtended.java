/*
 * Declares the callbacks a categories view must offer its contract: reporting a failed or
 * successful category update, seeding the view with one chosen category, a list of chosen
 * categories or category additions, and starting a load whose result goes to a
 * LoadCategoryListener.
 */
package com.galdalor.model.view.widget.categories.core.contract;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.widget.categories.core.contract.CategoriesView;
import com.galdalor.model.client.categories.model.CategoryAddition;

import java.util.List;

public interface CategoriesViewExtended<T extends CategoriesContractExtended> extends CategoriesView<T> {

    void updateViewWithCategorySelectionFailed(CategoryItem categoryItemUnset);

    void updateViewWithCategoryItem(CategoryItem categoryItemSet);

    void initializeViewWithCategoryItem(CategoryItem categoryItemSet);

    void initializeViewWithCategoryItemWithCategoryAddition(List<CategoryAddition> categoriesListAdditionModel);

    void initializeViewWithCategoryItem(List<CategoryItem> categoryItem);

    void loadCategories(LoadCategoryListener listener);
}
