package com.galdalor.android.flow;

/**
 * Interaction Performer interface defines the callback that is used when the action of an
 * interaction step is called. Whenever we build a flow we can register
 * several performers that will have different actions assigned to them.
 *
 */
public interface InteractionPerformer {
    /**
     * @param action The action whose event name is to be returned.
     * @return the event name associated with the given action.
     */
    String eventName(String action);

    /**
     * Performs the desired action.
     *
     * @param interactionResponse The response of the interaction.
     */
    void perform(InteractionResponse interactionResponse);
}
