/*
 * Builds a contentstream-relationship URL under the configured content service from a
 * colon-separated reference, URL-encoding the part after the colon.
 */
package com.galdalor.android.core.networking.content;

import com.galdalor.android.core.utils.BBLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * {@link RelationshipUrlBuilder} to generate url for following links between contents.
 *
 */
public final class ServiceRelationshipUrl extends RelationshipUrlBuilder {

    @Override
    public final String buildUrl(String reference) throws UnsupportedEncodingException {
        String[] refParts = reference.split(":");
        // Any reference that does not split into exactly two parts is logged and yields an empty
        // URL: "x:a b" becomes .../contentstream-relationship/a+b, while "x:a:b" and "x:" are both
        // rejected.
        if (refParts.length != 2) {
            BBLogger.error("i", "Following relationship for content is invalid: " + reference);
            return "";
        }

        return String.format("%s/api/%s/api/contentstream-relationship/%s",
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getServiceNames().getContent(),
                URLEncoder.encode(refParts[1], "UTF-8"));
    }
}
