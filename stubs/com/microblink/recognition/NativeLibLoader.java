// Stand-in for com.microblink.recognition.NativeLibLoader (payment-slip scanner SDK, not served
// here). A stand-in: there is no native library to load; the SDK's native methods are answered by
// the stand-in shadows (src/test/java/com/microblink/nativestandin) when the app runs under
// Robolectric with com.microblink instrumented.
package com.microblink.recognition;

public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    public static void load() {
    }
}
