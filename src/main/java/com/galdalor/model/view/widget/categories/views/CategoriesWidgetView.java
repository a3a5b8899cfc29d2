/*
 * Single-select category picker screen: it inflates its layout, wires a list adapter and paging
 * into a WidgetListView, and shows the chosen category in a header row. Loads go through the
 * contract with a filter map, and results return through the CategoriesListenerImpl helper, which
 * writes into the package-private adapter and list fields. A tap locks the tapped row only when a
 * transaction is being edited; updateViewWithCategoryItem or updateViewWithCategorySelectionFailed
 * must follow to clear that lock.
 */
package com.galdalor.model.view.widget.categories.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.animation.ShowFadeInUpAnimator;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.SolidCircleBackgroundImageView;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.util.TransactionCategory;
import com.galdalor.model.view.util.TransactionCategoryUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesContractExtended;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesViewExtended;
import com.galdalor.model.view.widget.categories.core.contract.LoadCategoryListener;
import com.galdalor.model.view.widget.categories.views.adapter.CategoriesListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View Module: {Categories View}
 * <p>
 */

public class CategoriesWidgetView extends BaseNativeView<CategoriesContractExtended> implements CategoriesViewExtended<CategoriesContractExtended> {

    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.CATEGORIES;
    /**
     * Package-private so the helper listener classes in this package can reach the adapter and
     * list view; both stay null until onCreate runs.
     */
    CategoriesListAdapter adapter;
    WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last listener passed to loadCategories, reused when the list asks for another page.
     */
    LoadCategoryListener listener;
    private SolidCircleBackgroundImageView categoryIcon;
    private SolidCircleBackgroundImageView categorySelected;
    private TextView categoryName;
    private ProgressBar progressBar;
    private View itemDivider;
    private View selectedCategoryParentView;

    public CategoriesWidgetView(Context context) {
        super(context);
    }

    /**
     * Needs widgetListView and swipeRefreshLayout from initializeViews, so it must run after it.
     */
    private void initList() {
        adapter = new CategoriesListAdapter(new CategoriesWidgetView$OnItemClickListenerImpl(this));

        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout,
                new CategoriesWidgetView$ShouldLoadNextPageListenerImpl(this));
    }

    @Override
    public void updateViewWithCategorySelectionFailed(CategoryItem categoryItemToSet) {
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.categories_update_error_title),
                getContext().getString(R.string.categories_update_error_subtitle));
        // Clearing the in-progress item lets the click listener accept taps again.
        adapter.setInProgress(null);
    }

    @Override
    public void updateViewWithCategoryItem(CategoryItem categoryItemUpdated) {
        initializeViewWithCategoryItem(categoryItemUpdated);
        adapter.setInProgress(null);
        // Finishing the shared form here matches what a tap on the selected-category header does.
        EventHelper.publish("bb.event.shared.form.finish");
    }

    @Override
    public void initializeViewWithCategoryItem(CategoryItem categoryItem) {
        // Maps the category name to display data for the title, icon and icon colour of the header
        // row.
        TransactionCategory category = TransactionCategoryUtil.getCategory(categoryItem.getCategoryName());

        categoryName.setText(category.getTitle(categoryName.getContext()));
        categoryIcon.setCircleBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), category.getColorResId(), null));
        itemDivider.setVisibility(View.VISIBLE);
        categoryIcon.setImageResource(category.getImageResId());

        progressBar.setVisibility(View.GONE);
        categorySelected.setVisibility(View.VISIBLE);

        itemDivider.setVisibility(View.GONE);

        ShowFadeInUpAnimator.animate(selectedCategoryParentView, 50, 300, getContext());
        selectedCategoryParentView.setVisibility(View.VISIBLE);

        adapter.excludeCategory(categoryItem);
    }

    /**
     * Multi-select seeding and category additions do nothing in this single-select view.
     */
    @Override
    public void initializeViewWithCategoryItem(List<CategoryItem> categoryItem) {

    }

    @Override
    public void initializeViewWithCategoryItemWithCategoryAddition(List<CategoryAddition> categoriesListAdditionModel) {

    }

    @Override
    public void loadCategories(LoadCategoryListener listener) {

        this.listener = listener;
        Map filterMap = new HashMap();
        // Without a transaction item the request asks to leave out budget categories by putting
        // excludeBudgetCategories set to the string "true" in the map; with one, the map is sent
        // empty.
        if (getContract().getTransactionItem() == null) {
            filterMap.put("excludeBudgetCategories", "true");
        }

        // Every load, later pages included, passes true for shouldLoadNextPageUsingOffset, and the
        // response goes to a new CategoriesListenerImpl bound to this listener.
        getContract().getCategories(true, filterMap, new CategoriesWidgetView$CategoriesListenerImpl(this, listener));
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);

        // With a non-null container, View.inflate attaches the layout to it and returns the
        // container, so the lookups below search the container.
        ViewGroup contentView = (ViewGroup) View.inflate(getContext(), R.layout.categories_layout, container);

        initializeViews(contentView);
        // Views are looked up before initList, which uses them.
        initList();
    }

    private void initializeViews(ViewGroup contentView) {
        swipeRefreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        widgetListView = contentView.findViewById(R.id.widgetListView);

        categoryIcon = contentView.findViewById(R.id.categoryIcon);
        categorySelected = contentView.findViewById(R.id.categorySelected);
        categoryName = contentView.findViewById(R.id.categoryName);
        progressBar = contentView.findViewById(R.id.progressBar);
        itemDivider = contentView.findViewById(R.id.itemDivider);
        selectedCategoryParentView = contentView.findViewById(R.id.categories_list_item);
        // Tapping the selected-category header publishes the same form-finish event as a
        // successful update.
        selectedCategoryParentView.setOnClickListener(view -> EventHelper.publish("bb.event.shared.form.finish"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the toolbar is kept collapsed with manual expanding disabled, and is
        // titled for category selection.
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(false);
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.transaction_details_category_split_select_category));
    }
}
