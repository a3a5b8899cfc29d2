package com.galdalor.model.client.payment.domen;

import android.text.TextUtils;

/**
 * Отвечает за расшифровку кредиторского референса.
 * Пример : RF971234567 - представляет собой кредиторский референс
 * RF - тип референса (три символа, если референс начинается с "N")
 * 97 - модель референса
 * 1234567 - сам референс
 */
public final class ExtractReferenceData {
    public static final String TAG = "ExtractReferenceData";

    /**
     * Only static helpers, so no instances are made.
     */
    private ExtractReferenceData() {
    }

    /**
     * Extract creditor reference ('1234567').
     *
     * @param creditorReference whole reference.
     * @return the creditor reference.
     */
    public static String extractCreditorReference(String creditorReference) {
        // Null or empty input gives an empty string for every part.
        if (TextUtils.isEmpty(creditorReference)) {
            return "";
        }
        if (creditorReference.length() < 4) {
            return "";
        }
        // Spaces are dropped before the fixed offsets apply, so "RF97 1234 567" gives "1234567".
        String ref = creditorReference.replace(" ", "");
        if (ref.length() < (ref.startsWith("N") ? 5 : 4)) {
            return "";
        }
        // A leading "N" means a three-character type, so the model and reference start one place
        // later. "RF971234567" gives "1234567".
        return ref.startsWith("N") ? ref.substring(5) : ref.substring(4);
    }

    /**
     * Extract creditor reference model ('97').
     *
     * @param creditorReference whole reference.
     * @return the creditor reference model.
     */
    public static String extractCreditorReferenceModel(String creditorReference) {
        if (TextUtils.isEmpty(creditorReference)) {
            return "";
        }
        if (creditorReference.length() < 4) {
            return "";
        }
        String ref = creditorReference.replace(" ", "");
        if (ref.length() < (ref.startsWith("N") ? 5 : 4)) {
            return "";
        }
        // "RF971234567" gives "97". With a leading "N", the two model characters sit at index 3
        // and 4.
        return ref.startsWith("N") ? ref.substring(3, 5) : ref.substring(2, 4);
    }

    /**
     * Extract creditor reference type ('RF').
     *
     * @param creditorReference whole reference.
     * @return the creditor reference type.
     */
    public static String extractCreditorReferenceType(String creditorReference) {
        if (TextUtils.isEmpty(creditorReference)) {
            return "";
        }
        String ref = creditorReference.replace(" ", "");
        if (ref.length() < (ref.startsWith("N") ? 3 : 2)) {
            return "";
        }
        // "RF971234567" gives "RF". With a leading "N", the first three characters are returned.
        return ref.substring(0, ref.startsWith("N") ? 3 : 2);
    }
}
