/*
 * Drives category selection for several event-driven flows: picking a category for one
 * transaction, choosing filter categories, editing split categories, and choosing a category for a
 * new budget. Each receiver stores its event payload in the shared transaction or filterQueryItem
 * field, then asks the view to load categories with a callback that preselects from that stored
 * state. A selection made while a transaction is stored sends a patch through the transactions
 * client. Only when that patch succeeds does it update the local item and publish update events.
 * Without a stored transaction it publishes a budget-create action instead. Observers exist only
 * between start and stop, and the category limit is reread on each resume.
 */
package com.galdalor.model.view.widget.categories.core;

import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.dto.CategoryItem;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.dbs.GenericListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.categories.core.CategoriesWidget;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.client.transaction.model.TransactionPatchItemExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesContractExtended;
import com.galdalor.model.view.widget.categories.core.contract.CategoriesViewExtended;
import com.galdalor.model.view.widget.categories.views.SelectSplitCategoriesWidgetView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesWidgetExtended extends CategoriesWidget<CategoriesViewExtended> implements
        CategoriesContractExtended {

    private final CategoriesOpenReceiver categoriesOpenReceiver = new CategoriesOpenReceiver();
    private final CategoriesOpenRevokeReceiver categoriesOpenRevokeReceiver = new CategoriesOpenRevokeReceiver();
    private final CategoriesFilterReceiver categoriesFilterReceiver = new CategoriesFilterReceiver();
    private final SplitCategoriesOpenReceiver splitCategoriesOpenReceiver = new SplitCategoriesOpenReceiver();
    private static final String TAG = CategoriesWidgetExtended.class.getSimpleName();
    private TransactionItem transaction;
    private FilterQueryItem filterQueryItem;
    /**
     * Upper limit reported to the view; starts at 6 and is overwritten by the
     * max_number_categories preference each time resume runs.
     */
    private int maxCategories = 6;

    public CategoriesWidgetExtended(@NonNull Context context) {
        super(context);
    }

    /** Categories with the view's filters (e.g. excludeBudgetCategories) as query parameters. */
    @Override
    @SuppressWarnings("unchecked")
    public void getCategories(final boolean shouldLoadNextPageUsingOffset, final @NonNull Map filters,
                              final @NonNull CategoriesListener listener) {
        // The raw map is cast without a check to String keys and values; entries of other types
        // are not caught here.
        super.getCategories(shouldLoadNextPageUsingOffset, (Map<String, String>) filters, listener);
    }

    @Override
    public void start(final Renderable renderable, final ViewGroup parent) {
        super.start(renderable, parent);
        // All four observers registered here are removed again in stop, before the base stop runs.
        Backbase.getInstance().registerObserver("bb.action.categories.open", categoriesOpenReceiver);
        Backbase.getInstance().registerObserver("bb.action.categories.open.revoke", categoriesOpenRevokeReceiver);
        Backbase.getInstance().registerObserver("bb.action.categories.filter.open", categoriesFilterReceiver);
        Backbase.getInstance().registerObserver("bb.action.transaction.split.categories.add.category", splitCategoriesOpenReceiver);
    }

    @Override
    public void stop() {
        Backbase.getInstance().unregisterObserver(categoriesOpenReceiver);
        Backbase.getInstance().unregisterObserver(categoriesFilterReceiver);
        Backbase.getInstance().unregisterObserver(splitCategoriesOpenReceiver);
        Backbase.getInstance().unregisterObserver(categoriesOpenRevokeReceiver);
        super.stop();
    }

    @Override
    public void onCategorySelected(CategoryItem categoryItem) {

        // The transaction field holds the payload of the last open, revoke or split event; while
        // it is null the pick goes to the budget flow instead of a transaction update.
        if (transaction == null) {
            //no transaction: the selected category is used to create a budget
            Backbase.getInstance().publishEvent("bb.action.budgets.create", getRenderable().getId(), categoryItem);
        } else {
            //we are on normal transaction flow
            TransactionsClientExtended transactionsClientExtended =
                    Backbase.getInstance().getClient(TransactionsClientExtended.class);
            // The patch is built from the stored transaction, and the listener gets that same
            // reference now, so a later event replacing the field does not change which item is
            // updated on success.
            TransactionPatchItemExtended patchItem = buildTransactionPatchItem(categoryItem);
            transactionsClientExtended.updateTransactions(patchItem, new TransactionUpdateListener(this, categoryItem, transaction));
        }
    }

    @Override
    public int getMaxCategoriesValue() {
        return maxCategories;
    }

    @Override
    public void resume() {
        super.resume();
        setMaxCategoriesValue();
    }

    private void setMaxCategoriesValue() {
        try {
            // A value such as "8" sets the limit to 8; a value that is not a number makes parseInt
            // throw, which is logged and leaves the previous limit, 6 on the first resume.
            maxCategories = Integer.parseInt(renderable.getPreference("max_number_categories"));
        } catch (Exception e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
    }

    public final class CategoriesOpenReceiver extends BroadcastReceiver {

        private CategoriesOpenReceiver() {
        }

        /**
         * Preselects the first loaded item whose name equals the transaction's category text; with
         * no stored transaction or no match nothing is preselected.
         */
        private void handleLoadedCategories(List<CategoryItem> categoryItems) {
            if (transaction != null) {
                for (final CategoryItem item : categoryItems) {
                    if (item.getCategoryName().equals(transaction.getCategory())) {
                        getView().initializeViewWithCategoryItem(item);
                        break;
                    }
                }
            }
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The payload replaces the stored transaction before loading, so both the callback and
            // a later selection see this event's transaction.
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            view.loadCategories(CategoriesOpenReceiver.this::handleLoadedCategories);
        }
    }

    public final class CategoriesOpenRevokeReceiver extends BroadcastReceiver {

        private CategoriesOpenRevokeReceiver() {
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            // Reloads with no callback, so nothing is preselected after the transaction is
            // replaced.
            view.loadCategories(null);
        }
    }


    public final class CategoriesFilterReceiver extends BroadcastReceiver {

        private CategoriesFilterReceiver() {
        }

        private void handleLoadedCategories(List<CategoryItem> categoryItems) {
            // The loaded list is not used; the view is set to the categories carried by the filter
            // payload stored in onReceive.
            getView().initializeViewWithCategoryItem(filterQueryItem.getFilteredCategories());
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            filterQueryItem = EventHelper.getEventPayload(intent, FilterQueryItem.class);
            view.loadCategories(CategoriesFilterReceiver.this::handleLoadedCategories);
        }
    }

    public final class SplitCategoriesOpenReceiver extends BroadcastReceiver {

        private SplitCategoriesOpenReceiver() {
        }

        private void handleLoadedCategories(List<CategoryItem> categoryItems) {

            if (transaction != null) {
                // Existing splits read from the transaction are shown first, then the
                // transaction's own category is preselected by the same name match as the open
                // flow.
                List<CategoryAddition> categorySplits = TransactionUtils.getTransactionCategoriesFromTransaction(transaction);
                getView().initializeViewWithCategoryItemWithCategoryAddition(categorySplits);
                for (final CategoryItem item : categoryItems) {
                    if (item.getCategoryName().equals(transaction.getCategory())) {
                        getView().initializeViewWithCategoryItem(item);
                        break;
                    }
                }
            }
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            view.loadCategories(SplitCategoriesOpenReceiver.this::handleLoadedCategories);
        }
    }

    @Override
    public TransactionItem getTransactionItem() {
        return transaction;
    }

    @NonNull
    private TransactionPatchItemExtended buildTransactionPatchItem(final CategoryItem categoryItem) {
        // The patch keeps the transaction's notes and sets the chosen category name.
        TransactionPatchItemExtended transactionPatchItem = new TransactionPatchItemExtended(transaction.getId(), transaction.getArrangementId());
        transactionPatchItem.setCategory(categoryItem.getCategoryName());
        transactionPatchItem.setNotes(transaction.getNotes());
        Map<String, String> additions = categoryItem.getAdditions();
        if (additions == null) {
            additions = new HashMap<>();
        }
        // Sets splits to an empty JSON array, so choosing a single category clears any split; when
        // the item already has an additions map, that map itself receives this entry.
        additions.put("splits", "[]");
        transactionPatchItem.setAdditions(additions);
        return transactionPatchItem;
    }

    /**
     * Reacts to the server answer for one category patch, holding the widget, the chosen category
     * and the transaction captured when the patch was sent.
     */
    public final class TransactionUpdateListener implements GenericListener {
        private final CategoriesWidgetExtended widget;
        private final CategoryItem newCategory;
        private final TransactionItem transactionItem;

        public TransactionUpdateListener(final CategoriesWidgetExtended widget, final CategoryItem newCategory,
                                         final TransactionItem transactionItem) {
            this.widget = widget;
            this.newCategory = newCategory;
            this.transactionItem = transactionItem;
        }

        @Override
        public void onError(final Response response) {
            // On failure only the view is told, with the category that was tried; the transaction
            // is left unchanged.
            widget.getView().updateViewWithCategorySelectionFailed(newCategory);
        }

        @Override
        public void onSuccess(final String response) {
            // the base implementation, not the override that sends the update again
            CategoriesWidgetExtended.super.onCategorySelected(newCategory);
            // The local transaction takes the new category only after the server accepted it; then
            // the updated item and a form-finish event are published, in that order.
            transactionItem.setCategory(newCategory.getCategoryName());
            EventHelper.publish("bb.event.transaction.updated", transactionItem);
            EventHelper.publish("bb.event.shared.form.finish");
        }
    }

    @Override
    public void applyFilter(final List<CategoryItem> filteredCategories) {
        // Created on demand when applyFilter runs before any filter-open event has stored one.
        if (filterQueryItem == null)
            filterQueryItem = new FilterQueryItem();

        filterQueryItem.setFilteredCategories(filteredCategories);
        // In the split view the chosen categories are written into the stored transaction and sent
        // back by navigation; otherwise the filter item is sent. Both paths then publish
        // form-finish.
        if (getView() instanceof SelectSplitCategoriesWidgetView) {
            TransactionUtils.applySplitCategoriesToTransaction(filteredCategories, transaction);
            EventHelper.publishNavigationEvent("bb.action.transaction.split.categories.update.category", getRenderable()
                    .getId(), transaction);
        } else {
            EventHelper.publishNavigationEvent("bb.action.select.transaction.filter.selected-filter", getRenderable()
                    .getId(), filterQueryItem);
        }
        EventHelper.publish("bb.event.shared.form.finish");
    }
}
