// Stand-in for com.microblink.results.date.DateResult (payment-slip scanner SDK, not served here).
// A stand-in: a date as read from the document, kept as its original text.
package com.microblink.results.date;

public final class DateResult {

    private final String originalDateString;

    public DateResult(String originalDateString) {
        this.originalDateString = originalDateString;
    }

    public String getOriginalDateString() {
        return originalDateString;
    }

    @Override
    public String toString() {
        return originalDateString;
    }
}
