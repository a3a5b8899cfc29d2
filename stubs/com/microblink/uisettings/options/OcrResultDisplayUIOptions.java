// Stand-in for com.microblink.uisettings.options.OcrResultDisplayUIOptions (payment-slip scanner
// SDK, not served here). A stand-in.
package com.microblink.uisettings.options;

public interface OcrResultDisplayUIOptions {
    void setOcrResultDisplayMode(OcrResultDisplayMode mode);
}
