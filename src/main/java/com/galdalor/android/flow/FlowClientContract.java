package com.galdalor.android.flow;

import androidx.annotation.Nullable;

import com.galdalor.android.dbs.DBSClient;
import com.google.gson.JsonElement;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Contract for a flow interaction client built on DBSClient. URL builders throw URISyntaxException
 * when the path is not a valid URI. Request methods report every outcome, including that
 * exception, through their listeners rather than a return value. In FlowClient the interaction ID
 * starts as given, possibly null, and each decoded response that carries an ID replaces it.
 * getInteraction, getSteps and navigateToStep fail early when the ID is null, while
 * performInteraction and saveInteraction send it as it is. When a response contains a step, the
 * performer registered for that step name runs before the listener's success callback. Registering
 * a step name again replaces the earlier performer. A collection registration for a step takes
 * precedence over a single-class one.
 */
public interface FlowClientContract extends DBSClient {

    /**
     * Builds the URL for a given interactionId
     * @param interactionId used to identify the interaction
     * @return URL for a given interactionId
     */
    @Nullable
    URI buildGetInteractionURL(String interactionId) throws URISyntaxException;

    /**
     * Builds the URL for the steps of a given interactionId
     * @param interactionId used to identify the interaction
     * @return URL for a given interactionId
     */
    @Nullable
    URI buildGetStepsURL(String interactionId) throws URISyntaxException;

    /**
     * Builds the URL for navigating to a step of a given interactionId
     * @param interactionId used to identify the interaction
     * @param step the step to navigate to
     * @return URL for a given interactionId
     */
    @Nullable
    URI buildNavigateToStepURL(String interactionId, String step) throws URISyntaxException;

    /**
     * Builds the URL for performing an action on a given step
     * @param step the step where the action happens
     * @param action the name of the action
     * @return URL for the action
     */
    @Nullable
    URI buildPerformActionURL(String step, String action) throws URISyntaxException;

    /**
     * Builds the URL for saving the interaction
     * @return URL for saving the interaction
     */
    @Nullable
    URI buildSaveInteractionURL() throws URISyntaxException;

    /**
     * The default Interaction Performer
     * @return the default interaction performer
     */
    @Nullable
    InteractionPerformer getDefaultInteractionPerformer();

    /**
     * Executes a read request for the current interaction ID.
     * @param actionListener the interaction handler
     */
    void getInteraction(InteractionListener actionListener);

    /**
     * Gets the interaction identifier. It is used on subsequent requests
     * @return the interaction ID
     */
    @Nullable
    String getInteractionId();

    /**
     * Gets the interaction name. This is a unique interaction name that identifies an interaction/flow definition
     * @return interaction name
     */
    String getInteractionName();

    /**
     * This will execute the request and return the collection of steps
     * @param listener receives the steps or the failure
     */
    void getSteps(StepsListener listener);

    /**
     * This will execute a navigation to the step with the corresponding stepId
     *
     * @param stepId
     * @param actionListener
     */
    void navigateToStep(String stepId, InteractionListener actionListener);

    /**
     * Performs an action to a given interaction
     *
     * @param step           the step where the action happens
     * @param action         the action object
     * @param actionListener the custom action
     */
    void performInteraction(String step, Action action, InteractionListener actionListener);

    /**
     * Registers an {@link InteractionPerformer} for a specific step. When a response contains that step, the
     * performer provided will be the one triggered, with the body parsed into the given class.
     *
     * @param performer to handle a specific step.
     */
    void registerInteractionPerformer(InteractionPerformer performer, Step step, Class aClass);

    /**
     * Registers an {@link InteractionPerformer} for a specific step. When a response contains that step, the
     * performer provided will be the one triggered, with the body parsed into a list of the given class.
     *
     * @param performer to handle a specific step.
     */
    void registerInteractionPerformerForCollection(InteractionPerformer performer, Step step, Class aClass);

    /**
     * This will generate an update to a given interaction
     *
     * @param action         the action to be saved
     * @param actionListener the interactionHandler for this request
     */
    void saveInteraction(Action action, InteractionListener actionListener);

    /**
     * This will save an interaction which data can be of any kind (could be a record of action)
     * @param data the interaction data to save
     * @param actionListener the listener
     * @param <T>
     */
    <T extends JsonElement> void saveInteraction(T data, InteractionListener actionListener);

    /**
     * Sets the default interaction performer
     * @param interactionPerformer
     */
    void setDefaultInteractionPerformer(@Nullable InteractionPerformer interactionPerformer);

    /**
     * Saves a new interaction ID
     * @param interactionId of this Flow Client
     */
    void setInteractionId(@Nullable String interactionId);

    /**
     * Sets the interaction name
     * @param interactionName
     */
    void setInteractionName(String interactionName);
}
