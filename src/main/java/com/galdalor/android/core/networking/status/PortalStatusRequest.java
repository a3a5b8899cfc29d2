/*
 * Supplies the portal status URL template, which StatusRequestBase.getUrl fills with server URL,
 * experience and app version.
 */
package com.galdalor.android.core.networking.status;

public final class PortalStatusRequest extends StatusRequestBase {

    @Override
    public final String getUrlTemplate() {
        return "%s/portals/%s/mobile/status?version=%s&platform=android";
    }
}
