package com.galdalor.model.view.widget.dashboard.core;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Recipient Listener for the e-invoices flow of the dashboard.
 */
public final class DashboardWidget$2 implements RecipientListener {

    final DashboardWidget widget;

    /**
     * Constructor, it takes in these parameters.
     */
    public DashboardWidget$2(DashboardWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // A detached view throws NullPointerException here, so in that case no error dialog is
        // shown.
        DashboardView view = (DashboardView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);

        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

    @Override
    public void onSuccess(final List<RecipientModel> recipientModelList) {
        List<Product> productList = new ArrayList<>();
        for (RecipientModel selectedProduct : recipientModelList) {
            // Only product recipients are converted. The selector below gets the full list,
            // including recipients that are not products.
            if (RecipientHelper.isProduct(selectedProduct)) {
                Product product = ProductConverter.convertJsonToProduct(selectedProduct.getRawString());
                productList.add(product);
            }
        }
        // One product goes straight to the e-invoices check. Zero or several open the selector
        // under the "selectedEInvoices" key.
        if (productList.size() == 1) {
            widget.openEInvoicesCheck(productList.get(0));
        } else {
            // let the user pick the account
            widget.openSelectRecipientWidget("selectedEInvoices", recipientModelList);
        }

        // Also requires an attached view. The navigation above has already run by the time this
        // throws.
        DashboardView view = (DashboardView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);
    }
}
