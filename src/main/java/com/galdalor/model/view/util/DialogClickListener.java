/*
 * Routes a dialog button click to one of a fixed set of static handlers, chosen by an integer id
 * set at construction. A caller builds one instance with the id of the handler it needs and passes
 * it as the dialog's OnClickListener. Each click then forwards the dialog and the pressed button
 * index unchanged. Ids 0 and 12 only dismiss the dialog, and any id without its own case falls to
 * the default handler.
 */
package com.galdalor.model.view.util;

import android.content.DialogInterface;

import com.galdalor.model.view.psd2.Psd2PaymentDetailsActivity;
import com.galdalor.model.view.psd2.Psd2PaymentReviewDetailsActivity;
import com.galdalor.model.view.psd2.Psd2SelectAccountActivity;
import com.galdalor.model.view.toolbar.ToolbarManager;
import com.galdalor.model.view.widget.approvals.views.ApprovalsConfirmWidgetView;
import com.galdalor.model.view.widget.bundles.views.DefaultBundlesWidgetView;
import com.galdalor.model.view.widget.cardsettings.core.CardSettingsWidget;
import com.galdalor.model.view.widget.dashboard.core.DashboardWidget;
import com.galdalor.model.view.widget.exchange.core.ExchangeWidget;
import com.galdalor.model.view.widget.exchange.views.tabs.ExchangeTabFragment;
import com.galdalor.model.view.widget.loaninquiry.core.LoanInquiryWidget;
import com.galdalor.model.view.widget.loaninquiry.views.consumer.ConsumerLoanInquiryWidgetView$1;
import com.galdalor.model.view.widget.marketingbanner.core.MarketingBannerWidget;
import com.galdalor.model.view.widget.messagescenter.ui.compose.AbstractCreateMessageView;
import com.galdalor.model.view.widget.messagescenter.ui.details.MessageWithConversationsWidgetView;
import com.galdalor.model.view.widget.offers.core.OffersWidget;
import com.galdalor.model.view.widget.offers.views.BaseOfferWidgetView;
import com.galdalor.model.view.widget.passcode.PasscodeWidgetSetupView;
import com.galdalor.model.view.widget.password.PasswordWidgetExtend;
import com.galdalor.model.view.widget.paymentorder.core.PaymentOrderWidget;
import com.galdalor.model.view.widget.paymentorder.views.DefaultPaymentWidgetOrderView;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.reference.EInvoiceReferenceView;
import com.galdalor.model.view.widget.payments.upcomingpayments.core.UpcomingPaymentWidget;
import com.galdalor.model.view.widget.productoverview.core.ProductOverviewWidget;

/**
 * Dialog click listener that dispatches the click to the handler selected by its id
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch taken in onClick; it is final, so one listener always routes to the same
     * handler for its whole life.
     */
    private final int classId;

    /**
     * No range check happens here: an id outside 0 to 28, including a negative one, is accepted
     * and later lands in the default branch.
     */
    public DialogClickListener(int classId) {
        this.classId = classId;
    }

    /**
     * The dialog supplies the clicked button's index in which; this method never reads it and only
     * passes it on.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each case ends in break so exactly one handler runs per click; without a break the click
        // would also run the next case's handler. For example, an instance built with 24 calls the
        // handler on PaymentOrderWidget.PaymentReceived with the same dialog and which it
        // received.
        switch (classId) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                Psd2PaymentDetailsActivity.$r8$lambda$3Ad_iaClJyZdASWOxNlnatzP06g(dialog, which);
                break;
            case 2:
                Psd2PaymentReviewDetailsActivity.$r8$lambda$yG6xcpPWQcf3nMk01zYvH_kjTYE(dialog, which);
                break;
            case 3:
                Psd2SelectAccountActivity.$r8$lambda$_77HvrP0FmF1FcE8_8BRUjoiY9w(dialog, which);
                break;
            case 4:
                ToolbarManager.$r8$lambda$_TSi3MvPbhxW3wXJaWNnaO_MHJ8(dialog, which);
                break;
            case 5:
                ApprovalsConfirmWidgetView.$r8$lambda$77RcJWO5YjFkO8n43qmopWolYhc(dialog, which);
                break;
            case 6:
                DefaultBundlesWidgetView.$r8$lambda$Q2Qx3Ko2K1uVRNF_rsFJsjcRmXE(dialog, which);
                break;
            // Ids 7, 8 and 9 all target CardSettingsWidget but call three distinct handlers, so
            // swapping these ids changes which action a button performs.
            case 7:
                CardSettingsWidget.$r8$lambda$PfdM9BQ_n1gpXuWOdSqemb9V_lY(dialog, which);
                break;
            case 8:
                CardSettingsWidget.$r8$lambda$JT9H9A_z4tuWCu8QpUGQXUvTLzs(dialog, which);
                break;
            case 9:
                CardSettingsWidget.$r8$lambda$nbhIpbL3yRCQbKHp4Z3Qg7L6mUg(dialog, which);
                break;
            case 10:
                DashboardWidget.$r8$lambda$WnKBvfh48niYGO8m_H2DO2r9Bho(dialog, which);
                break;
            case 11:
                ExchangeWidget.$r8$lambda$wVhtllRizvOa5TpJ40rpWitZa3g(dialog, which);
                break;
            // Unlike the other nonzero ids, 12 calls no handler and only closes the dialog,
            // exactly as id 0 does.
            case 12:
                dialog.dismiss(); // ExchangeTabFragment.ExchangeCurrencyWithServer alert: OK dismisses
                break;
            case 13:
                LoanInquiryWidget.$r8$lambda$j0U8ys0eWuuXzVwhrNIKESB_ogc(dialog, which);
                break;
            case 14:
                ConsumerLoanInquiryWidgetView$1.$r8$lambda$VG3qhmRa7ISJH8Gwot6duABZy7E(dialog, which);
                break;
            case 15:
                MarketingBannerWidget.$r8$lambda$P1QL9FIdGCyDUojffndQuycoD0s(dialog, which);
                break;
            // Ids 16 and 17 are two different handlers on AbstractCreateMessageView; likewise 23
            // and 24 differ, with 24 targeting the nested PaymentReceived class.
            case 16:
                AbstractCreateMessageView.$r8$lambda$Mv8csDqUDOnHb11jBqFwfVNzIvs(dialog, which);
                break;
            case 17:
                AbstractCreateMessageView.$r8$lambda$zG2dflv6PcXF_N0eS14kKDOLKHc(dialog, which);
                break;
            case 18:
                MessageWithConversationsWidgetView.DeleteMessageReceiver.$r8$lambda$Pa0otRWrYRgE_qkOBQ_B__DmDlg(dialog, which);
                break;
            case 19:
                OffersWidget.$r8$lambda$Fcd4O6GCfMQ2munqPbwJlUt_9UE(dialog, which);
                break;
            case 20:
                BaseOfferWidgetView.$r8$lambda$z9IrNlIdM9N0aWQ_gXStPdpn1II(dialog, which);
                break;
            case 21:
                PasscodeWidgetSetupView.$r8$lambda$gGz7g3iAmobpZxCsnafPPLTXHuE(dialog, which);
                break;
            case 22:
                PasswordWidgetExtend.$r8$lambda$8dizbPshcKd6HCJWgzlgYd6pt_A(dialog, which);
                break;
            case 23:
                PaymentOrderWidget.$r8$lambda$ADIWvBNP3J6kT5VGC7xphIQk39U(dialog, which);
                break;
            case 24:
                PaymentOrderWidget.PaymentReceived.$r8$lambda$X0aBRf7hLY_jeQ6P1HQR5Y1gimE(dialog, which);
                break;
            case 25:
                DefaultPaymentWidgetOrderView.$r8$lambda$1NZQEcAqLhI0wDAGmCnnIYkHzf0(dialog, which);
                break;
            case 26:
                EInvoiceReferenceView.$r8$lambda$75ujsvh2YYvPgoy5x9ayeHFbBzs(dialog, which);
                break;
            case 27:
                UpcomingPaymentWidget.$r8$lambda$N8usALQbb4MwHNrt3827IuBaoKg(dialog, which);
                break;
            // ProductOverviewWidget owns two handlers: 28 selects one explicitly, while the
            // default branch selects the other for every id from 29 upward and every negative id.
            case 28:
                ProductOverviewWidget.$r8$lambda$Su1v5NScPNft8wnvgRLOTROUVhM(dialog, which);
                break;
            default:
                ProductOverviewWidget.$r8$lambda$4r8zIkpsoR6QPb923n_NWnsq9sg(dialog, which);
        }
    }
}
