package com.galdalor.android.flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>InteractionResponse object that will be provided as a parameter for
 * {@link InteractionPerformer} interface method calls, as well as in {@link InteractionListener}
 * interface method calls.
 *
 */
public final class InteractionResponse {

    private String interactionId;

    private String resumeCode;

    private List<ActionError> actionErrors;

    private Object body;

    private Step step;

    private HashMap<String, InteractionStep> steps;

    /**
     * Leaves every field null, including the collections.
     */
    public InteractionResponse() {

    }

    /**
     * Constructor for {@link InteractionResponse} objects.
     *
     * @param id           The id of the executed interaction.
     * @param resumeCode   The resume code used for the execution of the interaction.
     * @param actionErrors A list containing action errors for the user to handle.
     * @param body         The body response object
     * @param step         The current step after the execution of the interaction.
     * @param steps        Map of steps responses.
     */
    public InteractionResponse(
            final String id,
            final String resumeCode,
            final ArrayList actionErrors,
            final Object body,
            final Step step,
            final HashMap<String, InteractionStep> steps
    ) {
        // Lists, maps and body are stored by reference, not copied, so later changes by the caller
        // show up here.
        this.interactionId = id;
        this.resumeCode = resumeCode;
        this.actionErrors = actionErrors;
        this.body = body;
        this.step = step;
        this.steps = steps;
    }

    /**
     * @return Returns the list of action errors (validations errors) present at the moment.
     */
    public List<ActionError> getActionErrors() {
        // May be null when this response was created with the no-argument constructor.
        return actionErrors;
    }

    /**
     * @return Returns the object that has been received as a response body.
     */
    public Object getBody() {
        return body;
    }

    /**
     * @return Returns the ID of the interaction.
     */
    public String getInteractionId() {
        return interactionId;
    }

    /**
     * @return Returns the resume code of the interaction.
     */
    public String getResumeCode() {
        return resumeCode;
    }

    /**
     * @return Returns the step to which is currently navigated
     */
    public Step getStep() {
        return step;
    }

   /**
     * @return Returns the map of steps that the interaction will loop through with the key representing
     * the action that we can take on that moment.
     */
    public HashMap<String, InteractionStep> getSteps() {
        // Each key is the action available at that moment. May be null. The returned map is the
        // stored instance itself, so changes made through it alter this response.
        return steps;
    }

    /**
     * @param actionErrors List of errors that need to be set in the response.
     */
    public void setActionErrors(final List<ActionError> actionErrors) {
        // Only actionErrors and body can be replaced after construction; the other fields are
        // fixed.
        this.actionErrors = actionErrors;
    }

    /**
     * @param body Body object to be set in the response.
     */
    public void setBody(final Object body) {
        this.body = body;
    }

}
