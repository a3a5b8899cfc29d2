/*
 * Builds a content-stream URL from the configuration set through setConfiguration, appending the
 * unencoded path right after the repository name: repo "r" and path "/a/b" give
 * server/content/api/contentstream/r/a/b.
 */
package com.galdalor.android.core.networking.content;

import java.io.UnsupportedEncodingException;

/**
 * {@link PathUrlBuilder} to generate url for a content stream.
 *
 */
public final class ContentStreamUrl extends PathUrlBuilder {

    @Override
    public final String buildUrl(String path, String repoName) throws UnsupportedEncodingException {
        return String
                .format("%s/content/api/contentstream/%s%s", configuration.getExperienceConfiguration().getServerURL(), repoName, path);
    }
}
