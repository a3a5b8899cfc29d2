/*
 * Presents budgets and routes every data call to a client looked up from the shared Backbase
 * instance: budget reads and writes go to the PFM client, and spending per category goes to the
 * transactions client. The page's mode preference selects the screen. Moving between screens is
 * done by publishing navigation events whose payload is the budget serialised to JSON.
 * Construction needs the Backbase instance to exist already, and start supplies the renderable
 * that getMode reads and creates the view.
 */
package com.galdalor.android.widget.budgets.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.pfm.PFMClient;
import com.galdalor.android.client.pfm.dto.Budget;
import com.galdalor.android.client.pfm.dto.BudgetItem;
import com.galdalor.android.client.pfm.listeners.BudgetsListener;
import com.galdalor.android.client.pfm.listeners.GenericListener;
import com.galdalor.android.client.transactions.TransactionsClient;
import com.galdalor.android.client.transactions.dto.CategoryTotalsRequest;
import com.galdalor.android.client.transactions.listeners.CategoryTotalsListener;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.widget.budgets.core.contract.BudgetsContract;
import com.galdalor.android.widget.budgets.core.contract.BudgetsView;
import com.galdalor.android.widget.budgets.core.contract.Mode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Budgets: a spending limit per category. The page's "mode" preference chooses the screen
 * (overview, details, create, edit); budgets are read and written through the PFM client, the
 * amount spent per category through the transactions client. Moving between the screens is
 * done with navigation events carrying the budget.
 */
public class BudgetsWidget<T extends BudgetsView> extends NativeRenderer<T> implements BudgetsContract {

    /**
     * Event names published to navigate; details and edit carry the budget item as JSON, while
     * create sends an empty object.
     */
    public static final String EVENT_CREATE = "bb.action.budgets.create-budget";
    public static final String EVENT_DETAILS = "bb.action.budgets.details";
    public static final String EVENT_EDIT = "bb.action.budgets.edit-budget";

    /**
     * Shared instance from which every client is fetched and through which events are published;
     * it is fixed at construction.
     */
    protected final Backbase backbase;

    public BudgetsWidget(@NonNull Context context) {
        // Fails fast with NullPointerException when no Backbase instance exists yet, so the widget
        // has to be created after that instance is set up.
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        this.renderable = renderable;
        // The renderable is stored before the view is built; requireNonNull throws
        // NullPointerException when no context was given rather than initialising without one.
        view = initializeView(Objects.requireNonNull(context), renderable, container, this);
    }

    @Override
    public Renderable getRenderable() {
        // Returns getRenderableItem(), not the field assigned in start, so the sender id used when
        // publishing events comes from that call.
        return getRenderableItem();
    }

    /**
     * Looked up on every call rather than cached, so each operation uses whatever PFM client
     * Backbase holds at that moment.
     */
    private PFMClient pfmClient() {
        return backbase.getClient(PFMClient.class);
    }

    @Override
    public Mode getMode() {
        // A null renderable passes null to Mode.getEnum instead of throwing; otherwise the
        // renderable's mode preference string is converted.
        return Mode.getEnum(renderable == null ? null : renderable.getPreference("mode"));
    }

    @Override
    public void showCreateBudget() {
        // No budget exists yet, so the event carries an empty JSON object and only the sender id
        // identifies the source.
        backbase.publishEvent(EVENT_CREATE, getRenderable().getId(), new JSONObject());
    }

    @Override
    public void showBudgetDetails(@NonNull BudgetItem budgetItem) {
        publish(EVENT_DETAILS, budgetItem);
    }

    @Override
    public void showEditBudget(@NonNull BudgetItem budgetItem) {
        publish(EVENT_EDIT, budgetItem);
    }

    private void publish(String event, Object payload) {
        try {
            // Round trip through Gson: the payload becomes a JSON string, which is parsed into the
            // JSONObject that publishEvent takes, so field names follow Gson's serialised form.
            backbase.publishEvent(event, getRenderable().getId(), new JSONObject(new Gson().toJson(payload)));
        } catch (JSONException e) {
            // Rethrown unchecked so the show methods need not declare JSONException; the event is
            // then not published.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void getBudgets(boolean ignoreCache, @NonNull BudgetsListener listener) {
        // ignoreCache is passed on untouched; results arrive through the listener, not a return
        // value.
        pfmClient().getBudgets(ignoreCache, listener);
    }

    @Override
    public void getSpendingAmountPerCategory(@NonNull CategoryTotalsRequest request,
                                             @NonNull CategoryTotalsListener listener) {
        // Spending totals come from the transactions client, not the PFM client used for the
        // budgets themselves.
        backbase.getClient(TransactionsClient.class).getCategoryTotals(request, listener);
    }

    @Override
    public void createBudget(@NonNull Budget budget, @NonNull GenericListener listener) {
        pfmClient().createBudget(budget, listener);
    }

    @Override
    public void updateBudgetById(@NonNull String budgetId, @NonNull String budgetName,
                                 @NonNull Amount targetAmount, @NonNull GenericListener listener) {
        // Only the name and target amount are sent for change; the budget is picked by its id.
        pfmClient().updateBudgetById(budgetId, budgetName, targetAmount, listener);
    }

    @Override
    public void deleteBudgetById(@NonNull String budgetId, @NonNull GenericListener listener) {
        pfmClient().deleteBudgetById(budgetId, listener);
    }
}
