/*
 * Maps the names of SDK navigation events to descriptors, each saying which activity to start and
 * which intent extras to build from the event. A static table is filled once when the class loads
 * and is the only registry. getActivityDescriptorForEvent trims the incoming name and looks it up,
 * returning null for unknown names, while getDefaultActivityDescriptor supplies the generic
 * activity as a fallback. Each descriptor answers two calls: the canonical class name of its
 * activity, and a Bundle built from the event. That Bundle mostly holds the raw payload under a
 * key such as product_object, or a fixed value chosen when the table was built. A descriptor in
 * the table is shared by every lookup of its key, and none of them changes its state after
 * construction.
 */
package com.galdalor.model.view.controller;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.AppConstants;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.widget.activeprocess.ActiveProcessesActivity;
import com.galdalor.model.view.widget.approvals.ApprovalsActivity;
import com.galdalor.model.view.widget.budgets.BudgetActivity;
import com.galdalor.model.view.widget.bundles.BundlesActivity;
import com.galdalor.model.view.widget.cardsettings.CardSettingsActivity;
import com.galdalor.model.view.widget.categories.CategorySelectorActivity;
import com.galdalor.model.view.widget.contacts.ContactsActivity;
import com.galdalor.model.view.widget.documents.DocumentsActivity;
import com.galdalor.model.view.widget.exchange.ExchangeActivity;
import com.galdalor.model.view.widget.filter.FilterActivity;
import com.galdalor.model.view.widget.help.helplist.HelpListActivity;
import com.galdalor.model.view.widget.insurancepremiums.InsurancePremiumsActivity;
import com.galdalor.model.view.widget.loaninquiry.views.additional.AdditionalLoanInquiryActivity;
import com.galdalor.model.view.widget.loaninquiry.views.consumer.ConsumerLoanInquiryActivity;
import com.galdalor.model.view.widget.loaninquiry.views.details.InterestDetailsInfoActivity;
import com.galdalor.model.view.widget.loaninquiry.views.housing.HousingLoanInquiryActivity;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;
import com.galdalor.model.view.widget.messagescenter.MessagesActivity;
import com.galdalor.model.view.widget.notification.NotificationsJourneyActivity;
import com.galdalor.model.view.widget.offers.OffersActivity;
import com.galdalor.model.view.widget.offers.views.offercards.OfferCardsActivity;
import com.galdalor.model.view.widget.offers.views.offerloan.OfferLoanActivity;
import com.galdalor.model.view.widget.onetimepassword.OneTimePasswordActivity;
import com.galdalor.model.view.widget.payment.PaymentActivity;
import com.galdalor.model.view.widget.paymentorder.PaymentOrderActivity;
import com.galdalor.model.view.widget.paymentoverview.PaymentOverviewActivity;
import com.galdalor.model.view.widget.payments.confirmpayment.ConfirmPaymentActivity;
import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;
import com.galdalor.model.view.widget.payments.pastpayments.PastPaymentActivity;
import com.galdalor.model.view.widget.payments.standingorder.StandingOrderActivity;
import com.galdalor.model.view.widget.payments.standingorderreview.StandingOrderReviewActivity;
import com.galdalor.model.view.widget.payments.upcomingpayments.UpcomingPaymentActivity;
import com.galdalor.model.view.widget.payments.upcomingpayments.UpcomingPaymentDetailsActivity;
import com.galdalor.model.view.widget.pdf.PdfActivity;
import com.galdalor.model.view.widget.product360.createassets.CreateCustomAssetsActivity;
import com.galdalor.model.view.widget.product360.networth.NetworthActivity;
import com.galdalor.model.view.widget.productoverview.model.NavigationObject;
import com.galdalor.model.view.widget.productoverview.views.ProductOverviewActivity;
import com.galdalor.model.view.widget.productoverviewdetails.views.ProductOverviewDetailsActivity;
import com.galdalor.model.view.widget.productssettings.ProductsSettingsActivity;
import com.galdalor.model.view.widget.profile.ProfileActivity;
import com.galdalor.model.view.widget.profile.views.aboutapplication.AboutAppActivity;
import com.galdalor.model.view.widget.profile.views.abovebelowaccountbalance.AboveBelowAccountBalanceActivity;
import com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies.AccountSettingsBalanceRecipesActivity;
import com.galdalor.model.view.widget.profile.views.adviserdetails.AdviserDetailsActivity;
import com.galdalor.model.view.widget.profile.views.analytics.AnalyticyActivity;
import com.galdalor.model.view.widget.profile.views.applicationinfo.AppInfoActivity;
import com.galdalor.model.view.widget.profile.views.appsettings.AppSettingsActivity;
import com.galdalor.model.view.widget.profile.views.biometricsettings.BiometricSettingsActivity;
import com.galdalor.model.view.widget.profile.views.gdprconsent.GdprConsentActivity;
import com.galdalor.model.view.widget.profile.views.licences.LicencesActivity;
import com.galdalor.model.view.widget.profile.views.notificationsettings.NotificationSettingsActivity;
import com.galdalor.model.view.widget.profile.views.paymentandaccounts.PaymentsAndAccountsActivity;
import com.galdalor.model.view.widget.profile.views.periodicalccountbalance.PeriodicalAccountBalanceActivity;
import com.galdalor.model.view.widget.profile.views.privacyandsecurity.PrivacyAndSecurityActivity;
import com.galdalor.model.view.widget.profile.views.privacypolicy.PrivacyPolicyActivity;
import com.galdalor.model.view.widget.profile.views.profiledetails.ProfileDetailsActivity;
import com.galdalor.model.view.widget.profile.views.profileedit.ProfileEditActivity;
import com.galdalor.model.view.widget.profile.views.selectlanguage.SelectLanguageActivity;
import com.galdalor.model.view.widget.profile.views.userchannel.UserChannelActivity;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.AccessToAccountsActivity;
import com.galdalor.model.view.widget.profilemenu.consentdetails.ConsentDetailsActivity;
import com.galdalor.model.view.widget.reviewpayment.ReviewPaymentActivity;
import com.galdalor.model.view.widget.selectrecipient.SelectRecipientActivity;
import com.galdalor.model.view.widget.smsalarm.SmsAlarmActivity;
import com.galdalor.model.view.widget.splittransaction.SplitTransactionActivity;
import com.galdalor.model.view.widget.statement.StatementActivity;
import com.galdalor.model.view.widget.tags.TagsActivity;
import com.galdalor.model.view.widget.transactions.TransactionActivity;
import com.galdalor.model.view.widget.transactions.detail.TransactionDetailActivity;
import com.galdalor.model.view.widget.transactions.spending.TransactionSpendingIncomingActivity;
import com.galdalor.model.view.widget.transactions.spending.TransactionSpendingIncomingDetailsActivity;
import com.galdalor.model.view.widget.transactions.tagoverview.TransactionTagOverviewActivity;
import com.galdalor.model.view.widget.transactions.turnovers.TransactionTurnOversActivity;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Which activity opens a page: the first item of a page's "navigation" preference (the event name
 * that opens it) is looked up here; pages whose event is not listed are rendered inside the current
 * activity, or in {@link GenericActivityDescriptor} when their navigation.mode is push or modal.
 */
public final class NavigationControllerActivitiesMap {

    /**
     * Log tag for the one descriptor that parses its payload (product overview details), so parse
     * failures are logged under this class's simple name rather than the descriptor's own.
     */
    public static final String TAG = NavigationControllerActivitiesMap.class.getSimpleName();

    /**
     * Keyed by the exact, case-sensitive event name, with one descriptor instance per entry that
     * is reused for every navigation carrying that name. Several names point to descriptors of the
     * same type; budgets.open, budgets.create, budgets.edit-budget and budgets.details all start
     * BudgetActivity. Because this is a HashMap, a name put twice would keep only the later
     * descriptor, so adding an entry means checking the key is not already listed.
     */
    private static final Map<String, ActivityDescriptor> DESCRIPTORS = new HashMap<>();

    static {
        // The table is filled here during class initialization, and nothing outside this block
        // writes to the private map, so every later lookup only reads it. The 0 passed to most
        // constructors is ignored by those constructors; it just selects the public int
        // constructor, whose no-argument twin is private.
        DESCRIPTORS.put("bb.action.about.application.open", new AboutApplicationActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.above.below.balance.open", new AboveBelowAccountBalanceActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.accestoaccounts.open", new AccessToAccountsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.account.balance.settings.open", new AccountSettingsBalanceRecipesActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.account.periodical.settings.open", new AccountSettingsPeriodicalRecipesActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.active.processes.open", new ActiveProcessesActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.additional.loan.inquiry.open", new AdditionalLoanInquiryActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.adviser.details.open", new AdviserDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.analytics.settings.open", new AnalyticsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.app.settings.open", new AppSettingsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.application.info.open", new ApplicationInfoActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.approvals.open", new ApprovalsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.biometric.settings.open", new BiometricSettingsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.budgets.open", new BudgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product.overview.bundle.list.open", new BundleListActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.bundles", new BundleListActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product.overview.bundle.details.open", new BundleListDetailActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.card.settings.open", new CardSettingsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.budgets.category.selector", new CategorySelectorActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.complaint.inquiry", new ComplaintTopicActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.subscribe.confirm.pin", new ConfirmEInvoiceSubscribeActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.edit.profile.confirm.pin", new ConfirmEditProfileActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.confirm.payment.pin", new ConfirmPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.consent.details.open", new ConsentDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.consumer.loan.inquiry.open", new ConsumerLoanInquiryActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.contacts.edit-contact", new ContactsEditWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.contacts.create-contact", new ContactsEditWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-contacts", new ContactsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.exchange.rate.open", new CurrencyExchangeWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.documents", new DocumentsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.more.open-documents-screen", new DocumentsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.einvoice", new EDocumentWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-e-invoices", new EDocumentWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.select.edocument.main.subscribe.reference", new EInvoiceReferenceSubscribeActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.einvoice.subscribe.review", new EInvoiceReviewSubscribeActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.select.edocument.main.subscribe.select.issuer", new EInvoiceSelectIssuerSubscribeActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.enrollment.flow.open", new EnrollmentFlowActivityDescriptor(0));
        // The two plain filter entries start FilterActivity with no extras at all, unlike the
        // typed entries below, which always set a filterType.
        DESCRIPTORS.put("bb.action.transactions.filter.open", new FilterActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.select.transaction.filter.main", new FilterActivityDescriptor(0));
        // These entries all start FilterActivity but each fixes a different filterType string at
        // construction. For example, bb.action.filter.details.amount always yields
        // filterType=AMOUNT, and bb.action.select.documents.filter.main yields ARCHIVE_DOCUMENT,
        // whatever the event's payload holds.
        DESCRIPTORS.put("bb.action.filter.details.amount", new FilterActivityWithIntentDescriptor("AMOUNT"));
        DESCRIPTORS.put("bb.action.filter.details.status", new FilterActivityWithIntentDescriptor("STATUS"));
        DESCRIPTORS.put("bb.action.filter.details.type", new FilterActivityWithIntentDescriptor("TYPE"));
        DESCRIPTORS.put("bb.action.filter.details.date", new FilterActivityWithIntentDescriptor("DATE"));
        DESCRIPTORS.put("bb.action.filter.details.archive.document.type", new FilterActivityWithIntentDescriptor("ARCHIVE_DOCUMENT_TYPE"));
        DESCRIPTORS.put("bb.action.filter.details.e_invoice.status", new FilterActivityWithIntentDescriptor("E_INVOICE_STATUS"));
        DESCRIPTORS.put("bb.action.filter.details.e_invoice.document.type", new FilterActivityWithIntentDescriptor("DOCUMENT_TYPE"));
        DESCRIPTORS.put("bb.action.select.documents.filter.main", new FilterActivityWithIntentDescriptor("ARCHIVE_DOCUMENT"));
        DESCRIPTORS.put("bb.action.select.edocument.filter.main", new FilterActivityWithIntentDescriptor("E_DOCUMENT"));
        DESCRIPTORS.put("bb.action.select.pastpayment.filter.main", new FilterActivityWithIntentDescriptor("PAST_PAYMENT"));
        DESCRIPTORS.put("bb.action.gdpr.consent.open.in.app", new GdprConsentActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.gdpr.consent.open.in.app.login", new GdprConsentActivityFromLoginDescriptor(0));
        // generic.open maps to the same descriptor type that getDefaultActivityDescriptor builds.
        // The difference is that this entry is one shared instance, while the default is a new
        // object per call.
        DESCRIPTORS.put("bb.action.generic.open", new GenericActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.help.list.open", new HelpListWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.housing.loan.inquiry.open", new HousingLoanInquiryActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.offers.housing.loan.inquiry.open", new HousingLoanInquiryActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment.foreign.info.open", new InfoPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.interest.details.info.open", new InterestDetailsInfoActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payments.open-internal-payment", new InternalPaymentWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.licences.open", new LicencesActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.notification.settings.open", new MarketingPushNotificationActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.message-center.compose", new MessagesActivityComposeDescriptor(0));
        DESCRIPTORS.put("bb.action.messages-list.open", new MessagesActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.networth.open", new NetworthActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.networth.products.open", new NetworthProductsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.networth.new.asset.open", new NewCustomAssetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.notifications-list.open", new NotificationsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.offer.cards.open", new OfferCardsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.offer.loan.open", new OfferLoanActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.offers.open", new OffersActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.one.time.passsword.generate.otp.open", new OneTimePasswordActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.past.payment", new PastPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-past-payments", new PastPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.payment.landing", new PaymentLandingWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-order.overview", new PaymentOverviewWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment.and.accounts.open", new PaymentsAndAccountsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.pdf.open", new PdfActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.periodical.balance.open", new PeriodicalAccountBalanceActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.insurance.premium.details.open", new PremiumActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.privacyandsecurity.open", new PrivacyAndSecurityActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.privacy.policy.open.in.app", new PrivacyPolicyWidgetActivityDescriptor(0));
        // product-summary.product-selected and product-summary.account-selected (below) both reach
        // the transactions screen with the payload as product_object. product-selected-details
        // instead goes to the product overview, and product-overview-details goes to the details
        // screen, which parses its payload.
        DESCRIPTORS.put("bb.action.product-summary.product-selected", new TransactionActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product-summary.product-overview-details", new ProductOverviewDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.products.settings.open", new ProductsSettingsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.products.settings.edit.open", new ProductsSettingsEditActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.profile.open", new ProfileActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.profile.details.open", new ProfileDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.profile.edit.open", new ProfileEditActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.einvoices.initiate.reject", new RejectEInvoiceActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payments.open-review-payment", new ReviewPaymentWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.select.language.open", new SelectLanguageActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payments.select-recipient", new SelectRecipientActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.sms.alarm.open", new SmsAlarmActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.split.categories.new", new SplitCategorisWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.standingorders", new StandingOrderActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-standing-order", new StandingOrderActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.standing.order.open-review-payment", new StandingOrderReviewActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product.statement.open", new StatementActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.tags.new", new TagsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product-summary.account-selected", new TransactionActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transactions.transaction-selected", new TransactionDetailActivityDescriptor(0));
        // Spending and incoming analysis share one activity. The boolean passed here becomes the
        // IS_DEBIT extra: true for spending-analysis.open and spending-detail.open, false for the
        // two incoming names.
        DESCRIPTORS.put("bb.action.spending-analysis.open", new TransactionSpendingIncomingActivityDescriptor(true));
        DESCRIPTORS.put("bb.action.incoming-analysis.open", new TransactionSpendingIncomingActivityDescriptor(false));
        DESCRIPTORS.put("bb.action.spending-detail.open", new TransactionSpendingIncomingDetailsActivityDescriptor(true));
        DESCRIPTORS.put("bb.action.incoming-detail.open", new TransactionSpendingIncomingDetailsActivityDescriptor(false));
        DESCRIPTORS.put("bb.action.transaction.tag.overview.open", new TransactionTagOverviewActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.turnovers.open", new TransactionTurnOversActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.open.upcoming.payment", new UpcomingPaymentDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-upcoming-payments", new UpcomingPaymentWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.user.channel.open", new UserChannelActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.product-summary.product-selected-details", new ProductOverviewActivityDescriptor(0));
        // From here on the table adds bb.event.* names and further bb.action.* aliases for screens
        // already listed above. Each reuses the matching descriptor type, so an alias produces
        // exactly the same intent as its original name.
        DESCRIPTORS.put("bb.event.open.product.settings.edit.form", new ProductsSettingsEditActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.more.open-documents-details-screen", new DocumentsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.open.pdf", new PdfActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.networth.open", new NetworthActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.networth.products.open", new NetworthProductsActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.networth.new.custom.asset.open", new NewCustomAssetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.tag.overview.filter", new TransactionTagOverviewActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.categories.open", new CategorySelectorActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.categories.filter.open", new CategorySelectorActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.split.categories.add.category", new CategorySelectorActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.transaction.tags.filter.open", new TagsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.approvals.certificate.open", new ApprovalsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.approvals.confirmation.open", new ApprovalsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.approvals.finish.open", new ApprovalsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.budgets.create", new BudgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.budgets.edit-budget", new BudgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.budgets.details", new BudgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.selected-new-payment", new PaymentLandingWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.contacts.payment.details.open", new PaymentOverviewWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.payment.details.open.refusal.menu", new UpcomingPaymentDetailsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment-landing.select-recipient", new SelectRecipientActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.contacts.open.contact-details", new ContactsWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.contacts.open.contact-edited", new ContactsEditWidgetActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.confirm.payment.details.open", new ConfirmPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.confirm.payment.enter_pin", new ConfirmPaymentActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.einvoice.subscibe.confirm.einvoice_subscribe", new ConfirmEInvoiceSubscribeActivityDescriptor(0));
        DESCRIPTORS.put("bb.event.edit.profile.confirm.edit_profile_confirm_pin", new ConfirmEditProfileActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.payment.and.accounts.menu.open", new PaymentsAndAccountsActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.block.mobile.open.in.app", new UserChannelActivityDescriptor(0));
        // These message-center names go to MessagesActivity through the complaint-topic
        // descriptor. By contrast, messages-list.open and message-center.compose above go to
        // MessageJourneyActivity with a screen key.
        DESCRIPTORS.put("bb.action.message-center.open", new ComplaintTopicActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.message-center.conversation-selected", new ComplaintTopicActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.message-center.create-conversation", new ComplaintTopicActivityDescriptor(0));
        DESCRIPTORS.put("bb.action.message-center.reply-message", new ComplaintTopicActivityDescriptor(0));
    }

    /**
     * Never instantiated; the class only holds the static table and the descriptor types.
     */
    private NavigationControllerActivitiesMap() {
    }

    /**
     * Trims surrounding whitespace before the lookup, so " bb.action.pdf.open " still finds the
     * PDF descriptor. A null name returns null without touching the map. Any name absent from the
     * table also returns null, including one that differs only in letter case, and choosing a
     * fallback is then left to the caller.
     */
    @Nullable
    public static ActivityDescriptor getActivityDescriptorForEvent(@Nullable String eventName) {
        return eventName == null ? null : DESCRIPTORS.get(eventName.trim());
    }

    /**
     * Builds a fresh GenericActivity descriptor on each call rather than returning the shared
     * table entry. The result carries no extras, because it inherits the base's null Bundle.
     */
    @NonNull
    public static ActivityDescriptor getDefaultActivityDescriptor() {
        return new GenericActivityDescriptor(0);
    }

    /**
     * What a table entry supplies: the canonical name of the activity to open and a Bundle of
     * extras derived from the event. Implementations here may return that Bundle as null.
     */
    public interface ActivityDescriptor {
        /**
         * The descriptors in this class read at most the event's payload string from the event and
         * nothing else. Some also ignore the event and return fixed values.
         */
        @Nullable
        Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent navigationEvent);

        /**
         * Must not be null. Every implementation here takes it from Class.getCanonicalName and
         * passes it through Objects.requireNonNull. That throws a NullPointerException at lookup
         * time, rather than returning null, should a class have no canonical name, as local or
         * anonymous classes do.
         */
        @NonNull
        String getActivityCanonicalName();
    }

    /**
     * Base for descriptors whose target activity takes no extras.
     */
    public abstract static class NoExtraActivityDescriptor implements ActivityDescriptor {

        /**
         * The int argument is never read; subclasses chain here with super(0).
         */
        public NoExtraActivityDescriptor(int i) {
        }

        /**
         * Default for subclasses: null, so the started activity gets nothing from the event.
         * Several subclasses below still override this and return a Bundle, so extending this base
         * does not by itself mean the intent has no extras.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent navigationEvent) {
            return null;
        }

        /**
         * Redeclared abstract so that each subclass must name its own activity.
         */
        @NonNull
        @Override
        public abstract String getActivityCanonicalName();
    }

    /**
     * Opens AboutAppActivity with no extras. Its public int constructor ignores the value and
     * delegates to the private no-argument one, which passes 0 to the base. Most descriptors below
     * repeat this two-constructor shape.
     */
    public static final class AboutApplicationActivityDescriptor extends NoExtraActivityDescriptor {
        private AboutApplicationActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            // The canonical name is the fully qualified dotted name of the imported activity
            // class. requireNonNull turns a missing name into an immediate exception instead of an
            // intent with no target.
            String canonicalName = AboutAppActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AboutApplicationActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AboveBelowAccountBalanceActivity for the above/below-balance event. None of the
     * event's payload is forwarded, because it keeps the base's null extras.
     */
    public static final class AboveBelowAccountBalanceActivityDescriptor extends NoExtraActivityDescriptor {
        private AboveBelowAccountBalanceActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AboveBelowAccountBalanceActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AboveBelowAccountBalanceActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AccessToAccountsActivity with no extras for bb.action.accestoaccounts.open. The
     * lookup matches exactly, so the event name must be spelled as in the table.
     */
    public static final class AccessToAccountsActivityDescriptor extends NoExtraActivityDescriptor {
        private AccessToAccountsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AccessToAccountsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AccessToAccountsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AccountSettingsBalanceRecipesActivity for the balance-settings event, with no extras
     * from the payload.
     */
    public static final class AccountSettingsBalanceRecipesActivityDescriptor extends NoExtraActivityDescriptor {
        private AccountSettingsBalanceRecipesActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AccountSettingsBalanceRecipesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AccountSettingsBalanceRecipesActivityDescriptor(int i) {
            this();
        }
    }

    public static final class AccountSettingsPeriodicalRecipesActivityDescriptor extends NoExtraActivityDescriptor {
        private AccountSettingsPeriodicalRecipesActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AccountSettingsBalanceRecipesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AccountSettingsPeriodicalRecipesActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts ActiveProcessesActivity for active.processes.open; the event payload is dropped
     * because the base returns null extras.
     */
    public static final class ActiveProcessesActivityDescriptor extends NoExtraActivityDescriptor {
        private ActiveProcessesActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ActiveProcessesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ActiveProcessesActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AdditionalLoanInquiryActivity for the additional loan inquiry event, with no extras.
     */
    public static final class AdditionalLoanInquiryActivityDescriptor extends NoExtraActivityDescriptor {
        private AdditionalLoanInquiryActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AdditionalLoanInquiryActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AdditionalLoanInquiryActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AdviserDetailsActivity for adviser.details.open; the activity receives no data from
     * the event.
     */
    public static final class AdviserDetailsActivityDescriptor extends NoExtraActivityDescriptor {
        private AdviserDetailsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AdviserDetailsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AdviserDetailsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Mapped from bb.action.analytics.settings.open. The activity it names is AnalyticyActivity,
     * and the event payload is not passed on.
     */
    public static final class AnalyticsActivityDescriptor extends NoExtraActivityDescriptor {
        private AnalyticsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AnalyticyActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AnalyticsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts AppSettingsActivity for app.settings.open, with no extras.
     */
    public static final class AppSettingsActivityDescriptor extends NoExtraActivityDescriptor {
        private AppSettingsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AppSettingsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public AppSettingsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Mapped from application.info.open; starts AppInfoActivity and forwards nothing from the
     * event.
     */
    public static final class ApplicationInfoActivityDescriptor extends NoExtraActivityDescriptor {
        private ApplicationInfoActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = AppInfoActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ApplicationInfoActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Four approvals events share this descriptor type: open, certificate, confirmation and
     * finish. All of them land in ApprovalsActivity with identical, empty extras.
     */
    public static final class ApprovalsActivityDescriptor extends NoExtraActivityDescriptor {
        private ApprovalsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ApprovalsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ApprovalsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts BiometricSettingsActivity for biometric.settings.open, with no extras.
     */
    public static final class BiometricSettingsActivityDescriptor extends NoExtraActivityDescriptor {
        private BiometricSettingsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = BiometricSettingsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public BiometricSettingsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * budgets.open, budgets.create, budgets.edit-budget and budgets.details all use this type.
     * Each starts BudgetActivity with no extras, so the intent is the same whichever budget event
     * fired.
     */
    public static final class BudgetActivityDescriptor extends NoExtraActivityDescriptor {
        private BudgetActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = BudgetActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public BudgetActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Extends the no-extra base but overrides the extras, so the event payload goes under
     * product_kind_object. Both bundle.list.open and open.bundles map here.
     */
    public static final class BundleListActivityDescriptor extends NoExtraActivityDescriptor {
        private BundleListActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = BundlesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        /**
         * A null payload is stored as a null string value rather than omitted, so the key is
         * present in the Bundle either way.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle bundle = new Bundle();
            bundle.putString("product_kind_object", event.getPayload());
            return bundle;
        }

        public BundleListActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts the same BundlesActivity as the list descriptor, but the payload travels under
     * bundle_object instead of product_kind_object. That key is the only difference between the
     * two intents.
     */
    public static final class BundleListDetailActivityDescriptor extends NoExtraActivityDescriptor {
        private BundleListDetailActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = BundlesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_object", event.getPayload());
            return bundle;
        }

        public BundleListDetailActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts CardSettingsActivity for card.settings.open, with no extras from the event.
     */
    public static final class CardSettingsActivityDescriptor extends NoExtraActivityDescriptor {
        private CardSettingsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = CardSettingsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public CardSettingsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Shared by budgets.category.selector, categories.open, categories.filter.open and the split
     * add.category event. Each starts CategorySelectorActivity with no extras.
     */
    public static final class CategorySelectorActivityDescriptor extends NoExtraActivityDescriptor {
        private CategorySelectorActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = CategorySelectorActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public CategorySelectorActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts MessagesActivity, not MessageJourneyActivity, with no extras. It is shared by the
     * complaint-inquiry event and the four message-center events listed last in the table.
     */
    public static final class ComplaintTopicActivityDescriptor extends NoExtraActivityDescriptor {
        private ComplaintTopicActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = MessagesActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ComplaintTopicActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * The PIN confirmation for an e-invoice subscription opens EInvoiceActivity itself, with no
     * extras. Both subscribe.confirm.pin and the matching bb.event name map here.
     */
    public static final class ConfirmEInvoiceSubscribeActivityDescriptor extends NoExtraActivityDescriptor {
        private ConfirmEInvoiceSubscribeActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = EInvoiceActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ConfirmEInvoiceSubscribeActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Confirming a profile edit with the PIN opens ProfileActivity, with no extras. Both the
     * action and the bb.event edit_profile_confirm_pin name map here.
     */
    public static final class ConfirmEditProfileActivityDescriptor extends NoExtraActivityDescriptor {
        private ConfirmEditProfileActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ProfileActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ConfirmEditProfileActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * confirm.payment.pin and the two confirm-payment bb.event names start ConfirmPaymentActivity,
     * with no extras from the event.
     */
    public static final class ConfirmPaymentActivityDescriptor extends NoExtraActivityDescriptor {
        private ConfirmPaymentActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ConfirmPaymentActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ConfirmPaymentActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts ConsentDetailsActivity for consent.details.open; nothing from the payload is
     * forwarded.
     */
    public static final class ConsentDetailsActivityDescriptor extends NoExtraActivityDescriptor {
        private ConsentDetailsActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ConsentDetailsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ConsentDetailsActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Starts ConsumerLoanInquiryActivity for the consumer loan inquiry event, with no extras.
     */
    public static final class ConsumerLoanInquiryActivityDescriptor extends NoExtraActivityDescriptor {
        private ConsumerLoanInquiryActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            String canonicalName = ConsumerLoanInquiryActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }

        public ConsumerLoanInquiryActivityDescriptor(int i) {
            this();
        }
    }

    /**
     * Used for editing a contact, creating one, and the contact-edited event. It starts
     * ContactsActivity and, unlike its base's default, passes the event payload as contact_object.
     */
    public static final class ContactsEditWidgetActivityDescriptor extends NoExtraActivityDescriptor  {

        /**
         * The int value is never read; it only reaches the private constructor.
         */
        public ContactsEditWidgetActivityDescriptor(int ignored) {
            this();
        }

        private ContactsEditWidgetActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ContactsActivity.class.getCanonicalName());

        }

        /**
         * Always returns a Bundle. When the payload is null, the contact_object key is still
         * present with a null value.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("contact_object", event.getPayload());
            return extras;
        }
    }

    /**
     * Starts the same ContactsActivity as the edit descriptor, but the payload goes under
     * contact_desc_object. The payment landing's selected-contacts event and the contact-details
     * event map here.
     */
    public static final class ContactsWidgetActivityDescriptor extends NoExtraActivityDescriptor  {

        public ContactsWidgetActivityDescriptor(int ignored) {
            this();
        }

        private ContactsWidgetActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ContactsActivity.class.getCanonicalName());

        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("contact_desc_object", event.getPayload());
            return extras;
        }
    }

    /**
     * Starts ExchangeActivity for exchange.rate.open, with no extras.
     */
    public static final class CurrencyExchangeWidgetActivityDescriptor extends NoExtraActivityDescriptor {

        public CurrencyExchangeWidgetActivityDescriptor(int ignored) {
            this();
        }

        private CurrencyExchangeWidgetActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ExchangeActivity.class.getCanonicalName());
        }
    }

    /**
     * Shared by open.documents, more.open-documents-screen and more.open-documents-details-screen.
     * Each starts DocumentsActivity with no extras, so not even the details event carries its
     * payload into the activity.
     */
    public static final class DocumentsWidgetActivityDescriptor extends NoExtraActivityDescriptor {

        public DocumentsWidgetActivityDescriptor(int ignored) {
            this();
        }

        private DocumentsWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(DocumentsActivity.class.getCanonicalName());
        }
    }

    /**
     * Implements the interface directly instead of extending the no-extra base, and passes the
     * payload to EInvoiceActivity as product_object. Both open.einvoice and the landing's
     * selected-e-invoices event map here.
     */
    public static final class EDocumentWidgetActivityDescriptor implements ActivityDescriptor {

        public EDocumentWidgetActivityDescriptor(int ignored) {
            this();
        }

        private EDocumentWidgetActivityDescriptor() {
        }

        /**
         * The event must not be null, because its payload is read with no check.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
        }
    }

    /**
     * The reference step of an e-invoice subscription opens EInvoiceActivity with no extras, like
     * the other subscribe steps below.
     */
    public static final class EInvoiceReferenceSubscribeActivityDescriptor extends NoExtraActivityDescriptor {

        public EInvoiceReferenceSubscribeActivityDescriptor(int ignored) {
            this();
        }

        private EInvoiceReferenceSubscribeActivityDescriptor() { super(0); }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
        }
    }

    /**
     * The subscription review step also opens EInvoiceActivity, with no extras from the event.
     */
    public static final class EInvoiceReviewSubscribeActivityDescriptor extends NoExtraActivityDescriptor {

        public EInvoiceReviewSubscribeActivityDescriptor(int ignored) {
            this();
        }

        private EInvoiceReviewSubscribeActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
        }
    }

    /**
     * Selecting an issuer for a subscription also opens EInvoiceActivity with no extras. All the
     * subscribe steps therefore produce the same intent.
     */
    public static final class EInvoiceSelectIssuerSubscribeActivityDescriptor extends NoExtraActivityDescriptor {

        public EInvoiceSelectIssuerSubscribeActivityDescriptor(int ignored) {
            this();
        }

        private EInvoiceSelectIssuerSubscribeActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(EInvoiceActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts EnrollmentActivity for enrollment.flow.open, with no extras.
     */
    public static final class EnrollmentFlowActivityDescriptor extends NoExtraActivityDescriptor {

        public EnrollmentFlowActivityDescriptor(int ignored) {
            this();
        }

        private EnrollmentFlowActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(EnrollmentActivity.class.getCanonicalName());
        }
    }

    /**
     * For transactions.filter.open and select.transaction.filter.main. It starts FilterActivity
     * without a filterType, whereas the typed descriptor below always sets one.
     */
    public static final class FilterActivityDescriptor extends NoExtraActivityDescriptor   {

        public FilterActivityDescriptor(int ignored) {
            this();
        }

        private FilterActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(FilterActivity.class.getCanonicalName());
        }

    }

    /**
     * Carries one fixed filter type chosen where the table is built, and passes it to
     * FilterActivity. A single class therefore serves ten event names, each with its own type
     * string.
     */
    public static final class FilterActivityWithIntentDescriptor implements ActivityDescriptor {

        /**
         * Final and set once, so the shared instance in the table always yields the same extra. A
         * null type would be stored as a null filterType.
         */
        private final String type;

        public FilterActivityWithIntentDescriptor(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            return Objects.requireNonNull(FilterActivity.class.getCanonicalName());
        }

        /**
         * Ignores the event entirely; the extras hold only filterType. For example, the
         * e_invoice.document.type entry yields filterType=DOCUMENT_TYPE, and
         * select.pastpayment.filter.main yields PAST_PAYMENT.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("filterType", type);
            return extras;
        }

    }

    /**
     * Starts GdprConsentActivity for the in-app consent event, with no extras, so the activity
     * keeps whatever back-button style it defaults to.
     */
    public static final class GdprConsentActivityDescriptor extends NoExtraActivityDescriptor   {

        public GdprConsentActivityDescriptor(int ignored) {
            this();
        }

        private GdprConsentActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(GdprConsentActivity.class.getCanonicalName());

        }

    }

    /**
     * Starts the same GdprConsentActivity as the in-app descriptor, for the .login variant of the
     * event; the extra below is the only difference.
     */
    public static final class GdprConsentActivityFromLoginDescriptor extends NoExtraActivityDescriptor  {

        public GdprConsentActivityFromLoginDescriptor(int ignored) {
            this();
        }

        private GdprConsentActivityFromLoginDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(GdprConsentActivity.class.getCanonicalName());

        }

        /**
         * Puts the back-button style under AppConstants.ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY as
         * the enum constant's name, the string NO_STYLE. It is stored as a String, not as the enum
         * value.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString(AppConstants.ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY, BaseActivity.BackButtonStyle.NO_STYLE.name());
            return extras;
        }
    }

    /**
     * Used both by the generic.open table entry and by getDefaultActivityDescriptor. It starts
     * GenericActivity with no extras.
     */
    public static final class GenericActivityDescriptor extends NoExtraActivityDescriptor {

        public GenericActivityDescriptor(int ignored) {
            this();
        }

        private GenericActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(GenericActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts HelpListActivity for help.list.open, with no extras.
     */
    public static final class HelpListWidgetActivityDescriptor extends NoExtraActivityDescriptor {
        public HelpListWidgetActivityDescriptor(int ignored) {
            this();
        }

        private HelpListWidgetActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(HelpListActivity.class.getCanonicalName());
        }
    }

    /**
     * Both housing.loan.inquiry.open and the offers variant of that event map here. Each starts
     * HousingLoanInquiryActivity with no extras, so the activity cannot tell from the intent which
     * one fired.
     */
    public static final class HousingLoanInquiryActivityDescriptor extends NoExtraActivityDescriptor   {
        public HousingLoanInquiryActivityDescriptor(int ignored) {
            this();
        }

        private HousingLoanInquiryActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(HousingLoanInquiryActivity.class.getCanonicalName());
        }
    }

    /**
     * The foreign-payment info event opens PaymentOrderActivity with no extras.
     */
    public static final class InfoPaymentActivityDescriptor extends NoExtraActivityDescriptor {
        public InfoPaymentActivityDescriptor(int ignored) {
            this();
        }

        private InfoPaymentActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PaymentOrderActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts InterestDetailsInfoActivity for interest.details.info.open, with no extras.
     */
    public static final class InterestDetailsInfoActivityDescriptor extends NoExtraActivityDescriptor   {
        public InterestDetailsInfoActivityDescriptor(int ignored) {
            this();
        }

        private InterestDetailsInfoActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(InterestDetailsInfoActivity.class.getCanonicalName());
        }
    }

    /**
     * Also opens PaymentOrderActivity with no extras, so open-internal-payment and the foreign
     * info event produce the same intent.
     */
    public static final class InternalPaymentWidgetActivityDescriptor extends NoExtraActivityDescriptor  {

        public InternalPaymentWidgetActivityDescriptor(int ignored) {
            this();
        }

        private InternalPaymentWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PaymentOrderActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts LicencesActivity for licences.open, with no extras.
     */
    public static final class LicencesActivityDescriptor extends NoExtraActivityDescriptor  {

        public LicencesActivityDescriptor(int ignored) {
            this();
        }

        private LicencesActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(LicencesActivity.class.getCanonicalName());
        }

    }

    /**
     * Mapped from notification.settings.open; starts NotificationSettingsActivity with no extras.
     */
    public static final class MarketingPushNotificationActivityDescriptor extends NoExtraActivityDescriptor  {

        public MarketingPushNotificationActivityDescriptor(int ignored) {
            this();
        }

        private MarketingPushNotificationActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(NotificationSettingsActivity.class.getCanonicalName());
        }
    }

    /**
     * Both message descriptors start MessageJourneyActivity, and a fixed messageNavigationKey
     * value selects the screen, here messageComposeScreen. The event payload is not forwarded.
     */
    public static final class MessagesActivityComposeDescriptor extends NoExtraActivityDescriptor  {

        public MessagesActivityComposeDescriptor(int ignored) {
            this();
        }

        private MessagesActivityComposeDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(MessageJourneyActivity.class.getCanonicalName());
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("messageNavigationKey", "messageComposeScreen");
            return extras;
        }

    }

    /**
     * Same activity as the compose descriptor. messageNavigationKey is messageListScreen, and the
     * payload of messages-list.open is dropped.
     */
    public static final class MessagesActivityDescriptor extends NoExtraActivityDescriptor   {

        public MessagesActivityDescriptor(int ignored) {
            this();
        }

        private MessagesActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(MessageJourneyActivity.class.getCanonicalName());
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            final Bundle extras = new Bundle();
            extras.putString("messageNavigationKey", "messageListScreen");
            return extras;
        }

    }

    /**
     * Starts NetworthActivity with no extras. Both bb.action.networth.open and
     * bb.event.networth.open map here.
     */
    public static final class NetworthActivityDescriptor extends NoExtraActivityDescriptor  {

        public NetworthActivityDescriptor(int ignored) {
            this();
        }

        private NetworthActivityDescriptor(){
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(NetworthActivity.class.getCanonicalName());
        }

    }

    /**
     * Starts the same NetworthActivity, with no extra of its own. The two networth.products.open
     * names therefore produce the same intent as the plain networth events.
     */
    public static final class NetworthProductsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public NetworthProductsActivityDescriptor(int i) {
            this();
        }

        private NetworthProductsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(NetworthActivity.class.getCanonicalName());
        }
    }

    /**
     * The new-asset action and the new.custom.asset bb.event both start
     * CreateCustomAssetsActivity, with no extras.
     */
    public static final class NewCustomAssetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public NewCustomAssetActivityDescriptor(int i) {
            this();
        }

        private NewCustomAssetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(CreateCustomAssetsActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts NotificationsJourneyActivity for notifications-list.open, with no extras.
     */
    public static final class NotificationsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public NotificationsActivityDescriptor(int i) {
            this();
        }

        private NotificationsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(
                NotificationsJourneyActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts OfferCardsActivity for offer.cards.open; nothing from the payload is passed on.
     */
    public static final class OfferCardsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public OfferCardsActivityDescriptor(int i) {
            this();
        }

        private OfferCardsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(OfferCardsActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts OfferLoanActivity for offer.loan.open, with no extras.
     */
    public static final class OfferLoanActivityDescriptor
            extends NoExtraActivityDescriptor {

        public OfferLoanActivityDescriptor(int i) {
            this();
        }

        private OfferLoanActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(OfferLoanActivity.class.getCanonicalName());
        }
    }

    /**
     * The descriptor containing all the needed information for the {@link OffersActivity}
     */
    public static final class OffersActivityDescriptor
            extends NoExtraActivityDescriptor {

        public OffersActivityDescriptor(int i) {
            this();
        }

        private OffersActivityDescriptor() {
            super(0);
        }

        /**
         * Only bb.action.offers.open maps here, and its payload is not passed on.
         */
        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(OffersActivity.class.getCanonicalName());
        }
    }

    /**
     * Mapped from the generate-otp event exactly as the table spells its key; starts
     * OneTimePasswordActivity with no extras.
     */
    public static final class OneTimePasswordActivityDescriptor
            extends NoExtraActivityDescriptor {

        public OneTimePasswordActivityDescriptor(int i) {
            this();
        }

        private OneTimePasswordActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(OneTimePasswordActivity.class.getCanonicalName());
        }
    }

    /**
     * Forwards the event payload to PastPaymentActivity as product_object. Both open.past.payment
     * and the landing's selected-past-payments event map here.
     */
    public static final class PastPaymentActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PastPaymentActivityDescriptor(int i) {
            this();
        }

        private PastPaymentActivityDescriptor() {
            super(0);
        }

        /**
         * The event must not be null, because its payload is read unconditionally; a null payload
         * leaves the key with a null value.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            Bundle bundle = new Bundle();
            bundle.putString("product_object", event.getPayload());
            return bundle;
        }

        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PastPaymentActivity.class.getCanonicalName());
        }
    }

    /**
     * open.payment.landing and the landing's selected-new-payment event both start
     * PaymentActivity, with no extras.
     */
    public static final class PaymentLandingWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PaymentLandingWidgetActivityDescriptor(int i) {
            this();
        }

        private PaymentLandingWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PaymentActivity.class.getCanonicalName());
        }
    }

    /**
     * payment-order.overview and the contacts payment-details event both start
     * PaymentOverviewActivity, with no extras.
     */
    public static final class PaymentOverviewWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PaymentOverviewWidgetActivityDescriptor(int i) {
            this();
        }

        private PaymentOverviewWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PaymentOverviewActivity.class.getCanonicalName());
        }
    }

    /**
     * Both payment.and.accounts.open and its .menu.open variant start PaymentsAndAccountsActivity,
     * with no extras.
     */
    public static final class PaymentsAndAccountsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PaymentsAndAccountsActivityDescriptor(int i) {
            this();
        }

        private PaymentsAndAccountsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PaymentsAndAccountsActivity.class.getCanonicalName());
        }
    }

    /**
     * The descriptor containing all the needed information for the {@link PdfActivity}
     */
    public static final class PdfActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PdfActivityDescriptor(int i) {
            this();
        }

        private PdfActivityDescriptor() {
            super(0);
        }

        /**
         * pdf.open and bb.event.open.pdf both map here, and this descriptor passes none of the
         * event's payload to PdfActivity.
         */
        @Override
        @NonNull
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PdfActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts PeriodicalAccountBalanceActivity for periodical.balance.open, with no extras.
     */
    public static final class PeriodicalAccountBalanceActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PeriodicalAccountBalanceActivityDescriptor(int i) {
            this();
        }

        private PeriodicalAccountBalanceActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PeriodicalAccountBalanceActivity.class.getCanonicalName());
        }
    }

    /**
     * The descriptor containing all the needed information for the {@link InsurancePremiumsActivity}
     */
    public static final class PremiumActivityDescriptor
            implements ActivityDescriptor {

        public PremiumActivityDescriptor(int i) {
            this();
        }

        private PremiumActivityDescriptor() {
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            return Objects.requireNonNull(InsurancePremiumsActivity.class.getCanonicalName());
        }

        /**
         * Passes the insurance premium event's payload to InsurancePremiumsActivity as
         * product_object. A null payload is kept as a null value under that key.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
            Bundle bundle = new Bundle();
            bundle.putString("product_object", navigationEvent.getPayload());
            return bundle;
        }
    }

    /**
     * Starts PrivacyAndSecurityActivity for privacyandsecurity.open, with no extras.
     */
    public static final class PrivacyAndSecurityActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PrivacyAndSecurityActivityDescriptor(int i) {
            this();
        }

        private PrivacyAndSecurityActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PrivacyAndSecurityActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts PrivacyPolicyActivity for the in-app privacy policy event, with no extras.
     */
    public static final class PrivacyPolicyWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public PrivacyPolicyWidgetActivityDescriptor(int i) {
            this();
        }

        private PrivacyPolicyWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(PrivacyPolicyActivity.class.getCanonicalName());
        }
    }

    /**
     * Only product-summary.product-selected-details maps here. The raw payload reaches
     * ProductOverviewActivity as product_object.
     */
    public static final class ProductOverviewActivityDescriptor
            implements ActivityDescriptor {

        public ProductOverviewActivityDescriptor(int i) {
            this();
        }

        private ProductOverviewActivityDescriptor() {
        }

        @Override
        @NonNull
        public String getActivityCanonicalName() {
            return Objects.requireNonNull(ProductOverviewActivity.class.getCanonicalName());
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
            Bundle bundle = new Bundle();
            bundle.putString("product_object", navigationEvent.getPayload());
            return bundle;
        }
    }

    /**
     * Unlike the other payload descriptors, this one parses the payload as NavigationObject JSON
     * and splits it into two extras.
     */
    public static final class ProductOverviewDetailsActivityDescriptor
        implements ActivityDescriptor {

        public ProductOverviewDetailsActivityDescriptor(int i) {
            this();
        }

        private ProductOverviewDetailsActivityDescriptor() {
        }

        @Override
        @NonNull
        public String getActivityCanonicalName() {
            return Objects.requireNonNull(ProductOverviewDetailsActivity.class.getCanonicalName());
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull final NavigationEvent navigationEvent) {
            // Starts from an empty Bundle that is returned even when nothing is added, so this
            // descriptor never returns null.
            final Bundle bundle = new Bundle();
            // A null or empty payload skips parsing, and the activity then receives a Bundle with
            // neither key.
            if (!TextUtils.isEmpty(navigationEvent.getPayload())) {
                // Failures are caught below. Malformed JSON makes Gson throw, and a JSON null
                // payload gives a null object whose getter then throws a NullPointerException. In
                // both cases the Bundle goes out without the keys.
                try {
                    final NavigationObject navigationObject = new Gson()
                        .fromJson(navigationEvent.getPayload(), NavigationObject.class);
                    // product_object here holds the object's product payload, not the raw event
                    // payload as in the other descriptors. product_type carries the object's type
                    // alongside it.
                    bundle.putString("product_object", navigationObject.getProductPayload());
                    bundle.putString("product_type", navigationObject.getType());
                } catch (Exception e) {
                    // Logged under the table's TAG and swallowed, so the method still returns the
                    // Bundle instead of propagating the exception.
                    BBLogger.error(NavigationControllerActivitiesMap.TAG, e);
                }
            }
            return bundle;
        }
    }

    /**
     * Starts ProductsSettingsActivity for products.settings.open, with no extras.
     */
    public static final class ProductsSettingsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ProductsSettingsActivityDescriptor(int i) {
            this();
        }

        private ProductsSettingsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ProductsSettingsActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts the same ProductsSettingsActivity for the edit action and the edit-form bb.event. The
     * intent is the same as the plain settings one, because no extra marks the edit.
     */
    public static final class ProductsSettingsEditActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ProductsSettingsEditActivityDescriptor(int i) {
            this();
        }

        private ProductsSettingsEditActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ProductsSettingsActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts ProfileActivity for profile.open, with no extras.
     */
    public static final class ProfileActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ProfileActivityDescriptor(int i) {
            this();
        }

        private ProfileActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ProfileActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts ProfileDetailsActivity for profile.details.open, with no extras.
     */
    public static final class ProfileDetailsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ProfileDetailsActivityDescriptor(int i) {
            this();
        }

        private ProfileDetailsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(
                ProfileDetailsActivity.class.getCanonicalName());
        }
    }

    /**
     * Starts ProfileEditActivity for profile.edit.open, with no extras.
     */
    public static final class ProfileEditActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ProfileEditActivityDescriptor(int i) {
            this();
        }

        private ProfileEditActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            return Objects.requireNonNull(ProfileEditActivity.class.getCanonicalName());
        }
    }

    /**
     * Starting an e-invoice rejection opens EInvoiceActivity with no extras, the same intent as
     * the subscription steps.
     */
    public static final class RejectEInvoiceActivityDescriptor
            extends NoExtraActivityDescriptor {

        public RejectEInvoiceActivityDescriptor(int i) {
            this();
        }

        private RejectEInvoiceActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = EInvoiceActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Starts ReviewPaymentActivity for open-review-payment, with no payload forwarded.
     */
    public static final class ReviewPaymentWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public ReviewPaymentWidgetActivityDescriptor(int i) {
            this();
        }

        private ReviewPaymentWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = ReviewPaymentActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Starts SelectLanguageActivity for select.language.open, with no extras.
     */
    public static final class SelectLanguageActivityDescriptor
            extends NoExtraActivityDescriptor {

        public SelectLanguageActivityDescriptor(int i) {
            this();
        }

        private SelectLanguageActivityDescriptor() {
            super(0);
        }

        @Override
        public final @NonNull
        String getActivityCanonicalName() {
            String canonicalName = SelectLanguageActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * payments.select-recipient and payment-landing.select-recipient both start
     * SelectRecipientActivity, with no extras.
     */
    public static final class SelectRecipientActivityDescriptor
            extends NoExtraActivityDescriptor {

        public SelectRecipientActivityDescriptor(int i) {
            this();
        }

        private SelectRecipientActivityDescriptor() {
            super(0);
        }

        @Override
        @NonNull
        public String getActivityCanonicalName() {
            String canonicalName = SelectRecipientActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Starts SmsAlarmActivity for sms.alarm.open, with no extras.
     */
    public static final class SmsAlarmActivityDescriptor
            extends NoExtraActivityDescriptor {

        public SmsAlarmActivityDescriptor(int i) {
            this();
        }

        private SmsAlarmActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = SmsAlarmActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Mapped from transaction.split.categories.new; starts SplitTransactionActivity with no
     * extras.
     */
    public static final class SplitCategorisWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public SplitCategorisWidgetActivityDescriptor(int i) {
            this();
        }

        private SplitCategorisWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = SplitTransactionActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Forwards the payload to StandingOrderActivity as product_object. Both open.standingorders
     * and the landing's selected-standing-order event map here.
     */
    public static final class StandingOrderActivityDescriptor
            extends NoExtraActivityDescriptor {

        public StandingOrderActivityDescriptor(int i) {
            this();
        }

        private StandingOrderActivityDescriptor() {
            super(0);
        }

        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            Bundle bundle = new Bundle();
            bundle.putString("product_object", event.getPayload());
            return bundle;
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = StandingOrderActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Starts StandingOrderReviewActivity for the standing order's review event, with no extras.
     */
    public static final class StandingOrderReviewActivityDescriptor
            extends NoExtraActivityDescriptor {

        public StandingOrderReviewActivityDescriptor(int i) {
            this();
        }

        private StandingOrderReviewActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = StandingOrderReviewActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Passes the product.statement.open payload to StatementActivity as product_object.
     */
    public static final class StatementActivityDescriptor
            implements ActivityDescriptor {

        public StatementActivityDescriptor(int i) {
            this();
        }

        private StatementActivityDescriptor() {}

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            String canonicalName = StatementActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Both transaction.tags.new and transaction.tags.filter.open start TagsActivity, with no
     * extras.
     */
    public static final class TagsWidgetActivityDescriptor
            extends NoExtraActivityDescriptor {

        public TagsWidgetActivityDescriptor(int i) {
            this();
        }

        private TagsWidgetActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = TagsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Shared by product-selected and account-selected from the product summary. The payload
     * reaches TransactionActivity as product_object.
     */
    public static final class TransactionActivityDescriptor
            implements ActivityDescriptor {

        public TransactionActivityDescriptor(int i) {
            this();
        }

        private TransactionActivityDescriptor() {}

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            String canonicalName = TransactionActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * transaction-selected opens TransactionDetailActivity with no extras, so this descriptor does
     * not forward the selected transaction's payload.
     */
    public static final class TransactionDetailActivityDescriptor
            extends NoExtraActivityDescriptor {

        public TransactionDetailActivityDescriptor(int i) {
            this();
        }

        private TransactionDetailActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = TransactionDetailActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    public static final class TransactionSpendingIncomingActivityDescriptor
            implements ActivityDescriptor {

        /**
         * The false initializer never survives construction, because the only constructor
         * overwrites it.
         */
        private boolean isDebit = false;

        public TransactionSpendingIncomingActivityDescriptor(boolean isDebit) {
            this.isDebit = isDebit;
        }

        /**
         * For spending-analysis.open the extras become product_object set to the payload and
         * IS_DEBIT=true; the incoming-analysis event gives IS_DEBIT=false.
         */
        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            extras.putBoolean("IS_DEBIT", isDebit);
            return extras;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            String canonicalName = TransactionSpendingIncomingActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    public static final class TransactionSpendingIncomingDetailsActivityDescriptor
            implements ActivityDescriptor {

        private boolean isDebit = false;

        public TransactionSpendingIncomingDetailsActivityDescriptor(boolean isDebit) {
            this.isDebit = isDebit;
        }

        @Nullable
        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("category_item_data", event.getPayload());
            extras.putBoolean("IS_DEBIT", isDebit);
            return extras;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            String canonicalName = TransactionSpendingIncomingDetailsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Both tag.overview.open and tag.overview.filter map here. Each passes its payload to
     * TransactionTagOverviewActivity as product_object.
     */
    public static final class TransactionTagOverviewActivityDescriptor
            implements ActivityDescriptor {

        public TransactionTagOverviewActivityDescriptor(int i) {
            this();
        }

        private TransactionTagOverviewActivityDescriptor() {}

        @Override
        public Bundle createExtrasFromNavigationEvent(@NonNull NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public String getActivityCanonicalName() {
            String canonicalName = TransactionTagOverviewActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Passes the transaction.turnovers.open payload to TransactionTurnOversActivity as
     * product_object.
     */
    public static final class TransactionTurnOversActivityDescriptor
            implements ActivityDescriptor {

        public TransactionTurnOversActivityDescriptor(int i) {
            this();
        }

        private TransactionTurnOversActivityDescriptor() {}

        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = TransactionTurnOversActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * open.upcoming.payment and the refusal-menu bb.event both start
     * UpcomingPaymentDetailsActivity, with no extras.
     */
    public static final class UpcomingPaymentDetailsActivityDescriptor
            extends NoExtraActivityDescriptor {

        public UpcomingPaymentDetailsActivityDescriptor(int i) {
            this();
        }

        private UpcomingPaymentDetailsActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = UpcomingPaymentDetailsActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * The landing's selected-upcoming-payments event opens UpcomingPaymentActivity, with the
     * payload as product_object.
     */
    public static final class UpcomingPaymentWidgetActivityDescriptor
            implements ActivityDescriptor {

        public UpcomingPaymentWidgetActivityDescriptor(int i) {
            this();
        }

        private UpcomingPaymentWidgetActivityDescriptor() {}

        @Override
        public Bundle createExtrasFromNavigationEvent(NavigationEvent event) {
            Bundle extras = new Bundle();
            extras.putString("product_object", event.getPayload());
            return extras;
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = UpcomingPaymentActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

    /**
     * Both user.channel.open and block.mobile.open.in.app start UserChannelActivity, with no
     * extras.
     */
    public static final class UserChannelActivityDescriptor
            extends NoExtraActivityDescriptor {

        public UserChannelActivityDescriptor(int i) {
            this();
        }

        private UserChannelActivityDescriptor() {
            super(0);
        }

        @NonNull
        @Override
        public final String getActivityCanonicalName() {
            String canonicalName = UserChannelActivity.class.getCanonicalName();
            Objects.requireNonNull(canonicalName);
            return canonicalName;
        }
    }

}
