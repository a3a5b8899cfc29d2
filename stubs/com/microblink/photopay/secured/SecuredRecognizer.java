// Stand-in for com.microblink.photopay.secured.SecuredRecognizer (payment-slip scanner SDK, not
// served here). A stand-in: a type only (no secured recognition here).
package com.microblink.photopay.secured;

public interface SecuredRecognizer {
}
