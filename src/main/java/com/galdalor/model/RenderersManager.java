/*
 * Passes a fixed list of widget classes, plus one page renderer class, to
 * BBRenderer.registerRenderer, with one static call per class. The class has no fields, so
 * registerRenderers acts the same on every instance and every call. Only class literals are
 * passed, so no widget object is built here. The calls run in the written order. The extended
 * transactions and contacts classes are registered alongside their base-named counterparts from
 * the android.widget packages.
 */
package com.galdalor.model;

import com.galdalor.android.rendering.BBRenderer;
import com.galdalor.android.widget.contacts.core.ContactsWidget;
import com.galdalor.android.widget.selector.core.SelectorWidget;
import com.galdalor.android.widget.transactions.core.TransactionsWidget;
import com.galdalor.model.menu.widget.core.MenuWidget;
import com.galdalor.model.view.NativeWidgetPageRenderer;
import com.galdalor.model.view.placeholder.PlaceholderWidget;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessWidget;
import com.galdalor.model.view.widget.approvals.core.ApprovalsWidget;
import com.galdalor.model.view.widget.budgets.BudgetsWidgetExtended;
import com.galdalor.model.view.widget.bundles.core.BundlesWidget;
import com.galdalor.model.view.widget.cardsettings.core.CardSettingsWidget;
import com.galdalor.model.view.widget.categories.core.CategoriesWidgetExtended;
import com.galdalor.model.view.widget.contacts.list.ContactsWidgetExtended;
import com.galdalor.model.view.widget.dashboard.core.DashboardWidget;
import com.galdalor.model.view.widget.documents.core.DocumentsWidget;
import com.galdalor.model.view.widget.exchange.core.ExchangeWidget;
import com.galdalor.model.view.widget.filter.core.FilterWidget;
import com.galdalor.model.view.widget.help.helpdetails.core.HelpDetailsWidget;
import com.galdalor.model.view.widget.help.helplist.core.HelpListWidget;
import com.galdalor.model.view.widget.insights.core.InsighWidget;
import com.galdalor.model.view.widget.insurancepremiums.PremiumsWidget;
import com.galdalor.model.view.widget.lastesttransactions.core.LatestTransactionsWidget;
import com.galdalor.model.view.widget.loaninquiry.core.LoanInquiryWidget;
import com.galdalor.model.view.widget.marketingbanner.core.MarketingBannerWidget;
import com.galdalor.model.view.widget.messagescenter.core.MessageCenterWidgetExtended;
import com.galdalor.model.view.widget.more.core.MoreWidget;
import com.galdalor.model.view.widget.notification.core.NotificationWidget;
import com.galdalor.model.view.widget.offers.core.OffersWidget;
import com.galdalor.model.view.widget.onetimepassword.core.OneTimePasswordWidget;
import com.galdalor.model.view.widget.passcode.PasscodeWidgetExtend;
import com.galdalor.model.view.widget.password.PasswordWidgetExtend;
import com.galdalor.model.view.widget.payment.core.PaymentWidget;
import com.galdalor.model.view.widget.paymentlanding.core.PaymentLandingWidget;
import com.galdalor.model.view.widget.payments.confirmpayment.core.ConfirmPaymentWidget;
import com.galdalor.model.view.widget.paymentorder.core.PaymentOrderWidget;
import com.galdalor.model.view.widget.paymentoverview.core.PaymentOverviewWidget;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.pastpayments.core.PastPaymentWidget;
import com.galdalor.model.view.widget.payments.standingorder.core.StandingOrderWidget;
import com.galdalor.model.view.widget.payments.standingorderreview.core.StandingOrderReviewWidget;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.UpcomingPaymentWidget;
import com.galdalor.model.view.widget.pdf.core.PdfWidget;
import com.galdalor.model.view.widget.product360.createassets.core.CreateAssetsWidget;
import com.galdalor.model.view.widget.product360.networth.core.NetworthWidget;
import com.galdalor.model.view.widget.productoverview.core.ProductOverviewWidget;
import com.galdalor.model.view.widget.productoverviewdetails.core.ProductOverviewDetailsWidget;
import com.galdalor.model.view.widget.products.core.ProductSummaryWidgetExtend;
import com.galdalor.model.view.widget.productssettings.core.ProductsSettingsWidget;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profilemenu.accesstoaccounts.core.AccessToAccountsWidget;
import com.galdalor.model.view.widget.profilemenu.consentdetails.core.ConsentDetailsWidget;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentWidget;
import com.galdalor.model.view.widget.selectrecipient.core.SelectRecipientWidget;
import com.galdalor.model.view.widget.smsalarm.core.SmsAlarmWidget;
import com.galdalor.model.view.widget.splittransaction.core.SplitTransactionWidget;
import com.galdalor.model.view.widget.statement.core.StatementWidget;
import com.galdalor.model.view.widget.tags.core.TagsWidget;
import com.galdalor.model.view.widget.transactions.TransactionsWidgetExtended;
import com.galdalor.model.view.widget.welcome.WelcomeWidget;

/**
 * Final and stateless, so the only reason to create an instance is to call registerRenderers on
 * it.
 */
public final class RenderersManager {

    /**
     * Makes 59 registerRenderer calls with nothing between them to catch errors, so if one throws,
     * the classes after it are not registered. A second invocation repeats every call, and what a
     * repeat does is up to BBRenderer.
     */
    public void registerRenderers() {
        // The selector, passcode, password and product summary widgets come first. The last three
        // are the Extend variants imported from the model.view packages, not base widget classes.
        BBRenderer.registerRenderer(SelectorWidget.class);
        BBRenderer.registerRenderer(PasscodeWidgetExtend.class);
        BBRenderer.registerRenderer(PasswordWidgetExtend.class);
        BBRenderer.registerRenderer(ProductSummaryWidgetExtend.class);

        // Transactions Widgets
        BBRenderer.registerRenderer(TransactionsWidgetExtended.class);
        // The base TransactionsWidget, imported from the android.widget package, is registered
        // straight after TransactionsWidgetExtended, so both class objects are handed over.
        BBRenderer.registerRenderer(TransactionsWidget.class);

        // PlaceholderWidget is imported from model.view.placeholder, not from one of the widget
        // packages like its neighbours.
        BBRenderer.registerRenderer(MenuWidget.class);
        BBRenderer.registerRenderer(PlaceholderWidget.class);

        // NativeWidgetPageRenderer is the only entry not named as a widget, yet it goes through
        // the same registerRenderer call.
        BBRenderer.registerRenderer(NativeWidgetPageRenderer.class);
        BBRenderer.registerRenderer(PaymentOrderWidget.class);
        BBRenderer.registerRenderer(WelcomeWidget.class);

        // The overview list and its details class are registered back to back.
        BBRenderer.registerRenderer(ProductOverviewWidget.class);
        BBRenderer.registerRenderer(ProductOverviewDetailsWidget.class);

        BBRenderer.registerRenderer(PaymentWidget.class);
        // ContactsWidgetExtended is registered here and the base ContactsWidget just after it, so,
        // as with transactions, both variants are handed over.
        BBRenderer.registerRenderer(ContactsWidgetExtended.class);

        BBRenderer.registerRenderer(ContactsWidget.class);
        BBRenderer.registerRenderer(PaymentLandingWidget.class);
        BBRenderer.registerRenderer(MoreWidget.class);

        BBRenderer.registerRenderer(SelectRecipientWidget.class);
        BBRenderer.registerRenderer(ReviewPaymentWidget.class);
        // ConfirmPaymentWidget is imported from the payments.confirmpayment package, unlike
        // PaymentWidget and ReviewPaymentWidget above it.
        BBRenderer.registerRenderer(ConfirmPaymentWidget.class);
        BBRenderer.registerRenderer(FilterWidget.class);


        BBRenderer.registerRenderer(UpcomingPaymentWidget.class);

        BBRenderer.registerRenderer(PaymentOverviewWidget.class);
        BBRenderer.registerRenderer(OneTimePasswordWidget.class);

        // Past payments and both standing order classes share the payments package;
        // DashboardWidget is appended to the same group.
        BBRenderer.registerRenderer(PastPaymentWidget.class);
        BBRenderer.registerRenderer(StandingOrderWidget.class);
        BBRenderer.registerRenderer(StandingOrderReviewWidget.class);
        BBRenderer.registerRenderer(DashboardWidget.class);

        // InsighWidget is referenced under that exact class name, as imported.
        BBRenderer.registerRenderer(InsighWidget.class);
        BBRenderer.registerRenderer(NotificationWidget.class);

        BBRenderer.registerRenderer(ProfileWidget.class);
        // These two come from the profilemenu package and follow the ProfileWidget registration.
        BBRenderer.registerRenderer(AccessToAccountsWidget.class);
        BBRenderer.registerRenderer(ConsentDetailsWidget.class);
        BBRenderer.registerRenderer(ExchangeWidget.class);

        BBRenderer.registerRenderer(HelpListWidget.class);
        BBRenderer.registerRenderer(HelpDetailsWidget.class);

        // Statement, categories, tags and split transaction classes form one group; only the
        // categories class is an Extended variant.
        BBRenderer.registerRenderer(StatementWidget.class);
        BBRenderer.registerRenderer(CategoriesWidgetExtended.class);
        BBRenderer.registerRenderer(TagsWidget.class);
        BBRenderer.registerRenderer(SplitTransactionWidget.class);

        // BudgetsWidgetExtended is registered next to the two product360 classes,
        // CreateAssetsWidget and NetworthWidget.
        BBRenderer.registerRenderer(BudgetsWidgetExtended.class);
        BBRenderer.registerRenderer(CreateAssetsWidget.class);
        BBRenderer.registerRenderer(NetworthWidget.class);
        BBRenderer.registerRenderer(ProductsSettingsWidget.class);

        BBRenderer.registerRenderer(EInvoiceWidget.class);
        BBRenderer.registerRenderer(DocumentsWidget.class);

        // MessageCenterWidgetExtended is the last Extended variant in the list.
        BBRenderer.registerRenderer(MessageCenterWidgetExtended.class);
        BBRenderer.registerRenderer(CardSettingsWidget.class);
        BBRenderer.registerRenderer(BundlesWidget.class);

        BBRenderer.registerRenderer(LatestTransactionsWidget.class);
        BBRenderer.registerRenderer(MarketingBannerWidget.class);
        BBRenderer.registerRenderer(OffersWidget.class);
        BBRenderer.registerRenderer(ActiveProcessWidget.class);
        BBRenderer.registerRenderer(PremiumsWidget.class);
        BBRenderer.registerRenderer(LoanInquiryWidget.class);
        BBRenderer.registerRenderer(SmsAlarmWidget.class);
        BBRenderer.registerRenderer(ApprovalsWidget.class);
        // PdfWidget is the final registration, so anything added after it runs only once every
        // class above has been handed over.
        BBRenderer.registerRenderer(PdfWidget.class);
    }

}
