/*
 * Turnover chart widget for the transactions screen. onCreate inflates the cash-flow layout into
 * the host root, finds the TurnOversView and wires its try-again button. Both a product update and
 * a try-again click show the progress bar and ask the contract for turnovers through one shared
 * listener. On success that listener shows the chart with the response data, and on either error
 * it hides the chart. setTurnOver pushes a response in directly in the same way as a success. A
 * TransactionItem field is written to and read from the instance-state bundle. Every chart call
 * goes through turnOversView, which is only set in onCreate.
 */
package com.galdalor.model.view.widget.transactions.turnovers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.transactions.dto.ErrorResponse;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.client.transactions.dto.TurnOversResponse;
import com.galdalor.android.client.transactions.listeners.TurnOverListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.charts.TurnOversView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.transactions.TransactionsContractExtended;
import com.galdalor.model.view.widget.transactions.TransactionsViewExtended;

public class TransactionsWidgetTurnOversView extends BaseNativeView<TransactionsContractExtended> implements TransactionsViewExtended<TransactionsContractExtended> {

    /**
     * The fully qualified class name serves as the bundle key under which the transaction item is
     * saved and restored.
     */
    private static final String TRANSACTION_ITEM_TAG = TransactionsWidgetTurnOversView.class.getName();

    private TransactionItem transactionItem;
    /**
     * Package-visible chart view, assigned in initializeViews. It is null until onCreate has
     * inflated the layout, so chart calls made before then throw NullPointerException.
     */
    TurnOversView turnOversView;

    public TransactionsWidgetTurnOversView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup rootView) {
        super.onCreate(rootView);

        // Inflating with rootView as the parent attaches the layout to it and returns rootView
        // itself, which is then searched for the chart view.
        ViewGroup baseRootView = (ViewGroup) View.inflate(getContext(), R.layout.transaction_cash_flow_layout, rootView);
        initializeViews(baseRootView);
        // Wired after initializeViews because setting the click listener dereferences
        // turnOversView.
        initListener();

    }

    private void initListener() {
        turnOversView.setTryAgainClickListener(this::tryAgainButtonClicked);
    }

    /**
     * Reloads the turnovers after a failed request.
     */
    private void tryAgainButtonClicked() {
        turnOversView.showProgressBar();
        getContract().getTurnovers(listener);
    }

    @Override
    public void updateViewWithProduct(@NonNull BaseProduct productItem) {
        // The product argument is not read here. The contract decides which turnovers to load, and
        // the result comes back through listener.
        turnOversView.showProgressBar();
        getContract().getTurnovers(listener);
    }

    @Override
    public TransactionItem getTransactionItem() {
        return null;
    }

    @Override
    public void updateViewWithTransactionItemUpdated(@NonNull TransactionItem transactionItem) {
        updateViewWithTransactionItem(transactionItem);
    }

    @Override
    public void updateViewWithTransactionItem(@NonNull TransactionItem transactionItem) {
    }

    @Override
    public void setTransactionFilter(FilterQueryItem filterItem) {

    }

    @Override
    public FilterQueryItem getTransactionFilter() {
        return null;
    }

    @Override
    public void removeTransactionItem(TransactionItem action) {
    }

    @Override
    public void searchQueryChanged(@NonNull String query) {
    }

    /**
     * Shared callback for every turnover request, held in a field so that retries and product
     * updates reuse one instance. The two onError overloads cover the client's ErrorResponse and a
     * raw network Response. Both hide the chart before calling the local error hook.
     */
    private final TurnOverListener listener = new TurnOverListener() {
        @Override
        public void onSuccess(TurnOversResponse response) {
            turnOversView.setVisibility(View.VISIBLE);
            turnOversView.updateChartData(response);
        }

        @Override
        public void onError(ErrorResponse error) {
            turnOversView.setVisibility(View.GONE);
            showError();
        }

        @Override
        public void onError(Response error) {
            turnOversView.setVisibility(View.GONE);
            showError();
        }

        private void showError() {

        }
    };

    @Override
    public void setTurnOver(TurnOversResponse response, ErrorResponse error) {
        turnOversView.setVisibility(View.VISIBLE);
        turnOversView.updateChartData(response);
    }

    @Override
    public void hideSearchView() {

    }

    @Override
    public void showSearchView() {

    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        // putParcelable accepts a null value, so the key is written even when no item has been
        // set.
        outState.putParcelable(TRANSACTION_ITEM_TAG, transactionItem);
        return outState;
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // getParcelable returns null when the key is absent. The null check below then skips the
        // view update.
        TransactionItem savedTransactionItem = (TransactionItem) savedInstanceState.getParcelable(TRANSACTION_ITEM_TAG);

        transactionItem = savedTransactionItem;

        if (transactionItem != null) {
            updateViewWithTransactionItem(transactionItem);
        }
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showRepayInstallmentsAlert() {

    }

    private void initializeViews(@NonNull ViewGroup rootView) {
        turnOversView = rootView.findViewById(R.id.turnOversView);
    }
}
