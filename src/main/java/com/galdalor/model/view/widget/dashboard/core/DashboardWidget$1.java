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
 * Recipient listener for the upcoming payments flow of the dashboard.
 */
public final class DashboardWidget$1 implements RecipientListener {

    final DashboardWidget widget;

    /**
     * Constructor.
     */
    public DashboardWidget$1(DashboardWidget widget) {
        this.widget = widget;
    }

    /**
     * Progress is hidden only while a view is attached, but the dialog always needs the renderer
     * context and throws NullPointerException when it is null.
     */
    @Override
    public void onError(final Response response) {
        if (widget.view != null) {
            ((DashboardView) widget.view).showProgress(false);
        }
        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

    @Override
    public void onSuccess(final List<RecipientModel> recipientModelList) {
        List<Product> productList = new ArrayList<>();
        // Only recipients that RecipientHelper accepts as products are converted. The selector
        // below still receives the full, unfiltered list.
        for (RecipientModel selectedProduct : recipientModelList) {
            if (RecipientHelper.isProduct(selectedProduct)) {
                Product product = ProductConverter.convertJsonToProduct(selectedProduct.getRawString());
                productList.add(product);
            }
        }
        // Exactly one product skips the selection step. Zero or several open the selector under
        // the "selectedUpcomingPayments" key.
        if (productList.size() == 1) {
            widget.openUpcomingPaymentsCheck(productList.get(0));
        } else {
            // let the user pick the account
            widget.openSelectRecipientWidget("selectedUpcomingPayments", recipientModelList);
        }
        // Runs after navigation has started, and only if a view is still attached.
        if (widget.view != null) {
            ((DashboardView) widget.view).showProgress(false);
        }
    }
}
