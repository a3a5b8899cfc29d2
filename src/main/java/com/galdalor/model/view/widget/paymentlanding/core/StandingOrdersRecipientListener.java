/*
 * Reacts to the recipient lookup for the standing-orders flow of the payment landing widget.
 * Products are picked out with RecipientHelper and parsed from raw JSON. Exactly one opens the
 * standing-orders check; otherwise the selector opens with the key "selectedStandingOrders" and
 * the full list. The progress indicator is hidden after navigation on success and before the error
 * dialog on failure.
 */
package com.galdalor.model.view.widget.paymentlanding.core;

import android.content.Context;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.paymentlanding.core.contract.PaymentLandingView;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StandingOrdersRecipientListener implements RecipientListener {

    final PaymentLandingWidget widget;

    public StandingOrdersRecipientListener(PaymentLandingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess(List<RecipientModel> list) {
        ArrayList<Product> recipients = new ArrayList<>();
        for (RecipientModel recipient : list) {
            if (RecipientHelper.isProduct(recipient)) {
                recipients.add(ProductConverter.convertJsonToProduct(recipient.getRawString()));
            }
        }
        // Example: [product, non-product] opens the check; [product, product] opens the selector.
        if (recipients.size() == 1) {
            widget.openStandingOrdersCheck(recipients.get(0));
        } else {
            widget.openSelectRecipientWidget("selectedStandingOrders", list);
        }
        PaymentLandingView view = (PaymentLandingView) widget.view;
        // Throws NullPointerException when the widget has no view, after the navigation has run.
        Objects.requireNonNull(view);
        view.showProgress(false);
    }

    @Override
    public void onError(Response response) {
        PaymentLandingView view = (PaymentLandingView) widget.view;
        Objects.requireNonNull(view);
        view.showProgress(false);
        // Requires the widget to be a NativeRenderer; the dialog uses its context.
        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }


}
