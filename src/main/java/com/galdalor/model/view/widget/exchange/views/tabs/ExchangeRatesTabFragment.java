/*
 * Shows a list of exchange rates in a WidgetListView. onCreateView inflates the layout,
 * initLayouts wires the adapter, swipe refresh, scroll listener and next-page hook, and then
 * loadCurrencyList asks the externally supplied LoadCurrencyExchangeList to fetch. The fetch
 * reports back through the inner ExchangeListener. On success it switches the list view between
 * the empty state and the list, marks the list as ended, drops the default currency's entry and
 * hands the rest to the adapter. A load can start from onCreateView, from setting the listener
 * once the view exists, or from a next-page request.
 */
package com.galdalor.model.view.widget.exchange.views.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.exchange.ExchangeListener;
import com.galdalor.model.client.exchange.model.ExchangeItem;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.exchange.views.adapter.ExchangeRatesRecyclerViewAdapter;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRatesTabFragment extends Fragment {

    public static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.EXCHANGE_RATE;

    /**
     * The same listener instance is passed to every load, whatever started it.
     */
    private final CurrencyExchangeListenerImpl currencyExchangeListenerImpl = new CurrencyExchangeListenerImpl();

    private ExchangeRatesRecyclerViewAdapter adapter;

    private WidgetListView widgetListView;
    /**
     * Supplied from outside the fragment; until it is set, every load request is skipped.
     */
    private LoadCurrencyExchangeList listener;

    public ExchangeRatesTabFragment() {
        // Required empty constructor
    }

    public final class CurrencyExchangeListenerImpl implements ExchangeListener {

        @Override
        public void onSuccess(final List<ExchangeItem> exchangeItems) {
            if (exchangeItems.isEmpty()) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ERROR_VIEW_TYPE);
            } else {
                widgetListView.showList();
            }
            // Every successful result, empty or not, marks the list as ended.
            widgetListView.setEndOfListReached(true);

            // The default currency's own rate is not shown in the list
            int index = -1;
            // The loop keeps the last match, so at most one item is removed: for [A, B*, C, D*]
            // with * marking the default, index ends at 3 and D is removed while B stays.
            for (int i = 0; i < exchangeItems.size(); i++) {
                if (exchangeItems.get(i).getAdditions().getDefaultCurrencyExchangeRate()) {
                    index = i;
                }
            }
            if (index != -1) {
                // remove changes the list that was passed in, so the caller must supply a
                // modifiable list.
                exchangeItems.remove(index);
            }

            adapter.setData(exchangeItems);
        }

        @Override
        public void onError(final Response exceptionData) {
            widgetListView.showErrorView(exceptionData, ERROR_VIEW_TYPE);
        }
    }

    /**
     * Does nothing while no listener is set, so a view created before
     * setLoadCurrencyExchangeListener waits for that call.
     */
    final void loadCurrencyList() {
        if (listener != null) {
            listener.loadCurrencyExchangeList(currencyExchangeListenerImpl);
        }
    }

    public void initLayouts(final View rootView) {
        // The adapter starts empty and must exist before initialize and the scroll listener use
        // it.
        adapter = new ExchangeRatesRecyclerViewAdapter(new ArrayList<>());

        widgetListView = rootView.findViewById(R.id.widgetListView);
        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        TextView textFilterStatus = rootView.findViewById(R.id.textCurrentDate);
        // The date label may be absent from the layout, so a missing view is skipped rather than
        // dereferenced.
        if (textFilterStatus != null) {
            textFilterStatus.setText(DateUtils.geCurrentDate("dd.MM.yyyy"));
        }

        widgetListView.initialize(
                new LinearLayoutManager(rootView.getContext()),
                adapter,
                swipeRefreshLayout,
                new ShouldLoadNextPageListenerImpl(this));
        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        // The bottom padding comes from a dimension resource; getContext is read here during
        // onCreateView, while the fragment is attached.
        widgetListView.getRecyclerView().setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.padding_16dp));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.exchange_rates_tab,
                container,
                false);

        initLayouts(rootView);
        // Views are wired before loading so the result has an adapter and list view to land in.
        loadCurrencyList();

        return rootView;
    }

    public interface LoadCurrencyExchangeList {
        void loadCurrencyExchangeList(final ExchangeListener exchangeListener);
    }

    /**
     * Setting the listener starts a load straight away once the view exists.
     */
    public void setLoadCurrencyExchangeListener(LoadCurrencyExchangeList listener) {
        this.listener = listener;
        // Before the tab's view exists the load waits for onCreateView.
        if (widgetListView != null) {
            loadCurrencyList();
        }
    }

}
