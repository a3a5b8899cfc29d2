// Stand-in for com.microblink.recognition.Right (payment card scanner SDK, not served here). A stand-in: a right a licence can grant.
package com.microblink.recognition;

public enum Right {
    ALLOW_REMOVE_PRODUCTION_OVERLAY
}
