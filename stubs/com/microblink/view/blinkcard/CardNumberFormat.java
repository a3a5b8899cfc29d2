// Stand-in for com.microblink.view.blinkcard.CardNumberFormat (payment card scanner SDK, not served
// here). A stand-in: the digit groups of a card number for its issuer (4-6-5 for American Express
// and Diners, 4-4-4-4... otherwise).
package com.microblink.view.blinkcard;

import com.microblink.entities.recognizers.blinkcard.Issuer;

final class CardNumberFormat {

    private static final CardNumberFormat DEFAULT = new CardNumberFormat(new int[]{4, 4, 4, 4, 3});
    private static final CardNumberFormat FOUR_SIX_FIVE = new CardNumberFormat(new int[]{4, 6, 5});

    private final int[] groups;

    CardNumberFormat() {
        this(DEFAULT.groups);
    }

    private CardNumberFormat(int[] groups) {
        this.groups = groups;
    }

    static CardNumberFormat forIssuer(Issuer issuer) {
        return issuer == Issuer.AmericanExpress || issuer == Issuer.Diners ? FOUR_SIX_FIVE : DEFAULT;
    }

    /** True when the character at this index of the formatted text is a group separator. */
    boolean isSeparatorPosition(int index) {
        int pos = 0;
        for (int i = 0; i < groups.length - 1; i++) {
            pos += groups[i];
            if (index == pos) {
                return true;
            }
            pos++;
        }
        return false;
    }

    String format(String value) {
        String digits = value.replaceAll("[^0-9]", "");
        StringBuilder sb = new StringBuilder();
        int at = 0;
        for (int i = 0; i < groups.length && at < digits.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            int end = Math.min(digits.length(), at + groups[i]);
            sb.append(digits, at, end);
            at = end;
        }
        return sb.toString();
    }
}
