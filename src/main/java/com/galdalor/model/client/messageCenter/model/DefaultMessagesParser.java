/*
 * Parses a create-message response body into a CreateMessageResponse with a new default Gson on
 * each call, so @Expose is ignored and malformed JSON throws JsonSyntaxException.
 */
package com.galdalor.model.client.messageCenter.model;

import com.google.gson.Gson;

public final class DefaultMessagesParser implements MessagesParser {

    @Override
    public CreateMessageResponse parseCreateMessageResponse(final String responseBody) {
        return new Gson().fromJson(responseBody, CreateMessageResponse.class);
    }

    @Override
    public UploadAttachmentResponse parseUploadAttachmentResponse(final String responseBody) {
        return null;
    }
}
