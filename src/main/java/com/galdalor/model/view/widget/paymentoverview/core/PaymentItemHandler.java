/*
 * Handles a fetched payment item for the payment overview widget. On success it fills the view,
 * stores the item on the widget, may show a terminate toolbar icon, sets up the toolbar from the
 * navigation details and hides progress. On failure it shows an error dialog and hides progress.
 */
package com.galdalor.model.view.widget.paymentoverview.core;

import android.content.Context;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.generic.ItemListener;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.widget.paymentoverview.core.contract.PaymentOverviewView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;

import java.util.Objects;

public final class PaymentItemHandler implements ItemListener<PaymentItem> {

    final PaymentOverviewWidget widget;

    public PaymentItemHandler(final PaymentOverviewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // show error message
        Context context = widget.context;
        Objects.requireNonNull(context);
        AlertDialogError.showErrorDialog(context, response);
        // hide progress
        PaymentOverviewView view = (PaymentOverviewView) widget.view;
        Objects.requireNonNull(view);
        view.hideProgress();
    }

    @Override
    public void onSuccess(final PaymentItem successResponse) {
        // update and  populate the view
        PaymentOverviewView view = (PaymentOverviewView) widget.view;
        Objects.requireNonNull(view);
        // The view is filled before the widget stores the item, and both steps use the navigation
        // type from the widget's navigation details.
        view.updateViewWithPaymentItem(successResponse, widget.navigationPaymentDetails.getType());
        // set the payment item
        widget.setPaymentItem(successResponse);

        // The order type comes from the navigation item, not from the fetched response. The icon
        // check passes only when standing-order navigation and a STANDING_ORDER order type go
        // together or are both absent. For example, standing-order navigation with STANDING_ORDER
        // passes, other navigation with another order type passes, and any other navigation with
        // STANDING_ORDER fails.
        final String orderType = widget.navigationPaymentDetails.getItem().getAdditions().getOrderType();

        // only standing orders on the standing order type, other orders otherwise
        if ((widget.navigationPaymentDetails.getType() != NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS
                && !"STANDING_ORDER".equals(orderType))
                || (widget.navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS
                && "STANDING_ORDER".equals(orderType))) {
            // can check canTerminate
            if (successResponse.getAdditions().getCanTerminate() != null) {
                // A null canTerminate skips the icon; otherwise the icon is shown only when the
                // value contains "true".
                if (successResponse.getAdditions().getCanTerminate().contains("true")) {
                    // show toolbar icon
                    PaymentOverviewView toolbarView = (PaymentOverviewView) widget.getView();
                    Objects.requireNonNull(toolbarView);
                    toolbarView.showToolbarIconByNavigationTypeStandingOrder(
                            widget.navigationPaymentDetails.getItem().getStatus(),
                            widget.navigationPaymentDetails.getItem().getAdditions().getOrderType());
                }
            }
        }

        // set toolbar
        widget.setupToolbar(widget.navigationPaymentDetails);

        // hide progress
        ((PaymentOverviewView) widget.view).hideProgress();
    }

}
