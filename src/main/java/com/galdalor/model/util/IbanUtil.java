package com.galdalor.model.util;

import androidx.annotation.NonNull;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for IBAN operations.
 */
public final class IbanUtil {
    /**
     * Shortest and longest IBAN String lengths.
     */
    private static final int IBAN_MIN_LENGTH = 15;
    /**
     * The length check applies to the string after whitespace has been removed.
     */
    private static final int IBAN_MAX_LENGTH = 34;
    private static final int IBAN_GROUPS = 9;
    private static final int IBAN_GROUP_LENGTH = 4;
    private static final String WHITESPACE = " ";

    /**
     * On its own the pattern allows 15 to 31 characters: 2 letters, 2 digits, 4 alphanumerics, 7
     * digits, and up to 16 more.
     */
    private static final Pattern IBAN_PATTERN =
            Pattern.compile("[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{4}[0-9]{7}[a-zA-Z0-9]{0,16}");

    /**
     * Hidden constructor.
     */
    private IbanUtil() {
    }

    /**
     * Method to format an IBAN String to a nicer user viewable string.
     *
     * @param ibanString IBAN string code.
     * @return Formatted IBAN code.
     */
    public static String formatIBANCodeString(@NonNull String ibanString) {
        try {
            // The offset counts spaces already inserted. For "NL91ABNA0417164300" the offsets are
            // 0, 5, 10, 15, 20, giving "NL91 ABNA 0417 1643 00" after trim.
            for (int index = 0; index < IBAN_GROUPS; index++) {
                StringBuilder ibanBuilder = new StringBuilder(ibanString);
                int offset = (index * IBAN_GROUP_LENGTH) + index;
                // An offset past the end throws StringIndexOutOfBoundsException, which ends the
                // loop. An offset equal to the length appends a trailing space.
                ibanBuilder.insert(offset, WHITESPACE);
                ibanString = ibanBuilder.toString();
            }
        } catch (StringIndexOutOfBoundsException error) {
            // Stop processing the last part of the IBAN code, which has no spaces
        }

        // trim removes the leading space from the index-0 insert and any trailing one.
        return ibanString.trim();
    }

    /**
     * Method to verify the given IBAN number is valid.
     *
     * @param iban String of IBAN resource to analyse.
     * @return True if the IBAN number contains only valid characters and the check code is a valid one.
     */
    public static boolean isIBANValid(String iban) {
        // Prepare ASCII dictionary to manipulate with characters in IBAN:
        // A=10, B=11, C=12, ..., Z=35
        HashMap<Character, Integer> ibanDict = new HashMap<>();

        for (char c = 'A'; c <= 'Z'; c++) {
            // Maps A=10, B=11, up to Z=35.
            ibanDict.put(c, (int) c - 'A' + 10);
        }

        // Whitespace is removed first, so the output of formatIBANCodeString validates the same as
        // the unformatted string.
        iban = StringUtils.deleteWhitespace(iban);

        if (iban.length() < IBAN_MIN_LENGTH || iban.length() > IBAN_MAX_LENGTH)
            return false;
        if (!IBAN_PATTERN.matcher(iban).matches())
            return false;

        // Move first 4 chars to the end
        iban = iban.substring(4) + iban.substring(0, 4);
        // After the first 4 characters are moved to the end, "GB82..." ends in "GB82", which the
        // loop turns into "161182".
        char[] ibanChar = iban.toCharArray();
        StringBuilder ibanBuilder = new StringBuilder();

        // Replace all characters by their dictionary values
        for (char c : ibanChar) {
            c = Character.toUpperCase(c);
            // Digits are copied as they are, and each letter becomes its two-digit value.
            if (c >= '0' && c <= '9')
                ibanBuilder.append(c);
            else if (c >= 'A' && c <= 'Z')
                ibanBuilder.append(ibanDict.get(c));
            else
                return false;
        }

        // Calculate mod 97
        String ibanNumber = ibanBuilder.toString();
        // The number runs well past the range of a long, so BigInteger is used.
        BigInteger ibanBI = new BigInteger(ibanNumber);

        // The IBAN checksum is valid exactly when this remainder is 1.
        return ibanBI.mod(BigInteger.valueOf(97)).intValue() == 1;
    }
}
