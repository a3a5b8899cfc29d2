/*
 * A click listener that holds a view, a listener object and a Transaction, and chooses one of five
 * behaviours by $id on every click. Case 0 disables the confirm button and passes the transaction
 * to a Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener if one was given. The other
 * cases pass the same three values, plus the clicked view, to a static method on a card-settings,
 * e-invoice subscribe, notification-settings or default review-payment view. The fields are set
 * once in a constructor and only read in onClick.
 */
package com.galdalor.model.view.psd2;

import android.view.View;

import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.cardsettings.core.CardSettingsWidget;
import com.galdalor.model.view.widget.cardsettings.views.CardSettingsWidgetView;
import com.galdalor.model.view.widget.payments.einvoice.core.EInvoiceWidget;
import com.galdalor.model.view.widget.payments.einvoice.subscribe.review.SubscribeReviewView;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.views.notificationsettings.NotificationSettingsWidgetView;
import com.galdalor.model.view.widget.reviewpayment.core.ReviewPaymentWidget;
import com.galdalor.model.view.widget.reviewpayment.views.DefaultReviewPaymentWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

public final /* synthetic */ class Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 match named cases, and every other value goes to the
     * default branch.
     */
    public final /* synthetic */ int $id;
    public final /* synthetic */ View f$0;
    /**
     * Typed Object because each branch casts it to a different listener interface; a type that
     * does not match $id fails with ClassCastException on click, not at construction.
     */
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Transaction f$2;

    public /* synthetic */ Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda1(View view, Object listener, Transaction transaction, int id) {
        this.$id = id;
        this.f$0 = view;
        this.f$1 = listener;
        this.f$2 = transaction;
    }

    /**
     * Fixes $id at 1, so instances built this way always take the card-settings branch; the
     * listener comes first in the arguments but is stored in f$1.
     */
    public /* synthetic */ Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda1(CardSettingsWidget.BottomSheetConfirmListener bottomSheetConfirmListener, CustomButton customButton, Transaction transaction) {
        this.$id = 1;
        this.f$1 = bottomSheetConfirmListener;
        this.f$0 = customButton;
        this.f$2 = transaction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                View confirmButton = this.f$0;
                Object listener = this.f$1;
                Transaction transaction = this.f$2;
                ((CustomButton) confirmButton).setEnabled(false);
                Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener bottomSheetConfirmListener = (Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener) listener;
                // With a null listener the click only disables the button.
                if (bottomSheetConfirmListener != null) {
                    bottomSheetConfirmListener.onBottomSheetConfirm(transaction);
                    return;
                }
                return;
            case 1:
                Object cardSettingsListener = this.f$1;
                View cardSettingsButton = this.f$0;
                // Unlike case 0, this branch also passes the clicked view on as the last argument.
                CardSettingsWidgetView.$r8$lambda$zL62G8W_bwKUCUIXBKS0ib0m9mM((CardSettingsWidget.BottomSheetConfirmListener) cardSettingsListener, (CustomButton) cardSettingsButton, this.f$2, view);
                return;
            case 2:
                SubscribeReviewView.$r8$lambda$PiAkgrYIXfgn7qrgJngrErqnc4Y((CustomButton) this.f$0, (EInvoiceWidget.BottomSheetConfirmListener) this.f$1, this.f$2, view);
                return;
            case 3:
                NotificationSettingsWidgetView.$r8$lambda$8zLV7nazkB7S3ZqAqtvO_EQgkv8((NotificationSettingsWidgetView) this.f$0, (ProfileWidget.BottomSheetConfirmListener) this.f$1, this.f$2, view);
                return;
            // Covers $id 4 and any value not listed above.
            default:
                DefaultReviewPaymentWidgetView.$r8$lambda$eKeZBxWVb3ImTW679fdYPIwL9TI((CustomButton) this.f$0, (ReviewPaymentWidget.BottomSheetConfirmListener) this.f$1, this.f$2, view);
                return;
        }
    }
}
