/*
 * Loads recipients by filter map and page key, delivering them to a listener.
 */
package com.galdalor.android.common.utils.selector;

import java.util.Map;

public interface RecipientContract {
    boolean isPaginationSupported();
    void getRecipients(Map<String, String> filter, String pageKey, RecipientListener listener);
}
