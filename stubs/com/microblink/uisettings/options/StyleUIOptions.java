// Stand-in for com.microblink.uisettings.options.StyleUIOptions (scanner SDK, not served here).
// A stand-in.
package com.microblink.uisettings.options;

public interface StyleUIOptions {
    void setOverlayViewStyle(int overlayStyle);
}
