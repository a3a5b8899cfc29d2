package com.galdalor.model.view.widget.paymentorder.views.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only. The private constructor keeps the class from being instantiated.
 */
public final class PayeeUtil {
    private PayeeUtil() {
    }


    /**
     * Get list of the payee charge.
     *
     * @return the list of string.
     */
    public static List<String> getPayeeItems() {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        List<String> payeeList = new ArrayList<>();
        payeeList.add("SHA");
        payeeList.add("BEN");
        payeeList.add("OUR");

        return payeeList;
    }


    /**
     * Gets the list of payee charge.
     *
     * @return the list of payee charge.
     */
    public static CharSequence[] getPayeeList() {
        List<String> payeeList = getPayeeItems();
        // The array keeps the list's order, so index 0 is "SHA", 1 is "BEN" and 2 is "OUR".
        CharSequence[] payeeCharges = new CharSequence[payeeList.size()];

        int index = 0;
        for (String payeeCharge : payeeList) {
            payeeCharges[index] = payeeCharge;
            index++;
        }

        return payeeCharges;
    }
}
