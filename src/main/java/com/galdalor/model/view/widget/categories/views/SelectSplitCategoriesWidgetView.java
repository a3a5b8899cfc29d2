/*
 * Shows a multi-select list of categories for a split and lets the user apply the choice only when
 * the count of picked categories is valid. onCreate inflates the layout, binds the list,
 * swipe-refresh and apply button, then builds the adapter and click listener. loadCategories asks
 * the contract for categories, and CategoriesListenerImpl fills the adapter or shows an empty or
 * error view. The initialize methods preselect or exclude categories, and item toggles flip a
 * selection. Each of these rechecks validity. The adapter, widgetListView and stored listener are
 * shared with the nested listener classes.
 */
package com.galdalor.model.view.widget.categories.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.util.DebouncedOnClickListener;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesContractExtended;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesViewExtended;
import com.galdalor.model.view.widget.categories.core.contract.LoadCategoryListener;
import com.galdalor.model.view.widget.categories.views.adapter.MultiSelectCategoriesListAdapter;
import com.galdalor.model.view.widget.categories.views.adapter.listener.CategoryOnItemClickListener;
import com.galdalor.model.view.widget.categories.views.model.MultiSelectCategory;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class SelectSplitCategoriesWidgetView extends BaseNativeView<CategoriesContractExtended> implements CategoriesViewExtended<CategoriesContractExtended> {

    /**
     * Passed to widgetListView for both the empty-result view and the error-response view.
     */
    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.CATEGORIES;
    MultiSelectCategoriesListAdapter adapter;
    WidgetListView widgetListView;
    /**
     * The listener from the latest loadCategories call, kept so the next-page callback can reload
     * with the same listener.
     */
    LoadCategoryListener listener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomButton btnApplyFilter;

    public SelectSplitCategoriesWidgetView(Context context) {
        super(context);
    }

    /**
     * Called when the view is created. It inflates the layout and sets up the list and listeners.
     *
     * @param container Current view container
     */
    @Override
    public void onCreate(ViewGroup container) {
        // The steps run in this order because initList and initListeners read widgetListView,
        // swipeRefreshLayout and btnApplyFilter, which initializeViews assigns.
        super.onCreate(container);
        // With a non-null root, View.inflate attaches the layout to container and returns
        // container, so the cast and later lookups search that container.
        View view = View.inflate(getContext(), R.layout.transaction_split_categories_layout, container);
        initializeViews((ViewGroup) view);
        initList();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set again on every resume, not only once at creation.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.transaction_details_category_select_split_category));
    }

    /**
     * Valid means at least two selected and no more than the contract's maximum. With a maximum of
     * 5, one pick gives a grey disabled button, 2 to 5 picks a green enabled one, and 6 picks a
     * disabled one again.
     */
    final void checkValidation() {
        boolean valid = adapter.getSelectedItemsList().size() > 1 && adapter.getSelectedItemsList().size() <= getContract().getMaxCategoriesValue();
        btnApplyFilter.setState(valid ? ButtonState.ENABLED : ButtonState.DISABLED);
        btnApplyFilter.colorButton(valid ? CustomButton.COLOR_GREEN : CustomButton.COLOR_GREY);
    }

    private void initList() {
        adapter = new MultiSelectCategoriesListAdapter(new OnItemClickListenerImpl(this));
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout, new ShouldLoadNextPageListenerImpl(this));
    }

    private void initListeners() {
        btnApplyFilter.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Sends the selection as it stands at click time, and the debounce drops rapid
                // repeat taps.
                getContract().applyFilter(adapter.getSelectedItemsList());
            }
        });
    }

    @Override
    public void loadCategories(LoadCategoryListener listener) {
        this.listener = listener;
        // The result arrives in CategoriesListenerImpl, which fills this view's adapter and then
        // forwards the items to the given listener.
        getContract().getCategories(true, new CategoriesListenerImpl(this, listener));
    }

    @Override
    public void updateViewWithCategoryItem(CategoryItem item) {}

    @Override
    public void initializeViewWithCategoryItem(CategoryItem item) {
        // Removing an entry can drop a selected item, so validity is recomputed afterwards.
        adapter.excludeCategory(item);
        checkValidation();
    }

    @Override
    public void initializeViewWithCategoryItem(List<CategoryItem> item) {
        // Items are matched with equals against loaded entries, so preselection only affects
        // categories already in the adapter.
        adapter.setSelectedCategories(item);
        checkValidation();
    }

    @Override
    public void initializeViewWithCategoryItemWithCategoryAddition(List<CategoryAddition> categoryAdditionList) {
        // Here selection is matched by category name rather than by item.
        adapter.setSelectedCategoriesWithCategoryAddition(categoryAdditionList);
        checkValidation();
    }

    @Override
    public void updateViewWithCategorySelectionFailed(CategoryItem item) {
        // The same generic error is shown whatever item failed, and the list is left unchanged.
        NudgeControllerUtil.showErrorNotification(getContext().getString(R.string.categories_update_error_title),
                getContext().getString(R.string.categories_update_error_subtitle));
    }

    private void initializeViews(ViewGroup container) {
        swipeRefreshLayout = container.findViewById(R.id.swipeRefreshLayout);
        widgetListView = container.findViewById(R.id.widgetListView);
        btnApplyFilter = container.findViewById(R.id.btnApplyFilter);
    }

    static final class CategoriesListenerImpl implements CategoriesListener {
        final SelectSplitCategoriesWidgetView widgetView;
        private final LoadCategoryListener listener;

        CategoriesListenerImpl(SelectSplitCategoriesWidgetView widgetView, LoadCategoryListener listener) {
            this.widgetView = widgetView;
            this.listener = listener;
        }

        @Override
        public void onSuccess(List<CategoryItem> items) {
            // Marked in both the empty and the non-empty case, so a single response counts as the
            // whole list.
            widgetView.widgetListView.setEndOfListReached(true);
            // For a null or empty result the empty view is shown, and the listener is still called
            // with that same null or empty value.
            if (CollectionUtils.isEmpty(items)) {
                widgetView.widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ERROR_VIEW_TYPE);
                if (listener != null) {
                    listener.onLoaded(items);
                }
                return;
            }
            widgetView.widgetListView.showList();
            // The adapter merges by category id, so items already shown keep their selection.
            widgetView.adapter.updateWith(items);
            if (listener != null) {
                listener.onLoaded(items);
            }
        }

        @Override
        public void onError(Response response) {
            // On error the stored LoadCategoryListener is not notified.
            widgetView.widgetListView.showErrorView(response, ERROR_VIEW_TYPE);
        }
    }

    static final class OnItemClickListenerImpl implements CategoryOnItemClickListener {
        final SelectSplitCategoriesWidgetView widgetView;

        private OnItemClickListenerImpl(SelectSplitCategoriesWidgetView widgetView) {
            this.widgetView = widgetView;
        }

        @Override
        public void onItemClicked(Object item) {
            // Any item that is not a CategoryItem throws ClassCastException here. The typed
            // overload does nothing, so plain clicks have no effect.
            onItemClicked((CategoryItem) item);
        }

        public void onItemClicked(CategoryItem categoryItem) {}

        @Override
        public void multiSelectCategory(MultiSelectCategory multiSelectCategory) {
            // The flag is toggled in place on the shared model, so a full refresh redraws it
            // before validity is rechecked.
            multiSelectCategory.setSelected(!multiSelectCategory.isSelected());
            widgetView.adapter.notifyDataSetChanged();
            widgetView.checkValidation();
        }
    }

    static final class ShouldLoadNextPageListenerImpl implements WidgetListView.ShouldLoadNextPageListener {
        final SelectSplitCategoriesWidgetView widgetView;

        private ShouldLoadNextPageListenerImpl(SelectSplitCategoriesWidgetView widgetView) {
            this.widgetView = widgetView;
        }

        @Override
        public void shouldLoadNextPage() {
            // Reloading goes back to the contract, and the adapter's id-based merge keeps repeated
            // pages from adding duplicates.
            widgetView.loadCategories(widgetView.listener);
        }
    }
}
