package com.galdalor.android.core.networking.content;

/**
 * {@link ReferenceUrlBuilder} to generate url for the content by id.
 *
 */
public final class ServiceContentStreamIdRefUrl extends ReferenceUrlBuilder {

    @Override
    public final String getUrlFormat() {
        // Reads configuration on every call, so setConfiguration must run before this.
        return "%s/api/" + configuration.getExperienceConfiguration().getServiceNames().getContent()
                + "/api/contentstream-id/%s/%s";
    }
}
