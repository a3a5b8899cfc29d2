package com.galdalor.model.client.messageCenter.model;

/**
 * Public {@code interface} MessagesParser is used to specify methods of parsing JSON data from the Message Center API
 * responses.
 */
public interface MessagesParser {

    /**
     * Parses JSON data from a {@link String} into a {@link CreateMessageResponse} object.
     *
     * @param responseBody The {@link String} JSON data to be parsed.
     * @return The parsed {@link CreateMessageResponse} object.
     */
    CreateMessageResponse parseCreateMessageResponse(final String responseBody);

    /**
     * Parses JSON data from a {@link String} into an {@link UploadAttachmentResponse} object.
     *
     * @param responseBody The {@link String} JSON data to be parsed.
     * @return The parsed {@link UploadAttachmentResponse} object.
     */
    UploadAttachmentResponse parseUploadAttachmentResponse(final String responseBody);
}
