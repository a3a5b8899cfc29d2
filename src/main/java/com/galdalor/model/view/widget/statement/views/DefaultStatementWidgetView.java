/*
 * Android view that shows a paged, year-filtered list of statements and passes taps on to a
 * StatementContract. init must run first: it stores the contract and finds the list and
 * swipe-refresh views. loadStatements then builds the adapter, wires up the list and requests the
 * first page. Every request goes through getStatements with selectedYear and the list's current
 * page. Results come back through StatementsListenerImpl, which chooses between the empty state
 * and handing the items to the adapter. Confirming a year in the dialog resets paging to page 0
 * and requests again.
 */
package com.galdalor.model.view.widget.statement.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.statement.StatementListener;
import com.galdalor.model.client.statement.model.Statement;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.statement.core.contract.StatementContract;
import com.galdalor.model.view.widget.statement.core.contract.StatementView;
import com.galdalor.model.view.widget.statement.views.adapter.StatementListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DefaultStatementWidgetView extends View
        implements StatementView<StatementContract>, StatementListAdapter.ShowEmptyState, WidgetListItemClickListener<Statement> {

    /**
     * Starts at the current calendar year and is changed only by the year picker.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * One shared callback instance receives every page result.
     */
    private final StatementsListenerImpl listener = new StatementsListenerImpl();
    private StatementContract contract;
    private WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until loadStatements runs; onSuccess calls into it.
     */
    private StatementListAdapter adapter;

    @Override
    public void init(StatementContract contract, ViewGroup viewGroup) {
        this.contract = contract;
        // The layout is inflated into viewGroup, and initializeViews looks up the list and refresh
        // views under the returned root.
        View root = inflate(getContext(), R.layout.statement_list, viewGroup);
        initializeViews(root);
    }

    @Override
    public void onItemClicked(Statement statement) {
        // Row taps from StatementViewHolder arrive here through the adapter and go to the
        // contract's open handler.
        contract.onStatementItemOpenClick(statement);
    }

    public DefaultStatementWidgetView(Context context) {
        super(context);
    }

    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        widgetListView.hideProgress();
        return new DefaultStatementWidgetView$ShouldLoadNextPageListenerImpl(this, 0);
    }

    /**
     * Package-private so the next-page listener can call it; the page number is read from
     * widgetListView at call time and is never tracked in this class.
     */
    final void getStatements() {
        contract.getStatements(selectedYear, widgetListView.getCurrentPage(), listener);
    }

    private void initializeViews(View rootView) {
        widgetListView = rootView.findViewById(R.id.widgetListView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private boolean isFilterSelected() {
        return true;
    }

    /**
     * Confirm handler of the year dialog. It saves the picked year, rewinds paging to page 0 so
     * the new year starts at its first page, updates the filter icon in the options menu, and
     * fetches again.
     */
    private void onYearPicked(NumberPicker numberPicker, DialogInterface dialog, int which) {
        selectedYear = numberPicker.getValue();
        widgetListView.setCurrentPage(0);
        // isFilterSelected returns true, so the filled filter icon is the one added.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(isFilterSelected() ?
                        R.drawable.ic_filter_full : R.drawable.ic_filter, R.string.statement_icon_filter,
                "bb.action.product.statement.icon.filter");
        getStatements();
    }

    /**
     * Cancel needs no action; an AlertDialog button closes the dialog by default.
     */
    private static void ignoreCancel(DialogInterface dialog, int which) {
    }

    /**
     * Receives each page result; the outcome depends on both the item count and the list's current
     * page.
     */
    public final class StatementsListenerImpl implements StatementListener {

        private StatementsListenerImpl() {
        }

        @Override
        public void onSuccess(List<Statement> items) {
            // A null, empty or short page ends paging. For example, with getSize() of 20, a page
            // of 12 items sets end-of-list, while a page of 20 leaves paging open.
            if (CollectionUtils.isEmpty(items) || items.size() < contract.getSize()) {
                widgetListView.setEndOfListReached(true);
            }
            // Only an empty first page shows the empty state. An empty later page falls to the
            // else branch, where setItems returns without changes and the list stays shown.
            if (CollectionUtils.isEmpty(items) && widgetListView.getCurrentPage() == 0) {
                ErrorView.ErrorType errorType = ErrorView.ErrorType.EMPTY;
                widgetListView.showErrorView(errorType, ErrorViewType.STATEMENT);
            } else {
                // setItems replaces the adapter's contents with this page plus a header row.
                adapter.setItems(items);
                widgetListView.showList();
            }
        }

        @Override
        public void onError(@NonNull Response errorResponse) {
            // Failures show the error view built from the response, with the statement error type.
            widgetListView.showErrorView(errorResponse, ErrorViewType.STATEMENT);
        }
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void loadStatements() {
        // The adapter owns a fresh empty list that setItems and updateItems fill; calling this
        // again replaces any earlier adapter.
        adapter = new StatementListAdapter(new ArrayList<>(), this, this);

        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                adapter,
                swipeRefreshLayout,
                getLoadNextPageListener());

        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        // Shows the center loader, then requests the first page for selectedYear.
        widgetListView.showCenterProgress();
        getStatements();
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void showYearDatePicker() {
        // Builds a dialog with a year wheel; confirming applies the chosen year through
        // onYearPicked.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        View view = inflater.inflate(R.layout.view_year_date_picker, null);
        TextView textTitle = view.findViewById(R.id.calendarTitle);
        TextView textDate = view.findViewById(R.id.calendarDate);
        NumberPicker numberPicker = view.findViewById(R.id.picker_year);

        // The dialog header shows today's date and year, whatever year is currently selected.
        String currentDate = DateDisplayFormatUtil.toFilterPickerFormat(calendar.getTime());

        textTitle.setText(String.valueOf(currentYear));
        textDate.setText(currentDate);

        // The range covers the current year and the ten before it: for current year Y the choices
        // are Y-10 through Y, eleven values.
        numberPicker.setMinValue(currentYear - 10);
        numberPicker.setMaxValue(currentYear);

        // Opens on the selected year; wrapping is off, so scrolling stops at both ends instead of
        // jumping from Y to Y-10.
        numberPicker.setValue(selectedYear);
        numberPicker.setWrapSelectorWheel(false);
        alertDialog.setView(view)
                .setPositiveButton(R.string.statement_filter_ok_button,
                        (dialog, which) -> onYearPicked(numberPicker, dialog, which))
                .setNegativeButton(R.string.statement_filter_cancel_button,
                        (dialog, which) -> ignoreCancel(dialog, which));

        AlertDialog alertD = alertDialog.create();
        alertD.show();
    }

    @Override
    public void changeItemsSize(int size) {
    }
}
