package com.galdalor.model.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardManagerUtil {

    private ClipboardManagerUtil() {
    }

    /**
     * @param context any context
     * @param label   the user-visible label of the clip
     * @param text    the text to copy
     */
    public static void setClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
