/*
 * Shows one product's overview inside a NativeRenderer widget and turns the user's taps into
 * navigation events, dialogs or external intents. Pub-sub receivers are registered in resume and
 * removed in pause. When a receiver gets product JSON it stores it in the shared product field and
 * calls getDataToShow, which fetches the arrangement (and optionally its insurance funds) and
 * passes the result to the view. Later open* calls serialize that same product with the
 * arrangement into a payload and publish it, so they rely on a product event having arrived first.
 * A permanent-block success event is kept in executeFunction and acted on at the next resume.
 */
package com.galdalor.model.view.widget.productoverview.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.accounts.listeners.ArrangementListener;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.insurances.InsuranceClient;
import com.galdalor.model.client.insurances.model.Fund;
import com.galdalor.model.client.insurances.model.InsuranceFundsListListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.cardsettings.model.CardStatus;
import com.galdalor.model.view.widget.productoverview.core.contract.ProductOverviewContract;
import com.galdalor.model.view.widget.productoverview.model.InvestmentSavingProduct;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverview.model.PayloadNavigationObject;
import com.galdalor.model.view.widget.productoverview.views.DefaultProductOverviewWidgetView;
import com.galdalor.model.view.widget.productoverview.views.ProductOverviewView;
import com.galdalor.model.view.widget.transactions.utils.CardSettingsUtils;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOverviewWidget extends NativeRenderer<ProductOverviewView> implements ProductOverviewContract {
    /**
     * Topic names the receivers listen on; each leads getDataToShow to a different flag
     * combination (plain, investment saving, insurance funds).
     */
    public static final String EVENT_PRODUCT_SELECTED_DETAILS = "bb.action.product-summary.product-selected-details";
    public static final String EVENT_PRODUCT_SELECTED_INVESTMENT_SAVING_DETAILS = "bb.action.product-summary.product-selected-investment-saving-details";
    public static final String EVENT_PRODUCT_SELECTED_INSURANCE_FUNDS_DETAILS = "bb.action.product-summary.product-selected-insurance-fund-details";
    private static final String TAG = "ProductSummaryWidgetExtend";
    /**
     * Set by start from initializeView; its concrete class decides whether registerObserver
     * subscribes to events and where sendItemLoadedEvent is sent from.
     */
    ProductOverviewView productOverviewView;
    private final Context widgetContext;
    private final Gson gson = new Gson();
    private final Backbase backbase;
    /**
     * Last product decoded by any of the three product receivers; it is null until one of them has
     * handled a non-empty payload, and every open* navigation and changeCardLimit read it.
     */
    private Product product;
    private ProductReceiver receiver;
    private ProductInvestmentSavingReceiver productInvestmentSavingReceiver;
    private ProductInsuranceFundReceiver productInsuranceFundReceiver;
    /**
     * Created with the widget rather than in start, so unregisterObserver can pass these two
     * receivers to the framework even on the first resume.
     */
    private ProductOverviewInfoReceiver infoReceiver = new ProductOverviewInfoReceiver();
    private final SuccessPermanentlyBlockCardReceiver successPermanentlyBlockCardReceiver = new SuccessPermanentlyBlockCardReceiver();

    /**
     * Stores the constructor context separately from the inherited context field; start passes
     * this one to initializeView.
     */
    public ProductOverviewWidget(Context context) {
        this.widgetContext = context;
        backbase = Backbase.getInstance();
    }

    /**
     * Returns the eVita app URL depending on the device type
     * @return eVita app URL
     */
    private String getVitaUrl() {
        // Chooses between two deep-link string resources. Since isAndroidDevice always returns
        // false, the second resource is the one returned.
        if (isAndroidDevice()) {
            return context.getString(R.string.open_evita_deeplink_url_prod_andr);
        } else {
            return context.getString(R.string.open_evita_deeplink_url_prod_hw);
        }
    }

    private boolean isAndroidDevice() {
        return false;
    }

    /**
     * True only when at least one debit card is left after blocked ones are removed. Statuses come
     * from the arrangement, the card list is taken only when non-empty, and removeBlockedCards
     * filters it whenever the status list is non-null.
     */
    private boolean isPossibleOpenDebitCardSettings(ArrangementItem arrangementItem) {
        List<CardStatus> cardStatuses = new ArrayList<>();
        if (arrangementItem != null) {
            cardStatuses = CardSettingsUtils.getDebitCardStatusesFromArrangementItem(arrangementItem);
        }

        List<DebitCardItem> debitCards = null;

        // An empty card list is treated like a missing one, leaving debitCards null.
        if (arrangementItem.getDebitCardsList() != null && !arrangementItem.getDebitCardsList().isEmpty()) {
            debitCards = arrangementItem.getDebitCardsList();
        }

        if (cardStatuses != null) {
            debitCards = CardSettingsUtils.removeBlockedCards(debitCards, cardStatuses);
        }

        return debitCards != null && debitCards.size() > 0;
    }

    @Override
    public void changeCardLimit() {
        // ActiveProcessHelper gets a loader callback that toggles the view's progress indicator
        // while it opens the change-cards process for the current product.
        new ActiveProcessHelper(context, new ILoaderHelper() {
            @Override
            public void showLoader() {
                getView().showProgress(true);
            }

            @Override
            public void hideLoader() {
                getView().showProgress(false);
            }
        }).openChangeCardsProcess(product);
    }

    @SuppressWarnings("java:S2696")
    @Override
    public void getDataToShow(final Product product, final Boolean isInvestmentSavings,
                              final Boolean isInsuranceFunds) {
        // Fetches the arrangement for the product id and always ends in exactly one showData call.
        // With isInsuranceFunds set, a second request for the fund list is chained inside the
        // success callback. For example, a fund event leads to getArrangementsById, then
        // getInsuranceFundsList, then showData(item, product, funds, false, true).
        backbase.getClient(AccountsClient.class).getArrangementsById(product.getId(),
                new ArrangementListener() {
                    @Override
                    public void onSuccess(final ArrangementItem item) {
                        // Unboxes the Boolean, so callers must pass a non-null value; the
                        // receivers always pass literals.
                        if (isInsuranceFunds) {
                            backbase.getClient(InsuranceClient.class).getInsuranceFundsList(product.getId(),
                                    new InsuranceFundsListListener() {

                                        @Override
                                        public void onSuccess(List<Fund> fundList) {
                                            productOverviewView.showData(item, product, fundList, isInvestmentSavings,
                                                    isInsuranceFunds);
                                        }

                                        @Override
                                        public void onError(Response response) {
                                            // A failed fund request still shows the arrangement,
                                            // with a null fund list.
                                            productOverviewView.showData(item, product, null, isInvestmentSavings,
                                                    isInsuranceFunds);
                                        }
                                    });
                        } else {
                            productOverviewView.showData(item, product, null, isInvestmentSavings, isInsuranceFunds);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        // If the arrangement cannot be loaded, the view is still given the
                        // product, with a null arrangement and no funds.
                        productOverviewView.showData(null, product, null, isInvestmentSavings, isInsuranceFunds);
                    }

                });
    }

    @Override
    public Renderable getRenderable() {
        return null;
    }

    @Override
    public void openAccountDetails(ArrangementItem arrangementItem) {
        // This and the similar open* methods below differ only in the type string that
        // openProductOverviewDetails places in the navigation object.
        openProductOverviewDetails("AccountDetails", arrangementItem, product);
    }

    @Override
    public void openAvailableBundle(ArrangementItem arrangementItem) {
        openProductOverviewDetails("BundleAmountDetails", arrangementItem, product);
    }

    @Override
    public void openContactData(ArrangementItem arrangementItem) {
        openProductOverviewDetails("ContactDataDetails", arrangementItem, product);
    }

    @Override
    public void openCreditCardDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("CreditCardsDetails", arrangementItem, product);
    }

    @Override
    public void openDebitCard(ArrangementItem arrangementItem) {
        // The null check comes first, so isPossibleOpenDebitCardSettings is only reached with a
        // real arrangement; otherwise, or when no unblocked card remains, an alert is shown
        // instead.
        if (arrangementItem != null && isPossibleOpenDebitCardSettings(arrangementItem)) {
            try {
                PayloadNavigationObject payloadNavigationObject = new PayloadNavigationObject(gson.toJson(product),
                        gson.toJson(arrangementItem));
                NavigationObject navigationObject = new NavigationObject(gson.toJson(payloadNavigationObject),
                        "DebitCardsDetails");
                // Publishes to the card-settings topic rather than the product-overview one, with
                // the "DebitCardsDetails" type.
                EventHelper.publishNavigationEvent("bb.action.card.settings.open", renderable.getId(),
                        new JSONObject(gson.toJson(navigationObject)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        } else {
            CardSettingsUtils.showCardSettingsAlert(context);
        }
    }

    @Override
    public void openExternalLink(String url) {
        // Opens the URL with an ACTION_VIEW intent and the inherited context; nothing here checks
        // the URL or catches a missing handler.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openFinancialDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("FinancialDetails", arrangementItem, product);
    }

    @Override
    public void openGoToNLBSharkAlert() {

        // Both buttons only dismiss the dialog; no action follows either choice.
        new AlertDialog.Builder(context)
                .setTitle(R.string.nlb_shark_button_alert_title)
                .setMessage(R.string.nlb_shark_button_alert_message)
                .setPositiveButton(R.string.nlb_shark_button_alert_positive,
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .setNegativeButton(R.string.nlb_shark_button_alert_negative,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();

    }

    @Override
    public void openInsuranceDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("InsuranceDetails", arrangementItem, product);
    }

    @Override
    public void openInsuranceFundProductDetails(Fund fund, ArrangementItem arrangementItem) {
        try {
            // Same payload as openProductOverviewDetails, plus the serialized fund as a third
            // element, sent on the insurance-fund topic.
            PayloadNavigationObject payloadNavigationObject =
                    new PayloadNavigationObject(gson.toJson(product), gson.toJson(arrangementItem), gson.toJson(fund));
            NavigationObject navigationObject =
                    new NavigationObject(gson.toJson(payloadNavigationObject), "InsuranceFundDetails");
            EventHelper.publishNavigationEvent(
                    "bb.action.product-summary.product-insurance-fund-overview-details", renderable.getId(),
                    new JSONObject(gson.toJson(navigationObject)));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @Override
    public void openInvestmentSavingProductDetails(InvestmentSavingProduct savingProduct,
                                                   ArrangementItem arrangementItem) {
        try {
            // Adds the serialized investment-saving product as the third payload element and
            // publishes on the investment-saving topic.
            PayloadNavigationObject payloadNavigationObject =
                    new PayloadNavigationObject(gson.toJson(product), gson.toJson(arrangementItem),
                            gson.toJson(savingProduct));
            NavigationObject navigationObject =
                    new NavigationObject(gson.toJson(payloadNavigationObject), "InvestmentSavingProductDetails");
            EventHelper.publishNavigationEvent(
                    "bb.action.product-summary.product-investment-saving-overview-details", renderable.getId(),
                    new JSONObject(gson.toJson(navigationObject)));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    @SuppressWarnings("java:S106")
    @Override
    public void openMovementDetails() {

        new AlertDialog.Builder(context)
                .setTitle(R.string.product_overview_details_movement_popup_title)
                .setMessage(R.string.product_overview_details_movement_popup_message)
                .setPositiveButton(R.string.product_overview_details_movement_open,
                        (dialog, which) -> {
                            // The positive button opens the movement URL from resources in a
                            // browser intent; the cancel button only dismisses.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.product_overview_details_movement_url))));
                        })
                .setNegativeButton(R.string.product_overview_details_movement_cancel,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();

    }

    @Override
    public void openPortfolioDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("PortfolioDetails", arrangementItem, product);
    }

    @Override
    public void openSubFundDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("SubFundDetails", arrangementItem, product);
    }

    @Override
    public void openUnpaidPremiumDetails(ArrangementItem arrangementItem) {
        openProductOverviewDetails("InsuranceUnpaidPremiumDetails", arrangementItem, product);
    }

    @Override
    public void openVitaApp() {

        new AlertDialog.Builder(context)
                .setTitle(R.string.open_evita_alert_title)
                .setMessage(R.string.open_evita_alert_message)
                .setPositiveButton(R.string.open_evita_button_open,
                        (dialog, which) -> {

                            // The URL is read when the user confirms, not when the dialog is
                            // built.
                            String urlValue = getVitaUrl();

                            // An empty resource string falls through to the error path below
                            // instead of starting an intent with an empty URI.
                            if (!TextUtils.isEmpty(urlValue)) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlValue)));
                            } else {
                                // The confirm dialog is closed before the error dialog is shown,
                                // so the two never stack.
                                dialog.dismiss();
                                AlertDialogError.showErrorDialog(context, context.getString(R.string.error),
                                        context.getString(R.string.shared_alert_generic_error_message));

                                // Records the missing URL as a non-fatal Crashlytics report with a
                                // custom key and a log line.
                                FirebaseCrashlyticsUtil.logNonFatalReportOnException(crashlytics -> {
                                    crashlytics.setCustomKey("open-evita-missing-url", "Missing URL value for eVita app");
                                    crashlytics.log("Missing URL value for eVita app");
                                });
                            }

                        }).setNegativeButton(R.string.open_evita_button_cancel,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();

    }

    @Override
    public void pause() {
        // Only the three product receivers are removed here; the block-card and info receivers
        // stay registered until the next resume removes them.
        backbase.unregisterObserver(receiver);
        backbase.unregisterObserver(productInvestmentSavingReceiver);
        backbase.unregisterObserver(productInsuranceFundReceiver);
        super.pause();
    }

    @Override
    public void restoreInstanceState(Bundle bundle) {
    }

    @Override
    public void resume() {
        // Removes the two receivers that pause leaves in place before registerObserver adds them
        // again.
        unregisterObserver();
        super.resume();
        registerObserver();
        // Together with the call inside registerObserver, this sends the item-loaded event once
        // per resume for either kind of view.
        if (!(productOverviewView instanceof DefaultProductOverviewWidgetView)) {
            sendItemLoadedEvent(renderable);
        }
        sendWidgetResumedEvent();

        // Runs a pending action stored by SuccessPermanentlyBlockCardReceiver once, then clears it
        // so the next resume does not repeat it.
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }

    @Override
    public void start(@NotNull Renderable renderable, @NotNull ViewGroup container) {
        // The view is built with widgetContext and this widget as its contract; the product
        // receivers are created here, so pause and resume assume start has already run.
        productOverviewView = initializeView(widgetContext, renderable, container, this);
        this.renderable = renderable;
        this.receiver = new ProductReceiver();
        this.productInvestmentSavingReceiver = new ProductInvestmentSavingReceiver();
        this.productInsuranceFundReceiver = new ProductInsuranceFundReceiver();
    }


    /**
     * Shared path for detail navigation: product and arrangement are each turned into JSON
     * strings, wrapped in a payload, wrapped again with the type, and published with this
     * renderable's id. A JSONException is logged and no event is sent.
     */
    private void openProductOverviewDetails(String type, ArrangementItem arrangementItem, Product product) {
        try {
            PayloadNavigationObject payloadNavigationObject =
                    new PayloadNavigationObject(gson.toJson(product), gson.toJson(arrangementItem));
            NavigationObject navigationObject = new NavigationObject(gson.toJson(payloadNavigationObject), type);
            EventHelper.publishNavigationEvent("bb.action.product-summary.product-overview-details",
                    renderable.getId(), new JSONObject(gson.toJson(navigationObject)));
        } catch (JSONException e) {
            BBLogger.error(TAG, e);
        }
    }

    private void registerObserver() {
        // Only the default view subscribes to product, deeplink, block-card and info events; other
        // views get none of them.
        if (productOverviewView instanceof DefaultProductOverviewWidgetView) {
            backbase.registerObserver(EVENT_PRODUCT_SELECTED_DETAILS, this.receiver);
            backbase.registerObserver("bb.event.deeplink.product.details.handler", this.receiver);
            backbase.registerObserver(EVENT_PRODUCT_SELECTED_INVESTMENT_SAVING_DETAILS,
                    this.productInvestmentSavingReceiver);
            backbase.registerObserver(EVENT_PRODUCT_SELECTED_INSURANCE_FUNDS_DETAILS,
                    this.productInsuranceFundReceiver);
            backbase.registerObserver("bb.action.finish.success.clock.card",
                    this.successPermanentlyBlockCardReceiver);
            backbase.registerObserver("bb.action.product.overview.info", this.infoReceiver);
            // For the default view the item-loaded event is sent after subscribing.
            sendItemLoadedEvent(renderable);
        }
    }

    private void sendWidgetResumedEvent() {
        // Does nothing before start has set renderable; otherwise it publishes the renderable's
        // "native" preference on the resumed topic.
        if (renderable != null) {
            final WidgetResumedEvent widgetResumedEvent =
                    new WidgetResumedEvent(renderable.getPreference("native"));
            try {
                backbase.publishEvent("bb.widget.resumed", new JSONObject(new Gson().toJson(widgetResumedEvent)));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }
    }

    private void unregisterObserver() {
        backbase.unregisterObserver(this.successPermanentlyBlockCardReceiver);
        backbase.unregisterObserver(this.infoReceiver);
    }

    /**
     * Pending work set by a receiver and run once by resume; null means nothing is pending.
     */
    private IExecute executeFunction;

    private static void showBlockedCardNotification(Context context) {
        String title = context.getString(R.string.card_settings_success_block_permanently_alert_dialog_title);
        String message = context.getString(R.string.card_settings_card_blocked_successfully_message);
        NudgeControllerUtil.showSuccessNotification(title, message);
    }

    private static void delayedBlockedCardToast(Context context) {
        // Posts the success notification 100 ms later on the looper of the thread that calls this,
        // which is resume.
        new Handler().postDelayed(() -> showBlockedCardNotification(context), 100L);
    }

    public final class ProductReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Blank or missing pub-sub data is ignored. Any conversion or loading exception is
            // logged, and product keeps whatever value the converter assigned.
            String jsonString = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    // Both the product-selected topic and the deeplink handler topic reach this
                    // receiver and load with both flags false.
                    product = ProductConverter.convertJsonToProduct(jsonString);
                    if (product != null) {
                        getDataToShow(product, false, false);
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

    public final class ProductInvestmentSavingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String jsonString = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    product = ProductConverter.convertJsonToProduct(jsonString);
                    if (product != null) {
                        // Same handling as ProductReceiver, but asks getDataToShow for
                        // investment-saving data.
                        getDataToShow(product, true, false);
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

    public final class ProductInsuranceFundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String jsonString = PubSubConverter.getPubSubDataFromIntent(intent);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    product = ProductConverter.convertJsonToProduct(jsonString);
                    if (product != null) {
                        // Asks getDataToShow to also fetch the insurance fund list for this
                        // product.
                        getDataToShow(product, false, true);
                    }
                } catch (Exception e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

    public final class SuccessPermanentlyBlockCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does not notify right away: it stores the action so the notification appears after
            // the widget resumes, using the receiver's context.
            executeFunction = () -> delayedBlockedCardToast(context);
        }
    }

    @SuppressWarnings("unused")
    public final class ProductOverviewInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Casts the inherited context to AppCompatActivity and shows the discretionary
            // portfolio info only while that activity is at least RESUMED; otherwise the event is
            // dropped.
            if (((AppCompatActivity) ProductOverviewWidget.this.context).getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED)) {
                getView().showDiscretionaryPortfolioInfo();
            }
        }
    }

}
