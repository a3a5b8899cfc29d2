/*
 * Shows a paged, filtered list of payment recipients, contacts and products together, and hands
 * the chosen one to a SelectRecipientContract. init inflates the layout, wires a
 * CombinedRecipientsListAdapter into a WidgetListView and schedules the first load. The contract
 * answers each load or loadMore through RecipientListenerImpl, which filters the page, adds it and
 * disables one excluded entry. When the list asks for more, OnRefreshRequestedListenerImpl either
 * restarts or requests the next page. A tap is mapped back to its RecipientModel and passed to the
 * contract.
 */
package com.galdalor.model.view.widget.selectrecipient.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.contacts.list.adapter.ContactListAdapter;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapter;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.selectrecipient.core.contract.SelectRecipientContract;
import com.galdalor.model.view.widget.selectrecipient.core.contract.SelectRecipientView;
import com.galdalor.model.view.widget.selectrecipient.views.adapter.CombinedRecipientsListAdapter;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectRecipientWidgetView extends View implements SelectRecipientView<SelectRecipientContract> {

    /**
     * Error category passed with every error this view shows, both failed loads and an empty first
     * page.
     */
    public final static ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.PAYMENT_RECIPIENTS;

    /**
     * Set by init, and every callback reads it, so no callback may run before init.
     */
    SelectRecipientContract contract;

    private SwipeRefreshLayout swipeRefreshLayout;
    private WidgetListView widgetListView;
    CombinedRecipientsListAdapter recipientsAdapter;
    private final RecipientListenerImpl recipientsListener = new RecipientListenerImpl();

    private final OnRefreshRequestedListenerImpl shouldLoadNextPageListener = new OnRefreshRequestedListenerImpl();
    /**
     * Pages requested through loadMore since the last full reload; 0 means only the initial load
     * has run.
     */
    private int lastLoadedPage = 0;

    @Override
    public void init(SelectRecipientContract contract, ViewGroup container) {
        this.contract = contract;
        // init must come before any other use, because it sets the contract and builds the views
        // the listeners touch.
        initializeViews(inflate(getContext(), R.layout.default_select_recipient_layout, container));

    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }

    public DefaultSelectRecipientWidgetView(Context context) {
        super(context);
    }

    private void initializeViews(final View v) {
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        widgetListView = v.findViewById(R.id.widgetListView);

        // The two selection listeners are field initializers, so they are already set when init
        // calls this after construction.
        recipientsAdapter = new CombinedRecipientsListAdapter(
                getContext(), onContactSelectedListener, onProductSelectedListener);
        widgetListView.initialize(new LinearLayoutManager(getContext()), recipientsAdapter, this.swipeRefreshLayout,
                this.shouldLoadNextPageListener);

        // The first load is posted to run 500 ms later on the current thread's looper, not inside
        // init.
        new Handler().postDelayed(this::loadInitialItems, 500);

    }

    private void loadInitialItems() {
        // Clearing the adapter and resetting the page counter makes a refresh start over instead
        // of adding to the old items.
        recipientsAdapter.clear();
        lastLoadedPage = 0;
        contract.load(recipientsListener);
    }

    @Override
    public Product getFirstUnauthorizedProduct() {
        // Returns the first product entry, in adapter order, that UtilProduct reports as
        // unauthorized. Contacts are skipped, and null means there is none.
        for (RecipientModel model : recipientsAdapter.getRecipientsList()) {
            if (RecipientHelper.isProduct(model)) {
                Product product = ProductConverter.convertJsonToProduct(model.getRawString());
                if (!UtilProduct.isProductAuthorized(product)) {
                    return product;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(String title) {
        CollapsingToolbarControllerUtil.setTitle(title);
    }

    public final class RecipientListenerImpl implements RecipientListener {
        @Override
        public void onError(Response error) {
            // Any failed load, first page or later, goes to the error view.
            widgetListView.showErrorView(error, ERROR_VIEW_TYPE);
        }

        @Override
        public void onSuccess(List<RecipientModel> response) {

            widgetListView.hideProgress();
            boolean isEmpty = CollectionUtils.isEmpty(response);

            // An empty page, or one shorter than getSize, ends paging. With a size of 20, a page
            // of 12 sets end-of-list, so no loadMore follows.
            if (isEmpty || response.size() < contract.getSize()) {
                widgetListView.setEndOfListReached(true);
            }

            // Only an empty first page shows the empty state; an empty later page just ends paging
            // and adds nothing.
            if (widgetListView.getCurrentPage() == 0 && isEmpty) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ERROR_VIEW_TYPE);

            } else {
                List<RecipientModel> modelList = new ArrayList<>();
                Product product;

                for (RecipientModel model : response) {
                    // Every model, contact or product, is parsed as a product to read its
                    // currency, and both the currency and id filters must pass.
                    product = ProductConverter.convertJsonToProduct(model.getRawString());
                    String currency = UtilProduct.getCurrencyFromProduct(product);

                    if (contract.filterProductByCurrency(currency) &&
                            contract.filterProductById(model.getId())){

                        // The kind checks are exclusive and ordered. Excluding savings wins over
                        // the current-only and standing-order flags, which share one rule, and
                        // with no flag set every filtered model is kept.
                        if (contract.excludeSavingAccounts()) {
                            // Under this rule and the next, a model whose parsed product is null
                            // is dropped.
                            if (product != null &&
                                    (!"Savings Account".equalsIgnoreCase(product.getProductKindName()) &&
                                            !"Savings".equalsIgnoreCase(product.getProductKindName()))) {
                                modelList.add(model);
                            }
                        } else if (contract.excludeAllWithoutCurrent() || contract.selectedStandingOrder()) {
                            // Only a kind name equal to Current Account, ignoring case, passes.
                            if (product != null &&
                                    !TextUtils.isEmpty(product.getProductKindName()) &&
                                    product.getProductKindName().equalsIgnoreCase("Current Account") &&
                                    !product.getProductKindName().equalsIgnoreCase("Current Accounts")) {
                                modelList.add(model);
                            }
                        } else {
                            modelList.add(model);
                        }
                    }
                }

                recipientsAdapter.addItems(modelList);

                for (RecipientModel model : modelList) {
                    // A contact has no IBAN here, so an empty string is checked against the IBAN
                    // exclusions.
                    String iban = RecipientHelper.isProduct(model) ?
                            UtilProduct.extractIBANFromProduct(ProductConverter.convertJsonToProduct(model.getRawString())) :
                            "";

                    // The loop returns at the first excluded model, so at most one entry per page
                    // is disabled.
                    if (contract.isIdExcluded(model.getId()) || contract.isIbanExcluded(iban)) {
                        recipientsAdapter.setDisabledProductId(model.getId());
                        return;
                    }
                }

            }
        }
    }

    public final class OnRefreshRequestedListenerImpl implements WidgetListView.ShouldLoadNextPageListener {
        @Override
        public void shouldLoadNextPage() {
            // A request during pull-to-refresh reloads from the start. Otherwise the next page is
            // fetched unless end-of-list was reached.
            if (swipeRefreshLayout.isRefreshing()) {
                loadInitialItems();
            } else if (!widgetListView.isEndOfListReached()) {
                loadNextPage();
            }
        }

        private void loadNextPage() {
            // The pre-increment passes 1 as the offset for the first extra page, then 2, 3 and so
            // on.
            contract.loadMore(++lastLoadedPage, recipientsListener);
        }
    }

    /**
     * This listener handles contact select actions - when a contact is selected, the matching
     * recipient from the adapter is passed on to the contract.
     */
    private final ContactListAdapter.OnItemSelectListener onContactSelectedListener = new ContactListAdapter.OnItemSelectListener() {
        @Override
        public void onContactSelected(Contact contact) {
            for (RecipientModel model : recipientsAdapter.getRecipientsList()) {
                // A contact matches only on both id and account name, and every matching entry is
                // forwarded, not just the first.
                if (RecipientHelper.isContact(model) && model.getId().equals(contact.getId()) &&
                        model.getAccountName().equals(contact.getName())) {
                    contract.onItemSelected(model);
                }
            }
        }

        @Override
        public void onEdit(Contact contact) {
            // not implemented
        }

        @Override
        public void onDelete(Contact contact) {
            // not implemented
        }

        @Override
        public void onPay(Contact contact) {
            // not implemented
        }
    };

    /**
     * This listener handles product select actions - when a product is selected, the matching
     * recipient from the adapter is passed on to the contract.
     */
    private final ProductSummaryAdapter.OnItemSelectListener onProductSelectedListener = new ProductSummaryAdapter.OnItemSelectListener() {
        @Override
        public void onProductSelected(Product product) {
            if (product != null) {
                for (RecipientModel model : recipientsAdapter.getRecipientsList()) {
                    // A product matches on id alone, and each match is forwarded.
                    if (RecipientHelper.isProduct(model) && product.getId().equals(model.getId())) {
                        contract.onItemSelected(model);
                    }
                }
            }
        }

        @Override
        public void onThreeDotsClick(int selectedPosition, Product product) {
            // not implemented
        }
    };
}
