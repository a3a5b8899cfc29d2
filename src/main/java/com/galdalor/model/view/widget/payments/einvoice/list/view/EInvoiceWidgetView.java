/*
 * Shows a paged list of e-invoices for the contract's product, fetched through EInvoiceClient with
 * one shared FilterQueryItem. Next-page requests, later resumes, refresh events and search changes
 * all go through getEDocumentList. That method either schedules a debounced search or loads at
 * once, and both paths end in setEDocumentFilter, which calls loadEInvoices. The filter is created
 * lazily and changed in place, so its query, page offset and search flag carry over from one load
 * to the next. Pub/sub receivers are registered in onCreate and removed in onDestroy, and they
 * feed search text, refresh requests and toolbar collapse into the view.
 */
package com.galdalor.model.view.widget.payments.einvoice.list.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.contacts.core.dto.SearchValue;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.EInvoiceClient;
import com.galdalor.model.client.einvoice.EInvoiceListListener;
import com.galdalor.model.client.einvoice.model.EInvoice;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.list.view.adapter.EInvoiceAdapterItem;
import com.galdalor.model.view.widget.payments.einvoice.list.view.adapter.EInvoiceListAdapter;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EInvoiceWidgetView extends BaseNativeView<EInvoiceContract> implements EInvoiceView<EInvoiceContract>,
        WidgetListItemClickListener<EInvoiceAdapterItem>, EInvoiceListAdapter.ShowEmptyState {
        
    /**
     * Minimum query length, in characters, that switches getEDocumentList into debounced search
     * mode. With "ab" the list loads at once with an empty query; with "abc" a search is
     * scheduled.
     */
    private static final int SEARCH_THRESHOLD = 3;
    /**
     * Debounce delay in milliseconds passed to Handler.postDelayed before a pending search is
     * applied.
     */
    private static final long DEFAULT_SEARCH_DELAY = 500;
    private final SearchChangedViewReceiver searchChangedViewReceiver = new SearchChangedViewReceiver();
    private final SearchClosedViewReceiver searchClosedViewReceiver = new SearchClosedViewReceiver();
    private final OpenSearchViewReceiver openSearchViewReceiver = new OpenSearchViewReceiver();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so
     * debounced searches run on that same thread.
     */
    private final Handler handler = new Handler();
    EInvoiceListAdapter eInvoiceListAdapter;
    private final RefreshEDocumentListReceiver refreshUpcomingPaymentListReceiver =
            new RefreshEDocumentListReceiver();
    WidgetListView widgetListView;
    private EInvoiceClient eInvoiceClient;
    private boolean firstOpen;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String currentSearchQuery;
    private Runnable searchRunnable;
    private FilterQueryItem filter;

    public EInvoiceWidgetView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new listener; it asks for the next page through getEDocumentList, which
     * reads the list's current page into the filter's "from" value.
     */
    private WidgetListView.ShouldLoadNextPageListener getLoadNextPageListener() {
        return new WidgetListView.ShouldLoadNextPageListener() {
            @Override
            public void shouldLoadNextPage() {
                getEDocumentList();
            }
        };
    }

    private void initList() {
        eInvoiceListAdapter = new EInvoiceListAdapter(false, getContext(), new ArrayList<>(), this, this);
        widgetListView.initialize(new LinearLayoutManager(getContext()), eInvoiceListAdapter, swipeRefreshLayout,
                getLoadNextPageListener());
    }

    /**
     * Runs when the debounce delay ends. It reads currentSearchQuery at that moment, not when the
     * search was scheduled, so the latest text is what gets sent.
     */
    private void applySearchFilter() {
        getEDocumentFilter().setFilterForSearch(true);
        getEDocumentFilter().setQuery(currentSearchQuery);
        getEDocumentFilter().setFrom(Integer.toString(widgetListView.getCurrentPage()));
        setEDocumentFilter(getEDocumentFilter());
    }

    /**
     * The empty-result branch picks NO_SEARCH_RESULTS or EMPTY by the filter's search flag, so the
     * same empty response shows a different message depending on how the filter was last set. A
     * non-empty response switches back to the list and passes the items to the adapter.
     */
    private void loadEInvoices() {
        showLoader();
        eInvoiceClient.getEInvoiceList(getEDocumentFilter(), new EInvoiceListListener() {
            @Override
            public void onError(Response response) {
                widgetListView.showErrorView(response, ErrorViewType.E_INVOICE);
            }

            @Override
            public void onSuccess(List<EInvoice> response) {
                hideLoader();
                if (CollectionUtils.isEmpty(response) == true) {
                    if (getEDocumentFilter().isFilterForSearch()) {
                        widgetListView.showErrorView(ErrorView.ErrorType.NO_SEARCH_RESULTS, ErrorViewType.E_INVOICE);
                    } else {
                        widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.E_INVOICE);
                    }
                } else {
                    widgetListView.showList();
                    eInvoiceListAdapter.updateWith(response);
                }
            }
        });
    }

    /**
     * The topic strings must match what publishers send. Each receiver registered here is
     * unregistered in unregisterObserver, which onDestroy calls.
     */
    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.edocument.list.refresh", refreshUpcomingPaymentListReceiver);

        Backbase.getInstance().registerObserver("bb.action.einvoices.search.open", openSearchViewReceiver);
        Backbase.getInstance().registerObserver("bb.action.einvoices.search.changed", searchChangedViewReceiver);
        Backbase.getInstance().registerObserver("bb.action.einvoices.search.close", searchClosedViewReceiver);
    }

    /**
     * Marks the filter as a search and clears its query at once. The real query is set only when
     * the delayed applySearchFilter runs, so no load is issued until then.
     */
    private void searchEInvoices() {
        getEDocumentFilter().setFilterForSearch(true);
        getEDocumentFilter().setQuery("");

        // Cancelling the previous runnable means typing within 500 ms restarts the wait instead of
        // queuing several loads.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        // Debounce: only the last query within the delay is applied
        searchRunnable = () -> applySearchFilter();
        handler.postDelayed(searchRunnable, DEFAULT_SEARCH_DELAY);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(refreshUpcomingPaymentListReceiver);

        Backbase.getInstance().unregisterObserver(openSearchViewReceiver);
        Backbase.getInstance().unregisterObserver(searchChangedViewReceiver);
        Backbase.getInstance().unregisterObserver(searchClosedViewReceiver);
    }

    /**
     * Adapter callback through ShowEmptyState. When the adapter reports zero items, the plain
     * EMPTY message is shown, not the search one.
     */
    @Override
    public void changeItemsSize(int size) {
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.E_INVOICE);
        }
    }

    @Override
    public SubscribeItem createSubscribeItem() {
        return null;
    }

    /**
     * Lazily creates the shared filter. It fills the arrangement id from the contract's product
     * only while the id is empty and the product and its id are non-null, so the first non-empty
     * id is kept for later loads.
     */
    @Override
    public FilterQueryItem getEDocumentFilter() {
        if (filter == null) {
            filter = new FilterQueryItem();
        }

        if (TextUtils.isEmpty(filter.getArrangementId()) && getContract().getProduct() != null &&
                getContract().getProduct().getId() != null) {
            filter.setArrangementId(getContract().getProduct().getId());
        }

        return filter;
    }

    /**
     * Entry point for every load. A query of at least SEARCH_THRESHOLD characters goes through the
     * debounce. Shorter or null text cancels any pending search, clears the query and loads the
     * current page immediately.
     */
    @Override
    public void getEDocumentList() {
        if (currentSearchQuery != null && currentSearchQuery.length() >= SEARCH_THRESHOLD) {
            searchEInvoices();
        } else {
            // Without this, a search scheduled before the text was shortened could still fire and
            // overwrite the cleared query.
            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable);
            }
            getEDocumentFilter().setQuery("");
            getEDocumentFilter().setFrom(Integer.toString(widgetListView.getCurrentPage()));
            setEDocumentFilter(getEDocumentFilter());
        }
    }

    @Override
    public void getIssuerList() {
    }

    @Override
    public void hideBottomSheet() {
    }

    @Override
    public void hideElements() {
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    /**
     * Collapses the collapsing toolbar; both search open and search close events end up here.
     */
    public void hideToolbar() {
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
    }

    /**
     * The ids must exist in the inflated layout. widgetListView is used by every load and loader
     * method, so this must run before any of them.
     */
    public void initializeViews(@NonNull ViewGroup inflatedView) {
        swipeRefreshLayout = inflatedView.findViewById(R.id.swipeRefreshLayout);
        widgetListView = inflatedView.findViewById(R.id.widgetListView);
    }

    /**
     * Order matters here. The views must be bound before initList hands them to the adapter and
     * list, and receivers are registered last, so events only arrive once the list is ready.
     */
    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        
        eInvoiceClient = Backbase.getInstance().getClient(EInvoiceClient.class);
        // View.inflate with a non-null parent attaches the layout and returns the parent itself,
        // which is why the cast and the id lookups work on the container.
        ViewGroup container = (ViewGroup)View.inflate(getContext(), R.layout.e_document_list, parent);
        initializeViews(container);
        initList();
        // Makes the next onResume skip its clear-and-reload step.
        firstOpen = true;
        registerObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending debounced search too, so a delayed applySearchFilter cannot start a
        // load after destruction.
        unregisterObserver();
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
    }

    @Override
    public void onItemClicked(EInvoiceAdapterItem item) {
        getContract().onEInvoiceSelected(item);
    }

    /**
     * The toolbar title and menu are rebuilt on every resume. Only resumes after the first one
     * clear the adapter and reload, using whatever query and filter are currently held.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitleAndMenuIcons();
        if (!firstOpen) {
            eInvoiceListAdapter.clear();
            getEDocumentList();
        }
        firstOpen = false;
    }

    @Override
    public void openEInvoicesFilter() {
        EventHelper.publishNavigationEvent("bb.action.select.edocument.filter.main", getContract().getRenderable().getId(),
                getEDocumentFilter());
    }

    /**
     * Resets the list's paging state first, so getEDocumentList reads the first page rather than
     * continuing from the last one.
     */
    public void refreshList() {
        widgetListView.resetParams();
        getEDocumentList();
    }

    /**
     * Replaces the stored filter and always starts a load. Every load path, debounced or not, ends
     * here.
     */
    @Override
    public void setEDocumentFilter(FilterQueryItem filter) {
        this.filter = filter;
        loadEInvoices();
    }

    @Override
    public void setIssuersFilter(FilterQueryItem filterQueryItem) {
    }

    @Override
    public void setTitle() {
    }

    /**
     * The search entry is added only when the "search" preference is non-empty, and its value is
     * passed to the menu item. The three overflow entries each carry a pub/sub topic that is
     * published when the entry is chosen.
     */
    public void setTitleAndMenuIcons() {
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.DEFAULT));
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.e_invoices_title));
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        if (!StringUtils.isEmpty(getContract().getRenderable().getPreference("search"))) {
            ActivityOptionsMenuControllerUtil.addSearchViewItemInOptionsMenu(R.drawable.ic_search_nlb,
                    R.string.search_title, getContract().getRenderable().getPreference("search"));
        }
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.open_e_invoices_filter,
                8, "bb.event.open.dot.menu.edocuments.list");
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.open_e_invoices_subscribe,
                8, "bb.action.select.edocument.main.subscribe");
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_dots_old, R.string.open_e_invoices_unsubscribe,
                8, "bb.action.select.edocument.filter.main.unsubscribe");
    }

    @Override
    public void showAuthorizedProductDialog(String title, String description, String okButtonText) {
        AlertDialogInfo.showDialog(getContext(), title, description, okButtonText);
    }

    @Override
    public void showBottomSheet(Transaction transaction, EInvoiceWidget.BottomSheetConfirmListener bottomSheetConfirmListener) {
    }

    @Override
    public void showElements() {
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void showProfileDetails(Profile profile) {
    }

    @Override
    public void updateReferenceViewWithData(SubscribeData subscribeData) {
    }

    @Override
    public void updateViewWithSubscribeItem(SubscribeItem subscribeItem) {
    }

    /**
     * Handles the list-refresh event. It reloads from the first page, then shows the event's
     * payload as a success notification.
     */
    public final class RefreshEDocumentListReceiver extends BroadcastReceiver {

        private static void showRefreshNotification(Context context, String s) {
            NudgeControllerUtil.showSuccessNotification(context.getString(R.string.success), s);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String pubSubData = NavigationUtil.getPubSubData(intent);
            refreshList();
            // The notification is posted 100 ms later through a new Handler on the receiving
            // thread's looper, after refreshList has started the reload.
            new Handler().postDelayed(() -> showRefreshNotification(context, pubSubData), 100);
        }

    }

    /**
     * A missing or unparsable payload is ignored. Otherwise the new text is stored, paging is
     * reset and getEDocumentList decides between an immediate load and a debounced search.
     */
    public final class SearchChangedViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SearchValue searchValue = PubSubUtils.getEventPayload(intent, SearchValue.class);
            if (searchValue != null) {
                currentSearchQuery = searchValue.value;
                widgetListView.resetParams();
                getEDocumentList();
            }
        }
    }

    public final class SearchClosedViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideToolbar();
        }
    }

    public final class OpenSearchViewReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideToolbar();
        }
    }
}
