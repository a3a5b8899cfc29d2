package com.galdalor.android.widget.paymentorder.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.ContactsClient;
import com.galdalor.android.client.contacts.CrudContactListener;
import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.client.paymentorder.PaymentOrderClient;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.PaymentOrdersPostResponse;
import com.galdalor.android.client.paymentorder.dto.a2a.DetailedExternalAccount;
import com.galdalor.android.client.paymentorder.dto.schedule.Schedule;
import com.galdalor.android.client.paymentorder.listeners.PaymentsListener;
import com.galdalor.android.client.products.dto.productsummary.product.BaseProduct;
import com.galdalor.android.client.products.util.ProductParser;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.serialization.GsonSerializer;
import com.galdalor.android.common.utils.widget.BaseWidget;
import com.galdalor.android.common.utils.widget.EventObserver;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.PubSubUtils;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.extension.NativeRendererUtils;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.widget.paymentorder.core.contract.Mode;
import com.galdalor.android.widget.paymentorder.core.contract.PaymentOrderContract;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.paymentorder.core.contract.PaymentOrderView;
import com.galdalor.android.widget.paymentorder.dto.InitiatePaymentOrderWrapper;
import com.galdalor.android.widget.paymentorder.dto.form.ExternalA2AFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.PaymentOrderFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.SEPAFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.SupportedPaymentType;
import com.galdalor.android.widget.paymentorder.dto.form.USDomesticWireFormSpec;
import com.galdalor.android.widget.paymentorder.dto.form.USForeignWireFormSpec;
import com.galdalor.android.widget.paymentorder.util.MissingPayloadException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Payment Order Widget. This widgets provides following functionality to end users:</p>
 * <ul>
 * <li> Select Payment Type: Selection of the desired Payment Order type.</li>
 * <li>Create Payment order: Provide data required by the Payment order. Depending on the Payment order type, the data
 * required varies.</li>
 * <li>Schedule Payment order: Let user schedule the Payment order.</li>
 * <li>Review Payment order: Let user review all the data entered for the Payment order.</li>
 * <li>Overview Payment order: Once the payment order is created, an overview is presented to the user.</li>
 * </ul>
 */
@SuppressWarnings("RedundantModifier")
public class PaymentOrderWidget<T extends PaymentOrderView> extends BaseWidget<T> implements PaymentOrderContract {

    /**
     * Event to dismiss the autocomplete suggestions.
     *
     * @deprecated Use {@link #getDismissAutoCompleteEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_DISMISS_AUTO_COMPLETE = "bb.event.payment-order.dismiss-autocomplete";

    /**
     * Event to show the overview of a created payment order.
     *
     * @deprecated Use {@link #getOverviewPaymentOrderEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_OVERVIEW_PAYMENT_ORDER = "bb.action.payment-order.overview";

    /**
     * Event dispatched when a product has been selected.
     *
     * @deprecated Use {@link #getProductSelectedEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_PRODUCT_SELECTED = "bb.event.payment-order.product-selected";

    /**
     * Event dispatched by the contact selection widget.
     *
     * @deprecated Use {@link #getRecipientSelectedEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_RECIPIENT_SELECTED = "bb.event.payment-order.recipient-selected";

    /**
     * Event to review a payment order.
     *
     * @deprecated Use {@link #getReviewPaymentOrderEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_REVIEW_PAYMENT_ORDER =
        "bb.action.payment-order.review";
    /**
     * Event dispatched when a schedule has changed.
     *
     * @deprecated Use {@link #getScheduleChangedEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_SCHEDULE_CHANGED = "bb.event.payment-order.schedule-changed";

    /**
     * Event that should trigger the Payment Type Selection widget.
     *
     * @deprecated Use {@link #getSelectPaymentTypeEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_SELECT_PAYMENT_TYPE = "bb.action.payment-order.select-payment-type";

    /**
     * Event to show product selection widget.
     *
     * @deprecated Use {@link #getSelectProductEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_SELECT_PRODUCT = "bb.action.payment-order.select-product";

    /**
     * Event to show contact selection widget.
     *
     * @deprecated Use {@link #getSelectRecipientEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_SELECT_RECIPIENT = "bb.action.payment-order.select-recipient";

    /**
     * Event to show schedule selection widget.
     *
     * @deprecated Use {@link #getSelectScheduleEventName(String)} instead.
     */
    @Deprecated
    public static final String EVENT_SELECT_SCHEDULE = "bb.action.payment-order.select-schedule";

    /**
     * Event dispatched when user starts typing to popup the autocomplete suggestions.
     *
     * @deprecated Use {@link #getShowAutoCompleteEventName(String)} instead.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static final String EVENT_SHOW_AUTO_COMPLETE = "bb.event.payment-order.show-autocomplete";
    @NonNull
    static final String TAG = "PaymentOrderWidget";
    /**
     * Shared message for the three receivers whose payload arrives as a RecipientModel.
     */
    private static final String ERROR_RECIPIENT_NULL = "Recipient must not be null.";
    private static final int DEFAULT_MAX_AMOUNT_DIGITS = 5;
    /**
     * Action names request a navigation or screen change, and event names report a selection or
     * change. Which prefix each name getter uses is fixed per event.
     */
    private static final String EVENT_PREFIX_ACTION = "bb.action.payment-order";
    private static final String EVENT_PREFIX_EVENT = "bb.event.payment-order";
    private static final String EVENT_SEPARATOR = ".";
    private static final String EVENT_SUFFIX_SELECT_PAYMENT_TYPE = "select-payment-type";
    private static final String EVENT_SUFFIX_SELECT_PRODUCT = "select-product";
    private static final String EVENT_SUFFIX_PRODUCT_SELECTED = "product-selected";
    private static final String EVENT_SUFFIX_EXTERNAL_ACCOUNT_SELECTED = "external-account-selected";
    private static final String EVENT_SUFFIX_SELECT_RECIPIENT = "select-recipient";
    private static final String EVENT_SUFFIX_RECIPIENT_SELECTED = "recipient-selected";
    private static final String EVENT_SUFFIX_SELECT_SCHEDULE = "select-schedule";
    private static final String EVENT_SUFFIX_SCHEDULE_CHANGED = "schedule-changed";
    private static final String EVENT_SUFFIX_REVIEW_PAYMENT_ORDER = "review";
    private static final String EVENT_SUFFIX_OVERVIEW_PAYMENT_ORDER = "overview";
    private static final String EVENT_SUFFIX_SHOW_AUTO_COMPLETE = "show-autocomplete";
    private static final String EVENT_SUFFIX_DISMISS_AUTO_COMPLETE = "dismiss-autocomplete";
    private static final String KEY_PAYMENT_ORDER_POST_RESPONSE = "paymentOrdersPostResponse";
    private static final String KEY_INITIATE_PAYMENT_ORDER_WRAPPER = "initiatePaymentOrderWrapper";
    private static final String KEY_MAX_AMOUNT_DIGITS = "maxAmountDigits";
    private static final String KEY_EXCLUDED_ID = "excludedID";
    static final String KEY_NAVIGATION_INFIX = "navigationInfix";
    @VisibleForTesting
    final OnPaymentTypeSelected onPaymentTypeSelected = new OnPaymentTypeSelected();
    @VisibleForTesting
    final OnProductSelected onProductSelected = new OnProductSelected();
    @VisibleForTesting
    final OnExternalAccountSelected onExternalAccountSelected = new OnExternalAccountSelected();
    @VisibleForTesting
    final OnRecipientSelected onRecipientSelected = new OnRecipientSelected();
    @VisibleForTesting
    final ScheduleReceiver onScheduleChangedReceiver = new ScheduleReceiver();
    @VisibleForTesting
    final ScheduleReceiver onScheduleSelectedReceiver = new ScheduleReceiver();
    @VisibleForTesting
    final OnPaymentOrderCreated onPaymentOrderCreated = new OnPaymentOrderCreated();
    @VisibleForTesting
    final OnPaymentOrderValidated onPaymentOrderValidated = new OnPaymentOrderValidated();
    @Nullable
    private List<String> excludedIds;
    @Nullable
    private BaseProduct selectedProduct;
    private RecipientModel selectedRecipient;
    @Nullable
    private DetailedExternalAccount externalAccount;
    private PaymentOrderClient paymentOrderClient;

    /**
     * Constructor of {@link PaymentOrderWidget}.
     *
     * @param context The context used to inflate the layout.
     */
    public PaymentOrderWidget(Context context) {
        // Uses the globally registered Backbase instance. require is expected to fail if none has
        // been set up.
        this(BackbaseInstance.require(), context);
    }

    /**
     * Constructor of {@link PaymentOrderWidget}.
     *
     * @param backbase Backbase instance to be used by the widget.
     * @param context The context used to inflate the layout.
     */
    public PaymentOrderWidget(@NonNull Backbase backbase, @NonNull Context context) {
        super(backbase);
        // Kept for initializeView in start, which inflates the view with this context.
        this.context = context;
    }

    /**
     * Creates a contact.
     * The method internally calls the {@code createContact} method of the {@link ContactsClient}.
     *
     * @param recipient A recipient model.
     */
    @Override
    public void createContact(@NonNull RecipientModel recipient) {
        ContactsClient contactsClient = backbase.getClient(ContactsClient.class);
        AccountInfo accountInfo = new AccountInfo();
        // The recipient's account number is stored as the IBAN of the contact's only account.
        accountInfo.setIBAN(recipient.getAccountNumber());
        Contact contact = new Contact(Collections.singletonList(accountInfo));
        contact.setName(recipient.getAccountName());
        contactsClient.createContact(contact, new CrudContactListenerImpl(this));
    }

    /**
     * Creates a contact.
     * The method internally calls the {@code createContact} method of the {@link ContactsClient}.
     *
     * @param contact A Contact model.
     */
    @Override
    public void createContact(@NonNull Contact contact) {
        ContactsClient contactsClient = backbase.getClient(ContactsClient.class);
        contactsClient.createContact(contact, new CrudContactListenerImpl(this));
    }

    @NonNull
    private String buildExcludedIds() {
        StringBuilder ids = new StringBuilder();
        if (excludedIds != null) {
            ids.append(TextUtils.join(",", excludedIds));
        } else {
            ids.append(getRecipientId());
        }
        String productId = getProductId();
        String separator = (ids.length() > 0 && productId.length() > 0) ? "," : "";
        ids.append(separator).append(productId);
        return ids.toString();
    }

    /**
     * Builds "prefix.infix.suffix", or "prefix.suffix" when the infix is null or empty. For
     * example, infix "transfer" with the event prefix and "product-selected" gives
     * "bb.event.payment-order.transfer.product-selected". With no infix it gives
     * "bb.event.payment-order.product-selected", which equals the deprecated
     * EVENT_PRODUCT_SELECTED constant, so old listeners still match.
     */
    private static String calculateEventName(String eventPrefix, String infix, String eventSuffix) {
        StringBuilder eventName = new StringBuilder(eventPrefix);
        eventName.append(EVENT_SEPARATOR);
        if (!TextUtils.isEmpty(infix)) {
            eventName.append(infix).append(EVENT_SEPARATOR);
        }
        return eventName.append(eventSuffix).toString();
    }

    /**
     * Return event name to dismiss autocomplete suggestions.
     * Uses withInfix or withoutInfix event depending on if the infix argument is null or not. If the infix argument is
     * null, uses the default namespace when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    @Deprecated
    public static String getDismissAutoCompleteEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_DISMISS_AUTO_COMPLETE);
    }

    @NonNull
    private Object getExcludedIds(@Nullable String excludeId) {
        if (TextUtils.isEmpty(excludeId)) {
            return new JSONObject();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_EXCLUDED_ID, excludeId);
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
        return jsonObject;
    }

    /**
     * Return event name triggered when selecting an external account. Uses withInfix or withoutInfix event depending
     * on if the infix argument is null or not. If the infix argument is null, uses the default namespace when posting
     * the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getExternalAccountSelectedEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_EXTERNAL_ACCOUNT_SELECTED);
    }

    /**
     * Event names are computed from the infix at the time the map is built. A navigationInfix
     * preference that is not yet available at that point leaves these observers on the default,
     * infix-less names.
     */
    private List<EventObserver> getInitiateModeEventObservers() {
        List<EventObserver> eventObservers = new ArrayList<>();
        eventObservers
            .add(new EventObserver(getSelectPaymentTypeEventName(getNavigationInfix()), onPaymentTypeSelected));
        eventObservers.add(new EventObserver(getProductSelectedEventName(getNavigationInfix()), onProductSelected));
        eventObservers.add(new EventObserver(getExternalAccountSelectedEventName(getNavigationInfix()),
            onExternalAccountSelected));
        eventObservers.add(new EventObserver(getRecipientSelectedEventName(getNavigationInfix()), onRecipientSelected));
        eventObservers
            .add(new EventObserver(getScheduleChangedEventName(getNavigationInfix()), onScheduleChangedReceiver));

        return eventObservers;
    }

    @Nullable
    private String getNavigationInfix() {
        if (renderable == null) {
            return null;
        }
        return renderable.getPreferences().get(KEY_NAVIGATION_INFIX);
    }

    private List<EventObserver> getOverviewModeEventObservers() {
        return Collections
            .singletonList(new EventObserver(getOverviewPaymentOrderEventName(getNavigationInfix()),
                onPaymentOrderCreated));
    }

    /**
     * Return event name used after a payment order has been successfully created.
     * Uses withInfix of withoutInfix event depending on if the infix argument is null or not. If the infix argument is
     * null, uses the default namespace when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getOverviewPaymentOrderEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_OVERVIEW_PAYMENT_ORDER);
    }

    @NonNull
    private String getProductId() {
        if (selectedProduct != null && selectedProduct.getId() != null) {
            return selectedProduct.getId();
        } else if (externalAccount != null) {
            return externalAccount.getExternalAccountId();
        }
        return "";
    }

    /**
     * Return event name triggered when selecting a product. Uses withInfix or withoutInfix event depending on if the
     * infix argument is null or not. If the infix argument is null, uses the default namespace when posting the
     * event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getProductSelectedEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_PRODUCT_SELECTED);
    }

    @NonNull
    private String getRecipientId() {
        if (selectedRecipient != null && selectedRecipient.getId() != null) {
            return selectedRecipient.getId();
        }
        return "";
    }

    /**
     * Return event name triggered when selecting a contact. Uses withInfix or withoutInfix event depending on if the
     * infix argument is null or not. If the infix argument is null, uses the default namespace when posting the
     * event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getRecipientSelectedEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_RECIPIENT_SELECTED);
    }

    private List<EventObserver> getReviewModeEventObservers() {
        return Collections.singletonList(new EventObserver(getReviewPaymentOrderEventName(getNavigationInfix()),
            onPaymentOrderValidated));
    }

    /**
     * Return event name used to review a payment order. Uses withInfix of withoutInfix event depending on if
     * the infix argument is null or not. If the infix argument is null, uses the default namespace when broadcasting
     * the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getReviewPaymentOrderEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_REVIEW_PAYMENT_ORDER);
    }

    /**
     * Return event name triggered when the schedule changes.
     * Uses withInfix or withoutInfix event depending on if the infix argument is null or not. If the infix argument is
     * null, uses the default namespace when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getScheduleChangedEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_SCHEDULE_CHANGED);
    }

    private List<EventObserver> getScheduleModeEventObservers() {
        return Collections.singletonList(new EventObserver(getSelectScheduleEventName(getNavigationInfix()),
            onScheduleSelectedReceiver));
    }

    /**
     * Return event name used to select the payment order type. Uses withInfix or withoutInfix event depending on if
     * the infix argument is null or not. If the infix argument is null, uses the default namespace when posting the
     * event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getSelectPaymentTypeEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_SELECT_PAYMENT_TYPE);
    }

    /**
     * Return event name that should trigger the product selection widget. Uses withInfix or withoutInfix
     * event depending on if the infix argument is null or not. If the infix argument is null, uses the default
     * namespace when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getSelectProductEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_SELECT_PRODUCT);
    }

    /**
     * Return event name that should trigger the contact selection widget. Uses withInfix or withoutInfix event
     * depending on if the infix argument is null or not. If the infix argument is null, uses the default namespace
     * when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getSelectRecipientEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_SELECT_RECIPIENT);
    }

    /**
     * Return event name triggered when it is necessary to select a schedule. Uses withInfix or withoutInfix event
     * depending on if the infix argument is null or not. If the infix argument is null, uses the default namespace
     * when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    public static String getSelectScheduleEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_ACTION, infix, EVENT_SUFFIX_SELECT_SCHEDULE);
    }

    /**
     * Return event name dispatched when user starts typing to popup the autocomplete suggestions. Uses withInfix or
     * withoutInfix event depending on if the infix argument is null or not. If the infix argument is null, uses the
     * default namespace when posting the event.
     *
     * @param infix The navigation infix. Or null.
     * @return The event name, including prefix, optional infix and suffix.
     */
    @Deprecated
    public static String getShowAutoCompleteEventName(@Nullable final String infix) {
        return calculateEventName(EVENT_PREFIX_EVENT, infix, EVENT_SUFFIX_SHOW_AUTO_COMPLETE);
    }

    @NonNull
    private static PaymentOrderFormSpec selectPaymentOrderFormSpec(@NonNull SupportedPaymentType paymentType) {
        switch (paymentType) {
            case SEPA_CREDIT_TRANSFER:
                return new SEPAFormSpec();
            case US_DOMESTIC_WIRE:
                return new USDomesticWireFormSpec();
            case US_FOREIGN_WIRE:
                return new USForeignWireFormSpec();
            case EXTERNAL_A2A:
                return new ExternalA2AFormSpec();
            default:
                throw new UnsupportedOperationException("Unsupported payment type.");
        }
    }

    @Override
    public void createPaymentOrder(@NonNull InitiatePaymentOrder initiatePaymentOrder, @NonNull PaymentsListener listener) {
        paymentOrderClient.createPaymentOrder(initiatePaymentOrder, listener);
    }

    /**
     * Publishes an event to the event bus to dismiss the Autocomplete suggestions.
     */
    @Override
    @Deprecated
    public void dismissAutocomplete() {
        // This publish and the ones below use renderable.getId(), so they need start to have run
        // first.
        backbase.publishEvent(getDismissAutoCompleteEventName(getNavigationInfix()), renderable.getId(), null);
    }

    @VisibleForTesting
    @Nullable
    public DetailedExternalAccount getExternalAccount() {
        return externalAccount;
    }

    @Override
    public int getMaxAmountDigits() {
        // Falls back to 5 digits when the preference is absent or empty. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException. The value must be stored as a String,
        // because it is cast.
        String maxAmountDigit = renderable.getPreferences().get(KEY_MAX_AMOUNT_DIGITS);
        return TextUtils.isEmpty(maxAmountDigit) ? DEFAULT_MAX_AMOUNT_DIGITS : Integer.parseInt(maxAmountDigit);
    }

    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @VisibleForTesting
    @Nullable
    public BaseProduct getSelectedProduct() {
        return selectedProduct;
    }

    @Override
    public void initDefaultEventMap() {
        // Mode keys are the lowercase enum names, for example "initiate" and "review". The mode
        // value used to pick a set of observers must match these.
        addOrReplaceMode(Mode.INITIATE.name().toLowerCase(Locale.ROOT), getInitiateModeEventObservers());
        addOrReplaceMode(Mode.SCHEDULE.name().toLowerCase(Locale.ROOT), getScheduleModeEventObservers());
        addOrReplaceMode(Mode.REVIEW.name().toLowerCase(Locale.ROOT), getReviewModeEventObservers());
        addOrReplaceMode(Mode.OVERVIEW.name().toLowerCase(Locale.ROOT), getOverviewModeEventObservers());
    }

    @Override
    public boolean isModeSupported() {
        return true;
    }

    @Override
    public void onScheduleChanged(@Nullable Schedule scheduleChanged) {
        backbase.publishEvent(getScheduleChangedEventName(getNavigationInfix()), renderable.getId(), scheduleChanged);
    }

    @Override
    public void overviewPaymentOrder(@NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper, @NonNull PaymentOrdersPostResponse paymentOrdersPostResponse) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INITIATE_PAYMENT_ORDER_WRAPPER, initiatePaymentOrderWrapper);
        bundle.putParcelable(KEY_PAYMENT_ORDER_POST_RESPONSE, paymentOrdersPostResponse);
        // Both parcelables travel in one Bundle under keys that OnPaymentOrderCreated reads back.
        backbase.publishEvent(getOverviewPaymentOrderEventName(getNavigationInfix()), renderable.getId(), bundle);
    }

    @Override
    public void restoreInstanceState(Bundle inState) {

    }

    @Override
    public void reviewPaymentOrder(@NonNull InitiatePaymentOrderWrapper initiatePaymentOrderWrapper) {
        backbase.publishEvent(getReviewPaymentOrderEventName(getNavigationInfix()), renderable.getId(),
                initiatePaymentOrderWrapper);
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return outState;
    }

    @Override
    public void selectPaymentType(@NonNull SupportedPaymentType paymentType) {
        // Converts the enum to its form spec and publishes it through the same path as a
        // caller-supplied spec.
        PaymentOrderFormSpec paymentOrderFormSpec = selectPaymentOrderFormSpec(paymentType);
        selectPaymentType(paymentOrderFormSpec);
    }

    @Override
    public void selectPaymentType(@Nullable PaymentOrderFormSpec paymentOrderFormSpec) {
        backbase.publishEvent(getSelectPaymentTypeEventName(getNavigationInfix()), renderable.getId(),
                paymentOrderFormSpec);
    }

    /**
     * Publishes an event to the event bus to open the Autocomplete suggestions.
     */
    @Override
    @Deprecated
    public void showAutocomplete() {
        backbase.publishEvent(getShowAutoCompleteEventName(getNavigationInfix()), renderable.getId(), null);
    }

    @VisibleForTesting
    public void setSelectedProduct(@Nullable BaseProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @VisibleForTesting
    public void setSelectedRecipient(RecipientModel selectedRecipient) {
        this.selectedRecipient = selectedRecipient;
    }

    @Override
    public void selectProduct() {
        // Only the currently selected product or external account is excluded here. Recipients are
        // not part of this list.
        backbase.publishEvent(getSelectProductEventName(getNavigationInfix()), renderable.getId(),
                getExcludedIds(getProductId()));
    }

    @Override
    public void selectRecipient() {
        // Excludes the recipient ids and the selected product, so the source account cannot be
        // chosen as recipient.
        backbase.publishEvent(getSelectRecipientEventName(getNavigationInfix()), renderable.getId(),
                getExcludedIds(buildExcludedIds()));
    }

    @Override
    public void setExcludedRecipientIds(@Nullable List<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    @Override
    public void selectSchedule(@Nullable Schedule schedule) {
        backbase.publishEvent(getSelectScheduleEventName(getNavigationInfix()), renderable.getId(), schedule);
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup container) {
        // super.start comes first, and the client is fetched before the view is created.
        // createPaymentOrder relies on paymentOrderClient, which stays null until this runs.
        super.start(renderable, container);
        paymentOrderClient = backbase.getClient(PaymentOrderClient.class);
        view = initializeView(context, renderable, container, this);
    }

    public final class OnPaymentTypeSelected extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The form spec may be null and is passed to the view unchanged.
            PaymentOrderFormSpec paymentOrderFormSpec = (PaymentOrderFormSpec) PubSubUtils.getParcelable(intent);
            NativeRendererUtils.requireView(PaymentOrderWidget.this)
                    .updateViewWithPaymentOrderFormSpec(paymentOrderFormSpec);
        }
    }

    public final class OnProductSelected extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the product-selected event in initiate mode. A missing payload throws
            // instead of being ignored.
            RecipientModel recipientModel = PubSubUtils.getEventPayload(intent, RecipientModel.class);
            if (recipientModel == null) {
                throw new MissingPayloadException(ERROR_RECIPIENT_NULL);
            }
            // The product arrives as the raw string inside a RecipientModel payload.
            // selectedProduct is assigned, and externalAccount cleared, before the null check. So
            // an unparsable product still clears both selections before the exception is thrown.
            BaseProduct baseProduct = ProductParser.parseProduct(recipientModel.getRawString());
            selectedProduct = baseProduct;
            // Selecting an internal product clears any external account, keeping the two sources
            // exclusive for getProductId.
            externalAccount = null;
            if (baseProduct != null) {
                NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithSelectedProduct(baseProduct);
                NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithSelectedProduct(baseProduct);
            } else {
                throw new MissingPayloadException("Product must not be null.");
            }
        }
    }

    public final class OnExternalAccountSelected extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The external account is carried as the raw string of a RecipientModel and parsed
            // with Gson.
            RecipientModel recipientModel = PubSubUtils.getEventPayload(intent, RecipientModel.class);
            if (recipientModel == null) {
                throw new MissingPayloadException(ERROR_RECIPIENT_NULL);
            }

            DetailedExternalAccount externalAccountModel = new GsonSerializer()
                .parse(recipientModel.getRawString(),
                    DetailedExternalAccount.class);
            externalAccount = externalAccountModel;
            // Mirrors OnProductSelected: an external account replaces any internal product. The
            // parsed model is passed to the view without a null check.
            selectedProduct = null;
            NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithExternalAccount(externalAccountModel);
        }
    }

    public final class OnRecipientSelected extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            RecipientModel recipientModel = PubSubUtils.getEventPayload(intent, RecipientModel.class);
            if (recipientModel == null) {
                throw new MissingPayloadException(ERROR_RECIPIENT_NULL);
            }
            selectedRecipient = recipientModel;
            // Dropping the explicit list makes buildExcludedIds fall back to this recipient's id.
            excludedIds = null;
            NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithRecipientModel(recipientModel);
        }
    }

    public final class ScheduleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Schedule schedule = (Schedule) PubSubUtils.getParcelable(intent);
            if (schedule != null) {
                NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithSchedule(schedule);
            } else {
                BBLogger.warning(TAG, "Schedule was not included in payload.");
            }
        }
    }

    public final class OnPaymentOrderCreated extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = (Bundle) PubSubUtils.getParcelable(intent);
            if (bundle == null) {
                throw new MissingPayloadException("Bundle payload must not be null.");
            }
            // Keys must match those written by overviewPaymentOrder. Both values are required, and
            // either one missing throws.
            InitiatePaymentOrderWrapper initiatePaymentOrderWrapper = bundle.getParcelable(KEY_INITIATE_PAYMENT_ORDER_WRAPPER);
            PaymentOrdersPostResponse paymentOrdersPostResponse = bundle.getParcelable(KEY_PAYMENT_ORDER_POST_RESPONSE);
            if (initiatePaymentOrderWrapper == null || paymentOrdersPostResponse == null) {
                throw new MissingPayloadException(
                        "InitiatePaymentOrderWrapper and PaymentOrdersPostResponse must not be null.");
            }
            NativeRendererUtils.requireView(PaymentOrderWidget.this)
                    .updateViewWithPaymentOrder(initiatePaymentOrderWrapper, paymentOrdersPostResponse);
        }
    }

    public final class OnPaymentOrderValidated extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing wrapper throws, so the review screen is never shown without a payment
            // order.
            InitiatePaymentOrderWrapper initiatePaymentOrderWrapper = (InitiatePaymentOrderWrapper) PubSubUtils.getParcelable(intent);
            if (initiatePaymentOrderWrapper == null) {
                throw new MissingPayloadException("InitiatePaymentOrderWrapper must not be null.");
            }
            NativeRendererUtils.requireView(PaymentOrderWidget.this).updateViewWithPaymentOrder(initiatePaymentOrderWrapper);
        }
    }

    /**
     * Reports contact creation to the view of the widget passed in. A null response means success, and
     * a non-null one carries the failure.
     */
    static final class CrudContactListenerImpl implements CrudContactListener {
        final PaymentOrderWidget widget;

        CrudContactListenerImpl(final PaymentOrderWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onError(Response response) {
            // The view is required, so a missing view fails after logging.
            BBLogger.error(PaymentOrderWidget.TAG, "Contact creation failed: " + response.getErrorMessage());
            ((PaymentOrderView) NativeRendererUtils.requireView(widget)).onContactCreationFinished(response);
        }

        @Override
        public void onSuccess(String response) {
            BBLogger.info(PaymentOrderWidget.TAG, "Contact creation succeeded: " + response);
            ((PaymentOrderView) NativeRendererUtils.requireView(widget)).onContactCreationFinished(null);
        }
    }
}
