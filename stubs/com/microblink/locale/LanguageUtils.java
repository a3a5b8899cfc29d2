// Stand-in for com.microblink.locale.LanguageUtils (payment-slip scanner SDK, not served here).
// A stand-in: the scanner's own texts are not shown here (the camera is a stand-in), so the
// language is only kept.
package com.microblink.locale;

import android.content.Context;

public final class LanguageUtils {

    private static String language;
    private static String country;

    private LanguageUtils() {
    }

    public static void setLanguageAndCountry(String language, String country, Context context) {
        LanguageUtils.language = language;
        LanguageUtils.country = country;
    }
}
