/*
 * Shows details for refusing a single payment: a notice text, a header title and a list of
 * label-value rows. onCreate must inflate the layout and bind the views before showPaymentDetails
 * is called. showPaymentDetails then builds the rows and sets the header. The notice and the title
 * both switch on whether the payment is already processed. The helper getters walk the payment's
 * transfer information and return an empty string when any link is missing.
 */
package com.galdalor.model.view.widget.payments.upcomingpayments.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.paymentoverview.views.adapter.DataExtractorForAdapter;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentContract;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.contract.UpcomingPaymentView;
import com.galdalor.model.view.widget.transactions.detail.adapter.DetailsListAdapter;
import com.galdalor.model.view.widget.transactions.detail.model.DetailsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpcomingPaymentWidgetViewSendRefusal extends BaseNativeView<UpcomingPaymentContract> implements
        UpcomingPaymentView<UpcomingPaymentContract> {
    /**
     * Tag for log entries written when a date fails to parse.
     */
    private static final String TAG = "UpcomingPaymentWidgetViewSendRefusal";
    private TextView refusalNotification;

    /**
     * Created once with no rows; each showPaymentDetails call replaces its rows.
     */
    private final DetailsListAdapter adapter = new DetailsListAdapter(new ArrayList<>());

    public UpcomingPaymentWidgetViewSendRefusal(Context context) {
        super(context);
    }

    /**
     * Besides building rows, this also sets the notice text, so refusalNotification must already
     * be bound. Rows appear in this order: amount, date, creditor, purpose, and a row is added
     * only when its value is non-empty. A payment with no counterparty yields at most three rows.
     */
    private List<DetailsAdapterItem> extractDetailsAdapterItemsFromPayment(PaymentItem item) {
        if (item.isStatusProcessed()) {
            refusalNotification.setText(getContext().getString(R.string.past_payment_details_send_refusal_payment_sepadd));
        } else {
            refusalNotification.setText(getContext().getString(R.string.payment_upcoming_details_send_refusal_payment_info));
        }
        List<DetailsAdapterItem> items = new ArrayList<>();
        String amount = getPaymentAmountValue(item);
        if (!TextUtils.isEmpty(amount))
            items.add(new DetailsAdapterItem(getContext().getString(R.string.payment_upcoming_details_send_refusal_payment_amount), amount));

        String paymentDate = getPaymentDateValue(item);
        if (!TextUtils.isEmpty(paymentDate))
            items.add(new DetailsAdapterItem(getContext().getString(R.string.payment_upcoming_details_send_refusal_payment_date), paymentDate));

        // The counterparty name may be null; TextUtils.isEmpty treats null as empty, so no row is
        // added.
        String creditorName = getPaymentCreditorName(item);
        if (!TextUtils.isEmpty(creditorName))
            items.add(new DetailsAdapterItem(getContext().getString(R.string.payment_upcoming_details_send_refusal_creditor_name), creditorName));

        // The purpose row takes the subtitle from DataExtractorForAdapter, not from
        // getPaymentPurposeValue.
        String title = DataExtractorForAdapter.getPurpose(getContext(), item).getSubtitle();
        if (!TextUtils.isEmpty(title))
            items.add(new DetailsAdapterItem(getContext().getString(R.string.payment_upcoming_details_send_refusal_payment_purpose), title));
        return items;
    }

    /**
     * Converts a yyyy-MM-dd date to dd.MM.yyyy. If parsing fails, the error is logged and the raw
     * string is returned unchanged, so a value is still shown.
     */
    private String getPaymentDateValue(PaymentItem paymentItem) {
        if (paymentItem.getRequestedExecutionDate() == null) {
            return "";
        }
        String paymentDate = paymentItem.getRequestedExecutionDate();
        try {
            paymentDate = DateUtils.getDateInSpecificFormat(paymentDate, "yyyy-MM-dd", "dd.MM.yyyy");
        } catch (ParseException e) {
            BBLogger.error(TAG, e);
        }
        return paymentDate;
    }

    private void showHeaderTitle(PaymentItem item) {
        String title = Objects.requireNonNull(getContext()).getString(R.string.payment_upcoming_details_send_refusal_title);
        // The title is worked out before the choice is made, but a processed payment gets a
        // separate title instead.
        CollapsingToolbarControllerUtil.setTitle(item.isStatusProcessed() ? getContext().getString(R.string.past_payment_details_send_refusal_payment_sepadd_title) : title);
    }

    /**
     * Returns "" when the payment, its transfer information, its instructed amount or the amount
     * text is missing. Otherwise the amount text goes through BigDecimal and is formatted with its
     * currency code in the app locale. For example, "12.50" with a currency code gives a
     * locale-formatted amount. Text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public String getPaymentAmountValue(PaymentItem paymentItem) {
        if (paymentItem == null) {
            return "";
        }
        if (paymentItem.getTransferTransactionInformation() == null) {
            return "";
        }

        if (paymentItem.getTransferTransactionInformation().getInstructedAmount() == null) {
            return "";
        }

        if (TextUtils.isEmpty(paymentItem.getTransferTransactionInformation().getInstructedAmount().getAmount())) {
            return "";
        }

        String amount = paymentItem.getTransferTransactionInformation().getInstructedAmount().getAmount();
        String currencyCode = paymentItem.getTransferTransactionInformation().getInstructedAmount().getCurrencyCode();
        return CurrencyConverter.getFormattedCurrencyString(new Amount(new BigDecimal(amount), currencyCode), AppConstants.getLocale());
    }

    /**
     * Returns "" when any link up to the counterparty is null; otherwise it returns the name as
     * stored, which may itself be null.
     */
    public String getPaymentCreditorName(PaymentItem paymentItem) {
        if (paymentItem == null) {
            return "";
        }
        if (paymentItem.getTransferTransactionInformation() == null) {
            return "";
        }

        if (paymentItem.getTransferTransactionInformation().getCounterparty() == null) {
            return "";
        }
        return paymentItem.getTransferTransactionInformation().getCounterparty().getName();
    }

    @Override
    public void getPaymentList() {
        //Is a stub due to inheritance
    }

    /**
     * Follows the same null-checked path as the other getters, ending at the remittance
     * information's content.
     */
    public String getPaymentPurposeValue(PaymentItem paymentItem) {
        if (paymentItem == null) {
            return "";
        }
        if (paymentItem.getTransferTransactionInformation() == null) {
            return "";
        }

        if (paymentItem.getTransferTransactionInformation().getRemittanceInformation() == null) {
            return "";
        }
        return paymentItem.getTransferTransactionInformation().getRemittanceInformation().getContent();
    }

    /**
     * Attaches the shared adapter to the container list so that later setItems calls are
     * displayed.
     */
    public void initializeViews(@NonNull ViewGroup rootView) {
        refusalNotification = rootView.findViewById(R.id.refusalNotification);
        RecyclerView rvContainer = rootView.findViewById(R.id.rvContainer);
        rvContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContainer.setAdapter(adapter);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        View view = View.inflate(getContext(), R.layout.upcoming_payment_details_refusal, container);
        initializeViews((ViewGroup) view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rows are set before the header, and both come from the same payment.
     */
    @Override
    public void showPaymentDetails(PaymentItem paymentItem) {
        adapter.setItems(extractDetailsAdapterItemsFromPayment(paymentItem));
        showHeaderTitle(paymentItem);
    }
}
