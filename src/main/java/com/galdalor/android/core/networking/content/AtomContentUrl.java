package com.galdalor.android.core.networking.content;

/**
 * {@link ReferenceUrlBuilder} to generate url for the content based on atom ref.
 *
 */
public final class AtomContentUrl extends ReferenceUrlBuilder {

    @Override
    public final String getUrlFormat() {
        // The repository name fills the path segment, and the encoded reference becomes the id
        // query parameter.
        return "%s/content/atom/%s/content?id=%s";
    }
}
