package com.galdalor.model.util;

import android.text.TextUtils;

/**
 * Formats phone numbers by filling "#" slots in a template. A leading 0 selects the national
 * layout; anything else selects the international one with a "+".
 */
public final class PhoneNumberFormatterUtil {

    private PhoneNumberFormatterUtil() {
    }

    /**
     * Validation method for Slovenian prefix, is number starts
     * with 0.
     *
     * @param number
     * @return true or false depends of number.
     */
    private static boolean isSloPrefix(String number) {
        // An empty number is never treated as national. A null number throws.
        if (number.length() > 0) {
            return number.charAt(0) == '0';
        }
        return false;
    }

    /**
     * Method for logic of number formatting.
     *
     * @param number
     * @param numberFormat
     * @param placeHolder
     * @return formatted number by given format on given digit place holder.
     */
    private static String phoneFormat(String number, String numberFormat, String placeHolder) {
        StringBuilder phoneBuilder = new StringBuilder();
        // Non-digit characters, including any "+", are dropped. The template supplies the
        // separators and the plus sign.
        StringBuilder digitBuilder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (TextUtils.isDigitsOnly(String.valueOf(number.charAt(i)))) {
                digitBuilder.append(number.charAt(i));
            }
        }
        int offsetNumber = 0;
        // Only the first character of placeHolder is matched. Literal characters are still written
        // after the digits run out, so "0412" with "### ### ### " gives "041 2  ".
        for (int i = 0; i < numberFormat.length(); i++) {
            if (numberFormat.charAt(i) == placeHolder.charAt(0)) {
                if (digitBuilder.length() > offsetNumber) {
                    phoneBuilder.append(digitBuilder.charAt(offsetNumber));
                    offsetNumber++;
                }
            } else {
                phoneBuilder.append(numberFormat.charAt(i));
            }
        }
        // Digits beyond the template's slots are appended with no separators.
        for (int i = offsetNumber; digitBuilder.length() > i; i++) {
            phoneBuilder.append(digitBuilder.charAt(i));
        }
        return phoneBuilder.toString();
    }

    /**
     * Method that formats home phone number.
     *
     * @param number
     * @return formatted home phone number.
     */
    private static String phoneFormatterHome(String number) {
        String numberFormat;
        if (isSloPrefix(number)) {
            numberFormat = "## ### ## ## ";
        } else {
            numberFormat = "+### # ### ## ## ";
        }
        return phoneFormat(number, numberFormat, "#");
    }

    /**
     * Method that formats mobile phone number.
     *
     * @param number
     * @return formatted mobile phone number.
     */
    private static String phoneFormatterMobile(String number) {
        String numberFormat;
        if (isSloPrefix(number)) {
            // "041234567" becomes "041 234 567 ", with a trailing space taken from the template.
            numberFormat = "### ### ### ";
        } else {
            numberFormat = "+### ## ### ### ";
        }
        return phoneFormat(number, numberFormat, "#");
    }

    /**
     * Method used as interface for formatting home or mobile phone number.
     *
     * @param number
     * @param formatterType
     * @return home or mobile phone number.
     */
    public static String phoneNumberFormat(String number, boolean formatterType) {
        if (formatterType) {
            return phoneFormatterHome(number);
        }
        return phoneFormatterMobile(number);
    }


    /**
     * Inputs shorter than 9 characters are returned unmasked. Otherwise indices 8 to 10 of the
     * mobile-formatted string become "***", so "12345678901" gives "+123 45 *** 901 ".
     */
    public static String showMaskedPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() < 9) {
            return phoneNumber;
        }
        String formatted = phoneFormatterMobile(phoneNumber);
        if (formatted.length() < 11) {
            return phoneNumber;
        }
        phoneNumber = formatted;
        return phoneNumber.substring(0, 8) + "***" + phoneNumber.substring(11);
    }

}
