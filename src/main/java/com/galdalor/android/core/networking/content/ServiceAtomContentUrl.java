package com.galdalor.android.core.networking.content;

/**
 * {@link ReferenceUrlBuilder} to generate url for the content based on atom ref.
 *
 */
public final class ServiceAtomContentUrl extends ReferenceUrlBuilder {

    @Override
    public final String getUrlFormat() {
        // Built from configuration on every call. The remaining placeholders are server URL,
        // repository and encoded id.
        return "%s/api/" + configuration.getExperienceConfiguration().getServiceNames().getContent()
                + "/atom/%s/content?id=%s";
    }

}
