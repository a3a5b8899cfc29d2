/*
 * Builds a repository URL under the configured content service, encoding the node path as a UTF-8
 * query value: service "cs", repo "r" and path "/a" give
 * server/api/cs/bbp/repositories/r?path=%2Fa. setConfiguration must be called before buildUrl,
 * which reads it.
 */
package com.galdalor.android.core.networking.content;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * {@link PathUrlBuilder} to generate url for a content repository.
 *
 */
public final class ServiceRepositoryUrl extends PathUrlBuilder {

    @Override
    public final String buildUrl(String nodePath, String repoName) throws UnsupportedEncodingException {
        return String
                .format("%s/api/%s/bbp/repositories/%s?path=%s", configuration.getExperienceConfiguration().getServerURL(),
                        configuration.getExperienceConfiguration().getServiceNames().getContent(), repoName,
                        URLEncoder.encode(nodePath, "UTF-8"));
    }

}
