/*
 * Shows one tab of past payments fetched with getPastPaymentSepaDDList as a paged list.
 * setFilterQueryItem stores a filter, resets paging and the adapter, and schedules loadPayments
 * 200 ms later, cancelling any load still pending. loadPayments asks PastPaymentListClient for a
 * page of 30 at the list's current page, drops items whose status matches ACCEPTED's id, then
 * replaces or appends adapter rows or shows an empty, no-results or error view. The list's
 * next-page listener calls loadPayments again, and row clicks go to the listener given through
 * setPaymentClickListener.
 */
package com.galdalor.model.view.widget.payments.pastpayments.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.PastPaymentListClient;
import com.galdalor.model.client.payment.PaymentListListener;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.pastpaymentfiltermain.domain.PaymentsStatus;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.PaymentAdapterItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.view.adapter.UpcomingPaymentListAdapter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Fragment} page for the payment list page.
 */

public class PastPaymentSepaTabFragment extends Fragment implements UpcomingPaymentListAdapter.ShowEmptyState,
        WidgetListItemClickListener {
    /**
     * Page size written into the filter's size on every request.
     */
    private static final int PAGE_NUMBER_SIZE = 30;

    UpcomingPaymentListAdapter adapter;
    WidgetListView widgetListView;
    /**
     * Starts as a fresh filter so loadPayments can run before any filter is set;
     * setFilterQueryItem swaps in the caller's instance without copying it.
     */
    FilterQueryItem filterQueryItem = new FilterQueryItem();
    /**
     * Stays null until setPaymentClickListener runs, and while it is null clicks are ignored.
     */
    private WidgetListItemClickListener listItemClickListener;
    private int loadPageNumber = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the delayed loads run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the last scheduled load so that a newer filter can cancel it.
     */
    private Runnable runnable;

    /**
     * Adapter entry point; the cast requires every clicked object to be a PaymentAdapterItem, and
     * any other type throws ClassCastException.
     */
    @Override
    public void onItemClicked(Object item) {
        onItemClicked((PaymentAdapterItem) item);
    }

    public void onItemClicked(PaymentAdapterItem item) {
        if (listItemClickListener != null) {
            listItemClickListener.onItemClicked(item.getPaymentItem());
        }
    }

    /**
     * Builds a new list, in the same order, keeping only items whose status differs from
     * paymentsStatus ignoring case; the input list is left as it is. An item with a null status is
     * kept, because equalsIgnoreCase(null) returns false.
     */
    final List<PaymentItem> excludedFromListByStatus(List<PaymentItem> paymentsList,
            String paymentsStatus) {
        List<PaymentItem> paginatedPaymentsWithNotTransStatus = new ArrayList<>();
        for (PaymentItem paymentItem : paymentsList) {
            if (!paymentsStatus.equalsIgnoreCase(paymentItem.getStatus())) {
                paginatedPaymentsWithNotTransStatus.add(paymentItem);
            }
        }
        return paginatedPaymentsWithNotTransStatus;
    }

    /**
     * This keeps track of the paging, whenever to load the next page into account.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        // Progress is hidden once at setup and again before each next-page load, and loadPayments
        // then shows the centre progress.
        widgetListView.hideProgress();
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                widgetListView.hideProgress();
                loadPayments();
            }
        };
    }

    private void initLayouts(View view) {
        widgetListView = view.findViewById(R.id.widgetListView);
        // This fragment acts as both the empty-state callback (changeItemsSize) and the click
        // listener for the adapter.
        adapter = new UpcomingPaymentListAdapter(false, this, this, false);
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, null, getLoadNextPageListener());
    }

    /**
     * Does nothing until onCreateView has created widgetListView.
     */
    final void loadPayments() {
        if (widgetListView != null) {
            widgetListView.showCenterProgress();
            filterQueryItem.setSize(String.valueOf(PAGE_NUMBER_SIZE));
            // The from value is the list's page index, not an item offset: page 2 sends size 30
            // and from 2.
            filterQueryItem.setFrom(String.valueOf(widgetListView.getCurrentPage()));

            Backbase.getInstance().getClient(PastPaymentListClient.class).getPastPaymentSepaDDList(filterQueryItem,
                    new PaymentListListener() {
                        @Override
                        public void onError(Response error) {
                            widgetListView.showErrorView(error, ErrorViewType.PAST_PAYMENT);
                        }

                        @Override
                        public void onSuccess(List<PaymentItem> paymentsList) {
                            // Filtering happens before the empty check, so a first page made only
                            // of ACCEPTED items counts as empty.
                            List<PaymentItem> paginatedPaymentsWithNotTransStatus = excludedFromListByStatus(paymentsList,
                                    PaymentsStatus.ACCEPTED.getId());
                            // The empty or no-results view appears only when nothing is shown yet.
                            // An empty later page falls through and appends nothing.
                            if (CollectionUtils.isEmpty(paginatedPaymentsWithNotTransStatus) && adapter.isEmpty()) {
                                // The filter's search flag decides between the no-search-results
                                // view and the plain empty view.
                                if (filterQueryItem.isFilterForSearch() == true) {
                                    widgetListView.showErrorView(ErrorView.ErrorType.NO_SEARCH_RESULTS,
                                            ErrorViewType.PAST_PAYMENT);
                                } else {
                                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PAST_PAYMENT);
                                }
                            } else {
                                widgetListView.showList();
                                // Page 0 replaces the adapter contents, and every later page is
                                // appended to it.
                                if (widgetListView.getCurrentPage() == 0) {
                                    adapter.updateWith(paginatedPaymentsWithNotTransStatus);
                                } else {
                                    adapter.appendWith(paginatedPaymentsWithNotTransStatus);
                                }
                                // A server page shorter than 30 items stops further next-page requests.
                                if (paymentsList.size() < PAGE_NUMBER_SIZE) {
                                    // The size is taken from paymentsList before filtering: a page
                                    // of 30 with 5 ACCEPTED items shows 25 rows yet keeps paging
                                    // open.
                                    widgetListView.setEndOfListReached(true);
                                }
                            }
                        }
                    });

        }
    }

    public static PastPaymentSepaTabFragment newInstance() {
        PastPaymentSepaTabFragment fragment = new PastPaymentSepaTabFragment();
        // Sets an empty arguments bundle.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void changeItemsSize(int size) {
        // Called back by the adapter with its item count; zero shows the empty view with the
        // PAYMENT_LIST type, not PAST_PAYMENT.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.PAYMENT_LIST);
        }
    }

    public WidgetListView getWidgetListView() {
        return widgetListView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and initLayouts must run here because
        // loadPayments needs widgetListView.
        View view = inflater.inflate(R.layout.past_payment_list_payments_tab, container, false);
        initLayouts(view);
        return view;
    }

    /**
     * Paging and adapter rows are reset before the delayed load, so the new filter's results do
     * not mix with old rows. Calls arriving within 200 ms collapse into one load, because the
     * earlier runnable is removed first.
     */
    public void setFilterQueryItem(FilterQueryItem filterQueryItem) {
        this.filterQueryItem = filterQueryItem;
        if (widgetListView != null) {
            widgetListView.resetParams();
        }

        if (adapter != null) {
            adapter.clear();
        }

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        // The lambda reads the filterQueryItem field when it runs, so it uses the newest filter.
        runnable = () -> loadPayments();
        handler.postDelayed(runnable, 200);
    }

    public void setPaymentClickListener(WidgetListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;

    }

}
