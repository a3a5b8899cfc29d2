/*
 * Multi-select category filter screen: it inflates its layout, wires a multi-select adapter and
 * paging into a WidgetListView, and on the apply button passes the selected categories to the
 * contract. Loads use the contract's getCategories without a filter map, with results returned
 * through the FilterCategoriesWidgetView$CategoriesListenerImpl helper into the package-private
 * fields. Calling initializeViewWithCategoryItem with a list is how categories get preselected;
 * the single-category callbacks do nothing here.
 */
package com.galdalor.model.view.widget.categories.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesContractExtended;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesViewExtended;
import com.galdalor.model.view.widget.categories.core.contract.LoadCategoryListener;
import com.galdalor.model.view.widget.categories.views.adapter.MultiSelectCategoriesListAdapter;

import java.util.List;

/**
 * View Module: {Categories View}
 *
 */

public class FilterCategoriesWidgetView extends BaseNativeView<CategoriesContractExtended> implements CategoriesViewExtended<CategoriesContractExtended> {

    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.CATEGORIES;
    /**
     * Package-private for the helper listener classes in this package; null until onCreate runs.
     */
    MultiSelectCategoriesListAdapter adapter;
    WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Listener from the last loadCategories call, reused for later pages.
     */
    LoadCategoryListener listener;
    private CustomButton btnApplyFilter;

    public FilterCategoriesWidgetView(Context context) {
        super(context);
    }

    private void initList() {
        adapter = new MultiSelectCategoriesListAdapter(new FilterCategoriesWidgetView$OnItemClickListenerImpl(this));
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout,
                new FilterCategoriesWidgetView$ShouldLoadNextPageListenerImpl(this));
    }

    @Override
    public void updateViewWithCategorySelectionFailed(CategoryItem categoryItemToSet) {
        // Only a notification is shown; this view holds no in-progress row to clear.
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.categories_update_error_title),
                getContext().getString(R.string.categories_update_error_subtitle));
    }

    @Override
    public void updateViewWithCategoryItem(CategoryItem categoryItemUpdated) {
    }

    @Override
    public void initializeViewWithCategoryItem(CategoryItem categoryItem) {
    }

    @Override
    public void initializeViewWithCategoryItemWithCategoryAddition(List<CategoryAddition> newCategories) {
    }

    @Override
    public void initializeViewWithCategoryItem(List<CategoryItem> list) {
        // Passes the already chosen categories to the adapter as its selection.
        adapter.setSelectedCategories(list);
    }

    @Override
    public void loadCategories(LoadCategoryListener listener) {
        this.listener = listener;
        // Unlike the single-select view, no filter map is sent, so budget categories are not asked
        // to be excluded; true is still passed for shouldLoadNextPageUsingOffset.
        getContract().getCategories(true, new FilterCategoriesWidgetView$CategoriesListenerImpl(this, listener));
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        ViewGroup contentView = (ViewGroup) View.inflate(getContext(), R.layout.filter_categories_layout, container);
        // initializeViews must come first because initList and initListeners use the views it
        // finds.
        initializeViews(contentView);
        initList();
        initListeners();
    }

    private void initListeners() {
        // Each debounced tap sends the adapter's current selected list to applyFilter.
        btnApplyFilter.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getContract().applyFilter(adapter.getSelectedItemsList());
            }
        });
    }

    private void initializeViews(ViewGroup contentView) {
        swipeRefreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        widgetListView = contentView.findViewById(R.id.widgetListView);
        btnApplyFilter = contentView.findViewById(R.id.btnApplyFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the title is set here; the toolbar's expand and collapse settings are left as they
        // were.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.categories_filter_title));
    }
}
