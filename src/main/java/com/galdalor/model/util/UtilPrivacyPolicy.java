/*
 * Compares the privacy-policy version kept in persistent storage with the version in the app's
 * string resources and reports the outcome as an integer code; the log tag is used only when
 * parsing fails.
 */
package com.galdalor.model.util;

import android.content.Context;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.R;

public final class UtilPrivacyPolicy {

    private UtilPrivacyPolicy() {
    }

    public static Integer getStateOfPPVersion(Context context, String logTag) {
        int returnState;
        String privacyPolicyVersion = ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent().getItem("bb.key.privacy.policy.value");

        // A null or empty stored value yields 0; otherwise the code is 1 when both versions are
        // equal, 2 when the stored one is lower (stored 3, current 5 gives 2) and 3 when it is
        // higher.
        if (privacyPolicyVersion != null && !privacyPolicyVersion.equals("")) {
            try {
                int storedPPVersion = Integer.parseInt(privacyPolicyVersion);
                int currentPPVersion = Integer.parseInt(context.getString(R.string.privacy_policy_version));
                if (storedPPVersion == currentPPVersion) {
                    returnState = 1;
                } else if (storedPPVersion < currentPPVersion) {
                    returnState = 2;
                } else {
                    returnState = 3;
                }

            } catch (Exception e) {
                // A non-numeric stored or resource value makes parseInt throw; the exception is
                // logged and -1 returned.
                BBLogger.error(logTag, e);
                returnState = -1;
            }
        } else {
            returnState = 0;
        }

        return returnState;
    }
}
