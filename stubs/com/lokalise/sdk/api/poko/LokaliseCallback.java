// Stand-in for com.lokalise.sdk.api.poko.LokaliseCallback (Lokalise SDK, not served here).
// A stand-in: the update callback the Lokalise stand-in reports to.
package com.lokalise.sdk.api.poko;

public interface LokaliseCallback {
    void onUpdated(long oldBundleId, long newBundleId);

    void onUpdateFailed(String error);

    void onUpdateNotNeeded();
}
