/*
 * One object that implements four callback interfaces and holds four Object slots; what each slot
 * means depends on which callback runs and on $id. apply passes the slots and the database to a
 * static SQLiteEventStore method. onBottomSheetConfirm sends the pin, response and button either
 * to the activity's onBottomSheetConfirmed or to a StandingOrderReviewWidget method.
 * onGenerateChallengeCallback forwards to onChallengeGenerated. Each method casts the slots to
 * fixed types, so an instance must be built with the slot layout of the callback that will
 * actually be invoked.
 */
package com.galdalor.model.view.psd2;

import android.database.sqlite.SQLiteDatabase;

import com.galdalor.model.client.consentclient.model.payment.approve.ApprovePaymentResponse;
import com.galdalor.model.client.payment.domen.CreateStandingOrderResponse;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.custom.CustomButton;
import com.galdalor.model.view.widget.payments.standingorderreview.core.StandingOrderReviewWidget;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.io.Serializable;
import java.util.Map;

public final /* synthetic */ class Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2 implements Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener, SQLiteEventStore.Function, ETSoftTokenWrapper.GenerateChallengeCallback, StandingOrderReviewWidget.BottomSheetConfirmListener {
    public final /* synthetic */ int $id;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;

    /**
     * f$1 is declared Serializable, which both a char[] pin and a String satisfy, so this
     * constructor fits onBottomSheetConfirm and apply alike.
     */
    public /* synthetic */ Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2(Object obj, Serializable obj2, Object obj3, Object obj4, int i) {
        this.$id = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    /**
     * Sets $id to 1 and stores the response in f$1 and the button in f$2, which is the reverse of
     * the argument order. This matches the casts in onGenerateChallengeCallback.
     */
    public /* synthetic */ Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2(Psd2PaymentReviewDetailsActivity psd2PaymentReviewDetailsActivity, CustomButton customButton, ApprovePaymentResponse approvePaymentResponse, Psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2 psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2) {
        this.$id = 1;
        this.f$0 = psd2PaymentReviewDetailsActivity;
        this.f$2 = customButton;
        this.f$1 = approvePaymentResponse;
        this.f$3 = psd2PaymentReviewDetailsActivity$$ExternalSyntheticLambda2;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object database) {
        // Ignores $id and expects the slots to be store, String, Map and ClientMetrics.Builder, in
        // that order.
        return SQLiteEventStore.$r8$lambda$Tp04eFGXofDuQuggKYF7mlQ8_nE((SQLiteEventStore) this.f$0, (String) this.f$1, (Map) this.f$2, (ClientMetrics.Builder) this.f$3, (SQLiteDatabase) database);
    }

    @Override // com.galdalor.model.view.psd2.Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener
    public final void onBottomSheetConfirm(Transaction transaction) {
        switch (this.$id) {
            // Expects f$0 to be the activity, f$1 the char[] pin, f$2 the approval response and
            // f$3 the button. This is the order in which the general constructor fills them.
            case 0:
                Psd2PaymentReviewDetailsActivity.onBottomSheetConfirmed((Psd2PaymentReviewDetailsActivity) this.f$0, (char[]) this.f$1, (ApprovePaymentResponse) this.f$2, (CustomButton) this.f$3, transaction);
                return;
            // Taken for every $id other than 0, including 1 from the four-argument constructor.
            default:
                StandingOrderReviewWidget.$r8$lambda$ktgWkHpt7eBqMXPzaJDaNp6EOF4((StandingOrderReviewWidget) this.f$0, (char[]) this.f$1, (CreateStandingOrderResponse) this.f$2, (CustomButton) this.f$3, transaction);
                return;
        }
    }

    @Override // com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper.GenerateChallengeCallback
    public final void onGenerateChallengeCallback(Transaction transaction) {
        // Ignores $id; f$3 is the listener that the shown bottom sheet calls when the user
        // confirms.
        Psd2PaymentReviewDetailsActivity.onChallengeGenerated((Psd2PaymentReviewDetailsActivity) this.f$0, (CustomButton) this.f$2, (ApprovePaymentResponse) this.f$1, (Psd2PaymentReviewDetailsActivity.BottomSheetConfirmListener) this.f$3, transaction);
    }
}
