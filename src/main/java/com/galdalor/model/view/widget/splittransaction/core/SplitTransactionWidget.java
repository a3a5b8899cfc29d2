package com.galdalor.model.view.widget.splittransaction.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.PFMClient;
import com.galdalor.android.client.pfm.listeners.CategoriesListener;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.model.R;
import com.galdalor.model.client.categories.model.CategoryAddition;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.client.transaction.model.TransactionPatchItemExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.ObjectUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.splittransaction.core.contract.SplitTransactionContract;
import com.galdalor.model.view.widget.splittransaction.core.contract.SplitTransactionView;
import com.galdalor.model.view.widget.splittransaction.views.listeners.OnSelectCategoryCallback;
import com.galdalor.model.view.widget.splittransaction.views.listeners.TransactionUpdateListener;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SplitTransactionWidget is a core class that handles all the functionality for the class
 * {@link SplitTransactionContract} for the {@link SplitTransactionView} when displaying the split
 * transaction activity contents.
 * <p>
 * The main functionalities this class provides are: </br>
 * The methods give an option to split the transaction to multiple categories and add all the details in the request.
 * </br>
 * The methods also provide other details such as displaying active categories.
 *
 * @param <T> - View to be implemented.
 */

public class SplitTransactionWidget<T extends SplitTransactionView> extends NativeRenderer<T> implements SplitTransactionContract {

    private static final String TAG = SplitTransactionWidget.class.getSimpleName();

    /**
     * Defaults to 6. start() replaces it with the "max_number_categories" preference when that
     * parses as an int.
     */
    private int maxCategories;
    private TransactionItem transaction;
    /**
     * The second list is a snapshot taken when a transaction is opened. destroy() writes it back
     * unless apply() ran.
     */
    private List<CategoryAddition> categoryAdditionList,categoryAdditionListOrginal;
    private final SplitTransactionReceiver paramsReceiver;
    private final SplitTransactionAddCategoryReceiver categoryReceiver;
    private final SplitTransactionUpdateReceiver transactionUpdateReceiver;
    /**
     * Set by apply() and checked in destroy() to decide whether in-memory split edits are rolled
     * back.
     */
    private boolean isApplyChanges = false;
    private final Backbase backbase;
    private final TransactionsClientExtended transactionsClientExtended;
    private final PFMClient pfmClient;

    public SplitTransactionWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    public SplitTransactionWidget(@NonNull Backbase backbase, @NonNull Context context) {
        maxCategories = 6;
        transaction = null;
        paramsReceiver = new SplitTransactionReceiver();
        categoryReceiver = new SplitTransactionAddCategoryReceiver();
        transactionUpdateReceiver = new SplitTransactionUpdateReceiver();
        this.backbase = backbase;
        transactionsClientExtended = backbase.getClient(TransactionsClientExtended.class);
        pfmClient = backbase.getClient(PFMClient.class);
        this.context = context;
        this.categoryAdditionList = new ArrayList<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TransactionItem getTransactionItem() {
        return transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxCategoriesNumber() {
        return maxCategories;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        // Observers are removed first so no broadcast reaches the widget while it is being torn
        // down.
        unregisterObserver();
        // Without apply, the transaction's "splits" addition is reset to the snapshot taken when
        // the transaction was opened.
        if (!this.isApplyChanges && transaction != null)
            changeAddition(categoryAdditionListOrginal);
        super.destroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        view = initializeView(context, renderable, parent, this);
        setMaxCategoriesValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resume() {
        // Unregistering before registering keeps each receiver registered once when resume is
        // called repeatedly.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changeAddition(List<CategoryAddition> list) {
        Map<String, String> additions = null;
        // An existing additions map is changed in place. Only "splits" is overwritten and other
        // keys stay. A transaction must already have arrived through an event.
        if (transaction.getAdditions() != null) {
            additions = transaction.getAdditions();
        } else {
            additions = new HashMap<String, String>();
        }
        additions.put("splits", new FormatterJSON(list).formatterJSONString());
        transaction.setAdditions(additions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            ((SplitTransactionView) getView()).onStop();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getCategories(CategoriesListener callback) {
        pfmClient.getCategories(true, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void apply(List<CategoryAddition> list) {
        // The flag is set before the request, so destroy() does not roll back the edits even if
        // the request fails.
        isApplyChanges = true;
        patchTransaction(list, success -> {
            if (success)
                EventHelper.publish("bb.event.shared.form.finish");
            else NudgeControllerUtil.showErrorNotification(context.getString(R.string.error)
                    , context.getString(R.string.alert_generic_error_message));
        });
    }

    /**
     * Method used to set a value for the maximum number of categories that can be added.
     */
    private void setMaxCategoriesValue() {
        try {
            // A missing or non-numeric preference is logged, and the previous value (6 by default)
            // stays.
            maxCategories = Integer.parseInt(renderable.getPreference("max_number_categories"));
        } catch (Exception exception) {
            BBLogger.error(TAG, exception, exception.getMessage());
        }
    }

    /**
     * Broadcast receiver class for SplitTransactionWidget will be called when a transaction is opened
     * for split transaction.
     */
    public final class SplitTransactionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is passed through ObjectUtil.createCopy here, while the update receiver
            // keeps its payload as received.
            transaction = ObjectUtil.createCopy(EventHelper.getEventPayload(intent, TransactionItem.class));
            view.initializeViewWithCategoryItem(transaction);
            categoryAdditionList = TransactionUtils.getTransactionCategoriesFromTransaction(transaction);
            // This is a separate list object, so adding or removing items in the working list
            // leaves the snapshot unchanged.
            categoryAdditionListOrginal = new ArrayList<>(categoryAdditionList);
            view.setActiveCategories(categoryAdditionList);
            view.setNumberOfActiveCategories(categoryAdditionList.size());
            view.showEmptyState(!categoryAdditionList.isEmpty());
        }
    }

    /**
     * Broadcast receiver class for SplitTransactionWidget will be called when user taps on the
     * plus item in the options menu of the header.
     */
    public final class SplitTransactionAddCategoryReceiver extends BroadcastReceiver {

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public void onReceive(Context context, Intent intent) {
            // The navigation carries the current transaction, including any splits not yet
            // applied.
            EventHelper.publishNavigationEvent("bb.action.transaction.split.categories.add.category",
                    getRenderable().getId(), transaction);
        }
    }

    /**
     * Broadcast receiver class for SplitTransactionWidget will be called when an updated transaction
     * with its split categories is received.
     */
    public final class SplitTransactionUpdateReceiver extends BroadcastReceiver {

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public void onReceive(Context context, Intent intent) {
            // The original snapshot is not replaced here, so destroy() without apply still reverts
            // to the splits present when the transaction was first opened.
            transaction = EventHelper.getEventPayload(intent, TransactionItem.class);
            view.initializeViewWithCategoryItem(transaction);
            categoryAdditionList = TransactionUtils.getTransactionCategoriesFromTransaction(transaction);
            view.setActiveCategories(categoryAdditionList);
            view.setNumberOfActiveCategories(categoryAdditionList.size());
            view.showEmptyState(!categoryAdditionList.isEmpty());
        }
    }

    /**
     * Covers the update transaction request for the splits functionality.
     *
     * @param categories - List of categories for the specific transaction.
     * @param callback   - Result callback.
     */
    private void patchTransaction(List<CategoryAddition> categories, OnSelectCategoryCallback callback) {
        view.showLoader();
        // The patch carries only the id, the arrangement id and a new additions map holding
        // "splits". The transaction's other additions are not sent.
        TransactionPatchItemExtended transactionPatchItem = new TransactionPatchItemExtended(transaction.getId(),
                transaction.getArrangementId());
        HashMap<String, String> transactionAdditions = new HashMap<>();
        // The categories are serialized the same way as in changeAddition, so the local and sent
        // "splits" values have the same format.
        String json = new FormatterJSON(categories).formatterJSONString();
        transactionAdditions.put("splits", json);
        transactionPatchItem.setAdditions(transactionAdditions);
        transactionsClientExtended.
                updateTransactions(transactionPatchItem, new TransactionUpdateListener(transaction,
                        categories, callback));
    }

    /**
     * The method communicates with the models to register actions for specific  observers that are waiting
     * for an update from the model.
     */
    private void registerObserver() {
        // The plus-button action name must match the one used by the options menu item in
        // SplitTransactionActivity.
        backbase.registerObserver("bb.action.transaction.split.categories.new", paramsReceiver);
        backbase.registerObserver("bb.action.transaction.split.categories.plus.button", categoryReceiver);
        backbase.registerObserver("bb.action.transaction.split.categories.update.category", transactionUpdateReceiver);
    }

    /**
     * The method communicate with the models to unregister actions from the specific observers that are
     * waiting for an update from the model.
     */
    private void unregisterObserver() {
        backbase.unregisterObserver(paramsReceiver);
        backbase.unregisterObserver(categoryReceiver);
        backbase.unregisterObserver(transactionUpdateReceiver);
    }

    /**
     * Sends the event on widget resumed to sdk to indicate that the widget is visible to user.
     */
    private void sendWidgetResumedEvent() {
        // No event is published before a renderable is set, and a JSON conversion failure is only
        // logged.
        if (renderable != null) {
            WidgetResumedEvent event = new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed",
                        new JSONObject((new Gson()).toJson(event)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }
}
