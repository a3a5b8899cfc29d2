/*
 * Native view of the product summary widget that shows the user's products in a refreshable list
 * and sends taps to the contract. onCreate inflates the layout, builds the list and publishes a
 * products toolbar event. Each onResume switches the toolbar to the product menu, registers the
 * refresh observer, shows the loader, rebuilds the adapter and asks the contract for products.
 * Results reach ProductKindsExtendedListenerImpl, which may warn about throttled outside systems,
 * flattens the product kinds into adapter items and fills the list, while OnItemSelectListenerImpl
 * picks the contract action for row taps and menu items.
 */
package com.galdalor.model.view.widget.products.list;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.custom.ErrorView;
import com.galdalor.model.view.custom.ErrorViewType;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.products.core.contract.ProductSummaryContractExtend;
import com.galdalor.model.view.widget.products.core.contract.ProductSummaryViewExtend;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapter;
import com.galdalor.model.view.widget.products.list.adapter.ProductSummaryAdapterItem;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProductSummaryWidgetView
        extends BaseNativeView<ProductSummaryContractExtend>
        implements ProductSummaryViewExtend<ProductSummaryContractExtend> {

    /**
     * Used both for failed loads and for the empty list error view.
     */
    private static final ErrorViewType ERROR_VIEW_TYPE = ErrorViewType.PRODUCT_SUMMARY;

    private final OnItemSelectListenerImpl onItemSelectListener = new OnItemSelectListenerImpl();

    /**
     * One result listener is reused by every load request.
     */
    private final ProductKindsExtendedListenerImpl productKindsExtendedListenerImpl =
            new ProductKindsExtendedListenerImpl();

    /**
     * Created once per view, so the same receiver instance is registered on each resume and
     * unregistered on destroy.
     */
    private final ProductsListRefreshReceiver productsListRefreshReceiver = new ProductsListRefreshReceiver();

    private SwipeRefreshLayout swipeRefreshLayout;

    private WidgetListView widgetListView;

    /**
     * Replaced on every initList call; only its scroll listener is detached from the old one.
     */
    private ProductSummaryAdapter adapter;

    public ProductSummaryWidgetView(final Context context) {
        super(context);
    }

    /**
     * Must run before initList, which uses widgetListView.
     */
    private void initializeViews(final View root) {
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        widgetListView = root.findViewById(R.id.widgetListView);
    }

    private void initList() {
        // onCreate and onResume both call initList, so the previous adapter's scroll listener is
        // removed first; without this, each resume would add one more listener to the recycler
        // view.
        if (adapter != null) {
            widgetListView.getRecyclerView().removeOnScrollListener(adapter.getOnScrollListener());
        }
        adapter = new ProductSummaryAdapter(getContext(), onItemSelectListener);
        // The list is wired to the swipe refresh layout and to a paging listener that reloads all
        // products.
        widgetListView.initialize(
                new LinearLayoutManager(getContext()),
                adapter,
                swipeRefreshLayout,
                new ShouldLoadNextPageListenerImpl(this)
        );
        widgetListView.getRecyclerView().addOnScrollListener(adapter.getOnScrollListener());
        // Only bottom padding is set, taken from the padding_16dp dimension and cut to whole
        // pixels.
        widgetListView.getRecyclerView().setPadding(0, 0, 0,
                (int) getContext().getResources().getDimension(R.dimen.padding_16dp));
    }

    /**
     * Shows an info dialog only when the additions map external.products.throttling.active to
     * "true". The message starts with the first base text, adds one text for each product group
     * whose own flag is "true", and ends with a space and the second base text. With only the
     * insurance flag set it reads message_1, the insurance text, a space, then message_2. A null
     * or empty map, or any other main flag value, shows nothing.
     */
    private void checkIsExternalSystemAvailable(final Map<String, String> additions) {
        if (additions != null && !additions.isEmpty()
                && additions.containsKey("external.products.throttling.active")
                && Objects.equals(additions.get("external.products.throttling.active"), "true")) {

            String message = getContext().getString(R.string.external_system_not_available_message_1);

            if (additions.containsKey("external.products.throttling.active.insurance")
                    && Objects.equals(additions.get("external.products.throttling.active.insurance"), "true")) {
                message += getContext().getString(R.string.external_system_not_available_throttling_insurance);
            }

            if (additions.containsKey("external.products.throttling.active.investmentAccount")
                    && Objects.equals(additions.get("external.products.throttling.active.investmentAccount"), "true")) {
                message += getContext().getString(R.string.external_system_not_available_throttling_investemnt_accounts);
            }

            if (additions.containsKey("external.products.throttling.active.securities")
                    && Objects.equals(additions.get("external.products.throttling.active.securities"), "true")) {
                message += getContext().getString(R.string.external_system_not_available_throttling_securities);
            }

            if (additions.containsKey("external.products.throttling.active.portfolio")
                    && Objects.equals(additions.get("external.products.throttling.active.portfolio"), "true")) {
                message += getContext().getString(R.string.external_system_not_available_throttling_portofolio);
            }

            if (additions.containsKey("external.products.throttling.active.creditCard")
                    && Objects.equals(additions.get("external.products.throttling.active.creditCard"), "true")) {
                message += getContext().getString(R.string.external_system_not_available_throttling_credit_cards);
            }

            message += " " + getContext().getString(R.string.external_system_not_available_message_2);

            AlertDialogInfo.showDialog(
                    getContext(),
                    getContext().getString(R.string.external_system_not_available_title),
                    message,
                    getContext().getString(R.string.external_system_not_available_ok_button)
            );
        }
    }

    /**
     * Every reload, whether from resume, a refresh broadcast, paging or updateViewWithProduct,
     * comes through here with the same result listener.
     */
    final void loadProducts() {
        getContract().loadProductsWithAdditions(productKindsExtendedListenerImpl);
    }

    @Override public void onCreate(final ViewGroup parent) {
        super.onCreate(parent);
        // View.inflate with a parent attaches the layout to it and returns the parent, so the ids
        // are then looked up under the parent.
        initializeViews(View.inflate(getContext(), R.layout.product_summary_widget_view, parent));

        initList();

        // Published once on creation; onResume then publishes the product menu toolbar event,
        // which follows it.
        EventHelper.publish("bb.event.toolbar.change", new ProductSummaryToolbarEvent());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onResume.
        Backbase.getInstance().unregisterObserver(productsListRefreshReceiver);
    }

    @Override public void onResume() {
        super.onResume();
        EventHelper.publish("bb.event.toolbar.change", new ToolbarEvent(ToolbarPage.PRODUCT_MENU));
        Backbase.getInstance()
                .registerObserver("bb.event.open.product.settings.list.refresh", productsListRefreshReceiver);
        showLoader();
        initList();
        loadProducts();
    }

    @Override
    public void showLoader() {
        widgetListView.showCenterProgress();
    }

    @Override
    public void hideLoader() {
        widgetListView.hideProgress();
    }

    // Loans, deposits, securities accounts and custom assets open the product details.
    private void openOnProductSelected(final Product product) {
        // && binds tighter than ||, so the kind name is checked only for general accounts and is
        // matched ignoring case. A general account of kind Insurance goes to premium details, and
        // any other product, including other general accounts, opens through selectedProduct.
        if (product instanceof Loans
                || product instanceof TermDeposits
                || product instanceof GeneralAccount && product.getProductKindName().equalsIgnoreCase("Securities account")
                || UtilProduct.isCustomAssetProduct(product)) {
            getContract().selectedProductDetails(product);
        } else if (product instanceof GeneralAccount && product.getProductKindName().equalsIgnoreCase("Insurance")) {
            getContract().selectPremiumsDetails(product);
        } else {
            getContract().selectedProduct(product);
        }
    }

    /**
     * The product argument is ignored; any call reloads the whole list.
     */
    @Override public void updateViewWithProduct(final Product unused) {
        loadProducts();
    }

    @Override public void showCardInactiveAlert() {
        AlertDialogError.showErrorDialog(getContext(), getContext().getString(R.string.card_message_temporary_inactive));
    }

    public final class OnItemSelectListenerImpl implements ProductSummaryAdapter.OnItemSelectListener {

        @Override
        public void onProductSelected(final Product product) {
            openOnProductSelected(product);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onThreeDotsClick(final int itemId, final Product product) {
            // An id matching none of the menu actions does nothing; the open transactions action
            // uses the same routing as a row tap.
            final int viewId = itemId;
            if (viewId == R.id.action_open_transactions) {
                    openOnProductSelected(product);
            } else if (viewId == R.id.action_open_statements) {
                    getContract().selectStatement(product);
            } else if (viewId == R.id.action_open_funds_details) {
                    getContract().selectFundsDetails(product);
            } else if (viewId == R.id.action_card_settings) {
                    getContract().selectCardSettings(product);
            } else if (viewId == R.id.action_open_product_details) {
                    getContract().selectedProductDetails(product);
            } else if (viewId == R.id.action_product_savings) {
                    getContract().selectInvestmentSavings(product);
            } else if (viewId == R.id.action_exchange_rate) {
                    getContract().selectExchange(product);
            }
        }
    }

    public final class ProductKindsExtendedListenerImpl implements ProductKindsExtendedListener {

        @Override
        public void onError(final Response response) {
            // A failed load replaces the list with an error view built from the response.
            widgetListView.showErrorView(response, ERROR_VIEW_TYPE);
        }

        @Override
        public void onSuccess(final ProductKindsExtended responseItem) {
            // The throttling check runs before the list is built, so its dialog can appear even
            // when the list ends up empty.
            checkIsExternalSystemAvailable(responseItem.getAdditions());

            final ProductKinds kinds = new ProductKinds(responseItem.getTotalBalance(), responseItem.getProductKindList());
            // The result is not used, so visibility filtering is applied to kinds itself before
            // the flattening below.
            UtilProduct.filterProductKindByUserVisibility(kinds);
            final List<ProductSummaryAdapterItem> list = ProductKindExtractor.flatMapProductKinds(kinds);

            // An empty result shows the EMPTY error view, but the adapter still receives the empty
            // list below.
            if (list.isEmpty()) {
                widgetListView.showErrorView(ErrorView.ErrorType.EMPTY, ERROR_VIEW_TYPE);
            } else {
                widgetListView.showList();
            }
            // there is only one page of data
            widgetListView.setEndOfListReached(true);

            adapter.setItems(list);
        }
    }

    public final class ProductsListRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Any broadcast for the refresh event reloads all products, whatever the intent
            // carries.
            loadProducts();
        }
    }
}
