package com.galdalor.model.view.widget.cardsettings.core;

import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cardsettings.UpdateCardSettingsListener;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.crypto.biometric.BiometricUtil;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;

import com.galdalor.android.core.utils.BBLogger;

/**
 * Handles the result of saving the card settings in val$request.
 */
public final class CardSettingsWidget$2 implements UpdateCardSettingsListener {
    final CardSettingsWidget this$0;
    final CardSettingsRequest val$request;

    public CardSettingsWidget$2(CardSettingsWidget cardSettingsWidget, CardSettingsRequest cardSettingsRequest) {
        this.this$0 = cardSettingsWidget;
        this.val$request = cardSettingsRequest;
    }

    @Override // com.galdalor.model.client.cardsettings.UpdateCardSettingsListener
    public void onError(Response response) {
        BBLogger.error(CardSettingsWidget.TAG, response.getErrorMessage());
        // A failed save clears the pending block and SMS-deactivation flags, then reloads the
        // settings so the screen shows the server state rather than the attempted change.
        if (this.this$0.isBlockCard) {
            this.this$0.isBlockCard = false;
        }
        if (this.this$0.isSmsDeactivated) {
            this.this$0.isSmsDeactivated = false;
        }
        this.this$0.getCardSettings(this.val$request.getArrangementId());
        this.this$0.showCardSettingsUnavailableAlert();
    }

    @Override // com.galdalor.model.client.cardsettings.UpdateCardSettingsListener
    public void onSuccess(CardSettingsResponse cardSettingsResponse) {
        // A null response ends here with no alert and no reload.
        if (cardSettingsResponse != null) {
            // Kept on the widget so the later confirmation steps can use them.
            this.this$0.cardSettingsResponse = cardSettingsResponse;
            this.this$0.arrangementId = this.val$request.getArrangementId();
            // When the server asks for SCA, the change is finished only after confirmation.
            // Without SCA it is finished at once.
            if (cardSettingsResponse.getAdditions() != null && Boolean.valueOf(cardSettingsResponse.getAdditions().getScaRequired()).booleanValue()) {
                // PIN confirmation is used unless the soft token has biometrics enabled and the
                // device also offers them.
                if (!ETSoftTokenWrapper.getInstance(((NativeRenderer) this.this$0).context).isBiometricEnabled() || !BiometricUtil.isBiometricAvailable(((NativeRenderer) this.this$0).context)) {
                    this.this$0.registerConfirmPin();
                    EventHelper.publishNavigationEvent("bb.event.edit.profile.confirm.edit_profile_confirm_pin", this.this$0.getRenderable().getId(), null);
                    return;
                }
                this.this$0.startBiometric();
                return;
            }
            this.this$0.finishUpdateCardSettings(this.val$request.getArrangementId());
        }
    }
}
