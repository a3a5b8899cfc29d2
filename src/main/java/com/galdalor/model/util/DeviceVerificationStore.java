package com.galdalor.model.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple persistence store of last detection results for both legacy and libcore-passed methods. This is used
 * to determine if the device emulation status has changed.
 */
public final class DeviceVerificationStore {
    /**
     * These keys and the preferences file name are read back on later runs. Renaming either makes
     * the stored values unreachable, and the next comparison reports a change.
     */
    private static final String KEY_LAST_VERIFICATION_APP_VERSION = "last.verification.app.version";
    private static final String KEY_LAST_VERIFICATION_CUSTOM_RESULT = "last.verification.custom.result";
    private static final String KEY_LAST_VERIFICATION_BB_RESULT = "last.verification.bb.result";

    /**
     * Store variable.
     */
    private final SharedPreferences store;

    /**
     * Constructor.
     *
     * @param context Context used to init {@link SharedPreferences} store.
     */
    public DeviceVerificationStore(Context context) {
        // MODE_PRIVATE makes the preferences file readable only by this app.
        store = context.getSharedPreferences("device.verification.prefs", Context.MODE_PRIVATE);
    }

    /**
     * Determine if results have changed since last execution.
     *
     * @param appVersion      Current app version.
     * @param customLegacyMsg Current custom (legacy) result.
     * @param bbMsg           Current BB result.
     * @return True if they are different with respect to stored when last execution was made.
     */
    public boolean haveResultsChanged(String appVersion, boolean customLegacyMsg, boolean bbMsg) {
        // A missing version means nothing has been stored yet. It is treated as a change below, so
        // the first run always reports one.
        String lastVerificationAppVersion = store.getString(KEY_LAST_VERIFICATION_APP_VERSION, null);
        boolean lastCustomResult = store.getBoolean(KEY_LAST_VERIFICATION_CUSTOM_RESULT, false);
        boolean lastBbResult = store.getBoolean(KEY_LAST_VERIFICATION_BB_RESULT, false);

        // A different app version or either flag differing counts as a change. A null appVersion
        // compared with a stored value also counts as a change.
        return lastVerificationAppVersion == null
                || !lastVerificationAppVersion.equals(appVersion)
                || lastCustomResult != customLegacyMsg
                || lastBbResult != bbMsg;
    }

    /**
     * Store results for future comparison.
     *
     * @param appVersion      Current app version.
     * @param customLegacyMsg Current custom (legacy) result.
     * @param bbMsg           Current BB result.
     * @return True if the results were committed successfully to store.
     */
    public boolean updateResults(String appVersion, boolean customLegacyMsg, boolean bbMsg) {
        // commit() writes synchronously and reports success. Any exception is mapped to false, so
        // callers only ever see a boolean.
        try {
            SharedPreferences.Editor editor = store.edit();
            editor.putString(KEY_LAST_VERIFICATION_APP_VERSION, appVersion);
            editor.putBoolean(KEY_LAST_VERIFICATION_CUSTOM_RESULT, customLegacyMsg);
            editor.putBoolean(KEY_LAST_VERIFICATION_BB_RESULT, bbMsg);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }
}
