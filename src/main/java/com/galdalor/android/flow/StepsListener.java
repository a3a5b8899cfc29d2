package com.galdalor.android.flow;

import java.util.HashMap;

/**
 * Listener for the response of the get steps request. This interface is used to return the
 * list of steps of the current flow.
 * The {@link ErrorListener} contains the `onFailure` method.
 */
public interface StepsListener extends ErrorListener {

    /**
     * This redeclares ErrorListener's method with the same signature, so one implementation serves
     * both interfaces.
     */
    @Override
    void onFailure(InteractionResponse interactionResponse);

    /**
     * Called when the interaction service responds successfully to the call.
     *
     * @param steps an object that contains the list of steps
     */
    void onSuccess(HashMap<String, InteractionStep> steps);
}
