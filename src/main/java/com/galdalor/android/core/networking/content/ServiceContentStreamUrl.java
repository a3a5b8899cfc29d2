/*
 * Builds a content-stream URL routed through the configured content service name, appending the
 * unencoded path right after the repository: service "cs", repo "r" and path "/a" give
 * server/api/cs/api/contentstream/r/a.
 */
package com.galdalor.android.core.networking.content;

import java.io.UnsupportedEncodingException;

/**
 * {@link PathUrlBuilder} to generate url for a content stream.
 *
 */
public final class ServiceContentStreamUrl extends PathUrlBuilder {

    @Override
    public final String buildUrl(String path, String repoName) throws UnsupportedEncodingException {
        return String
                .format("%s/api/%s/api/contentstream/%s%s", configuration.getExperienceConfiguration().getServerURL(),
                        configuration.getExperienceConfiguration().getServiceNames().getContent(), repoName, path);
    }

}
