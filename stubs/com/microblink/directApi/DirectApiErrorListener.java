// Stand-in for com.microblink.directApi.DirectApiErrorListener (payment-slip scanner SDK, not
// served here). A stand-in.
package com.microblink.directApi;

public interface DirectApiErrorListener {
    void onRecognizerError(Throwable t);
}
