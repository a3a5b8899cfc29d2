package com.galdalor.model.view.widget.cardsettings.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cardsettings.CardSettingsItemListener;
import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.view.widget.cardsettings.core.contract.CardSettingsView;

import com.galdalor.android.core.utils.BBLogger;

/**
 * Receives the loaded card settings for the widget.
 */
public final class CardSettingsWidget$1 implements CardSettingsItemListener {
    final CardSettingsWidget this$0;

    public CardSettingsWidget$1(CardSettingsWidget cardSettingsWidget) {
        this.this$0 = cardSettingsWidget;
    }

    @Override // com.galdalor.model.client.cardsettings.CardSettingsItemListener
    public void onError(Response response) {
        BBLogger.error(CardSettingsWidget.TAG, response.getErrorMessage());
        this.this$0.showCardSettingsUnavailableAlert();
    }

    @Override // com.galdalor.model.client.cardsettings.CardSettingsItemListener
    public void onSuccess(CardSettings cardSettings) {
        // Settings that lack SRM values or the SMS flag are handled like a failed load, so the
        // view never shows partial settings.
        if (cardSettings == null || cardSettings.getSRMvalues() == null || cardSettings.getSmsOn() == null) {
            this.this$0.showCardSettingsUnavailableAlert();
            return;
        }
        ((CardSettingsView) this.this$0.getView()).showCardSettings(cardSettings);
        ((CardSettingsView) this.this$0.getView()).hideLoader();
    }
}
