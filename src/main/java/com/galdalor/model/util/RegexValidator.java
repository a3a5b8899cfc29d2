/*
 * Validates form-field text against fixed regular expressions. Each expression is compiled once
 * into a static Pattern, and each public method checks its input with Matcher.matches, so the
 * whole input must fit, not just part of it. Address and city share one pattern, and RF references
 * and SWIFT values share another.
 */
package com.galdalor.model.util;

import java.util.regex.Pattern;

public final class RegexValidator {

    /**
     * Needs at least one local character, an @, then 2 to 64 letters, digits, dots or hyphens;
     * because matches() spans the whole input, "a@bc" passes.
     */
    private static final String REGEX_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]{2,64}";

    /**
     * An optional leading plus or digit, then any run of digits, dots, whitespace and parentheses,
     * so "+386 (1) 234" passes and so does the empty string.
     */
    private static final String REGEX_PHONE = "[\\+\\d]?(?:[\\d.\\s()]*)$";

    /**
     * Like the other patterns ending in a star quantifier, this one accepts the empty string, so
     * an empty field passes.
     */
    private static final String REGEX_ADDRESS_AND_CITY = "^[a-zA-Z0-9ČŠŽĆĐčćšžđ/?:()., '+&-]*$";

    private static final String REGEX_NAME = "^[a-zA-Z0-9ČŠŽĆčćšžđĐÄäëËüÜöÖřŘçÇÁáúÚéÉÓóőŐűŰ/ ?:().,'+&-]*$";

    private static final String REGEX_PURPOSE = "^[a-zA-Z0-9ŠĐŽČĆšđžčć/€ ;_?:().,'+\\s-]*$";

    private static final String REGEX_INFO = "^[a-zA-Z0-9ČŠŽĆĐčćšžđ/?:()., '&-]*$";

    /**
     * Up to four digit runs joined by at most three optional hyphens; every run may be empty, so
     * "12-345", "" and "--" all match.
     */
    private static final String REGEX_REFERENCE_SI = "^[0-9]*[-]?[0-9]*[-]?[0-9]*[-]?[0-9]*$";

    private static final String REGEX_NUMBER = "^[0-9]*$";

    private static final String REGEX_REFERENCE_RF = "^[a-zA-Z0-9/-]*$";

    private static final Pattern sPatternName = Pattern.compile(REGEX_NAME);

    private static final Pattern sPatternAddressAndCity = Pattern.compile(REGEX_ADDRESS_AND_CITY);

    private static final Pattern sPatternReferenceSI = Pattern.compile(REGEX_REFERENCE_SI);

    private static final Pattern sPatternReferenceRF = Pattern.compile(REGEX_REFERENCE_RF);

    // RF and SWIFT reference numbers use the same pattern
    private static final Pattern sPatternSwiftRF = Pattern.compile(REGEX_REFERENCE_RF);

    private static final Pattern sPatternPurpose = Pattern.compile(REGEX_PURPOSE);

    private static final Pattern sPatternInfo = Pattern.compile(REGEX_INFO);

    private static final Pattern sPatternEmail = Pattern.compile(REGEX_EMAIL);

    private static final Pattern sPatternPhone = Pattern.compile(REGEX_PHONE);

    private static final Pattern sPatternNumber = Pattern.compile(REGEX_NUMBER);

    private RegexValidator() {
    }

    /**
     * Each isValid method hands value straight to Pattern.matcher, so a null value throws
     * NullPointerException instead of returning false.
     */
    public static boolean isValidAddress(CharSequence value) {
        return sPatternAddressAndCity.matcher(value).matches();
    }

    public static boolean isValidCity(CharSequence value) {
        return sPatternAddressAndCity.matcher(value).matches();
    }

    public static boolean isValidEmail(CharSequence value) {
        return sPatternEmail.matcher(value).matches();
    }

    public static boolean isValidInfo(CharSequence value) {
        return sPatternInfo.matcher(value).matches();
    }

    public static boolean isValidName(CharSequence value) {
        return sPatternName.matcher(value).matches();
    }

    public static boolean isValidNumber(CharSequence value) {
        return sPatternNumber.matcher(value).matches();
    }

    public static boolean isValidPhone(CharSequence value) {
        return sPatternPhone.matcher(value).matches();
    }

    public static boolean isValidPurpose(CharSequence value) {
        return sPatternPurpose.matcher(value).matches();
    }

    public static boolean isValidReferenceRF(CharSequence value) {
        return sPatternReferenceRF.matcher(value).matches();
    }

    public static boolean isValidReferenceSI(CharSequence value) {
        return sPatternReferenceSI.matcher(value).matches();
    }

    public static boolean isValidSwift(CharSequence value) {
        return sPatternSwiftRF.matcher(value).matches();
    }

}
