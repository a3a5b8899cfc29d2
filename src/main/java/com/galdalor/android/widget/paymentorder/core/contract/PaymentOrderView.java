package com.galdalor.android.widget.paymentorder.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;
import com.galdalor.android.client.paymentorder.dto.a2a.DetailedExternalAccount;
import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.paymentorder.dto.InitiatePaymentOrderWrapper;
import com.galdalor.android.widget.paymentorder.dto.form.PaymentOrderFormSpec;

/**
 * Base interface for an View to be used with Payment Order using Presentational Contract Pattern.
 */
public interface PaymentOrderView<T extends PaymentOrderContract> extends NativeView<T> {

    /**
     * Called when the contact has been created.
     *
     * @param result The result of the creation, either success or not.
     */
    void onContactCreationFinished(@Nullable Response result);

    /**
     * Sets the view for the given {@link InitiatePaymentOrderWrapper}.
     */
    void updateViewWithPaymentOrder(@NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper);

    /**
     * Sets the view for the given {@link InitiatePaymentOrderWrapper} and a success {@link
     * PaymentOrdersPostResponse}.
     */
    void updateViewWithPaymentOrder(
        @NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper,
        @NonNull PaymentOrdersPostResponse paymentOrdersPostResponse
    );

    /**
     * Updates the Payment Order form according to the {@link PaymentOrderFormSpec}.
     */
    void updateViewWithPaymentOrderFormSpec(@Nullable PaymentOrderFormSpec paymentOrderFormSpec);

    /**
     * Updates the view with recipient model.
     */
    void updateViewWithRecipientModel(@NonNull RecipientModel recipientModel);

    /**
     * Updates the view with the current schedule.
     */
    void updateViewWithSchedule(@NonNull Schedule schedule);

    /**
     * Updates the view with selected product.
     *
     * @param product The selected product.
     */
    default void updateViewWithSelectedProduct(@Nullable BaseProduct product) {
        // Only logs a warning instead of throwing, so views that do not show the selected product
        // keep working. Override it to display the product; null is allowed.
        BBLogger.warning("PaymentOrderView", "The method 'updateViewWithSelectedProduct(BaseProduct)' is not " +
                "implemented in the view.");
    }

    /**
     * Updates the view with external detailed account.
     *
     * @param account the external account.
     */
    default void updateViewWithExternalAccount(@Nullable DetailedExternalAccount account) {
        // Same pattern as updateViewWithSelectedProduct: it only logs a warning when not
        // overridden. Views that show external accounts must override it and handle a null
        // account.
        BBLogger.warning("PaymentOrderView", "The method 'updateViewWithExternalAccount(DetailedExternalAccount)' " +
                "is not implemented in the view.");
    }

}
