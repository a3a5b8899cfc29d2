package com.galdalor.model.view.widget.cardsettings.model;

import androidx.annotation.Nullable;

/**
 * The state of one debit card of an account, as the arrangement's additions
 * ("debitCardsIdVsStatus", a JSON array of {id, status}) give it; e.g. ACTIVE, BLOCKED, EXPIRED.
 */
public final class CardStatus {

    private String id;
    private String status;

    public CardStatus() {
    }

    public CardStatus(@Nullable String id, @Nullable String status) {
        this.id = id;
        this.status = status;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getStatus() {
        return status;
    }
}
