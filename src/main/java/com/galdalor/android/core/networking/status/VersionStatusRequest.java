/*
 * Supplies a version-management status URL template. The service name is concatenated in directly,
 * so only the server, experience and version slots remain for formatting.
 */
package com.galdalor.android.core.networking.status;

public final class VersionStatusRequest extends StatusRequestBase {

    @Override
    public final String getUrlTemplate() {
        return "%s/api/" + configuration.getExperienceConfiguration().getServiceNames().getVersionManagement()
                + "/v1/experiences/%s/status?version=%s&platform=android";
    }

}
