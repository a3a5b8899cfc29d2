/*
 * Shows the detail screen for one banking product and starts follow-up actions from it. When the
 * view is the default one, resume subscribes three receivers to pub/sub topics. Each receiver
 * decodes a nested JSON payload into the shared product, arrangementItem and type fields, builds
 * the productDetailsData title/value rows and passes them to the view. onBottomButtonClick
 * switches on the type received last and, by the product's class, opens documents, an overdraft
 * process or a bundle list, shows a dialog, or runs one of four payment builders that assemble a
 * PaymentItem and publish it to open the internal payment screen. start creates the view and
 * receivers, so it must run before resume and before any loader or button callback.
 */
package com.galdalor.model.view.widget.productoverviewdetails.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.client.payment.PaymentOrderTypeListener;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.payment.domen.Additions;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.client.payment.domen.ExtractReferenceData;
import com.galdalor.model.client.payment.domen.Identification;
import com.galdalor.model.client.payment.domen.InstructedAmount;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.client.payment.domen.RemittanceInformation;
import com.galdalor.model.client.payment.domen.TotalAmount;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.ClipboardManagerUtil;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.view.alertdialog.AlertDialogInfo;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.bundles.views.data.ArrangementBundleItem;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverview.model.PayloadNavigationObject;
import com.galdalor.model.view.widget.productoverviewdetails.core.contract.ProductOverviewDetailsContract;
import com.galdalor.model.view.widget.productoverviewdetails.util.ProductExtractDataUtil;
import com.galdalor.model.view.widget.productoverviewdetails.views.DefaultProductOverviewDetailsWidgetView;
import com.galdalor.model.view.widget.productoverviewdetails.views.ProductOverviewDetailsView;
import com.galdalor.model.view.widget.productoverviewdetails.views.adapter.ProductOverviewDetailsAdapterItem;
import com.galdalor.model.view.widget.transactions.utils.DateUtils;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renderer for the product details view that also acts as the view's contract, so the view calls
 * back into onBottomButtonClick. It keeps the decoded product state between payload arrival and
 * button clicks.
 */
public class ProductOverviewDetailsWidget extends NativeRenderer<ProductOverviewDetailsView> implements ProductOverviewDetailsContract {

    /**
     * Tag passed to BBLogger for every error logged here, including errors from the inner receiver
     * and listener classes.
     */
    static final String TAG = ProductOverviewDetailsWidget.class.getSimpleName();
    /**
     * Topic whose payload carries a product and an arrangement. ProductReceiver handles it, and
     * the rows come from ProductExtractDataUtil.
     */
    public static final String EVENT_PRODUCT_OVERVIEW_DETAILS = "bb.action.product-summary.product-overview-details";
    /**
     * Topic whose payload also carries investment saving details under additionalProductDetails.
     * InvestmentSavingProductDetailsParamsReceiver handles it.
     */
    public static final String EVENT_PRODUCT_INVESTMENT_SAVING_OVERVIEW_DETAILS = "bb.action.product-summary.product-investment-saving-overview-details";
    /**
     * Topic whose payload also carries an insurance fund under additionalProductDetails.
     * InsuranceFundProductDetailsParamsReceiver handles it.
     */
    public static final String EVENT_PRODUCT_INSURANCE_FUND_OVERVIEW_DETAILS = "bb.action.product-summary.product-insurance-fund-overview-details";

    /**
     * Shared by the three payload receivers to decode notifications. Each payment builder creates
     * its own Gson to encode its result.
     */
    private final Gson gson = new Gson();
    /**
     * Replaced by every payload receiver through ProductConverter. onBottomButtonClick tests its
     * concrete class (CurrentAccounts, CreditCards, GeneralAccount, InvestmentAccounts) to pick an
     * action. It stays null until the first payload arrives.
     */
    Product product;
    /**
     * Decoded from the arrangement part of each payload. Its additions map supplies the accounts,
     * amounts, references and flags that the payment builders and dialogs read. Several methods
     * dereference it without a null check, so a payload must arrive before the button is used.
     */
    ArrangementItem arrangementItem;
    /**
     * Context given to the constructor. It is used for dialogs, the clipboard, toasts and some
     * strings. Other lines use the inherited context field instead.
     */
    final Context widgetContext;
    /**
     * Screen kind taken from NavigationObject.getType(). It selects the case in
     * onBottomButtonClick, and a switch on a null String throws NullPointerException, so a payload
     * must set it before the first click.
     */
    private String type;
    /**
     * Set only by InvestmentSavingProductDetailsParamsReceiver. prepareUPNPInvestmentSubFund uses
     * its reference as the creditor reference.
     */
    private InvestmentSavingProduct investmentSavingProduct;
    /**
     * Set only by InsuranceFundProductDetailsParamsReceiver. When it is not null, it is turned
     * into rows by fillInsuranceFundProductDetailsData.
     */
    private Fund fund;

    /**
     * Assigned in start. The loader callbacks, payment builders and receivers all dereference it,
     * so none of them may run earlier.
     */
    ProductOverviewDetailsView productOverviewDetailsView;
    /**
     * Rows shown in the details list and copied by ProductOverviewDetailsCopyReceiver. Receivers
     * and fill methods replace the whole list rather than adding to it. It starts empty, so a copy
     * before any payload puts an empty string on the clipboard.
     */
    private List<ProductOverviewDetailsAdapterItem> productDetailsData = new ArrayList<>();
    /**
     * Created in start, registered in resume and unregistered in pause, like the two receivers
     * below.
     */
    private ProductReceiver receiver;
    private InvestmentSavingProductDetailsParamsReceiver investmentSavingProductDetailsParamsReceiver;
    private InsuranceFundProductDetailsParamsReceiver insuranceFundProductDetailsParamsReceiver;

    /**
     * Opens the overdraft process. Its loader callbacks forward to the view created in start.
     */
    private final ActiveProcessHelper activeProcessHelper;

    /**
     * Created with the widget and registered in start. Only destroy removes it, so a copy still
     * works while the widget is paused.
     */
    private final ProductOverviewDetailsCopyReceiver copyReceiver = new ProductOverviewDetailsCopyReceiver();
    /**
     * Same lifetime as copyReceiver. It opens the info dialog whenever its topic fires.
     */
    private final ProductOverviewDetailsInfoReceiver infoReceiver = new ProductOverviewDetailsInfoReceiver();

    /**
     * Stores the context and builds the process helper. The view does not exist until start.
     */
    public ProductOverviewDetailsWidget(Context context) {
        super();
        widgetContext = context;
        // Loader bridge for ActiveProcessHelper. Both methods reach productOverviewDetailsView
        // when called, so they fail if the helper uses them before start.
        activeProcessHelper = new ActiveProcessHelper(context, new ILoaderHelper() {

            @Override
            public void showLoader() {
                productOverviewDetailsView.showLoader();
            }

            @Override
            public void hideLoader() {
                productOverviewDetailsView.hideLoader();
            }
        });
    }

    /**
     * Creates the view, the three payload receivers and the copy/info subscriptions. resume
     * registers the receiver objects made here, so it must come after this method.
     */
    @Override
    public void start(final Renderable renderable, final ViewGroup container) {
        // Passes this widget as the contract, so the view's bottom button reaches
        // onBottomButtonClick.
        this.productOverviewDetailsView = initializeView(widgetContext, renderable, container, this);
        this.renderable = renderable;
        receiver = new ProductReceiver();
        investmentSavingProductDetailsParamsReceiver = new InvestmentSavingProductDetailsParamsReceiver();
        insuranceFundProductDetailsParamsReceiver = new InsuranceFundProductDetailsParamsReceiver();
        // Registers the copy and info topics here rather than in resume, so they survive pause and
        // are removed only by destroy.
        Backbase.getInstance().registerObserver("bb.action.product.overview.details.copy", copyReceiver);
        Backbase.getInstance().registerObserver("bb.action.product.overview.details.info", infoReceiver);
    }

    /**
     * Subscribes to the three payload topics only for the default view class. Any other view never
     * receives product data, and no item-loaded event is sent for it.
     */
    @Override
    public void resume() {
        if (productOverviewDetailsView instanceof DefaultProductOverviewDetailsWidgetView) {
            Backbase.getInstance().registerObserver(EVENT_PRODUCT_OVERVIEW_DETAILS, receiver);
            Backbase.getInstance().registerObserver(EVENT_PRODUCT_INVESTMENT_SAVING_OVERVIEW_DETAILS, investmentSavingProductDetailsParamsReceiver);
            Backbase.getInstance().registerObserver(EVENT_PRODUCT_INSURANCE_FUND_OVERVIEW_DETAILS, insuranceFundProductDetailsParamsReceiver);
            // Runs after the three registrations, so the receivers are already listening when the
            // event goes out.
            sendItemLoadedEvent(renderable);
        }
        super.resume();
    }

    @Override
    public void pause() {
        // The detail receivers are removed here. resume registers them again, so detail payloads
        // arrive only while the widget is resumed.
        Backbase.getInstance().unregisterObserver(receiver);
        Backbase.getInstance().unregisterObserver(investmentSavingProductDetailsParamsReceiver);
        Backbase.getInstance().unregisterObserver(insuranceFundProductDetailsParamsReceiver);
        super.pause();
    }

    /**
     * Removes the two receivers registered in start. The payload receivers were already removed by
     * pause.
     */
    @Override
    public void destroy() {
        Backbase.getInstance().unregisterObserver(copyReceiver);
        Backbase.getInstance().unregisterObserver(infoReceiver);
        super.destroy();
    }

    /**
     * Chooses an action from the last received type and, within some cases, from the product's
     * class. A type that matches no case does nothing.
     */
    @Override
    public void onBottomButtonClick() {
        switch (type) {
            case "AccountDetails":
            case "CreditCardsDetails":
                // Serializes the current product and publishes it with the renderable id to open
                // the documents screen.
                FormatterJSON formatterJSONObject = new FormatterJSON(product);
                Backbase.getInstance().publishEvent("bb.action.more.open-documents-screen", renderable.getId(), formatterJSONObject.formatterJSONObject());
                break;
            // FinancialDetails acts on the product class: overdraft for current accounts,
            // repayment or a closed-period notice for credit cards, additional premiums for
            // insurance accounts. Any other class does nothing.
            case "FinancialDetails":
                if (product instanceof CurrentAccounts) {
                    openChangeOverdraftProcess();
                } else if (product instanceof CreditCards) {
                    // The credit card branch needs the isAccountingPeriodClosed key. If the
                    // additions map or the key is missing, nothing happens. A value of "true" in
                    // any letter case shows the closed-period dialog. Any other value, such as
                    // "false", starts the repayment flow.
                    Map<String, String> additions = arrangementItem.getAdditions();
                    if (additions != null && additions.containsKey("isAccountingPeriodClosed")) {
                        if (!TextUtils.isEmpty(additions.get("isAccountingPeriodClosed")) && "true".equalsIgnoreCase(additions.get("isAccountingPeriodClosed"))) {
                            showDialogPeriodClosed();
                        } else {
                            prepareUPNPaymentAndRepay();
                        }
                    }
                } else if (product instanceof GeneralAccount && product.getProductKindName().equalsIgnoreCase("Insurance")) {
                    preparePaymentOfAdditionalPremiums();
                }
                break;
            case "DebitCardsDetails":
                comingSoonInfoDialog();
                break;
            case "BundleAmountDetails":
                // Wraps the arrangement with its own kind name and publishes it as a navigation
                // event to open the bundle list.
                final ArrangementBundleItem item = new ArrangementBundleItem(arrangementItem, arrangementItem.getProductKindName());
                EventHelper.publishNavigationEvent("bb.action.product.overview.bundle.list.open", renderable.getId(), item);
                break;
            // For investment accounts, a confirmation dialog is shown first. Its OK button starts
            // prepareUPNPInvestmentSubFund.
            case "InvestmentSavingProductDetails":
                if (product instanceof InvestmentAccounts) {
                    minimumPaymentDialog();
                }
                break;
            case "InsuranceUnpaidPremiumDetails":
                preparePaymentOfUnpaidPremiums();
                break;

        }
    }

    /**
     * Builds an additional premium payment. It shows the loader, asks the server for the payment
     * type order for the account and minimum amount from the arrangement additions, and on success
     * publishes a filled PaymentItem to open the internal payment screen.
     */
    private void preparePaymentOfAdditionalPremiums() {
        productOverviewDetailsView.showLoader();

        final PaymentTypeOrderClient paymentTypeOrderClient = Backbase.getInstance().getClient(PaymentTypeOrderClient.class);
        Map<String, String> additions = arrangementItem.getAdditions();
        String additionalPaymentAccount;
        String additionalPaymentMinAmount;
        try {

            // A missing account key gives an empty string. The request is still sent with that
            // empty account.
            if (additions != null && additions.containsKey("additionalPaymentAccount")) {
                additionalPaymentAccount = additions.get("additionalPaymentAccount");
            } else {
                additionalPaymentAccount = "";
            }

            // A missing or empty minimum amount becomes "". new BigDecimal("") below then throws
            // NumberFormatException, and the outer catch logs it and hides the loader, so no
            // request is sent.
            if (additions != null && additions.containsKey("additionalPaymentMinAmount") && !TextUtils.isEmpty(additions.get("additionalPaymentMinAmount"))) {
                additionalPaymentMinAmount = additions.get("additionalPaymentMinAmount");
            } else {
                additionalPaymentMinAmount = "";
            }
            // Final copies so the anonymous listener can capture the values chosen above.
            final String finalAdditionalPaymentAccount = additionalPaymentAccount;
            final String finalAdditionalPaymentMinAmount = additionalPaymentMinAmount;

            // The request carries the account, the amount as BigDecimal, EUR and false. For
            // example, "25.50" becomes BigDecimal 25.50.
            paymentTypeOrderClient.getPaymentTypeOrder(new PaymentTypeOrderRequest(additionalPaymentAccount, new BigDecimal(additionalPaymentMinAmount), new Currency("EUR"), false),
                    new PaymentOrderTypeListener() {
                        @Override
                        public void onError(Response error) {
                            // A server error only logs and hides the loader. No navigation event
                            // is published.
                            BBLogger.error(TAG, error.getErrorMessage());
                            productOverviewDetailsView.hideLoader();
                        }

                        @Override
                        public void onSuccess(PaymentTypeOrderResponse result) {
                            try {
                                PaymentItem paymentItem = new PaymentItem();
                                TransferTransactionInformationResponse transferTransactionInformation = new TransferTransactionInformationResponse();

                                OriginatorAccount originatorAccount = new OriginatorAccount();

                                Identification splitIdentification = new Identification();
                                splitIdentification.setIdentificationName(finalAdditionalPaymentAccount);
                                splitIdentification.setSchemeName("IBAN");
                                originatorAccount.setIdentification(splitIdentification);
                                transferTransactionInformation.setCounterpartyAccount(originatorAccount);

                                Originator originator = new Originator();
                                // The response's creditor name wins. Only when it is empty is the
                                // product name from the additions used, and only in that fallback
                                // is the role set to DEBTOR.
                                if (!TextUtils.isEmpty(result.getCreditorName())) {
                                    originator.setName(result.getCreditorName());
                                } else if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions().containsKey("productName")) {
                                    originator.setName(arrangementItem.getAdditions().get("productName"));
                                    originator.setRole("DEBTOR");
                                }
                                // The counterparty's postal address comes from the creditor fields
                                // of the response.
                                PostalAddress postalAddress = new PostalAddress();
                                postalAddress.setAddressLine1(result.getCreditorAddress());
                                postalAddress.setAddressLine2(result.getCreditorCity());
                                postalAddress.setCountry(result.getCreditorCountry());

                                originator.setPostalAddress(postalAddress);
                                transferTransactionInformation.setCounterparty(originator);

                                paymentItem.setPaymentType(result.getPaymentType());
                                // The execution date is the earliest payment date the server
                                // returned.
                                paymentItem.setRequestedExecutionDate(result.getMinPaymentDate());

                                TotalAmount totalAmount = new TotalAmount();
                                // Total and instructed amounts both reuse the exact string sent in
                                // the request. For example, "25.50" appears unchanged in both.
                                totalAmount.setAmount(finalAdditionalPaymentMinAmount);
                                totalAmount.setCurrencyCode("EUR");
                                paymentItem.setTotalAmount(totalAmount);

                                RemittanceInformation remittanceInformation = new RemittanceInformation();
                                remittanceInformation.setType("UNSTRUCTURED");
                                remittanceInformation.setContent(widgetContext.getString(R.string.nlb_insurance_payment_of_additional_premiums_purpose));

                                transferTransactionInformation.setRemittanceInformation(remittanceInformation);

                                InstructedAmount instructedAmount = new InstructedAmount();
                                instructedAmount.setAmount(finalAdditionalPaymentMinAmount);
                                instructedAmount.setCurrencyCode("EUR");
                                transferTransactionInformation.setInstructedAmount(instructedAmount);

                                paymentItem.setTransferTransactionInformation(transferTransactionInformation);


                                paymentItem.setInstructionPriority("NORM");
                                paymentItem.setPaymentMode("SINGLE");


                                // The reference comes from the additions captured when the method
                                // started. It stays empty when the key is absent or its value is
                                // empty.
                                String additionalPaymentReference = "";
                                if (additions != null && additions.containsKey("additionalPaymentReference") && !TextUtils.isEmpty(additions.get("additionalPaymentReference"))) {
                                    additionalPaymentReference = additions.get("additionalPaymentReference");
                                }

                                // Fixed purpose code and reference type and model. Only the
                                // reference itself varies.
                                Additions details = new Additions();
                                details.setPurposeCode("LIFI");
                                details.setCreditorReferenceType("SI");
                                details.setCreditorReferenceModel("00");
                                details.setCreditorReference(additionalPaymentReference);

                                paymentItem.setAdditions(details);

                                // The navigation type tells the payment screen which flow it
                                // opens. The Gson output is stored as a JSON string under
                                // "paymentItem", not as a nested object.
                                final NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(paymentItem, NavigationTypePaymentDetails.NAVIGATION_TYPE_PAYMENT_OF_ADDITIONAL_PREMIUMS);
                                final Gson gson = new Gson();
                                JSONObject object = new JSONObject();
                                object.put("paymentItem", gson.toJson(navigationPaymentDetails));
                                // Hides the loader before publishing, so it is not left showing
                                // when the payment screen opens.
                                productOverviewDetailsView.hideLoader();
                                EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment", renderable.getId(), object);
                            } catch (Exception ex) {
                                BBLogger.error(TAG, ex);
                            }
                        }
                    });
        } catch (Exception ex) {
            BBLogger.error(TAG, ex);
            productOverviewDetailsView.hideLoader();
        }
    }

    /**
     * Builds an unpaid premium payment in the same way as preparePaymentOfAdditionalPremiums. The
     * account comes from outstandingPaymentAccount, the amount from the arrangement's outstanding
     * payment, and the reference from outstandingPaymentReference.
     */
    private void preparePaymentOfUnpaidPremiums() {
        productOverviewDetailsView.showLoader();

        final PaymentTypeOrderClient paymentTypeOrderClient = Backbase.getInstance().getClient(PaymentTypeOrderClient.class);
        Map<String, String> additions = arrangementItem.getAdditions();
        String additionalPaymentAccount;
        String additionalPaymentMinAmount;
        try {

            // A missing key gives an empty account string, which is still sent in the request.
            if (additions != null && additions.containsKey("outstandingPaymentAccount")) {
                additionalPaymentAccount = additions.get("outstandingPaymentAccount");
            } else {
                additionalPaymentAccount = "";
            }

            // The amount is the toString() form of the outstanding payment, which must parse as a
            // BigDecimal. If it is missing, "" makes the constructor below throw, and the outer
            // catch hides the loader.
            if (arrangementItem != null && arrangementItem.getOutstandingPayment() != null) {
                additionalPaymentMinAmount = arrangementItem.getOutstandingPayment().toString();
            } else {
                additionalPaymentMinAmount = "";
            }
            final String finalAdditionalPaymentAccount = additionalPaymentAccount;
            final String finalAdditionalPaymentMinAmount = additionalPaymentMinAmount;

            // Sends the outstanding amount in EUR. The listener reuses the same amount string for
            // both totals.
            paymentTypeOrderClient.getPaymentTypeOrder(new PaymentTypeOrderRequest(additionalPaymentAccount, new BigDecimal(additionalPaymentMinAmount), new Currency("EUR"), false),
                    new PaymentOrderTypeListener() {
                        @Override
                        public void onError(Response error) {
                            // A server error only logs and hides the loader.
                            BBLogger.error(TAG, error.getErrorMessage());
                            productOverviewDetailsView.hideLoader();
                        }

                        @Override
                        public void onSuccess(PaymentTypeOrderResponse result) {
                            try {
                                PaymentItem paymentItem = new PaymentItem();
                                TransferTransactionInformationResponse transferTransactionInformation = new TransferTransactionInformationResponse();

                                OriginatorAccount originatorAccount = new OriginatorAccount();

                                Identification splitIdentification = new Identification();
                                splitIdentification.setIdentificationName(finalAdditionalPaymentAccount);
                                splitIdentification.setSchemeName("IBAN");
                                originatorAccount.setIdentification(splitIdentification);
                                transferTransactionInformation.setCounterpartyAccount(originatorAccount);

                                Originator originator = new Originator();
                                // Unlike the additional premiums flow, the name is always the
                                // response's creditor name and the role is always DEBTOR.
                                originator.setName(result.getCreditorName());
                                originator.setRole("DEBTOR");

                                PostalAddress postalAddress = new PostalAddress();
                                postalAddress.setAddressLine1(result.getCreditorAddress());
                                postalAddress.setAddressLine2(result.getCreditorCity());
                                postalAddress.setCountry(result.getCreditorCountry());

                                originator.setPostalAddress(postalAddress);
                                transferTransactionInformation.setCounterparty(originator);

                                paymentItem.setPaymentType(result.getPaymentType());
                                paymentItem.setRequestedExecutionDate(result.getMinPaymentDate());

                                TotalAmount totalAmount = new TotalAmount();
                                totalAmount.setAmount(finalAdditionalPaymentMinAmount);
                                totalAmount.setCurrencyCode("EUR");
                                paymentItem.setTotalAmount(totalAmount);

                                RemittanceInformation remittanceInformation = new RemittanceInformation();
                                remittanceInformation.setType("UNSTRUCTURED");
                                remittanceInformation.setContent(widgetContext.getString(R.string.nlb_insurance_payment_of_unpaid_premiums_purpose));

                                transferTransactionInformation.setRemittanceInformation(remittanceInformation);

                                InstructedAmount instructedAmount = new InstructedAmount();
                                instructedAmount.setAmount(finalAdditionalPaymentMinAmount);
                                instructedAmount.setCurrencyCode("EUR");
                                transferTransactionInformation.setInstructedAmount(instructedAmount);

                                paymentItem.setTransferTransactionInformation(transferTransactionInformation);


                                paymentItem.setInstructionPriority("NORM");
                                paymentItem.setPaymentMode("SINGLE");


                                // Uses outstandingPaymentReference, read from the additions
                                // captured at the start, and falls back to an empty reference.
                                String additionalPaymentReference = "";
                                if (additions != null && additions.containsKey("outstandingPaymentReference") && !TextUtils.isEmpty(additions.get("outstandingPaymentReference"))) {
                                    additionalPaymentReference = additions.get("outstandingPaymentReference");
                                }

                                Additions details = new Additions();
                                details.setPurposeCode("LIFI");
                                details.setCreditorReferenceType("SI");
                                details.setCreditorReferenceModel("00");
                                details.setCreditorReference(additionalPaymentReference);

                                paymentItem.setAdditions(details);

                                // Tagged with the unpaid premiums navigation type, so the payment
                                // screen can tell it apart from the additional premiums flow.
                                final NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(paymentItem, NavigationTypePaymentDetails.NAVIGATION_TYPE_PAYMENT_OF_UNPAID_PREMIUMS);
                                final Gson gson = new Gson();
                                JSONObject object = new JSONObject();
                                object.put("paymentItem", gson.toJson(navigationPaymentDetails));
                                productOverviewDetailsView.hideLoader();
                                EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment", renderable.getId(), object);
                            } catch (Exception ex) {
                                BBLogger.error(TAG, ex);
                            }
                        }
                    });
        } catch (Exception ex) {
            BBLogger.error(TAG, ex);
            productOverviewDetailsView.hideLoader();
        }

    }

    /**
     * Builds an investment saving payment entirely on the device, with no server response. The
     * amount, payment type and beneficiary address are fixed, and the reference comes from
     * investmentSavingProduct. The result is published to open the internal payment screen.
     */
    private void prepareUPNPInvestmentSubFund() {
        productOverviewDetailsView.showLoader();
        final PaymentTypeOrderClient paymentTypeOrderClient = Backbase.getInstance().getClient(PaymentTypeOrderClient.class);

        String additionalPaymentAccount;
        String additionalPaymentMinAmount;
        try {

            // The account comes from the additionalPaymentAccount addition, or is empty when the
            // key is missing.
            if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions().containsKey("additionalPaymentAccount")) {
                additionalPaymentAccount = arrangementItem.getAdditions().get("additionalPaymentAccount");
            } else {
                additionalPaymentAccount = "";
            }

            // A fixed amount string is used here. The same literal is repeated below for both
            // totals.
            additionalPaymentMinAmount = "40.00";
            final String finalAdditionalPaymentAccount = additionalPaymentAccount;

            PaymentTypeOrderRequest request = new PaymentTypeOrderRequest(additionalPaymentAccount, new BigDecimal(additionalPaymentMinAmount), new Currency("EUR"), false);

            PaymentItem paymentItem = new PaymentItem();
            TransferTransactionInformationResponse transferTransactionInformation = new TransferTransactionInformationResponse();

            OriginatorAccount originatorAccount = new OriginatorAccount();

            Identification splitIdentification = new Identification();
            splitIdentification.setIdentificationName(finalAdditionalPaymentAccount);
            splitIdentification.setSchemeName("IBAN");
            originatorAccount.setIdentification(splitIdentification);
            transferTransactionInformation.setCounterpartyAccount(originatorAccount);

            Originator originator = new Originator();
            // The product name and DEBTOR role are set only when the additions hold productName.
            // Otherwise the originator has no name or role.
            if (arrangementItem.getAdditions() != null && arrangementItem.getAdditions().containsKey("productName")) {
                originator.setName(arrangementItem.getAdditions().get("productName"));
                originator.setRole("DEBTOR");
            }
            PostalAddress postalAddress = new PostalAddress();
            // The beneficiary address comes from string resources through the inherited context,
            // not from a server response.
            postalAddress.setAddressLine1(context.getString(R.string.nlb_investment_saving_beneficiary_address));
            postalAddress.setAddressLine2(context.getString(R.string.nlb_investment_saving_beneficiary_city));
            postalAddress.setCountry(context.getString(R.string.nlb_investment_saving_beneficiary_country));


            originator.setPostalAddress(postalAddress);
            transferTransactionInformation.setCounterparty(originator);

            // The payment type is fixed, and no requested execution date is set in this flow.
            paymentItem.setPaymentType("SEPA_CREDIT_TRANSFER");

            TotalAmount totalAmount = new TotalAmount();
            totalAmount.setAmount("40.00");
            totalAmount.setCurrencyCode("EUR");
            paymentItem.setTotalAmount(totalAmount);

            RemittanceInformation remittanceInformation = new RemittanceInformation();
            remittanceInformation.setType("UNSTRUCTURED");
            remittanceInformation.setContent(widgetContext.getString(R.string.nlb_investment_saving_beneficiary_purpose));

            transferTransactionInformation.setRemittanceInformation(remittanceInformation);

            InstructedAmount instructedAmount = new InstructedAmount();
            instructedAmount.setAmount("40.00");
            instructedAmount.setCurrencyCode("EUR");
            transferTransactionInformation.setInstructedAmount(instructedAmount);

            paymentItem.setTransferTransactionInformation(transferTransactionInformation);


            paymentItem.setInstructionPriority("NORM");
            paymentItem.setPaymentMode("SINGLE");


            Additions details = new Additions();
            // Purpose code, reference type and model are fixed. They differ from the insurance
            // flows.
            details.setPurposeCode("SAVG");
            details.setCreditorReferenceType("SI");
            details.setCreditorReferenceModel("05");
            // investmentSavingProduct is set only by the investment receiver. If it is null, the
            // NullPointerException is caught below, logged, and the loader hidden.
            details.setCreditorReference(investmentSavingProduct.getReference());

            paymentItem.setAdditions(details);

            final NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(paymentItem, NavigationTypePaymentDetails.NAVIGATION_TYPE_INVESTMENT_SAVING);
            final Gson gson = new Gson();
            JSONObject object = new JSONObject();
            object.put("paymentItem", gson.toJson(navigationPaymentDetails));
            // Hides the loader, then publishes, as the server-backed builders do.
            productOverviewDetailsView.hideLoader();
            EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment", renderable.getId(), object);
        } catch (Exception ex) {
            BBLogger.error(TAG, ex);
            productOverviewDetailsView.hideLoader();
        }
    }


    /**
     * Builds a credit card repayment. It requests a payment type order for a fixed account and
     * amount, then fills a PaymentItem with zero amounts, a fixed remittance text and purpose
     * code, and a creditor reference split out of the repaymentReference addition.
     */
    private void prepareUPNPaymentAndRepay() {
        productOverviewDetailsView.showLoader();
        final PaymentTypeOrderClient paymentTypeOrderClient = Backbase.getInstance().getClient(PaymentTypeOrderClient.class);
        String additionalPaymentAccount;
        String additionalPaymentMinAmount;
        try {
            // Fixed account and amount used only for the request. The account string is reused as
            // the counterparty below.
            additionalPaymentAccount = "SI56029000000200020";
            additionalPaymentMinAmount = "1";

            paymentTypeOrderClient.getPaymentTypeOrder(new PaymentTypeOrderRequest(additionalPaymentAccount, new BigDecimal(additionalPaymentMinAmount), new Currency("EUR"), false),
                    new PaymentOrderTypeListener() {
                        @Override
                        public void onError(Response error) {
                            // A server error logs and hides the loader.
                            BBLogger.error(TAG, error.getErrorMessage());
                            productOverviewDetailsView.hideLoader();
                        }

                        @Override
                        public void onSuccess(PaymentTypeOrderResponse result) {
                            try {
                                PaymentItem paymentItem = new PaymentItem();
                                TransferTransactionInformationResponse transferTransactionInformation = new TransferTransactionInformationResponse();

                                OriginatorAccount originatorAccount = new OriginatorAccount();

                                Identification splitIdentification = new Identification();
                                splitIdentification.setIdentificationName("SI56029000000200020");
                                splitIdentification.setSchemeName("IBAN");
                                originatorAccount.setIdentification(splitIdentification);
                                transferTransactionInformation.setCounterpartyAccount(originatorAccount);

                                Originator originator = new Originator();
                                originator.setName(result.getCreditorName());
                                originator.setRole("DEBTOR");

                                PostalAddress postalAddress = new PostalAddress();
                                postalAddress.setAddressLine1(result.getCreditorAddress());
                                postalAddress.setAddressLine2(result.getCreditorCity());
                                postalAddress.setCountry(result.getCreditorCountry());

                                originator.setPostalAddress(postalAddress);
                                transferTransactionInformation.setCounterparty(originator);

                                paymentItem.setPaymentType(result.getPaymentType());
                                paymentItem.setRequestedExecutionDate(result.getMinPaymentDate());

                                TotalAmount totalAmount = new TotalAmount();
                                // Total and instructed amounts are "0.00", unlike the request
                                // amount of 1.
                                totalAmount.setAmount("0.00");
                                totalAmount.setCurrencyCode("EUR");
                                paymentItem.setTotalAmount(totalAmount);

                                RemittanceInformation remittanceInformation = new RemittanceInformation();
                                remittanceInformation.setType("UNSTRUCTURED");
                                remittanceInformation.setContent("Poraba kartice");

                                transferTransactionInformation.setRemittanceInformation(remittanceInformation);

                                InstructedAmount instructedAmount = new InstructedAmount();
                                instructedAmount.setAmount("0.00");
                                instructedAmount.setCurrencyCode("EUR");
                                transferTransactionInformation.setInstructedAmount(instructedAmount);

                                paymentItem.setTransferTransactionInformation(transferTransactionInformation);


                                paymentItem.setInstructionPriority("NORM");
                                paymentItem.setPaymentMode("SINGLE");

                                Additions details = new Additions();
                                details.setPurposeCode("CDBL");
                                Map<String, String> additions = arrangementItem.getAdditions();
                                // If repaymentReference is missing, the reference type, model and
                                // value are left unset on details.
                                if (additions != null && additions.containsKey("repaymentReference")) {

                                    String repaymentReference = additions.get("repaymentReference");
                                    // ExtractReferenceData splits one reference string into type,
                                    // model and reference parts, which fill the matching Additions
                                    // fields.
                                    String citiTypeData = ExtractReferenceData.extractCreditorReferenceType(repaymentReference);
                                    String citiModelData = ExtractReferenceData.extractCreditorReferenceModel(repaymentReference);
                                    String creditorRef = ExtractReferenceData.extractCreditorReference(repaymentReference);
                                    details.setCreditorReferenceType(citiTypeData);
                                    details.setCreditorReferenceModel(citiModelData);
                                    details.setCreditorReference(creditorRef);
                                }


                                paymentItem.setAdditions(details);

                                // The cast needs product to be CreditCards, which
                                // onBottomButtonClick checks before it calls this method.
                                final NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(paymentItem, (CreditCards) product, NavigationTypePaymentDetails.NAVIGATION_TYPE_CREDIT_CARD);
                                final Gson gson = new Gson();
                                JSONObject object = new JSONObject();
                                // Sets the execution date again on the wrapped item to the same
                                // server date, before serialization.
                                navigationPaymentDetails.getItem().setRequestedExecutionDate(result.getMinPaymentDate());
                                object.put("paymentItem", gson.toJson(navigationPaymentDetails));
                                productOverviewDetailsView.hideLoader();
                                EventHelper.publishNavigationEvent("bb.action.payments.open-internal-payment", renderable.getId(), object);
                            } catch (JSONException ex) {
                                BBLogger.error(TAG, ex);
                            }
                        }
                    });
        } catch (Exception ex) {
            BBLogger.error(TAG, ex);
        }

    }


    /**
     * Builds the info text from four pairs: a bold label, a line break, its text, and a blank line
     * before the next pair. Html.fromHtml turns it into styled text for a dialog with one OK
     * button. Reached through ProductOverviewDetailsInfoReceiver.
     */
    private void infoButtonDialog() {
        String firstTitle = "<b>" + context.getString(R.string.bundle_details_info_button_sepa_label) + "</b>";
        String firstMessage = context.getString(R.string.bundle_details_info_button_sepa_text);

        String secondTitle = "<b>" + context.getString(R.string.bundle_details_info_button_upn_label) + "</b>";
        String secondMessage = context.getString(R.string.bundle_details_info_button_upn_text);

        String thirdTitle = "<b>" + context.getString(R.string.bundle_details_info_button_e_upn_label) + "</b>";
        String thirdMessage = context.getString(R.string.bundle_details_info_button_e_upn_text);

        String fourthTitle = "<b>" + context.getString(R.string.bundle_details_info_button_atm_label) + "</b>";
        String fourthMessage = context.getString(R.string.bundle_details_info_button_atm_text);

        // Joins the pairs with <br> and <br><br>, so each label sits on its own line above its
        // text.
        final String title = firstTitle + "<br>" +
                firstMessage + "<br><br>" +
                secondTitle + "<br>" +
                secondMessage + "<br><br>" +
                thirdTitle + "<br>" +
                thirdMessage + "<br><br>" +
                fourthTitle + "<br>" +
                fourthMessage;

        // Converts the markup so the <b> labels render bold and the <br> tags become line breaks.
        Spanned sp = Html.fromHtml(title);
        new AlertDialog.Builder(this.widgetContext)
                .setTitle(R.string.alert_info)
                .setMessage(sp)
                .setPositiveButton(R.string.alert_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       dismissInfoDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Closes the info dialog. The which argument is ignored.
     */
    private static void dismissInfoDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Shows a themed notice with only a positive button. Its OK starts the investment saving
     * payment. Dismissing it any other way starts nothing.
     */
    private void minimumPaymentDialog() {
        new AlertDialog.Builder(context,R.style.RadioDialogTheme)
                .setTitle(R.string.product_overview_details_alert_dialog_first_minimum_title)
                .setMessage(R.string.product_overview_details_alert_dialog_first_minimum_payment2)

                .setPositiveButton(R.string.product_overview_details_alert_dialog_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMinimumPaymentConfirmed(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Both arguments are ignored. Confirmation simply starts prepareUPNPInvestmentSubFund.
     */
    private void onMinimumPaymentConfirmed(final DialogInterface dialog, final int which) {
        prepareUPNPInvestmentSubFund();
    }

    /**
     * Hands the current product to ActiveProcessHelper, which opens the overdraft process.
     */
    private void openChangeOverdraftProcess() {
        activeProcessHelper.openOverdraftProcess(product);
    }

    @Override
    public Renderable getRenderable() {
        return null;
    }

    @Override
    public Bundle saveInstanceState(final Bundle outState) {
        return null;
    }

    /**
     * Handles the general details topic. The notification is JSON whose productPayload is itself a
     * JSON string, which holds the product and arrangement as further JSON strings, so each level
     * is decoded separately.
     */
    public final class ProductReceiver extends BroadcastReceiver {

        /**
         * Private constructor, so only the enclosing widget creates this receiver.
         */
        private ProductReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing notification is ignored, and the current state stays as it is.
            final String notification = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(notification)) {
                try {
                    NavigationObject navigationObject = gson.fromJson(notification, NavigationObject.class);
                    PayloadNavigationObject payload = gson.fromJson(navigationObject.getProductPayload(), PayloadNavigationObject.class);
                    // The fields are assigned one by one. If a later step throws, the fields set
                    // earlier keep their new values, and the view is not updated.
                    product = ProductConverter.convertJsonToProduct(payload.getProductPayload());
                    arrangementItem = gson.fromJson(payload.getArrangementPayload(), ArrangementItem.class);

                    type = navigationObject.getType();
                    // The rows are rebuilt only for a non-null product. Otherwise the previous
                    // rows are shown again with the new type.
                    if(product != null) {
                        productDetailsData = ProductExtractDataUtil.extractProductToProductDetailsList(ProductOverviewDetailsWidget.this.context,
                                type, product, arrangementItem);
                    }
                    productOverviewDetailsView.showData(productDetailsData, type, product, arrangementItem);
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
            }
        }
    }

    /**
     * Same decoding as ProductReceiver, plus the additional details decoded as an
     * InvestmentSavingProduct. Those details, not ProductExtractDataUtil, produce the rows.
     */
    public final class InvestmentSavingProductDetailsParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String notification = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(notification)) {
                try {
                    NavigationObject navigationObject = gson.fromJson(notification, NavigationObject.class);
                    PayloadNavigationObject payload = gson.fromJson(navigationObject.getProductPayload(), PayloadNavigationObject.class);
                    product = ProductConverter.convertJsonToProduct(payload.getProductPayload());
                    arrangementItem = gson.fromJson(payload.getArrangementPayload(), ArrangementItem.class);
                    investmentSavingProduct = gson.fromJson(payload.getAdditionalProductDetails(), InvestmentSavingProduct.class);

                    type = navigationObject.getType();
                    // If the additional details are absent, the previous rows are kept and shown.
                    if (investmentSavingProduct != null) {
                        fillInvestmentSavingProductDetailsData(investmentSavingProduct);
                    }
                    productOverviewDetailsView.showData(productDetailsData, type, product, arrangementItem);
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
            }
        }
    }

    /**
     * Same decoding as ProductReceiver, plus the additional details decoded as a Fund. Its rows
     * come from fillInsuranceFundProductDetailsData.
     */
    public final class InsuranceFundProductDetailsParamsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String notification = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(notification)) {
                try {
                    NavigationObject navigationObject = gson.fromJson(notification, NavigationObject.class);
                    PayloadNavigationObject payload = gson.fromJson(navigationObject.getProductPayload(), PayloadNavigationObject.class);
                    product = ProductConverter.convertJsonToProduct(payload.getProductPayload());
                    arrangementItem = gson.fromJson(payload.getArrangementPayload(), ArrangementItem.class);
                    fund = gson.fromJson(payload.getAdditionalProductDetails(), Fund.class);

                    type = navigationObject.getType();
                    // If no fund is present, productDetailsData keeps its earlier rows.
                    if (fund != null) {
                        fillInsuranceFundProductDetailsData(fund);
                    }
                    productOverviewDetailsView.showData(productDetailsData, type, product, arrangementItem);
                } catch (Exception ex) {
                    BBLogger.error(TAG, ex);
                }
            }
        }
    }

    /**
     * Replaces the rows with the id and reference, then adds each of three money values only when
     * its string is not empty. Each value is formatted in the arrangement's currency with two
     * decimals.
     */
    private void fillInvestmentSavingProductDetailsData(InvestmentSavingProduct investmentSavingProduct) {
        productDetailsData = new ArrayList<>();

        productDetailsData.add(
                new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.product_overview_details_productId),
                        investmentSavingProduct.getId()));
        productDetailsData.add(
                new ProductOverviewDetailsAdapterItem(
                        context.getString(R.string.product_overview_details_reference),
                        investmentSavingProduct.getReference()));

        // Empty strings are skipped, but a null value throws. The receiver's catch then logs it
        // and skips showData.
        if (!investmentSavingProduct.getPredictedSumOfPayments().isEmpty()) {
            productDetailsData.add(
                    new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_predicted_sum_of_payments),
                            getCurrencyStringForSavings(investmentSavingProduct.getPredictedSumOfPayments())));
        }

        if (!investmentSavingProduct.getSumOfPayments().isEmpty()) {
            productDetailsData.add(
                    new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_sum_of_payments),
                            getCurrencyStringForSavings(investmentSavingProduct.getSumOfPayments())));
        }

        if (!investmentSavingProduct.getAvailable().isEmpty()) {
            productDetailsData.add(
                    new ProductOverviewDetailsAdapterItem(
                            context.getString(R.string.product_overview_details_available),
                            getCurrencyStringForSavings(investmentSavingProduct.getAvailable())));
        }

    }

    /**
     * Replaces the rows with up to four fund rows: point value, value date, number of points and
     * policy value. For the fund whose name matches the fixed name checked below, the point value
     * and number of points rows are left out.
     */
    private void fillInsuranceFundProductDetailsData(Fund fund) {
        productDetailsData = new ArrayList<>();

        boolean isInterestRate = false;
        // A case-insensitive match on this fixed fund name sets isInterestRate, which hides the
        // two point-based rows.
        if (fund.getFundName().equalsIgnoreCase("Zajamčen donos"))
            isInterestRate = true;


        if (fund.getFundPointValue() != null && !isInterestRate) {
            // Goes through doubleValue and BigDecimal.valueOf, then is formatted with 4 decimals.
            // For example, 12.3456 is shown with all four digits.
            Amount amount = new Amount(BigDecimal.valueOf(fund.getFundPointValue().doubleValue()), fund.getFundCurrency());

            final String productDetailFormattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale(), 4);
            if (!TextUtils.isEmpty(productDetailFormattedAmount)) {
                productDetailsData.add(
                        new ProductOverviewDetailsAdapterItem(context.getString(R.string.nlb_investment_funds_points_value),
                                productDetailFormattedAmount));
            }
        }

        if (fund.getValueDate() != null) {
            // Reformats from the yyyy-MM-dd pattern to dd.MM.yyyy.
            String originalFormat = "yyyy-MM-dd";
            String targetFormat = "dd.MM.yyyy";
            String pointValueDate;
            try {
                pointValueDate = DateUtils.getDateInSpecificFormat(fund.getValueDate(), originalFormat, targetFormat);
            } catch (ParseException e) {
                BBLogger.error(TAG, e);
                // A parse failure leaves the date empty, and the row is skipped below.
                pointValueDate = "";
            }
            if (!TextUtils.isEmpty(pointValueDate)) {
                productDetailsData.add(
                        new ProductOverviewDetailsAdapterItem(context.getString(R.string.nlb_investment_funds_points_value_date),
                                pointValueDate));
            }
        }

        if (fund.getNumberOfPoints() != null && !isInterestRate) {
            // Points are not money, so the currency code is empty. The count is shown with 6
            // decimals.
            Amount amount = new Amount(BigDecimal.valueOf(fund.getNumberOfPoints().doubleValue()), "");
            final String productDetailFormattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale(), 6);
            if (!TextUtils.isEmpty(productDetailFormattedAmount)) {
                productDetailsData.add(
                        new ProductOverviewDetailsAdapterItem(context.getString(R.string.nlb_investment_funds_points_value_number),
                                productDetailFormattedAmount));
            }
        }


        // The policy value row needs a point value as well. When the point value is null, it is
        // left out even if the policy value exists.
        if (fund.getFundPointValue() != null && fund.getPolicyValue() != null) {
            Amount amount = new Amount(BigDecimal.valueOf(fund.getPolicyValue().doubleValue()), fund.getFundCurrency());

            final String productDetailFormattedAmount = CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale(), 2);
            if (!TextUtils.isEmpty(productDetailFormattedAmount)) {
                productDetailsData.add(
                        new ProductOverviewDetailsAdapterItem(context.getString(R.string.nlb_investment_funds_insurance_amount),
                                productDetailFormattedAmount));
            }
        }

    }


    /**
     * Parses the string as a double and formats it in the arrangement's currency with 2 decimals.
     * For example, "1234.5" becomes 1234.5 before formatting. A non-numeric string throws
     * NumberFormatException up to the calling receiver.
     */
    private String getCurrencyStringForSavings(final String value) {
        Amount amount = new Amount(BigDecimal.valueOf(Double.parseDouble(value)), arrangementItem.getCurrency());
        return CurrencyConverter.getFormattedCurrencyString(amount, AppConstants.getLocale(), 2);
    }

    /**
     * Shows the closed accounting period notice with the day of the minimum payment due date. The
     * date is written in dash form, then reparsed to just its day of the month.
     */
    public void showDialogPeriodClosed() {
        String dueDate = "";
        try {
            final Date parsedMinimumPaymentDueDate = arrangementItem.getParsedMinimumPaymentDueDate();
            // A null due date throws NullPointerException, which is caught below and leaves the
            // day empty.
            Objects.requireNonNull(parsedMinimumPaymentDueDate);
            // Writes the date as yyyy-MM-dd and then reads back only "dd", so the day keeps a
            // leading zero, for example "02".
            dueDate = DateUtils.getDateInSpecificFormat(
                    DateDisplayFormatUtil.toShortDateFormatWithDash(parsedMinimumPaymentDueDate),
                    "yyyy-MM-dd",
                    "dd");
        } catch (ParseException | NullPointerException e) {
            BBLogger.error(TAG, e);
        }

        if (!TextUtils.isEmpty(dueDate)) {
            if (LanguageUtil.getLanguage().equalsIgnoreCase("en")) {
                // The leading zero is dropped. Days ending in 1, 2 or 3, except 11 to 13, get st,
                // nd and rd. Every other day gets th.
                dueDate = String.valueOf(Integer.parseInt(dueDate));
                if (dueDate.endsWith("1") && !dueDate.equals("11")) {
                    dueDate = dueDate.concat("st");
                } else if (dueDate.endsWith("2") && !dueDate.equals("12")) {
                    dueDate = dueDate.concat("nd");
                } else if (dueDate.endsWith("3") && !dueDate.equals("13")) {
                    dueDate = dueDate.concat("rd");
                } else {
                    dueDate = dueDate.concat("th");
                }
            } else {
                // For languages other than English, the two-digit day gets a trailing dot. For
                // example, "02" becomes "02.".
                dueDate = dueDate  + ".";
            }
        }

        // The day goes into the resource's format string. When the date is missing or fails to
        // parse, an empty day is inserted.
        final String alertMessage = String.format(this.context.getString(R.string.accounting_period_closed_alert_message), dueDate);

        // Shows the notice with one exit button, whose listener only dismisses the dialog.
        AlertDialogInfo.showDialog(this.context,
                this.context.getString(R.string.accounting_period_closed_alert_title),
                alertMessage,
                this.context.getString(R.string.accounting_period_closed_alert_btn_exit),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissPeriodClosedDialog(dialog, which);
                    }
                }, null);
    }


    /**
     * Copies every current row to the clipboard as title, colon, newline, value and a blank line.
     * For example, rows (A, 1) and (B, 2) give "A:\n1\n\nB:\n2\n\n". A toast then confirms the
     * copy.
     */
    public final class ProductOverviewDetailsCopyReceiver extends BroadcastReceiver {

        private void dataToClipBoard() {
            StringBuilder copiedData = new StringBuilder();
            for (ProductOverviewDetailsAdapterItem transactionTitleAndValuePair : productDetailsData) {
                copiedData.append(transactionTitleAndValuePair.getTitle()).append(":\n").append(transactionTitleAndValuePair.getSubtitle()).append("\n\n");
            }

            // The same copied_text string serves as the clipboard label and the toast text.
            ClipboardManagerUtil.setClipboard(widgetContext, widgetContext.getString(R.string.copied_text), copiedData.toString());
            Toast.makeText(widgetContext, widgetContext.getString(R.string.copied_text), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            dataToClipBoard();
        }
    }

    /**
     * Opens the info dialog on any notification. The intent payload is not read.
     */
    public final class ProductOverviewDetailsInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            infoButtonDialog();
        }
    }

    /**
     * Tells the user that debit card details are not available yet. Its OK button publishes the
     * shared form finish event.
     */
    private void comingSoonInfoDialog() {
        new AlertDialog.Builder(this.widgetContext)
                .setTitle(R.string.nlb_comming_soon_title)
                .setMessage(R.string.nlb_comming_soon_message)
                .setPositiveButton(R.string.shared_alert_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       comingSoonOkClicked(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Only forwards to finishOnComingSoonOk.
     */
    private static void comingSoonOkClicked(DialogInterface dialog, int which) {
        finishOnComingSoonOk(dialog, which);
    }

    /**
     * Publishes the shared form finish event. Both arguments are ignored.
     */
    private static void finishOnComingSoonOk(DialogInterface dialog, int which) {
        EventHelper.publish("bb.event.shared.form.finish");
    }

    /**
     * Closes the closed-period dialog. The which argument is ignored.
     */
    private static void dismissPeriodClosedDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
