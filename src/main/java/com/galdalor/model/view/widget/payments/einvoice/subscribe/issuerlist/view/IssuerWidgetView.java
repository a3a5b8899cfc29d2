/*
 * Lists the e-invoice issuers in a swipe-to-refresh list, loaded from `EInvoiceClient` with the
 * filter the widget last set. A load starts either from `setIssuersFilter` or from a pull to
 * refresh. Both paths show progress, then stop the refresh spinner and show either the adapter's
 * items, an empty state or the response's error. The remaining `EInvoiceView` methods belong to
 * other steps and do nothing here, except `getEDocumentFilter`, which returns the issuers filter.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe.issuerlist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.einvoice.EInvoiceClient;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.client.einvoice.subscribe.IssuerListListener;
import com.galdalor.model.client.einvoice.subscribe.SubscribeItem;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceContract;
import com.galdalor.model.view.widget.payments.einvoice.core.contract.EInvoiceView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.SubscribeData;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.issuerlist.view.adapter.IssuerListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of an e-invoice subscription: the issuers the bank knows. The list loads when the
 * widget sets the issuers filter; tapping an issuer hands it to the contract, which opens the
 * reference step.
 */
public class IssuerWidgetView extends BaseNativeView<EInvoiceContract>
        implements EInvoiceView<EInvoiceContract>, WidgetListItemClickListener<IssuerItem>,
        IssuerListAdapter.ShowEmptyState {

    private WidgetListView widgetListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IssuerListAdapter adapter;
    private EInvoiceClient eInvoiceClient;
    /**
     * Null until `setIssuersFilter`; each request replaces null with an empty `FilterQueryItem`.
     */
    private FilterQueryItem issuersFilter;

    public IssuerWidgetView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(ViewGroup parent) {
        super.onCreate(parent);
        // `View.inflate` with a root attaches the layout to it and returns that root, so the
        // lookups below search the whole parent.
        ViewGroup container = (ViewGroup) View.inflate(getContext(), R.layout.e_document_list, parent);
        swipeRefreshLayout = container.findViewById(R.id.swipeRefreshLayout);
        widgetListView = container.findViewById(R.id.widgetListView);
        eInvoiceClient = Backbase.getInstance().getClient(EInvoiceClient.class);
        // This view serves as both the item click listener and the `ShowEmptyState` callback.
        adapter = new IssuerListAdapter(new ArrayList<>(), this, this);
        // The load-more callback is left empty.
        widgetListView.initialize(new LinearLayoutManager(getContext()), adapter, swipeRefreshLayout, () -> {
            // the issuers come in one response
        });
        // A pull to refresh reloads with the current filter.
        swipeRefreshLayout.setOnRefreshListener(this::getIssuerList);
    }

    @Override
    public void onItemClicked(IssuerItem item) {
        // The chosen issuer goes to the contract, which moves on to the reference step.
        getContract().onIssuerSelected(item);
    }

    @Override
    public void changeItemsSize(int size) {
        // Called from the adapter: a size of zero shows the empty state instead of the list.
        if (size > 0) {
            widgetListView.showList();
        } else {
            widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.E_INVOICE);
        }
    }

    @Override
    public void getIssuerList() {
        // The center progress is shown even when the pull-to-refresh spinner is already running.
        widgetListView.showCenterProgress();
        eInvoiceClient.getIssuerList(issuersFilter == null ? new FilterQueryItem() : issuersFilter, new IssuerListListener() {
            @Override
            public void onSuccess(List<IssuerItem> issuerList) {
                swipeRefreshLayout.setRefreshing(false);
                widgetListView.hideProgress();
                // A null or empty reply shows the empty state without clearing the adapter, so any
                // earlier items remain behind it.
                if (issuerList == null || issuerList.isEmpty()) {
                    widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ErrorViewType.E_INVOICE);
                } else {
                    adapter.setItems(issuerList);
                }
            }

            @Override
            public void onError(Response response) {
                swipeRefreshLayout.setRefreshing(false);
                widgetListView.hideProgress();
                // The error view is built from the failed response itself.
                widgetListView.showErrorView(response, ErrorViewType.E_INVOICE);
            }
        });
    }

    @Override
    public void setIssuersFilter(FilterQueryItem issuersFilter) {
        this.issuersFilter = issuersFilter;
        // Every call starts a new request at once.
        getIssuerList();
    }

    @Override
    public void setTitle() {
        SubscribeData data = getContract().getSubscribeData();
        // Without subscribe data the title defaults to the subscribe wording.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(data == null || data.isSubscribe()
                ? R.string.issuer_subscribe_title : R.string.issuer_unsubscribe_title));
    }

    @Override
    public void hideElements() {
        widgetListView.setVisibility(View.GONE);
    }

    @Override
    public void showElements() {
        widgetListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    @Override
    public void hideBottomSheet() {
        // no bottom sheet on this step
    }

    @Override
    public void getEDocumentList() {
        // issuers only
    }

    @Override
    public void showBottomSheet(Transaction transaction, EInvoiceWidget.BottomSheetConfirmListener listener) {
        // no bottom sheet on this step
    }

    @Override
    public void updateViewWithSubscribeItem(SubscribeItem item) {
        // filled on the review step
    }

    @Override
    public void updateReferenceViewWithData(SubscribeData subscribeData) {
        // filled on the reference step
    }

    @Override
    public void showProfileDetails(Profile profile) {
        // filled on the review step
    }

    @Override
    public SubscribeItem createSubscribeItem() {
        // This step builds no subscription; the reference step does.
        return null;
    }

    @Override
    public void showAuthorizedProductDialog(String productTypeName, String validationMessage, String emptyMessage) {
        // shown on the list step
    }

    @Override
    public void openEInvoicesFilter() {
        // no filter on this step
    }

    @Override
    public void setEDocumentFilter(FilterQueryItem filterQueryItem) {
        // issuers only
    }

    @Override
    public FilterQueryItem getEDocumentFilter() {
        // Returns the issuers filter, which is what this step holds.
        return issuersFilter;
    }
}
