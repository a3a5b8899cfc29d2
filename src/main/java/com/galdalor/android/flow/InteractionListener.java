package com.galdalor.android.flow;

/**
 * Listener for the response of the interaction services. This interface is used to return the 
 * interaction related details from the interaction service.
 * The {@link ErrorListener} contains the `onFailure` method.
 */
public interface InteractionListener extends ErrorListener {

    /**
     * This redeclares ErrorListener's method with the same signature, so one implementation serves
     * both interfaces.
     */
    @Override
    void onFailure(InteractionResponse interactionResponse);

    /**
     * Called when the interaction service responds successfully to the call.
     *
     * @param interactionResponse an object that contains the response data
     */
    void onSuccess(InteractionResponse interactionResponse);
}
