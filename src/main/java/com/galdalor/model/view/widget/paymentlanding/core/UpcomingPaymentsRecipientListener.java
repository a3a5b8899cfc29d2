/*
 * Reacts to the recipient lookup for the upcoming-payments flow of the payment landing widget.
 * Recipients that RecipientHelper marks as products are parsed into Products. Exactly one opens
 * the upcoming-payments check, and any other count opens the selector with the whole list. Unlike
 * the other recipient listeners here, a null view is skipped instead of raising an exception, so
 * navigation and the error dialog still happen without one.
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

public final class UpcomingPaymentsRecipientListener implements RecipientListener {

    final PaymentLandingWidget widget;

    public UpcomingPaymentsRecipientListener(PaymentLandingWidget widget) {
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
        // With zero products the selector opens too, fed with the original list including
        // non-product entries.
        if (recipients.size() == 1) {
            widget.openUpcomingPaymentsCheck(recipients.get(0));
        } else {
            widget.openSelectRecipientWidget("selectedUpcomingPayments", list);
        }
        if (widget.view != null) {
            ((PaymentLandingView) widget.view).showProgress(false);
        }
    }

    @Override
    public void onError(Response response) {
        if (widget.view != null) {
            ((PaymentLandingView) widget.view).showProgress(false);
        }
        // The cast requires the widget to be a NativeRenderer; a null context throws before the
        // dialog is shown.
        Context context = ((NativeRenderer) widget).context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
    }

}
