/*
 * Runs a payment-order form: it takes a payment description from a publish/subscribe event, loads
 * the user's debit accounts, picks the source and destination accounts, fills the view according
 * to the payment type, and on submit validates the order and opens a review screen.
 * PaymentReceived is the main entry: it parses the event, calls getDebitAccounts, then
 * fillForFromPaymentRequest, which for UPN and foreign payments chains the country list, purpose
 * codes and a contact lookup before showPaymentContent reveals the form. Receivers, network
 * callbacks and view-driven methods all share state: productFrom, productTo, currencyCode,
 * excludeId, the request/response pair and loadedContact. nextButton and changeCurrency(String)
 * therefore depend on a payment event having been handled first. A finish receiver registered in
 * start stores work that the next resume runs.
 */
package com.galdalor.model.view.widget.paymentorder.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.ContactsListener;
import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.contact.ContactClient;
import com.galdalor.model.client.contact.model.ContactListener;
import com.galdalor.model.client.contacts.ContactsClientExtended;
import com.galdalor.model.client.exchangeForeignRates.ForeignExchangeClient;
import com.galdalor.model.client.exchangeForeignRates.ForeignExchangeConvertListener;
import com.galdalor.model.client.exchangeForeignRates.model.ForeignExchangeConvertItem;
import com.galdalor.model.client.internalpayment.country.CountryClient;
import com.galdalor.model.client.internalpayment.country.CountryListener;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.internalpayment.purposecode.PurposeCodeClient;
import com.galdalor.model.client.internalpayment.purposecode.PurposeCodeListener;
import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;
import com.galdalor.model.client.internalpayment.reference.ReferenceUtil;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.ValidatePaymentListener;
import com.galdalor.model.client.payment.domen.Additions;
import com.galdalor.model.client.payment.domen.Currency;
import com.galdalor.model.client.payment.domen.ExtractReferenceData;
import com.galdalor.model.client.payment.domen.Identification;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderRequest;
import com.galdalor.model.client.payment.domen.PaymentTypeOrderResponse;
import com.galdalor.model.client.payment.domen.RemittanceInformation;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationRequest;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.util.DateDisplayFormatUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.ButtonState;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.RecipientHelper;
import com.galdalor.model.view.widget.dto.StringPayload;
import com.galdalor.model.view.widget.payment.util.ChosenPaymentType;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderContract;
import com.galdalor.model.view.widget.paymentorder.core.contract.PaymentOrderView;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationTypePaymentDetails;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter behind a PaymentOrderView. It implements the contract the view calls into (account
 * selection, currency changes, next and cancel) and pushes data back through getView(). Every
 * callback here assumes getView() returns the live view.
 */
public class PaymentOrderWidget<T extends PaymentOrderView> extends NativeRenderer<T> implements PaymentOrderContract {
    final static String TAG = PaymentOrderWidget.class.getSimpleName();
    /**
     * Topic that PaymentReceived listens on. registerObserver subscribes to it and
     * unregisterObserver removes the subscription, so payment data only arrives between resume and
     * pause.
     */
    public static final String EVENT_OPEN_INTERNAL_UPN_PAYMENT = "bb.action.payments.open-internal-payment";

    /**
     * Payment currency. It is set from the incoming request (defaulting to "EUR"), from
     * setCurrencyCode, or by changeCurrency(String). selectFromAccount sends it to the selector,
     * getDebitAccounts uses it to match a source account, and nextButton compares it with "EUR".
     */
    String currencyCode;
    /**
     * Id of the account chosen as the source. While it is empty, getDebitAccounts picks a
     * same-currency source itself. Once RecipientReceived or getDebitAccounts has set it, later
     * debit-list loads skip that selection.
     */
    String excludeId;
    /**
     * One-shot action stored by PaymentFinishReceived. resume runs it and then clears it to null.
     */
    private IExecute executeFunction;
    private final Backbase backbase;
    /**
     * Creditor details (name, address, city, country, BIC), payment type, subtype and earliest
     * date. PaymentReceived fills it and fillForFromPaymentRequest reads it.
     */
    private PaymentTypeOrderResponse paymentTypeOrderResponse;
    /**
     * Creditor account, amount and currency of the order. nextButton, changeCurrency(String) and
     * checkCardIsExpandableForContact all read its creditor account, so it must be set before
     * those are called.
     */
    private PaymentTypeOrderRequest paymentTypeOrderRequest;
    private final Gson gson;
    private final PaymentClient paymentClient;
    private final ProductSummaryClientExtended summaryClient;
    private final PurposeCodeClient purposeCodeClient;
    private final CountryClient countryClient;
    private final ContactsClientExtended contactsClient;
    private final ForeignExchangeClient foreignExchangeClient;
    /**
     * The user's own account whose IBAN equals the creditor account, when the payment goes to one
     * of the user's accounts; null otherwise. selectFromAccount excludes its IBAN from the source
     * picker.
     */
    private Product productTo = null;
    /**
     * Source account of the payment. It is set by the debit-list load, by changeCurrency(String),
     * by RecipientReceived or by fillForFromPaymentItem. nextButton copies its id into the
     * originator account.
     */
    private Product productFrom = null;
    /**
     * Visible debit accounts with productTo removed, as stored by fillForFromPaymentRequest.
     * changeCurrency(String) searches it, and fillForFromEInvoiceItem passes it on.
     */
    private List<Product> listDebitAccounts;
    /**
     * Source account carried in the event's "productFrom" field. When its id matches a loaded
     * account, getDebitAccounts makes that account the source whatever its currency.
     */
    Product productFromForwaredForStanding = null;
    private String ibanFrom;

    /**
     * The receivers are kept as final fields so that the same instances that were registered can
     * later be unregistered.
     */
    private final RecipientReceived onRecipientReceived = new RecipientReceived();
    private final InfoPaymentReceived infoPaymentReceived = new InfoPaymentReceived();
    private final ContactClient contactClient;
    /**
     * Describes where the form was opened from: its navigation type plus an optional payment item
     * or e-invoice item. A "paymentType" field in the event replaces it with a type-only instance.
     */
    NavigationPaymentDetails navigationPaymentDetails;
    private final PaymentReceived paymentReceived = new PaymentReceived();
    private final PaymentFinishReceived paymentFinishReceived = new PaymentFinishReceived();
    /**
     * Contact found by the IBAN lookup. When it is non-null, nextButton sends the toggle as
     * updateContact instead of saveContact, and the review event carries its id.
     */
    Contact loadedContact = null;

    /**
     * First visible EUR debit account met while scanning the debit list. fillForFromPaymentRequest
     * uses it as the source for foreign payments when no same-currency account was found.
     */
    Product firstProductEuroTemp=null;

    /**
     * Result of getDebitAccounts: the visible accounts minus the destination, the destination
     * account, the chosen source account, and the distinct currencies in the order first seen.
     */
    public interface OnSuccessDebitList {
        void onSuccessDebitListListener(List<Product> listAll, Product productTo, Product productFrom, List<String> listCurrency);
    }

    /**
     * Uses the shared platform singleton. The private constructor takes the instance explicitly
     * for backbase and paymentClient.
     */
    public PaymentOrderWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * Looks up every service client once, so later calls reuse them. context goes into the field
     * inherited from NativeRenderer, which the dialogs and resource lookups below read.
     */
    private PaymentOrderWidget(@NonNull Backbase fromBackbase, @NonNull Context context) {
        super();
        this.backbase = fromBackbase;
        this.context = context;
        this.gson = new Gson();
        paymentClient = backbase.getClient(PaymentClient.class);
        summaryClient = Backbase.getInstance().getClient(ProductSummaryClientExtended.class);
        purposeCodeClient = Backbase.getInstance().getClient(PurposeCodeClient.class);
        countryClient = Backbase.getInstance().getClient(CountryClient.class);
        contactsClient = Backbase.getInstance().getClient(ContactsClientExtended.class);
        foreignExchangeClient = Backbase.getInstance().getClient(ForeignExchangeClient.class);
        contactClient = Backbase.getInstance().getClient(ContactClient.class);
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void start(Renderable renderable, ViewGroup container) {
        // The view must exist before any receiver can fire, since every receiver writes to
        // getView().
        view = initializeView(context, renderable, container, this);
        // The finish receiver stays registered from start to destroy, not only while resumed. A
        // finish event that arrives while paused still stores executeFunction, and the next resume
        // runs it.
        Backbase.getInstance().registerObserver("bb.action.payments.internal.payment.finish", paymentFinishReceived);
    }


    @Override
    public void destroy() {
        // Removed before super.destroy so that no finish event reaches a torn-down widget.
        Backbase.getInstance().unregisterObserver(paymentFinishReceived);
        super.destroy();
    }

    @Override
    public void stop() {
        super.stop();
        if (getView() != null) {
            getView().onStop();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Only the three resume-scoped receivers are removed here. The finish receiver stays.
        unregisterObserver();
    }

    @Override
    public void resume() {
        // Unregistering first keeps each of the three receivers registered once, even when resume
        // is called twice without a pause in between.
        unregisterObserver();
        super.resume();
        registerObserver();
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();

        // Runs the deferred finish action once the widget is visible again, then clears it so a
        // later resume does not publish the finish events again.
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    /**
     * Opens the account selector with the request code as "type" and the current currency. When a
     * destination account exists, its IBAN is sent as "excludeIban" so it cannot also be chosen as
     * the source. The choice comes back through RecipientReceived. A JSON failure is only logged.
     */
    @Override
    public void selectFromAccount(int requestCode) {
        try {
            JSONObject result = new JSONObject();
            result.put("type", requestCode);
            result.put("currency", currencyCode);
            if (productTo != null) {
                result.put("excludeIban", UtilProduct.extractIBANFromProduct(productTo));
            }
            EventHelper.publishNavigationEvent("bb.action.payments.select-recipient", this.renderable.getId(), result);
        } catch (JSONException e) {
            BBLogger.error(TAG,e);
        }
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public NavigationPaymentDetails getNavigationPaymentDetails() {
        return navigationPaymentDetails;
    }

    /**
     * Finishes the order built by the view and routes it. paymentTypeOrderResponse and
     * paymentTypeOrderRequest must already be set by PaymentReceived. The save/update contact flag
     * is only written when the toggle is visible, as the strings "true" or "false".
     */
    @Override
    public void nextButton(InitiatePaymentRequest initiatePaymentItem, CustomButton button) {
        initiatePaymentItem.setPaymentType(paymentTypeOrderResponse.getPaymentType());
        if (getView().isSwitchSaveContactVisible()) {
            if (loadedContact != null) {
                initiatePaymentItem.getAdditions().setUpdateContact(getView().isContactSaveButtonChecked() ? "true" : "false");
            } else {
                initiatePaymentItem.getAdditions().setSaveContact(getView().isContactSaveButtonChecked() ? "true" : "false");
            }
        }
        if (productFrom != null) {
            // The originator account is identified by the product id with scheme "ID", and only
            // when a source account is known.
            OriginatorAccount originatorAccount = new OriginatorAccount(new Identification(productFrom.getId(), "ID"));
            initiatePaymentItem.setOriginatorAccount(originatorAccount);
        }
        // Whitespace is removed from the creditor account before it is sent with scheme "IBAN", so
        // "AB12 3456 7890" becomes "AB1234567890".
        initiatePaymentItem.getCreditTransferTransactionInformation().setCounterpartyAccount(new OriginatorAccount(new Identification(StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount()), "IBAN")));
        // Standing orders skip server validation. The order and the source product are serialized
        // with Gson and sent straight to the standing-order review screen, and the button is
        // re-enabled right away.
        if (navigationPaymentDetails != null && navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS) {

            // For standing orders the originator identification is replaced by the IBAN taken from
            // productFrom, still tagged "ID".
            initiatePaymentItem.setOriginatorAccount(new OriginatorAccount(new Identification(UtilProduct.extractIBANFromProduct(productFrom), "ID")));

            try {
                JSONObject resultData = new JSONObject();
                resultData.put("standingOrderItem", gson.toJson(initiatePaymentItem));
                resultData.put("product_object", gson.toJson(productFrom));
                EventHelper.publishNavigationEvent("bb.action.standing.order.open-review-payment", getRenderable().getId(), resultData);
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
            button.setState(ButtonState.ENABLED);
        } else {
            // Other payments are validated on the server first. On error the button is re-enabled
            // and the error is shown. On success the button is not re-enabled here and the review
            // screen opens.
            paymentClient.validatePaymentItem(initiatePaymentItem, new ValidatePaymentListener() {
                @Override
                public void onError(Response response) {
                    button.setState(ButtonState.ENABLED);
                    AlertDialogError.showErrorDialog(context, response);

                }

                @Override
                public void onSuccess(InitiatePaymentResponse initiatePaymentResponse) {
                    try {
                        JSONObject resultData = new JSONObject();
                        resultData.put("paymentResponse", new Gson().toJson(initiatePaymentResponse));
                        resultData.put("isContactSave", getView().isContactSaveButtonChecked());
                        // The exchange value shown by the view is only attached for non-EUR
                        // payments.
                        if (!"EUR".equals(currencyCode)) {
                            resultData.put("exchangeValue", getView().getExchangeValue());
                        }
                        if (loadedContact != null) {
                            resultData.put("contactId", loadedContact.getId());
                        }

                        // "isEInvoice" is only added when the form was opened from an e-invoice
                        // item.
                        if (navigationPaymentDetails.geteInvoiceItem() != null)
                            resultData.put("isEInvoice", true);
                        EventHelper.publishNavigationEvent("bb.action.payments.open-review-payment", getRenderable().getId(), resultData);
                    } catch (JSONException e) {
                        button.setState(ButtonState.ENABLED);
                        BBLogger.error(TAG, e);
                    }
                }
            });
        }
    }

    /**
     * Asks the user to confirm leaving the form, using the standing-order or the regular payment
     * set of texts. Only the positive button acts, through publishCancelPayment. The negative
     * button has a null listener and just closes the dialog.
     */
    @Override
    public void cancelButton(boolean isStandingPayment) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        int titleId = isStandingPayment ? R.string.standing_order_cancel_alert_title : R.string.payment_cancel_alert_title;
        int messageId = isStandingPayment ? R.string.standing_order_cancel_alert_message : R.string.payment_cancel_alert_message;
        int positiveActionId = isStandingPayment ? R.string.standing_order_cancel_alert_btn_exit : R.string.payment_cancel_alert_btn_exit;
        int negativeActionId = isStandingPayment ? R.string.standing_order_cancel_alert_btn_cancel : R.string.payment_cancel_alert_btn_cancel;
        dialog.setTitle(context.getString(titleId))
                .setMessage(context.getString(messageId))
                .setPositiveButton(context.getString(positiveActionId), this::publishCancelPayment)
                .setNegativeButton(context.getString(negativeActionId), null)
                .show();
    }

    /**
     * Converts the amount from the first value's currency into the second value's currency through
     * the exchange client. The form loader is shown for the duration and hidden on both success
     * and error.
     */
    @Override
    public void changeCurrency(Amount valueForConvertAmount, Amount valueForConvertCurrency) {
        getView().showFormLoader();

        foreignExchangeClient.convertRate(true, valueForConvertAmount.getCurrencyCode(), valueForConvertCurrency.getCurrencyCode(), valueForConvertAmount.getAmount().toString(), true, new ForeignExchangeConvertListener() {
            @Override
            public void onError(Response response) {
                getView().hideFormLoader();
            }

            @Override
            public void onSuccess(ForeignExchangeConvertItem foreignExchangeConvertItem) {
                // The bid rate is shown with a decimal comma, so "1.0834" is displayed as
                // "1,0834". Result, rate and the to/from codes go to the view in that order.
                getView().setChangedForeignCurrencyValue(foreignExchangeConvertItem.getResult(), foreignExchangeConvertItem.getBidExchangeRate().replace(".", ","), foreignExchangeConvertItem.getTo(), foreignExchangeConvertItem.getFrom());
                getView().hideFormLoader();
            }
        });
    }

    /**
     * Selects the first debit account in the given currency that is not the creditor account. For
     * example, with "USD" and accounts [EUR A, USD creditor, USD B], B is chosen. If nothing
     * matches, the empty source card is shown and productFrom and currencyCode keep their old
     * values. listDebitAccounts and the creditor account must not be null.
     */
    @Override
    public void changeCurrency(String currency) {
        String iban = StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount());
        for (Product product : listDebitAccounts) {
            // An account counts as visible unless its preferences explicitly say isVisible is
            // false. Missing preferences or a null flag both count as visible.
            if ((product.getUserPreferences() == null
                    || product.getUserPreferences().isVisible() == null
                    || Boolean.TRUE.equals(product.getUserPreferences().isVisible()))) {
                String currencyFromAccount = UtilProduct.getCurrencyFromProduct(product);
                if (currencyFromAccount != null && currencyFromAccount.equals(currency) && !iban.equals(UtilProduct.extractIBANFromProduct(product))) {
                    productFrom = product;
                    this.currencyCode = currency;
                    getView().updateViewWithProductFrom(productFrom);
                    return;
                }
            }
        }
        getView().showEmptyFromCard();
    }

    /**
     * Returns true when any of the five creditor fields (name, account, address, city, country) is
     * empty. The UPN lookup-error path uses this to leave the recipient card expanded so the user
     * can complete it.
     */
    final boolean checkCardIsExpandableForContact() {
        return TextUtils.isEmpty(paymentTypeOrderResponse.getCreditorName()) ||
                TextUtils.isEmpty(paymentTypeOrderRequest.getCreditorAccount()) ||
                TextUtils.isEmpty(paymentTypeOrderResponse.getCreditorAddress()) ||
                TextUtils.isEmpty(paymentTypeOrderResponse.getCreditorCity()) ||
                TextUtils.isEmpty(paymentTypeOrderResponse.getCreditorCountry());
    }

    final boolean checkCardIsExpandableForLoadedContact(Contact loadedContact) {
        List<AccountInfo> list = loadedContact.getAccounts();
        if (list.isEmpty()) {
            return true;
        }
        String iban = list.get(0).getIBAN();
        String name = loadedContact.getName();
        String addressOne = loadedContact.getAddressLine1();
        String addressTwo = loadedContact.getAddressLine2();
        String country = loadedContact.getCountry();
        Boolean anyContactFieldsEmpty = TextUtils.isEmpty(iban) || TextUtils.isEmpty(name) || TextUtils.isEmpty(addressOne) || TextUtils.isEmpty(addressTwo) || TextUtils.isEmpty(country);
        if ("FOREIGN_PAYMENT".equals(ChosenPaymentType.getPaymentType(paymentTypeOrderResponse.getPaymentType()))) {
            AccountInfo accountInfo = loadedContact.getAccounts().get(0);
            String bankName = accountInfo.getBankName();
            String bankAddress = accountInfo.getBankAddressLine2();
            String bankCountry = accountInfo.getBankCountry();
            String bankBic = accountInfo.getBic();
            boolean anyContactFieldsEmptyForForeign = anyContactFieldsEmpty || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankAddress) || TextUtils.isEmpty(bankCountry) || TextUtils.isEmpty(bankBic);
            anyContactFieldsEmpty = anyContactFieldsEmptyForForeign;
        }
        return anyContactFieldsEmpty;
    }


    /**
     * Has the DialogInterface.OnClickListener signature so cancelButton can pass it as a method
     * reference. It sends the user back to the payment screen with action "cancel_pay".
     */
    private void publishCancelPayment(DialogInterface dialog, int which) {
        try {
            JSONObject event = new JSONObject();
            event.put("type", "payment");
            event.put("action", "cancel_pay");
            EventHelper.publishNavigationEvent("bb.action.payments.open-payment", getRenderable().getId(), event);
        } catch (Exception e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Turns the foreign-payment info-icon event into a navigation event that opens the info
     * screen.
     */
    public final class InfoPaymentReceived extends BroadcastReceiver {
        private InfoPaymentReceived() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            EventHelper.publishNavigationEvent("bb.action.payment.foreign.info.open", getRenderable().getId());
        }
    }

    /**
     * Receives the account picked in the selector opened by selectFromAccount.
     */
    public final class RecipientReceived extends BroadcastReceiver {
        private RecipientReceived() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                RecipientModel recipientModel = new Gson().fromJson(NavigationUtil.getPubSubData(intent), RecipientModel.class);
                // The chosen account becomes the source, and its id goes into excludeId so a later
                // debit-list load does not pick another source. The view is updated even when the
                // conversion returns null.
                productFrom = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                if (productFrom != null) {
                    excludeId = productFrom.getId();
                }
                getView().updateViewWithProductFrom(productFrom);
            }
        }
    }

    /***
     *
     * This public subscriber manage data item to fill payment screen
     *
     */

    public final class PaymentReceived extends BroadcastReceiver {
        private PaymentReceived() {
        }

        /**
         * Accepts two payload shapes. The first is "paymentItem", a serialized
         * NavigationPaymentDetails from which the request and response are derived. The second is
         * separate "paymentRequest"/"paymentResponse" objects. Optional "paymentType" and
         * "productFrom" fields adjust the mode and the preferred source. The form stays hidden
         * until the debit list has loaded and been applied.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            try {
                String paymentItemString = NavigationUtil.getPubSubData(intent);
                if (TextUtils.isEmpty(paymentItemString)) {
                    return;
                }
                JSONObject event = new JSONObject(paymentItemString);
                // ibanTo is the creditor IBAN. The local ibanFrom is the preferred source IBAN,
                // and an empty string means there is no preference.
                String ibanTo = "";
                String ibanFrom = "";
                if (event.has("paymentItem")) {
                    navigationPaymentDetails = gson.fromJson(event.getString("paymentItem"), NavigationPaymentDetails.class);
                    paymentTypeOrderRequest = getPaymentTypeOrderRequest(navigationPaymentDetails);
                    paymentTypeOrderResponse = getPaymentTypeOrderResponse(navigationPaymentDetails);
                    ibanTo = StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount());
                    // The preferred source comes from the payment item's originator account, or
                    // otherwise from the e-invoice's recipient IBAN, with whitespace removed.
                    if (navigationPaymentDetails.getItem() != null && navigationPaymentDetails.getItem().getOriginatorAccount() != null) {
                        ibanFrom = navigationPaymentDetails.getItem().getOriginatorAccount().getIdentification().getIdentificationName();
                        ibanFrom = StringUtils.deleteWhitespace(ibanFrom);
                    } else if (navigationPaymentDetails.geteInvoiceItem() != null) {
                        if (!TextUtils.isEmpty(navigationPaymentDetails.geteInvoiceItem().getRecipientIBAN()))
                            ibanFrom = navigationPaymentDetails.geteInvoiceItem().getRecipientIBAN();
                        ibanFrom = StringUtils.deleteWhitespace(ibanFrom);
                    }

                    // A request without a currency is treated as EUR.
                    if (paymentTypeOrderRequest.getCurrency() != null) {
                        currencyCode = paymentTypeOrderRequest.getCurrency().getCode();
                    } else {
                        currencyCode = "EUR";
                    }
                } else {
                    // With separate objects, a missing key leaves the earlier request or response
                    // in place, and ibanTo stays empty when "paymentRequest" is absent.
                    if (event.has("paymentRequest")) {
                        paymentTypeOrderRequest = gson.fromJson(event.getString("paymentRequest"), PaymentTypeOrderRequest.class);
                        ibanTo = StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount());
                        if (paymentTypeOrderRequest.getCurrency() != null) {
                            currencyCode = paymentTypeOrderRequest.getCurrency().getCode();
                        } else {
                            currencyCode = "EUR";
                        }
                    }
                    if (event.has("paymentResponse")) {
                        paymentTypeOrderResponse = gson.fromJson(event.getString("paymentResponse"), PaymentTypeOrderResponse.class);
                    }
                }

                // Hidden here and shown again by showPaymentContent, or by the debit-list error
                // path.
                getView().hideContent();

                if (event.has("paymentType")) {
                    // The new details object carries only the type. Any item or e-invoice item
                    // parsed above can no longer be reached through navigationPaymentDetails.
                    navigationPaymentDetails = new NavigationPaymentDetails(event.getInt("paymentType"));
                    if (navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS) {
                        getView().setStandingOrder();
                        getView().hideSaveUpdateToggle();
                    }
                }

                if (event.has("productFrom")) {
                    productFromForwaredForStanding = ProductConverter.convertJsonToProduct(event.getString("productFrom"));
                }

                String finalIbanTo = ibanTo;
                String finalIbanFrom = ibanFrom;

                // Load debit accounts list first
                getDebitAccounts(finalIbanTo, finalIbanFrom, currencyCode, this::onDebitListLoaded);

            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            } catch (Exception exp) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.error))
                        .setMessage(context.getString(R.string.shared_alert_generic_error_message))
                        .setPositiveButton(context.getString(R.string.alert_button_ok), (dialogInterface, i) -> publishFormFinish(dialogInterface, i))
                        .setOnDismissListener(dialog -> publishFormFinish(dialog))
                        .show();

            }
        }

        /**
         * iban is the creditor IBAN and ibanToPay the preferred source IBAN. The recipient list is
         * fetched and two passes over it build the OnSuccessDebitList result.
         */
        private void getDebitAccounts(String iban, String ibanToPay, String currencyCode, final OnSuccessDebitList
                onSuccessDebitList) {
            // On error this logs, shows the content again and reports the error. onSuccessDebitList
            // is then never called, so the dependent lookups do not run for this event.
            summaryClient.getRecipientsRaw(1, -1, "0", new RecipientListener() {
                @Override
                public void onError(Response response) {
                    BBLogger.error(TAG, response.getStringResponse());
                    getView().showContent();
                    AlertDialogError.showErrorDialog(context, response);
                }

                @Override
                public void onSuccess(List<RecipientModel> recipientModels) {
                    // First pass: keep the visible product entries as debit accounts. The
                    // destination is taken from the first product entry whose account number
                    // equals the creditor IBAN, whether visible or not.
                    Product productTo = null;
                    Product sameCurrencyProduct = null;
                    List<Product> listDebit = new ArrayList<>();
                    List<String> listCurrency = new ArrayList<>();
                    for (RecipientModel recipientModel : recipientModels) {
                        if (RecipientHelper.isProduct(recipientModel)) {
                            Product debitProduct = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                            if (debitProduct != null && (debitProduct.getUserPreferences() == null
                                    || debitProduct.getUserPreferences().isVisible() == null
                                    || Boolean.TRUE.equals(debitProduct.getUserPreferences().isVisible()))) {
                                listDebit.add(debitProduct);
                            }
                        }
                        if (productTo == null && RecipientHelper.isProduct(recipientModel) && iban.equals(recipientModel.getAccountNumber())) {
                            productTo = ProductConverter.convertJsonToProduct(recipientModel.getRawString());
                        }
                    }

                    // Second pass over the visible accounts. It records the first EUR account,
                    // collects distinct currencies in the order met, falls back to matching the
                    // destination by extracted IBAN, and chooses the source account.
                    for (Product p : listDebit) {
                        String currency = UtilProduct.getCurrencyFromProduct(p);

                        if(currency.equals("EUR") && firstProductEuroTemp==null)
                        {
                            firstProductEuroTemp=p;
                        }


                        if (!listCurrency.contains(currency)) {
                            listCurrency.add(currency);
                        }
                        if (productTo == null && iban.equals(UtilProduct.extractIBANFromProduct(p))) {
                            productTo = p;
                        }

                        // Source choice runs only while excludeId is empty. It needs an account in
                        // the payment currency that is not the creditor. The first such account is
                        // held, and an account matching the preferred IBAN replaces it and sets
                        // excludeId. For example, with EUR and [A, B] where B is preferred, A is
                        // held, then B replaces it. Every later account is skipped because
                        // excludeId is now set.
                        if (TextUtils.isEmpty(excludeId) && currencyCode.equals(currency) && !iban.equalsIgnoreCase(UtilProduct.extractIBANFromProduct(p))) {
                            if (ibanToPay.equalsIgnoreCase(UtilProduct.extractIBANFromProduct(p))) {
                                excludeId = p.getId();
                                sameCurrencyProduct = p;
                            } else if (sameCurrencyProduct == null) {
                                sameCurrencyProduct = p;
                            }
                        }

                        // The forwarded standing-order account wins over any earlier choice,
                        // ignoring currency and excludeId.
                        if (productFromForwaredForStanding != null && productFromForwaredForStanding.getId().equalsIgnoreCase(p.getId())) {
                            excludeId = p.getId();
                            sameCurrencyProduct = p;
                        }
                    }

                    // When no preferred account matched, the first same-currency account held
                    // becomes the selection, and its id is stored.
                    if (TextUtils.isEmpty(excludeId) && sameCurrencyProduct != null) {
                        excludeId = sameCurrencyProduct.getId();
                    }

                    if (productTo != null) {
                        // The destination account is taken out of the list offered as sources.
                        listDebit.remove(productTo);
                    }
                    if (onSuccessDebitList != null) {
                        onSuccessDebitList.onSuccessDebitListListener(listDebit, productTo, sameCurrencyProduct, listCurrency);
                    }
                }
            });
        }

        /**
         * Builds the request from the payment item's transfer information, or otherwise from the
         * e-invoice's payment order: currency, amount and counterparty identification. If neither
         * source is present, the request is empty, with no currency and no creditor account.
         */
        private PaymentTypeOrderRequest getPaymentTypeOrderRequest
                (NavigationPaymentDetails navigationPaymentDetails) {
            PaymentTypeOrderRequest paymentTypeOrderRequest = new PaymentTypeOrderRequest();
            if (navigationPaymentDetails.getItem() != null) {
                TransferTransactionInformationResponse transferTransactionInformation = navigationPaymentDetails.getItem().getTransferTransactionInformation();
                if (transferTransactionInformation != null) {
                    paymentTypeOrderRequest.setCurrency(new Currency(transferTransactionInformation.getInstructedAmount().getCurrencyCode()));
                    paymentTypeOrderRequest.setAmount(new BigDecimal(transferTransactionInformation.getInstructedAmount().getAmount()));
                    paymentTypeOrderRequest.setCreditorAccount(transferTransactionInformation.getCounterpartyAccount().getIdentification().getIdentificationName());
                }
            } else if (navigationPaymentDetails.geteInvoiceItem() != null) {
                TransferTransactionInformationRequest transferTransactionInformationRequest = navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getCreditTransferTransactionInformation();
                if (transferTransactionInformationRequest != null) {
                    paymentTypeOrderRequest.setCurrency(new Currency(transferTransactionInformationRequest.getInstructedAmount().getCurrencyCode()));
                    paymentTypeOrderRequest.setAmount(new BigDecimal(transferTransactionInformationRequest.getInstructedAmount().getAmount()));
                    paymentTypeOrderRequest.setCreditorAccount(transferTransactionInformationRequest.getCounterpartyAccount().getIdentification().getIdentificationName());
                }
            }
            return paymentTypeOrderRequest;
        }

        private PaymentTypeOrderResponse getPaymentTypeOrderResponse
                (NavigationPaymentDetails navigationPaymentDetails) {
            PaymentTypeOrderResponse paymentTypeOrderResponse = new PaymentTypeOrderResponse();
            if (navigationPaymentDetails == null) {
                return paymentTypeOrderResponse;
            }
            if (navigationPaymentDetails.getItem() != null) {
                TransferTransactionInformationResponse transferTransactionInformation = navigationPaymentDetails.getItem().getTransferTransactionInformation();
                if (transferTransactionInformation != null && transferTransactionInformation.getCounterparty() != null) {
                    paymentTypeOrderResponse.setCreditorName(transferTransactionInformation.getCounterparty().getName());
                    if (transferTransactionInformation.getCounterparty().getPostalAddress() != null) {
                        paymentTypeOrderResponse.setCreditorAddress(transferTransactionInformation.getCounterparty().getPostalAddress().getAddressLine1());
                        paymentTypeOrderResponse.setCreditorCity(transferTransactionInformation.getCounterparty().getPostalAddress().getAddressLine2());
                        paymentTypeOrderResponse.setCreditorCountry(transferTransactionInformation.getCounterparty().getPostalAddress().getCountry());
                    }
                }
                paymentTypeOrderResponse.setPaymentType(navigationPaymentDetails.getItem().getPaymentType());
                paymentTypeOrderResponse.setPaymentSubType(navigationPaymentDetails.getItem().getPaymentMode());
                paymentTypeOrderResponse.setMinPaymentDate(navigationPaymentDetails.getItem().getRequestedExecutionDate());
            } else if (navigationPaymentDetails.geteInvoiceItem() != null) {
                TransferTransactionInformationRequest transferTransactionInformationRequest = navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getCreditTransferTransactionInformation();
                if (transferTransactionInformationRequest != null && transferTransactionInformationRequest.getCounterparty() != null) {
                    paymentTypeOrderResponse.setCreditorName(transferTransactionInformationRequest.getCounterparty().getName());
                    if (transferTransactionInformationRequest.getCounterparty().getPostalAddress() != null) {
                        paymentTypeOrderResponse.setCreditorAddress(transferTransactionInformationRequest.getCounterparty().getPostalAddress().getAddressLine1());
                        paymentTypeOrderResponse.setCreditorCity(transferTransactionInformationRequest.getCounterparty().getPostalAddress().getAddressLine2());
                        paymentTypeOrderResponse.setCreditorCountry(transferTransactionInformationRequest.getCounterparty().getPostalAddress().getCountry());
                        paymentTypeOrderResponse.setCreditorCountry(transferTransactionInformationRequest.getCounterparty().getPostalAddress().getCountry());
                    }
                }
                paymentTypeOrderResponse.setPaymentType(navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getPaymentType());
                paymentTypeOrderResponse.setPaymentSubType(navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getPaymentMode());
                paymentTypeOrderResponse.setMinPaymentDate(navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getRequestedExecutionDate());
            }
            return paymentTypeOrderResponse;
        }

        /**
         * Shows the photo-scan success nudge on a Handler bound to the calling thread's Looper,
         * 100 ms after this call.
         */
        private void showNotificationMessage() {
            // PAYMENT SUCCESS
            String title = context.getString(R.string.payment_order_success_photo_pay_title);
            String message = context.getString(R.string.payment_order_success_photo_pay_message);
            new Handler().postDelayed(() -> showNudgeSuccessNotification(title, message), 100);
        }

        /**
         * Passes the loaded list on to fillForFromPaymentRequest together with the stored details,
         * request and response. showPaymentContent runs only when a type branch calls its
         * listener, and a payment type other than Internal, UPN or FOREIGN_PAYMENT never does.
         */
        private void onDebitListLoaded(List<Product> listAll, Product productTo, Product productFrom, List<String> listCurrency) {
            fillForFromPaymentRequest(navigationPaymentDetails, listAll, productTo, productFrom, listCurrency, paymentTypeOrderRequest, paymentTypeOrderResponse, () -> {
                showPaymentContent(listAll);
            });
        }

        private void showNudgeSuccessNotification(String title, String subTitle) {
            NudgeControllerUtil.showSuccessNotification(title, subTitle);
        }

        /**
         * Two overloads with the dismiss-listener and click-listener signatures. Both publish the
         * form-finish event.
         */
        private void publishFormFinish(DialogInterface dialogInterface) {
            EventHelper.publish("bb.event.shared.form.finish");
        }

        private void publishFormFinish(DialogInterface dialogInterface, int which) {
            EventHelper.publish("bb.event.shared.form.finish");
        }

        /**
         * Fills the form from the payment item, or from the e-invoice when there is no item. It
         * switches standing orders from the date picker to the schedule view, shows the photo-scan
         * nudge when flagged, and finally reveals the form.
         */
        private void showPaymentContent(List<Product> listAll) {
            if (navigationPaymentDetails != null) {
                if (navigationPaymentDetails.getItem() != null) {
                    fillForFromPaymentItem(listAll, navigationPaymentDetails.getItem());
                } else if (navigationPaymentDetails.geteInvoiceItem() != null) {
                    fillForFromEInvoiceItem();
                }
                if (navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_STANDING_ORDER_PAYMENTS) {
                    getView().hideDatePicker();
                    getView().showDateSchedule();
                }
                if (navigationPaymentDetails.isSuccessPhotoScan()) {
                    showNotificationMessage();
                }
            }
            getView().showContent();
        }

        /**
         * Turns the e-invoice into a PaymentItem so fillForFromPaymentItem can be reused. The
         * purpose becomes unstructured remittance text, the creditor reference is split into type,
         * model and number, and purpose code and origin fields are copied. The item has no debtor
         * account or execution date, so the minimum date becomes today.
         */
        private void fillForFromEInvoiceItem() {
            PaymentItem paymentItem = new PaymentItem();
            TransferTransactionInformationResponse transferTransactionInformationResponse = new TransferTransactionInformationResponse();
            RemittanceInformation remittanceInformation = new RemittanceInformation();
            remittanceInformation.setType("UNSTRUCTURED");
            remittanceInformation.setContent(navigationPaymentDetails.geteInvoiceItem().getPurpose());
            transferTransactionInformationResponse.setRemittanceInformation(remittanceInformation);
            Additions additions = new Additions();
            String creditorReference = navigationPaymentDetails.geteInvoiceItem().getCreditorReference();
            additions.setCreditorReferenceType(ExtractReferenceData.extractCreditorReferenceType(creditorReference));
            additions.setCreditorReferenceModel(ExtractReferenceData.extractCreditorReferenceModel(creditorReference));
            additions.setCreditorReference(ExtractReferenceData.extractCreditorReference(creditorReference));
            additions.setPurposeCode(navigationPaymentDetails.geteInvoiceItem().getPurposeCode());
            additions.setOriginId(navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getAdditions().getOriginId());
            additions.setOriginType(navigationPaymentDetails.geteInvoiceItem().getPaymentOrder().getAdditions().getOriginType());
            paymentItem.setAdditions(additions);
            paymentItem.setTransferTransactionInformation(transferTransactionInformationResponse);
            fillForFromPaymentItem(listDebitAccounts, paymentItem);
            getView().configureFieldsForEInvoice(paymentItem);
        }
    }


    /**
     * Handles the payment-finished event by storing the follow-up in executeFunction instead of
     * acting at once. The next resume runs it.
     */
    public final class PaymentFinishReceived extends BroadcastReceiver {
        private PaymentFinishReceived() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The captured intent is read when the action runs. The action publishes form-finish
            // and then the e-invoice pay-success event with the string payload.
            executeFunction = () -> {
                StringPayload stringPayload = EventHelper.getEventPayload(intent, StringPayload.class);
                EventHelper.publish("bb.event.shared.form.finish");
                EventHelper.publish("bb.action.einvoice.pay.success", stringPayload);
            };
        }
    }

    /**
     * Step-completion callback for the country and purpose-code loads. Both loaders call it on
     * success and on error, so the chain always continues.
     */
    public interface OnGetListener {
        void onSuccessListener();
    }

    public interface OnFillContactDataForm {
        void onSuccessListener();
    }

    /**
     * Only when no source is known yet is one searched for. The match is by the item's debtor
     * arrangement id, and because the loop does not stop, the last matching id wins. Without a
     * debtor account, a credit-card navigation takes the first account, which is only reached when
     * the list is non-empty.
     */
    private void fillForFromPaymentItem(List<Product> listAll, PaymentItem paymentItem) {
        if (productFrom == null) {
            for (Product product : listAll) {
                if (paymentItem.getDebtorAccount() != null) {
                    if (product.getId().equals(paymentItem.getDebtorAccount().getArrangementId())) {
                        productFrom = product;
                    }
                } else if (navigationPaymentDetails != null && navigationPaymentDetails.getCreditCard() != null) {
                    productFrom = listAll.get(0);
                }
            }
        }
        getView().updateViewWithProductFrom(productFrom);

        Additions additions = paymentItem.getAdditions();
        if (additions != null) {
            if (additions.getPurposeCode() != null) {
                getView().setPurposeCode(additions.getPurposeCode());
            }

            // When the reference type and model are present, spaces are stripped from all three
            // parts. For "RF" the model and number are joined into the reference number: model
            // "12" and number "3456 78" give "12345678". Without them the reference is set to
            // "NRC" with empty parts. Nothing is set when additions is null.
            if (additions.getCreditorReferenceType() != null && additions.getCreditorReferenceModel() != null) {
                String referenceTypeValue = additions.getCreditorReferenceType().replace(" ", "");
                String referenceValuePart1 = additions.getCreditorReferenceModel().replace(" ", "");
                String referenceValuePart2 = additions.getCreditorReference().replace(" ", "");
                getView().setReference(referenceTypeValue, referenceValuePart1, referenceValuePart2);
                if (referenceTypeValue.equals("RF")) {
                    String refNumber = referenceValuePart1 + referenceValuePart2;
                    getView().setReferenceNumber(refNumber);
                }
            } else {
                getView().setReference("NRC", "", "");
            }
        }

        // Purpose text, message to bank and counterparty bank details are only copied when
        // remittance information exists. Each bank field is applied only when non-empty, so blank
        // values never call the setter.
        if (paymentItem.getTransferTransactionInformation() != null && paymentItem.getTransferTransactionInformation().getRemittanceInformation() != null) {
            getView().setPurposeText(paymentItem.getTransferTransactionInformation().getRemittanceInformation().getContent());
            getView().setAdditionalBankInfo(paymentItem.getTransferTransactionInformation().getMessageToBank());


            if (paymentItem.getTransferTransactionInformation().getCounterpartyBank() != null) {
                String bankName = paymentItem.getTransferTransactionInformation().getCounterpartyBank().getName();
                if (!TextUtils.isEmpty(bankName)) {
                    getView().setBankName(bankName);
                }
                String bankBic = paymentItem.getTransferTransactionInformation().getCounterpartyBank().getBic();
                if (!TextUtils.isEmpty(bankBic)) {
                    getView().setBankBic(bankBic);
                }
                if (paymentItem.getTransferTransactionInformation().getCounterpartyBank().getPostalAddress() != null) {
                    String bankCountry = paymentItem.getTransferTransactionInformation().getCounterpartyBank().getPostalAddress().getCountry();
                    if (!TextUtils.isEmpty(bankCountry)) {
                        getView().setBankCountry(bankCountry);
                    }
                    String bankAddress = paymentItem.getTransferTransactionInformation().getCounterpartyBank().getPostalAddress().getAddressLine1();
                    if (!TextUtils.isEmpty(bankAddress)) {
                        getView().setBankAddress(bankAddress);
                    }
                    String bankCity = paymentItem.getTransferTransactionInformation().getCounterpartyBank().getPostalAddress().getAddressLine2();
                    if (!TextUtils.isEmpty(bankCity)) {
                        getView().setBankCity(bankCity);
                    }
                }
            }
        }
        // A missing execution date falls back to today in the short dash date format.
        if (TextUtils.isEmpty(paymentItem.getRequestedExecutionDate())) {
            getView().setMinPaymentDate(DateDisplayFormatUtil.toShortDateFormatWithDash(new Date()));
        } else {
            getView().setMinPaymentDate(paymentItem.getRequestedExecutionDate());
        }
    }

    /**
     * Stores the account list, source and destination, then fills the form by payment type. The
     * Internal branch completes synchronously. The UPN and foreign branches finish in chained
     * network callbacks, so the amount block below runs before those callbacks. Any exception
     * thrown synchronously is reported as non-fatal and shows an error dialog that finishes the
     * form.
     */
    private void fillForFromPaymentRequest(NavigationPaymentDetails navigationPaymentDetails, List<Product> listAll, Product productTo, Product sameCurrencyProduct, List<String> listCurrency, PaymentTypeOrderRequest paymentTypeOrderRequest, PaymentTypeOrderResponse paymentTypeOrderResponse, OnFillContactDataForm onFillContactDataForm) {

        try {
            this.listDebitAccounts = listAll;
            this.productFrom = sameCurrencyProduct;
            this.productTo = productTo;

            if (productTo != null) {
                // When paying one of the user's own accounts, the creditor name is taken from that
                // account's owner, overriding the name in the response.
                paymentTypeOrderResponse.setCreditorName(UtilProduct.extractOwnerNameFromProduct(productTo));
            }

            // Foreign payments without a same-currency source fall back to the first EUR account
            // found during the debit-list load.
            if ("FOREIGN_PAYMENT".equals(ChosenPaymentType.getPaymentType(paymentTypeOrderResponse.getPaymentType()))
                    && this.productFrom == null) {
                this.productFrom = firstProductEuroTemp;
            }

            if (this.productFrom == null) {
                // Option if no product from found
                getView().showEmptyFromCard();
            } else {
                // BaseView update

                getView().updateViewWithProductFrom(this.productFrom);
            }

            //INTERNAL
            if ("Internal".equals(ChosenPaymentType.getPaymentType(paymentTypeOrderResponse.getPaymentType()))) {
                getView().setInternalPayment();
                getView().setMinPaymentDate(paymentTypeOrderResponse.getMinPaymentDate());
                if (paymentTypeOrderRequest != null && paymentTypeOrderRequest.getCurrency() != null) {
                    currencyCode = paymentTypeOrderRequest.getCurrency().getCode();
                    getView().setCurrencyValue(currencyCode);
                }
                if (productTo != null) {
                    getView().updateViewWithProductTo(productTo);
                }

                if (paymentTypeOrderRequest != null) {
                    getView().updateViewWithContactDataInternalTo(paymentTypeOrderResponse.getCreditorName(),
                            paymentTypeOrderRequest.getCreditorAccount(),
                            paymentTypeOrderResponse.getCreditorAddress(),
                            paymentTypeOrderResponse.getCreditorCity(),
                            paymentTypeOrderResponse.getCreditorCountry(),
                            "",
                            paymentTypeOrderResponse.getCreditorBankBic());
                }
                getView().setContactToggleButtonLabel(context.getString(R.string.payment_update_contact));
                getView().setExpandCardTo(false);
                onFillContactDataForm.onSuccessListener();
            }
            // UPN
            else if ("UPN".equals(ChosenPaymentType.getPaymentType(paymentTypeOrderResponse.getPaymentType()))) {
                getView().setUpnPayment(navigationPaymentDetails.getType());

                getCountryList(() -> {
                    getPurposeCode(() -> {
                        String iban = "";
                        if (paymentTypeOrderRequest != null) {
                            iban = StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount());
                        }
                        getView().setReferenceList(ReferenceUtil.getListReference(context));
                        // The SI reference option is offered only when the creditor has a name, as
                        // decided by shouldSIReferenceShow.
                        getView().setReferenceSpinner(ReferenceUtil.getListReferenceForSpinner(context), iban, shouldSIReferenceShow(paymentTypeOrderResponse));
                        getView().setMinPaymentDate(paymentTypeOrderResponse.getMinPaymentDate());

                        // A payment to the user's own account skips the contact lookup entirely.
                        if (productTo != null) {
                            getView().updateViewWithProductTo(productTo);
                            if (paymentTypeOrderRequest != null) {
                                getView().updateViewWithContactDataInternalTo(paymentTypeOrderResponse.getCreditorName(),
                                        paymentTypeOrderRequest.getCreditorAccount(),
                                        paymentTypeOrderResponse.getCreditorAddress(),
                                        paymentTypeOrderResponse.getCreditorCity(),
                                        paymentTypeOrderResponse.getCreditorCountry(),
                                        "",
                                        paymentTypeOrderResponse.getCreditorBankBic()
                                );
                            }
                            onFillContactDataForm.onSuccessListener();
                        } else {
                            // Passing a ContactListener selects the overload that queries a single
                            // contact by IBAN.
                            loadContactByIban(iban, new ContactListener() {
                                        @Override
                                        public void onError(Response response) {
                                            // When the lookup fails, the recipient falls back to
                                            // the creditor data from the response. The card stays
                                            // expanded if any of those fields are missing.
                                            if (paymentTypeOrderRequest != null) {
                                                getView().updateViewWithContactTo(paymentTypeOrderResponse.getCreditorName(),
                                                        paymentTypeOrderRequest.getCreditorAccount(),
                                                        paymentTypeOrderResponse.getCreditorAddress(),
                                                        paymentTypeOrderResponse.getCreditorCity(),
                                                        paymentTypeOrderResponse.getCreditorCountry(),
                                                        "",
                                                        paymentTypeOrderResponse.getCreditorBankBic()
                                                );
                                            }
                                            getView().setContactToggleButtonLabel(context.getString(R.string.payment_save_contact));
                                            getView().setExpandCardTo(checkCardIsExpandableForContact());
                                            onFillContactDataForm.onSuccessListener();
                                        }

                                        @Override
                                        public void onSuccess(Contact contact) {
                                            // The found contact is kept for nextButton, and its
                                            // country is overwritten with the response's creditor
                                            // country before display. The final expand state comes
                                            // from checkCardIsExpandableForLoadedContact.
                                            loadedContact = contact;
                                            if (loadedContact != null) {
                                                getView().setContactToggleButtonLabel(context.getString(R.string.payment_update_contact));

                                                Contact contactFromSaveAPI = loadedContact;

                                                contactFromSaveAPI.setCountry(paymentTypeOrderResponse.getCreditorCountry());
                                                getView().updateViewWithContactTo(contactFromSaveAPI);
                                                getView().setExpandCardTo(false);
                                                getView().setExpandCardTo(checkCardIsExpandableForLoadedContact(contactFromSaveAPI));
                                            } else {
                                                getView().setContactToggleButtonLabel(context.getString(R.string.payment_save_contact));
                                                if (paymentTypeOrderRequest != null) {
                                                    getView().updateViewWithContactTo(paymentTypeOrderResponse.getCreditorName(),
                                                            paymentTypeOrderRequest.getCreditorAccount(),
                                                            paymentTypeOrderResponse.getCreditorAddress(),
                                                            paymentTypeOrderResponse.getCreditorCity(),
                                                            paymentTypeOrderResponse.getCreditorCountry(),
                                                            "",
                                                            paymentTypeOrderResponse.getCreditorBankBic()
                                                    );
                                                }
                                                getView().setExpandCardTo(true);
                                            }
                                            onFillContactDataForm.onSuccessListener();
                                        }
                                    }
                            );
                        }
                    });
                });
            }
            //FOREIGN
            else if ("FOREIGN_PAYMENT".equals(ChosenPaymentType.getPaymentType(paymentTypeOrderResponse.getPaymentType()))) {
                // Foreign payments run the same country, purpose-code and contact chain as UPN.
                // The differences: the SI reference option is never shown, and a failed lookup
                // always expands the card.
                getView().setForeignPayment();
                getCountryList(() -> {
                    getPurposeCode(() -> {
                        String iban = "";
                        if (paymentTypeOrderRequest != null) {
                            iban = StringUtils.deleteWhitespace(paymentTypeOrderRequest.getCreditorAccount());
                        }
                        getView().setReferenceList(ReferenceUtil.getListReference(context));
                        getView().setReferenceSpinner(ReferenceUtil.getListReferenceForSpinner(context), iban, false);
                        getView().setMinPaymentDate(paymentTypeOrderResponse.getMinPaymentDate());

                        if (productTo != null) {
                            getView().updateViewWithProductTo(productTo);
                            if (paymentTypeOrderRequest != null) {
                                getView().updateViewWithContactDataInternalTo(paymentTypeOrderResponse.getCreditorName(),
                                        paymentTypeOrderRequest.getCreditorAccount(),
                                        paymentTypeOrderResponse.getCreditorAddress(),
                                        paymentTypeOrderResponse.getCreditorCity(),
                                        paymentTypeOrderResponse.getCreditorCountry(),
                                        "",
                                        paymentTypeOrderResponse.getCreditorBankBic()
                                );
                            }
                            onFillContactDataForm.onSuccessListener();
                        } else {
                            loadContactByIban(iban, new ContactListener() {
                                        @Override
                                        public void onError(Response response) {
                                            if (paymentTypeOrderRequest != null) {
                                                getView().updateViewWithContactTo(paymentTypeOrderResponse.getCreditorName(),
                                                        paymentTypeOrderRequest.getCreditorAccount(),
                                                        paymentTypeOrderResponse.getCreditorAddress(),
                                                        paymentTypeOrderResponse.getCreditorCity(),
                                                        paymentTypeOrderResponse.getCreditorCountry(),
                                                        "",
                                                        paymentTypeOrderResponse.getCreditorBankBic()
                                                );
                                            }
                                            getView().setContactToggleButtonLabel(context.getString(R.string.payment_save_contact));
                                            getView().setExpandCardTo(true);
                                            onFillContactDataForm.onSuccessListener();
                                        }

                                        @Override
                                        public void onSuccess(Contact contact) {
                                            loadedContact = contact;
                                            if (loadedContact != null) {
                                                getView().setContactToggleButtonLabel(context.getString(R.string.payment_update_contact));

                                                Contact contactFromSaveAPI = loadedContact;
                                                contactFromSaveAPI.setCountry(paymentTypeOrderResponse.getCreditorCountry());
                                                // A found contact whose first account lacks a BIC
                                                // gets the response's creditor bank BIC, but only
                                                // when a creditor country is present.
                                                if ((contactFromSaveAPI.getAccounts() != null && contactFromSaveAPI.getAccounts().size() > 0) && contactFromSaveAPI.getAccounts().get(0) != null && TextUtils.isEmpty(contactFromSaveAPI.getAccounts().get(0).getBic()) && !TextUtils.isEmpty(paymentTypeOrderResponse.getCreditorCountry())) {
                                                    contactFromSaveAPI.getAccounts().get(0).setBic(paymentTypeOrderResponse.getCreditorBankBic());
                                                }
                                                getView().updateViewWithContactTo(contactFromSaveAPI);
                                                getView().setExpandCardTo(checkCardIsExpandableForLoadedContact(contactFromSaveAPI));
                                            } else {
                                                getView().setContactToggleButtonLabel(context.getString(R.string.payment_save_contact));
                                                if (paymentTypeOrderRequest != null) {
                                                    getView().updateViewWithContactTo(paymentTypeOrderResponse.getCreditorName(),
                                                            paymentTypeOrderRequest.getCreditorAccount(),
                                                            paymentTypeOrderResponse.getCreditorAddress(),
                                                            paymentTypeOrderResponse.getCreditorCity(),
                                                            paymentTypeOrderResponse.getCreditorCountry(),
                                                            "",
                                                            paymentTypeOrderResponse.getCreditorBankBic()
                                                    );
                                                }
                                                getView().setExpandCardTo(true);
                                            }
                                            onFillContactDataForm.onSuccessListener();
                                        }
                                    }
                            );
                        }
                    });
                });
            }

            // The minimum amount depends on the navigation type: 40.00 for investment saving, the
            // requested amount for additional premiums, otherwise 0.0. navigationPaymentDetails
            // must not be null here.
            if (paymentTypeOrderRequest != null) {
                if (navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_INVESTMENT_SAVING) {
                    getView().setMinimalAmount(new BigDecimal("40.00"));
                } else if (navigationPaymentDetails.getType() == NavigationTypePaymentDetails.NAVIGATION_TYPE_PAYMENT_OF_ADDITIONAL_PREMIUMS) {
                    getView().setMinimalAmount(paymentTypeOrderRequest.getAmount());
                } else {
                    getView().setMinimalAmount(new BigDecimal("0.0"));
                }
                getView().setAmount(paymentTypeOrderRequest.getAmount());
                // The spinner index is the request currency's position in listCurrency. It is -1
                // when the currency is absent from the list or null.
                getView().setCurrencySpinner(listCurrency.toArray(new String[0]), listCurrency.indexOf(paymentTypeOrderRequest.getCurrency() != null ? paymentTypeOrderRequest.getCurrency().getCode() : null));
                // With a currency code present, the spinner and currency value are set again and
                // the view recalculates its currency display.
                if (paymentTypeOrderRequest.getCurrency() != null && !TextUtils.isEmpty(paymentTypeOrderRequest.getCurrency().getCode())) {
                    getView().setCurrencySpinner(listCurrency.toArray(new String[0]), listCurrency.indexOf(paymentTypeOrderRequest.getCurrency().getCode()));
                    getView().setCurrencyValue(paymentTypeOrderRequest.getCurrency().getCode());
                    getView().changeCurrencies();
                }
            } else {
                // Without a request the form defaults to EUR.
                this.currencyCode = "EUR";
                getView().setCurrencyValue("EUR");
            }
        } catch (Exception exp) {
            BBLogger.debug(TAG, exp.getMessage());
            FirebaseCrashlyticsUtil.logNonFatalReport(exp, "Exception in PaymentOrderWidget.fillForFromPaymentRequest");
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.error))
                    .setMessage(context.getString(R.string.shared_alert_generic_error_message))
                    .setPositiveButton(context.getString(R.string.alert_button_ok), (dialogInterface, i) -> EventHelper.publish("bb.event.shared.form.finish"))
                    .setOnDismissListener(dialog -> EventHelper.publish("bb.event.shared.form.finish"))
                    .show();

        }
    }

    /**
     * Loads purpose codes into the view. On error the chain continues first and the error dialog
     * follows, so the form still completes.
     */
    private void getPurposeCode(OnGetListener onGetListener) {
        purposeCodeClient.getPurposesCode(new PurposeCodeListener() {
            @Override
            public void onError(Response response) {
                onGetListener.onSuccessListener();
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(List<PurposeCode> list) {
                if (list != null) {
                    getView().setPurposeCodeList(list);
                }
                onGetListener.onSuccessListener();
            }
        });
    }

    /**
     * Loads countries into the view. On error the chain continues and the failure is only logged.
     */
    private void getCountryList(OnGetListener onGetListener) {
        countryClient.getCountryList(new CountryListener() {
            @Override
            public void onError(Response response) {
                onGetListener.onSuccessListener();
                BBLogger.error(TAG, response.getErrorMessage());
            }

            @Override
            public void onSuccess(List<Country> list) {
                if (list != null) {
                    getView().setCountryList(list);
                }
                onGetListener.onSuccessListener();
            }
        });
    }

    /**
     * True when the creditor name is non-empty.
     */
    private boolean shouldSIReferenceShow(PaymentTypeOrderResponse response) {
        String creditorName = response.getCreditorName();
        return !TextUtils.isEmpty(creditorName);
    }

    /**
     * Registers the payment, recipient-result and info-icon receivers. resume calls it and pause
     * undoes it.
     */
    private void registerObserver() {
        Backbase.getInstance().registerObserver(EVENT_OPEN_INTERNAL_UPN_PAYMENT, paymentReceived);
        Backbase.getInstance().registerObserver("bb.action.select.recipient.selected-recipient-result", onRecipientReceived);
        Backbase.getInstance().registerObserver("bb.action.payment.foreign.info.icon.open", infoPaymentReceived);
    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(paymentReceived);
        Backbase.getInstance().unregisterObserver(onRecipientReceived);
        Backbase.getInstance().unregisterObserver(infoPaymentReceived);
    }

    /**
     * Wraps the renderable's "native" preference in a resumed event. Gson serializes it and it is
     * re-parsed into the JSONObject that publishEvent takes. Nothing is sent when there is no
     * renderable.
     */
    private void sendWidgetResumedEvent() {
        if (renderable == null) {
            return;
        }
        WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(renderable.getPreference("native"));
        try {
            backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    /**
     * This overload searches contacts with the IBAN as the "query" value through the contacts
     * client.
     */
    private void loadContactByIban(String iban, ContactsListener contactsListener) {
        HashMap<String, String> search = new HashMap<>();
        search.put("query", iban);
        contactsClient.getContacts(search, true, contactsListener);
    }

    /**
     * This overload fetches a single contact by IBAN. The UPN and foreign branches use it.
     */
    private void loadContactByIban(String iban, ContactListener contactListener) {
        contactClient.getContactByIban(iban, contactListener);
    }
}
