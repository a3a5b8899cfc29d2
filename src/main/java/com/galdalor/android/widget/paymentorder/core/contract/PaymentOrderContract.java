package com.galdalor.android.widget.paymentorder.core.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;
import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.listeners.PaymentsListener;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.widget.paymentorder.dto.InitiatePaymentOrderWrapper;
import com.galdalor.android.widget.paymentorder.dto.form.PaymentOrderFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.SupportedPaymentType;

import java.util.List;

import kotlin.NotImplementedError;

/**
 * PaymentOrderContract for payment orders.
 */
public interface PaymentOrderContract extends NativeContract {

    /**
     * Create a new contact for the selected recipient.
     *
     * @param contact {@link Contact}
     */
    default void createContact(@NonNull Contact contact) {

    }

    /**
     * Define which recipients should be excluded from autocomplete view.
     *
     * @param excludedIds List of string ids to be excluded.
     */
    default void setExcludedRecipientIds(@Nullable List<String> excludedIds) {
        // Unlike createContact(Contact), which does nothing by default, this default throws at
        // runtime. Any contract whose view calls it must override it, otherwise excluding
        // recipients fails with NotImplementedError instead of being ignored.
        throw new NotImplementedError("The method 'setExcludedRecipientIds' is not implemented.");
    }

    /**
     * Reveal an autocomplete form
     */
    @Deprecated
    void showAutocomplete();

    /**
     * Dismiss an autocomplete form
     */
    @Deprecated
    void dismissAutocomplete();

    /**
     * Create a new contact for the selected recipient.
     *
     * @param recipientModel {@link RecipientModel}
     */
    @Deprecated
    void createContact(@NonNull RecipientModel recipientModel);

    /**
     * Create a new Payment Order from a given {@link InitiatePaymentOrder}.
     *
     * @param order           The order to be sent to server.
     * @param paymentsListener The callback to passed through to the requester.
     */
    void createPaymentOrder(
        @NonNull InitiatePaymentOrder order,
        @NonNull PaymentsListener paymentsListener
    );

    /**
     * Get the maximum amount of digits for any amount field.
     *
     * @return The maximum amount of digits.
     */
    int getMaxAmountDigits();

    /**
     * Invoked when the schedule changed in the host page.
     *
     * @param schedule The {@link Schedule} update, or null if there was none.
     */
    void onScheduleChanged(@Nullable Schedule schedule);

    /**
     * Invoked when a form spec is selected or loaded by the user.
     *
     * @param paymentOrderFormSpec The new payment order form spec to use for the payment.
     */
    void selectPaymentType(@Nullable PaymentOrderFormSpec paymentOrderFormSpec);

    /**
     * Invoked when a type of payment is selected or loaded by the user.
     *
     * @param paymentType The new type of payment to be initiated.
     */
    void selectPaymentType(@NonNull SupportedPaymentType paymentType);

    /**
     * Invoked when a product selection is requested by the user.
     */
    void selectProduct();

    /**
     * Invoked when a recipient is selected by the user.
     */
    void selectRecipient();

    /**
     * Invoked when a scheduling options requested by the user.
     */
    void selectSchedule(@Nullable Schedule schedule);

    /**
     * Starts review for the passed payment.
     */
    void reviewPaymentOrder(@NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper);

    /**
     * Starts overview for the passed payment and an initiated response from the server.
     *
     * @param initiatePaymentOrderWrapper The entered data by user.
     * @param paymentOrdersPostResponse The response from the server.
     */
    void overviewPaymentOrder(@NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper, @NonNull
            PaymentOrdersPostResponse paymentOrdersPostResponse);

}
