/*
 * Dialog click listener that passes each click, with the dialog and the clicked button index, to
 * one of two static methods of CardSettingsWidget. The method is chosen by $r8$classId, fixed at
 * construction, and the same f$0 widget is passed on every call.
 */
package com.galdalor.model.view.widget.cardsettings.core;

import android.content.DialogInterface;

public final class CardSettingsWidget$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final CardSettingsWidget f$0;

    public CardSettingsWidget$$ExternalSyntheticLambda0(CardSettingsWidget cardSettingsWidget, int classId) {
        this.$r8$classId = classId;
        this.f$0 = cardSettingsWidget;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 selects the first method; any other id, not just 1, falls to the second.
        switch (this.$r8$classId) {
            case 0:
                CardSettingsWidget.$r8$lambda$zC0w0d7SMXbYG1FTLfnlZK9vJ4M(this.f$0, dialogInterface, i);
                return;
            default:
                CardSettingsWidget.$r8$lambda$_iqTjihmq6e_CmcQ7DZfWXmSEwc(this.f$0, dialogInterface, i);
                return;
        }
    }
}
