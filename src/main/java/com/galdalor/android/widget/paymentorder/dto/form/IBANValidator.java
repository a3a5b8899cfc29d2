package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.widget.paymentorder.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IBANValidator {

    private static final String TAG = "IBANValidator";

    private static final String IBAN_FILE = "ibanCodes.json";
    private static final long IBAN_MODULUS = 97;
    private static final long IBAN_MAX = 999999999;

    private Map<String, IBAN> ibanCodes;

    /**
     * Instantiate the validator
     *
     * @param context the {@link Context}
     */
    public IBANValidator(Context context) {
        // The map is loaded eagerly. If neither the asset nor the raw resource can be read,
        // construction throws NullPointerException.
        ibanCodes = loadMap(context);
    }


    private static boolean hasCustomIBANInfo(@NonNull Context context) {
        try {
            // Listing "" covers only the top level of assets, so the file must sit there and not
            // in a subfolder.
            String[] files = context.getAssets().list("");
            if (files == null) {
                return false;
            }
            return Arrays.asList(files).contains(IBAN_FILE);
        } catch (IOException e) {
            BBLogger.warning(TAG, e, String.format("Custom %s file doesn't exist.", IBAN_FILE));
        }
        return false;
    }

    /**
     * Reads the IBAN information, from a custom assets file if present, otherwise from the bundled raw resource.
     *
     * @param context {@link Context} required to read the file from assets
     * @return A string of the information, returns null if it doesn't work.
     */
    @VisibleForTesting
    public static String loadIBANInfo(Context context) {
        // A custom assets file takes precedence over the bundled raw resource.
        try (final InputStream inputStream = (hasCustomIBANInfo(context)
            ? context.getAssets().open(IBAN_FILE)
            : context.getResources().openRawResource(R.raw.iban_codes))) {

            final byte[] buffer = new byte[inputStream.available()];
            // An empty file yields null. The constructor then fails on it.
            return inputStream.read(buffer) > 0 ? new String(buffer, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            BBLogger.error(TAG, e);
        }

        return null;
    }

    /**
     * Returns the information from the IBAN file.
     *
     * @return A map with IBAN information
     */
    @NonNull
    private static Map<String, IBAN> loadMap(Context context) {
        final String stringInfo = loadIBANInfo(context);
        final Map<String, IBAN> ibanCodes = new HashMap<>();
        JSONObject jsonObject;

        if (stringInfo == null) {
            throw new NullPointerException("Couldn't load " + IBAN_FILE);
        }

        try {
            // The expected shape is an array of single-key objects, with the country code as the
            // key and the details as the value.
            final JSONArray jsonArray = new JSONArray(stringInfo);
            IBAN iban;

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // Only the first key of each object is used. If a country appears twice, the later
                // entry wins.
                final String countryCode = jsonObject.keys().next();
                final JSONObject ibanInfo = new JSONObject(jsonObject.getString(countryCode));
                iban = new IBAN();
                iban.setBban(ibanInfo.getString("bban"));
                iban.setLen(ibanInfo.getInt("len"));
                iban.setName(ibanInfo.getString("name"));
                iban.setExample(ibanInfo.getString("example"));
                ibanCodes.put(countryCode, iban);
            }

        } catch (JSONException e) {
            // On a JSON error the entries parsed so far are kept and the rest are dropped.
            BBLogger.error(TAG, e, e.getMessage());
        }

        return ibanCodes;
    }

    /**
     * We validate the iban based on the MOD 97 algorithm
     *
     * @return false or true
     */
    public boolean validateIBAN(@NonNull String iban) {
        // Formatting spaces are not stripped, so callers must remove them first.
        if (iban.contains(" ")) {
            return false;
        }

        if (iban.length() < 2) {
            return false;
        }

        final String countryCode = iban.substring(0, 2);
        // The lookup uses the first two characters exactly as the file keys them, so it is
        // case-sensitive.
        if (ibanCodes.get(countryCode) == null) {
            return false;
        }

        final int len = ibanCodes.get(countryCode).getLen();
        if (iban.length() != len) {
            return false;
        }

        //Move the first four characters to the end
        final String newString = iban.substring(4) + iban.substring(0, 4);
        long total = 0;

        for (int i = 0; i < newString.length(); i++) {
            // getNumericValue maps '0'..'9' to 0..9 and letters of either case to 10..35. Anything
            // else falls outside that range.
            final int charValue = Character.getNumericValue(newString.charAt(i));

            if (charValue < 0 || charValue > 35) {
                // Invalid character(s)
                return false;
            } else {
                // Digits 0..9 take one decimal place, letters A-Z (10..35) take two
                total = (charValue > 9) ? total * 100 + charValue : total * 10 + charValue;
                // Reducing by 97 part-way does not change the final remainder. Capping at
                // 999999999 keeps the next step, at most ×100 + 35, well inside long range.
                if (total > IBAN_MAX) {
                    total %= IBAN_MODULUS;
                }
            }
        }
        // A valid IBAN leaves remainder 1, as the MOD 97 check requires.
        return total % IBAN_MODULUS == 1;
    }
}
