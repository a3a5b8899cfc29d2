/*
 * Routes a category fetch result into the package-private list view and multi-select adapter of
 * FilterCategoriesWidgetView, then forwards successful results to the optional load listener.
 */
package com.galdalor.model.view.widget.categories.views;

import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.widget.categories.core.contract.LoadCategoryListener;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public final class FilterCategoriesWidgetView$CategoriesListenerImpl implements CategoriesListener {

    private final FilterCategoriesWidgetView widgetView;
    private final LoadCategoryListener listener;

    public FilterCategoriesWidgetView$CategoriesListenerImpl(FilterCategoriesWidgetView widgetView, LoadCategoryListener listener) {
        this.widgetView = widgetView;
        this.listener = listener;
    }

    @Override
    public void onError(Response response) {
        // Errors only show the error view; the load listener is never told.
        widgetView.widgetListView.showErrorView(response, FilterCategoriesWidgetView.ERROR_VIEW_TYPE);
    }

    @Override
    public void onSuccess(List<CategoryItem> list) {
        // Any success, empty or not, marks the end of the list.
        widgetView.widgetListView.setEndOfListReached(true);
        // Null counts as empty here; the empty state is shown and the listener still gets the
        // list, but the adapter is not updated.
        if (CollectionUtils.isEmpty(list)) {
            widgetView.widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, FilterCategoriesWidgetView.ERROR_VIEW_TYPE);
            if (listener != null) {
                listener.onLoaded(list);
                return;
            }
            return;
        }
        widgetView.widgetListView.showList();
        // Non-empty results are handed to the adapter's updateWith before the listener hears of
        // them.
        widgetView.adapter.updateWith(list);
        if (listener != null) {
            listener.onLoaded(list);
        }
    }
}
