/*
 * Helpers around debit card status. The statuses are stored as a JSON array under the
 * "debitCardsIdVsStatus" addition of an arrangement, and Gson parses them into CardStatus objects.
 * removeBlockedCards then drops from a card list each card whose id matches a status of EXPIRED,
 * CANCELED or BLOCKED. A separate helper shows a fixed two-button "card settings unavailable"
 * dialog, where both buttons just dismiss it.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.client.accounts.dto.ArrangementItem;
import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.cardsettings.model.CardStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class CardSettingsUtils {

    private CardSettingsUtils() {
        // empty constructor
    }

    public static List<CardStatus> getDebitCardStatusesFromArrangementItem(@NonNull ArrangementItem arrangementItem) {
        List<CardStatus> statusList = new ArrayList<>();

        // Each missing step (no item, no additions map, no status key) yields an empty mutable
        // list instead of null.
        if (arrangementItem == null) {
            return statusList;
        } else if (arrangementItem.getAdditions() == null) {
            return statusList;
        } else if (!arrangementItem.getAdditions().containsKey("debitCardsIdVsStatus")) {
            return statusList;
        } else {
            String statuses = arrangementItem.getAdditions().get("debitCardsIdVsStatus");
            return statusesParser(statuses);
        }
    }

    public static List<CardStatus> statusesParser(String statuses) {
        Gson gson = new Gson();
        Type cardStatusListType = new TypeToken<List<CardStatus>>(){}.getType();
        // Gson returns null for null or empty input, so callers can receive null from here even
        // though getDebitCardStatusesFromArrangementItem returns an empty list on its own early
        // exits.
        return gson.fromJson(statuses, cardStatusListType);
    }

    /**
     * Mutates and returns the same debitCards list. For each matching status, only the first card
     * with that id (compared ignoring case) is removed. The break stops the inner loop right after
     * removal, so no shifted index is visited. Example: statuses A=BLOCKED and B=ACTIVE applied to
     * cards A, B, C leave B and C.
     */
    public static List<DebitCardItem> removeBlockedCards(List<DebitCardItem> debitCards, List<CardStatus> cardStatuses) {
        if(cardStatuses != null && cardStatuses.size() > 0) {
            for(CardStatus status : cardStatuses) {
                // The status comparison ignores case, so "blocked" and "Blocked" count as well.
                if(status.getStatus().equalsIgnoreCase("EXPIRED") || status.getStatus().equalsIgnoreCase("CANCELED") || status.getStatus().equalsIgnoreCase("BLOCKED")) {
                    for(int i = 0; i < debitCards.size(); i++) {
                        if(debitCards.get(i).getCardId().equalsIgnoreCase(status.getId())) {
                            debitCards.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        return debitCards;
    }

    public static void showCardSettingsAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.card_settings_unavailable_alert_dialog_title)
                .setMessage(R.string.card_settings_unavailable_alert_dialog_message)
                .setPositiveButton(R.string.card_settings_unavailable_alert_dialog_positive_button_text, (dialog, id) -> dialog.dismiss())
                .setNegativeButton(R.string.card_settings_unavailable_alert_dialog_negative_button_text, (dialog, id) -> dialog.dismiss())
                .show();
    }
}
