package com.galdalor.android.flow;

/**
 * Container class that should be used for every request made to the flow backend.
 */
public final class InteractionRequest {

    private String interactionId;

    private Object payload;

    /**
     * @param interactionId The interactionId of the desired interaction
     * @param action The action that will define the payload object
     */
    public InteractionRequest(final String interactionId, final Action action) {
        this.interactionId = interactionId;
        // The payload is read from action once, here; action must not be null.
        this.payload = action.getPayload();
    }

    /**
     * @param interactionId The interactionId of the desired interaction
     * @param payload      An object that will be sent to the server
     */
    public InteractionRequest(final String interactionId, final Object payload) {
        // Passing an Action typed as Object selects this overload, and the Action itself then
        // becomes the payload.
        this.interactionId = interactionId;
        this.payload = payload;
    }
}
