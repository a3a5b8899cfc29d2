// Stand-in for com.microblink.uisettings.options.StringsUIOptions (scanner SDK, not served here).
// A stand-in.
package com.microblink.uisettings.options;

public interface StringsUIOptions {
    void setStrings(Object strings);
}
