package com.galdalor.android.rendering.inner.web.webclient;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.configurations.Security;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.security.FileHashVerifier;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.model.Renderable;

import java.io.UnsupportedEncodingException;

/**
 * Class handles the navigation to other pages from within the custom webview component.
 */
public class NavigationHandler {

    /**
     * A proxy method to handle navigation calls from web views. Urls starting with contextRoot are
     * left to the webview; any other url is sent as a navigation broadcast.
     *
     * @param context Application context.
     * @param modelId Model ID.
     * @param url     url to follow.
     * @return true if a navigation broadcast was sent.
     */
    public final boolean handleNavigation(Context context, String modelId, String url) {
        boolean isNavigated = false;
        String contextRoot =
                BBConfigurationManager.getConfiguration().getContextRoot();
        if (url.startsWith(contextRoot)) {
            isNavigated = false;
        } else {
            try {
                Intent intent = new Intent("BB_NAVIGATION");
                intent.putExtra("ORIGIN_RESOURCE", modelId);
                intent.putExtra("TARGET_RESOURCE", StringUtils.getEncodedUrlWithoutQuery(url));
                intent.putExtra("PAYLOAD_DATA", StringUtils.getEncodedQueryFromUrl(url));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                isNavigated = true;
            } catch (UnsupportedEncodingException e) {
                BBLogger.error("d", e.getLocalizedMessage());
            }
        }
        return isNavigated;
    }

    /**
     * A proxy method to verify the configured hashes for the given model.
     *
     * @param context              Application context.
     * @param violationCallback    {@link FileHashVerifier.ViolationCallback}.
     * @param requestingModel      Web view model.
     */
    public static void verifyCertificateHashes(
            Context context,
            FileHashVerifier.ViolationCallback violationCallback,
            Renderable requestingModel) {
        Security security = BBConfigurationManager.getConfiguration().getSecurity();
        new FileHashVerifier(context, violationCallback)
                .verifyRenderable(security.getHashes(), requestingModel);
    }
}
