/*
 * Declares the card-settings actions a native view can ask for: loading the settings of an
 * arrangement by id, locking, blocking or updating a card, and opening or deactivating the SMS
 * alarm for a card.
 */
package com.galdalor.model.view.widget.cardsettings.core.contract;

import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;

public interface CardSettingsContract extends NativeContract {

    void getCardSettings(String arrangementId);

    void lockCard(CardSettingsRequest request);

    void blockCard(CardSettingsRequest request);

    void updateCardSettings(CardSettingsRequest request);

    void openSmsAlarmScreen(CardSettingsRequest request, String cardNumber);

    void deactivateSmsAlarm(CardSettingsRequest request);
}
