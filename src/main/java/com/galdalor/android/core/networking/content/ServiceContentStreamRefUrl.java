package com.galdalor.android.core.networking.content;

/**
 * {@link ReferenceUrlBuilder} to generate url for the content by ref.
 *
 */
public final class ServiceContentStreamRefUrl extends ReferenceUrlBuilder {

    @Override
    public final String getUrlFormat() {
        // The service name is joined in before formatting. That leaves three placeholders: server
        // URL, repository and encoded reference.
        return "%s/api/" + configuration.getExperienceConfiguration().getServiceNames().getContent() + "/api/contentstream/%s/%s";
    }
}
