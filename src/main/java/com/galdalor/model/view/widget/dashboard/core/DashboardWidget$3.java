package com.galdalor.model.view.widget.dashboard.core;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.products.ProductConverterExtended;
import com.galdalor.model.client.products.data.ProductKindsExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardView;
import com.galdalor.model.view.widget.products.list.util.ProductKindExtractor;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Product kinds listener for the change limit flow of the dashboard.
 */
public final class DashboardWidget$3 implements ProductKindsExtendedListener {

    final DashboardWidget widget;

    /**
     * Constructor.
     */
    public DashboardWidget$3(DashboardWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(final ProductKindsExtended productKinds) {
        // Progress is hidden before any filtering, and a detached view throws
        // NullPointerException. An empty product kinds result ends here with no dialog and no
        // navigation.
        DashboardView view = (DashboardView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);

        // Convert product kinds to plain arraylist of products
        if (!productKinds.isEmpty()) {
            List<Product> products = ProductKindExtractor.getProductKindListFromProductKinds(productKinds);

            List<Product> productKindListFiltered = new ArrayList<>();
            if (products != null && !products.isEmpty()) {
                for (Product product : products) {
                    // Only products for which isProductAuthorized is false are offered. Kind names
                    // are compared ignoring case: credit cards also need the limit amount link and
                    // current accounts the overdraft link. All other kinds are dropped.
                    if (!UtilProduct.isProductAuthorized(product)) {
                        if (product.getProductKindName().equalsIgnoreCase("Credit Card")
                                && widget.shouldShowLimitAmountButtonLinkForCreditCardAccount(product)) {
                            productKindListFiltered.add(product);
                        } else if (product.getProductKindName().equalsIgnoreCase("Current Account")
                                && widget.shouldShowOverdraftButtonLinkForCurrentAccount(product)) {
                            productKindListFiltered.add(product);
                        }
                    }
                }
            }

            // String.valueOf(-1) yields "-1", which is passed to the converter with the filtered
            // products.
            List<RecipientModel> recipientModelList =
                    ProductConverterExtended.convertProductsToRecipientModelList(productKindListFiltered,
                            String.valueOf(-1));

            // When nothing passes the filter, the user is told there are no accounts for a limit
            // change instead of being shown an empty selector.
            if (!recipientModelList.isEmpty()) {
                widget.openSelectRecipientWidgetForChangeLimit(recipientModelList);
            } else {
                DashboardView emptyView = (DashboardView) widget.view;
                Objects.requireNonNull(emptyView);
                emptyView.showProgress(false);
                DashboardWidget.showNoAccountsForChangeLimit(((NativeRenderer) widget).context);
            }
        }
    }

    /**
     * Needs both an attached view and a non-null context. Otherwise NullPointerException is thrown
     * before the dialog.
     */
    @Override
    public void onError(final Response response) {
        DashboardView view = (DashboardView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);

        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }
}
