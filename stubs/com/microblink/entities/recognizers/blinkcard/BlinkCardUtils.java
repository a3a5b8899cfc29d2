// Stand-in for com.microblink.entities.recognizers.blinkcard.BlinkCardUtils (payment card scanner
// SDK, not served here). A stand-in: the card issuer from the number's prefix (the published IIN
// ranges) and the Luhn check of a card number.
package com.microblink.entities.recognizers.blinkcard;

public final class BlinkCardUtils {

    private BlinkCardUtils() {
    }

    public static Issuer determineIssuerFromCardNumberPrefix(String number) {
        if (number == null || number.isEmpty() || !Character.isDigit(number.charAt(0))) {
            return Issuer.Other;
        }
        int p2 = prefix(number, 2);
        int p3 = prefix(number, 3);
        int p4 = prefix(number, 4);
        int p6 = prefix(number, 6);
        if (p2 == 34 || p2 == 37) {
            return Issuer.AmericanExpress;
        }
        if (p2 == 62) {
            return Issuer.ChinaUnionPay;
        }
        if (p2 == 36 || p2 == 38 || p2 == 39 || (p3 >= 300 && p3 <= 305) || p3 == 309) {
            return Issuer.Diners;
        }
        if (p4 == 6011 || p2 == 65 || (p3 >= 644 && p3 <= 649)) {
            return Issuer.Discover;
        }
        if (p4 >= 3528 && p4 <= 3589) {
            return Issuer.Jcb;
        }
        if ((p2 >= 51 && p2 <= 55) || (p6 >= 222100 && p6 <= 272099)) {
            return Issuer.Mastercard;
        }
        if (p2 == 50 || (p2 >= 56 && p2 <= 69)) {
            return Issuer.Maestro;
        }
        if (number.charAt(0) == '4') {
            return Issuer.Visa;
        }
        return Issuer.Other;
    }

    /** The first n digits as a number, -1 when the text is shorter or not digits there. */
    private static int prefix(String number, int n) {
        if (number.length() < n) {
            return -1;
        }
        try {
            return Integer.parseInt(number.substring(0, n));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True for 12 to 19 digits (spaces ignored) that pass the Luhn check. */
    public static boolean isValidCardNumber(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        if (digits.length() < 12 || digits.length() > 19 || !digits.chars().allMatch(Character::isDigit)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
