/*
 * Pairs a card-settings request with a card number in one mutable holder so both can be passed
 * along as a single value. The constructor and setters store the references as given, and the
 * getters return those same references.
 */
package com.galdalor.model.view.widget.cardsettings.model;

import com.galdalor.model.client.cardsettings.model.CardSettingsRequest;

public final class CardSettingsRequestAdditinalData {

    private String cardNumber;

    private CardSettingsRequest cardSettingsRequest;

    /**
     * Leaves both fields null until the setters are called.
     */
    public CardSettingsRequestAdditinalData() {
    }

    public CardSettingsRequestAdditinalData(final CardSettingsRequest cardSettingsRequest, final String cardNumber) {
        this.cardSettingsRequest = cardSettingsRequest;
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CardSettingsRequest getCardSettingsRequest() {
        return cardSettingsRequest;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardSettingsRequest(CardSettingsRequest cardSettingsRequest) {
        this.cardSettingsRequest = cardSettingsRequest;
    }
}
