package com.galdalor.android.core.networking.content;

/**
 * {@link ReferenceUrlBuilder} to generate url for the content by id.
 *
 */
public final class ContentStreamIdUrl extends ReferenceUrlBuilder {

    @Override
    public final String getUrlFormat() {
        // Filled in order with the server URL, the repository name and the encoded reference id.
        return "%s/content/api/contentstream-id/%s/%s";
    }
}
