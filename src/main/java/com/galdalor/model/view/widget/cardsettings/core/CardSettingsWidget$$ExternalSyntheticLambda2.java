/*
 * Dismiss listener that holds no widget or request and passes only the dismissed dialog to a
 * static method chosen by $r8$classId. Id 0 goes to CardSettingsWidget, 1 to PaymentOrderWidget,
 * and any other value to PaymentOrderWidget.PaymentReceived, so one class serves dismiss handling
 * for several widgets.
 */
package com.galdalor.model.view.widget.cardsettings.core;

import android.content.DialogInterface;

import com.galdalor.model.view.widget.paymentorder.core.PaymentOrderWidget;

public final class CardSettingsWidget$$ExternalSyntheticLambda2 implements DialogInterface.OnDismissListener {
    public final int $r8$classId;

    public CardSettingsWidget$$ExternalSyntheticLambda2(int classId) {
        this.$r8$classId = classId;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.$r8$classId) {
            case 0:
                CardSettingsWidget.$r8$lambda$bcyWmQT01h6xCbbl3lfC0QHYTOA(dialogInterface);
                return;
            case 1:
                PaymentOrderWidget.$r8$lambda$HABBT_RpSB4u9LBXLSRFTrFBwP4(dialogInterface);
                return;
            default:
                PaymentOrderWidget.PaymentReceived.$r8$lambda$NJ4VDhRrT6tFPKvneFvI6wYbq08(dialogInterface);
                return;
        }
    }
}
