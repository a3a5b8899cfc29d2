// Stand-in for com.microblink.entities.recognizers.blinkcard.Issuer (payment card scanner SDK, not
// served here). A stand-in.
package com.microblink.entities.recognizers.blinkcard;

public enum Issuer {
    Other, AmericanExpress, ChinaUnionPay, Diners, Discover, Jcb, Maestro, Mastercard, Visa
}
