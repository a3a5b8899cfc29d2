/*
 * Extends the library's product summary widget. Products of every account type are loaded with
 * their additions through the extended client. Each product action becomes a navigation event
 * whose payload is the product as JSON and whose source is the renderable id. Card settings take
 * an extra step: the arrangement is fetched by product id with a loader shown, and
 * canOpenCardSettings and showCardSettingsUnavailableAlert decide and report the outcome. A
 * card-blocked receiver, registered on each resume, stores an onResume action that the next resume
 * runs once and clears.
 */
package com.galdalor.model.view.widget.products.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.DebitCards;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.widget.productsummary.core.ProductSummaryWidget;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.products.data.ProductKindsExtendedListener;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.view.widget.productoverview.core.ProductOverviewWidget;
import com.galdalor.model.view.widget.products.core.contract.ProductSummaryContractExtend;
import com.galdalor.model.view.widget.products.core.contract.ProductSummaryViewExtend;
import com.galdalor.model.view.widget.transactions.utils.CardSettingsUtils;

/**
 * The products list (a main tab): loads the product summary with its additions through
 * {@link ProductSummaryClientExtended} and turns a tap on a product or on one of its menu actions
 * into the navigation event of the screen that shows it (transactions, overview, statements, card
 * settings, premiums, exchange). The product goes along as JSON.
 */
public class ProductSummaryWidgetExtend extends ProductSummaryWidget<ProductSummaryViewExtend>
        implements ProductSummaryContractExtend {

    static final String TAG = ProductSummaryWidgetExtend.class.getSimpleName();

    public static final String EVENT_CARD_SETTINGS_OPEN = "bb.action.card.settings.open";
    public static final String EVENT_STATEMENT_OPEN = "bb.action.product.statement.open";
    public static final String EVENT_PREMIUMS_OPEN = "bb.action.insurance.premium.details.open";
    public static final String EVENT_EXCHANGE_OPEN = "bb.action.exchange.rate.open";
    /**
     * Observed from resume on; its receiver only schedules the success note for a later resume.
     */
    public static final String EVENT_CARD_BLOCKED = "bb.action.finish.success.clock.card";
    /**
     * Compared ignoring case, so "inactive" also blocks card settings.
     */
    private static final String STATUS_INACTIVE = "INACTIVE";

    /**
     * Holds a back-reference to this widget and is kept as a field, so the same instance is
     * unregistered on resume and destroy.
     */
    private final SuccessPermanentlyBlockCardReceiver successPermanentlyBlockCardReceiver =
            new SuccessPermanentlyBlockCardReceiver(this);
    /**
     * Pending action for the next resume; set by the card-blocked receiver and cleared after it
     * runs, so it runs at most once per event.
     */
    @Nullable
    private Runnable onResume;

    public ProductSummaryWidgetExtend(@NonNull Context context) {
        super(context);
    }

    @Override
    public void loadProductsWithAdditions(ProductKindsExtendedListener listener) {
        ProductSummaryClientExtended client =
                backbase.getClient(ProductSummaryClientExtended.class);
        // The listener receives the result; this method only starts the request.
        client.getProductsWithAdditions(ProductSummaryClientExtended.ALL_ACCOUNT_TYPE,
                ProductSummaryClientExtended.DEFAULT, listener);
    }

    @Override
    public void selectInvestmentSavings(Product product) {
        publish(ProductOverviewWidget.EVENT_PRODUCT_SELECTED_INVESTMENT_SAVING_DETAILS, product);
    }

    /**
     * Card settings open only for a card whose arrangement is not inactive; the arrangement is
     * fetched first ({@link ArrangementListenerImpl}).
     */
    @Override
    public void selectCardSettings(Product product) {
        // The loader stays on while the arrangement is fetched; showCardSettingsUnavailableAlert
        // hides it when settings cannot open.
        getView().showLoader();
        backbase.getClient(AccountsClient.class).getArrangementsById(product.getId(),
                new ArrangementListenerImpl(this, product));
    }

    @Override
    public void selectStatement(Product product) {
        publish(EVENT_STATEMENT_OPEN, product);
    }

    @Override
    public void selectFundsDetails(Product product) {
        publish(ProductOverviewWidget.EVENT_PRODUCT_SELECTED_INSURANCE_FUNDS_DETAILS, product);
    }

    @Override
    public void selectPremiumsDetails(Product product) {
        publish(EVENT_PREMIUMS_OPEN, product);
    }

    @Override
    public void selectExchange(Product product) {
        publish(EVENT_EXCHANGE_OPEN, product);
    }

    @Override
    public void selectedProductDetails(Product product) {
        publish(ProductOverviewWidget.EVENT_PRODUCT_SELECTED_DETAILS, product);
    }

    private void publish(String event, Product product) {
        // Payload is the product formatted to JSON; getRenderable() must not be null here.
        EventHelper.publishNavigationEvent(event, getRenderable().getId(),
                new FormatterJSON(product).formatterJSONObject());
    }

    /** A card arrangement can be managed unless the bank marks it inactive. */
    boolean canOpenCardSettings(@Nullable ArrangementItem arrangementItem) {
        // No arrangement means settings cannot open.
        if (arrangementItem == null) {
            return false;
        }
        // Without additions the status is null, which counts as manageable below.
        String status = arrangementItem.getAdditions() == null ? null
                : arrangementItem.getAdditions().get("statusAccount");
        // Only an explicit inactive status refuses: null or "" gives true, "ACTIVE" gives true,
        // "Inactive" gives false.
        return TextUtils.isEmpty(status) || !STATUS_INACTIVE.equalsIgnoreCase(status);
    }

    void showCardSettingsUnavailableAlert(@NonNull Product product) {
        getView().hideLoader();
        // Credit and debit cards get the view's inactive-card alert; any other product kind gets
        // the generic card settings alert.
        if (product instanceof CreditCards || product instanceof DebitCards) {
            getView().showCardInactiveAlert();
        } else {
            CardSettingsUtils.showCardSettingsAlert(context);
        }
    }

    @Override
    public void resume() {
        // Removing before super.resume and registering after keeps one registration, however often
        // resume runs.
        backbase.unregisterObserver(successPermanentlyBlockCardReceiver);
        super.resume();
        backbase.registerObserver(EVENT_CARD_BLOCKED, successPermanentlyBlockCardReceiver);
        if (onResume != null) {
            // Run and then cleared, so a later resume without a new card-blocked event shows
            // nothing.
            onResume.run();
            onResume = null;
        }
    }

    @Override
    public void destroy() {
        // Removed before the parent tears down, so no event reaches a destroyed widget.
        backbase.unregisterObserver(successPermanentlyBlockCardReceiver);
        super.destroy();
    }

    /** After a card was blocked for good (card settings), the list shows a success note on return. */
    public static final class SuccessPermanentlyBlockCardReceiver extends BroadcastReceiver {

        final ProductSummaryWidgetExtend widget;

        SuccessPermanentlyBlockCardReceiver(ProductSummaryWidgetExtend widget) {
            this.widget = widget;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is shown at once: the note waits for the widget's next resume, then is
            // posted on the main thread 100 ms later. A second event before that resume replaces
            // the pending action, so the note is posted once.
            widget.onResume = () -> new Handler(Looper.getMainLooper())
                    .postDelayed(new PermanentBlockSuccessRunnable(this), 100L);
        }
    }
}
