/*
 * Classifies a recipient by comparing its object type with fixed, case-sensitive strings; a null
 * or unmatched type makes both checks return false.
 */
package com.galdalor.model.view.util;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.RecipientModel;

public final class RecipientHelper {
    private RecipientHelper() {
        // Utils
    }

    public static boolean isContact(@NonNull RecipientModel recipient) {
        return "Contact".equals(recipient.getObjectType());
    }

    public static boolean isProduct(@NonNull RecipientModel recipient) {
        return "Product".equals(recipient.getObjectType());
    }
}
