/*
 * Dialog click listener bound to one CardSettingsWidget and one CardSettingsRequest. On each click
 * it passes both, with the dialog and the button index, to one of four static CardSettingsWidget
 * methods picked by $r8$classId. All three fields are final and set once in the constructor, so a
 * listener always reaches the same widget, request and method.
 */
package com.galdalor.model.view.widget.cardsettings.core;

import android.content.DialogInterface;

import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;

public final class CardSettingsWidget$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final CardSettingsWidget f$0;
    public final CardSettingsRequest f$1;

    public CardSettingsWidget$$ExternalSyntheticLambda1(CardSettingsWidget cardSettingsWidget, CardSettingsRequest cardSettingsRequest, int classId) {
        this.$r8$classId = classId;
        this.f$0 = cardSettingsWidget;
        this.f$1 = cardSettingsRequest;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Ids 0, 1 and 2 map to the first three methods; any other value, such as 3 or -1, goes to
        // the last.
        switch (this.$r8$classId) {
            case 0:
                CardSettingsWidget.$r8$lambda$0OEsHyvcYPpK3q4N1xSaM_zq0g8(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 1:
                CardSettingsWidget.$r8$lambda$7V5kRAdf34_LbQHGBpmXHwHmLsQ(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 2:
                CardSettingsWidget.$r8$lambda$JRulSJxzpZpT1kq1ML_wC3sjhtM(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                CardSettingsWidget.$r8$lambda$ku95jt0mskK9H1cdOgk_FhfsDNQ(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
