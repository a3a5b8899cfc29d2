package com.galdalor.model.view.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;

import java.util.Locale;

public final class StringUtil {

    private static final String TAG = "StringUtil";

    private StringUtil() {/*Just do nothing*/
    }

    /**
     * Gets the first character of each of the first two words of the input text
     * e.g. John Snow -> "JS"
     * e.g. JOHN doe -> "Jd"
     *
     * @param text the input string, example John Mike -> result "JM"
     * @return {@link String} with the initials, or an empty string
     */
    public static String extractFirstLatter(String text) {
        // Null, empty or whitespace-only input returns "".
        String result = "";

        try {
            if (!TextUtils.isEmpty(text)) {
                // Trimming first means leading spaces cannot create an empty first word.
                text = text.trim();//remove leading and trailing spaces

                //handle multi words
                if (text.length() >= 1) {
                    result = String.valueOf(text.charAt(0));
                    // For example, "  ann  lee bo " is trimmed and split into ann, lee and bo,
                    // giving "al". Case is kept as typed.
                    String[] word = text.split("\\s+");

                    if (word.length >= 2) {
                        if (!TextUtils.isEmpty(word[1])) {
                            result = result + String.valueOf(word[1].charAt(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and yields "", never an exception to the caller.
            BBLogger.error(TAG, "extractFirstLatter exception: " + e.getMessage());
            result = "";
        }

        return result;
    }

    /**
     * Upper-cases the text with the default locale, null-safe.
     *
     * @param text The String to use toUpperCase on.
     * @return Upper case String
     */
    @Nullable
    public static String safeToUpperCase(String text) {
        if (text == null) {
            return null;
        }

        // The result depends on the device locale; for example, "i" becomes a dotted capital under
        // Turkish.
        return text.toUpperCase(Locale.getDefault());
    }
}
