/*
 * Lists the four actions and converts between constant names and enum values, both for single
 * values and for whole lists.
 */
package com.galdalor.android.client.paymentorder.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of possible actions on a payment order, as returned by {@link IdentifiedPaymentOrder#getActions()}.
 */
public enum Action {

    APPROVE,

    REJECT,

    CANCEL,

    DELETE;

    @Nullable
    public static Action fromString(@Nullable String s) {
        if (s == null) {
            return null;
        }
        // valueOf is exact and case-sensitive: "CANCEL" yields CANCEL, while "cancel" or an
        // unknown name throws IllegalArgumentException.
        return Action.valueOf(s);
    }

    public static List<Action> listValue(@NonNull List<String> actions) {
        List<Action> out = new ArrayList<>(actions.size());
        for (String action : actions) {
            // Null entries stay null, so the output keeps the input's size and order.
            out.add(Action.fromString(action));
        }
        return out;
    }

    public static List<String> nameList(@NonNull List<Action> actions) {
        List<String> out = new ArrayList<>(actions.size());
        for (Action action : actions) {
            out.add(action.name());
        }
        return out;
    }
}
