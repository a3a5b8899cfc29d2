/*
 * Builds a repository URL with the node path as a UTF-8 URL-encoded query value, reading the
 * configuration set through setConfiguration: repo "r" and path "/a b" give
 * server/content/bbp/repositories/r?path=%2Fa+b.
 */
package com.galdalor.android.core.networking.content;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * {@link PathUrlBuilder} to generate url for a content repository.
 *
 */
public final class RepositoryUrl extends PathUrlBuilder {

    @Override
    public final String buildUrl(String nodePath, String repoName) throws UnsupportedEncodingException {
        return String.format("%s/content/bbp/repositories/%s?path=%s", configuration.getExperienceConfiguration().getServerURL(), repoName,
                URLEncoder.encode(nodePath, "UTF-8"));
    }
}
