/*
 * Renderer base for flow widgets that hands every flow-client operation to a FlowClientContract.
 * That covers URL building, saving, fetching, navigating and performing interactions, and
 * registering performers. The client is looked up from the Backbase singleton by the class that
 * getClientClass() returns. The widget itself keeps only the context, the renderable it was
 * started with and the view, while interaction state such as id, name, base URI and performers
 * lives in the client. getRenderable returns null until start runs, and start looks the client up
 * again, so after start the client always comes from the singleton.
 */
package com.galdalor.android.flow;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.google.gson.JsonElement;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The FlowWidget class
 * This class provides a service that empowers the user to navigate through the multiple steps of
 * the flow by using named relationships defined on the backend.
 */
public abstract class FlowWidget extends NativeRenderer implements FlowClientContract, NativeContract {

    /**
     * Target of every delegating method below, so none of them works while it is null.
     */
    private FlowClientContract client;

    /**
     * Stays null until start stores the renderable passed to it.
     */
    private Renderable renderable;

    /**
     * Constructs a FlowWidget with clientClass.
     */
    public FlowWidget() {
        // The cast picks the Context overload, since a bare null would match both the Context and
        // the FlowClientContract constructors and would not compile.
        this((Context) null);
    }

    /**
     * Constructs a FlowWidget with clientClass.
     *
     * @param context The Context this view is running in, through which it can access the current
     *                theme, resources, etc.
     */
    public FlowWidget(Context context) {
        // context is a field inherited from NativeRenderer, and start later passes it to
        // initializeView.
        this.context = context;
        // getClientClass() is abstract and runs here before the subclass constructor body has run,
        // so implementations must return a value that does not depend on their own instance
        // fields.
        client = Backbase.getInstance().getClient(getClientClass());
    }

    @ForTesting
    public FlowWidget(FlowClientContract client) {
        // Uses the given client without the singleton lookup and does not assign context, but
        // start still replaces this client with the looked-up one.
        this.client = client;
    }

    @Override
    public void saveInteraction(final Action action, @Nullable final InteractionListener listener) {
        client.saveInteraction(action, listener);
    }

    @Override
    public <T extends JsonElement> void saveInteraction(T data, @Nullable InteractionListener listener) {
        client.saveInteraction(data, listener);
    }

    @Nullable
    @Override
    public URI buildGetInteractionURL(String interactionId) throws URISyntaxException {
        return client.buildGetInteractionURL(interactionId);
    }

    @Nullable
    @Override
    public URI buildGetStepsURL(String interactionId) throws URISyntaxException {
        return client.buildGetStepsURL(interactionId);
    }

    @Nullable
    @Override
    public URI buildNavigateToStepURL(String interactionId, String stepName) throws URISyntaxException {
        return client.buildNavigateToStepURL(interactionId, stepName);
    }

    @Nullable
    @Override
    public URI buildPerformActionURL(String interactionId, String actionName) throws URISyntaxException {
        return client.buildPerformActionURL(interactionId, actionName);
    }

    @Nullable
    @Override
    public URI buildSaveInteractionURL() throws URISyntaxException {
        return client.buildSaveInteractionURL();
    }

    @Nullable
    @Override
    public URI getBaseURI() {
        return client.getBaseURI();
    }

    /**
     * @return The interface class that interacts with backend.
     */
    public abstract Class<? extends FlowClientContract> getClientClass();

    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return client.getDataProvider();
    }

    @Nullable
    @Override
    public InteractionPerformer getDefaultInteractionPerformer() {
        return client.getDefaultInteractionPerformer();
    }

    @Override
    public void getInteraction(@Nullable final InteractionListener listener) {
        client.getInteraction(listener);
    }

    @Nullable
    @Override
    public String getInteractionId() {
        return client.getInteractionId();
    }

    @Override
    public String getInteractionName() {
        return client.getInteractionName();
    }

    /**
     * @return The renderable with which this widget is started.
     */
    @Nullable
    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public void getSteps(@Nullable final StepsListener listener) {
        client.getSteps(listener);
    }

    @Override
    public void navigateToStep(String name, @Nullable final InteractionListener listener) {
        client.navigateToStep(name, listener);
    }

    @Override
    public void performInteraction(String method, Action action, @Nullable final InteractionListener listener) {
        client.performInteraction(method, action, listener);
    }

    @Override
    public void registerInteractionPerformer(InteractionPerformer performer, Step step, Class dataClass) {
        client.registerInteractionPerformer(performer, step, dataClass);
    }

    @Override
    public void registerInteractionPerformerForCollection(InteractionPerformer performer, Step step, Class dataClass) {
        client.registerInteractionPerformerForCollection(performer, step, dataClass);
    }

    @Override
    public void setBaseURI(@NonNull URI uri) {
        client.setBaseURI(uri);
    }

    @Override
    public void setDataProvider(@NonNull DBSDataProvider dataProvider) {
        client.setDataProvider(dataProvider);
    }

    @Override
    public void setDefaultInteractionPerformer(@NonNull InteractionPerformer interactionPerformer) {
        client.setDefaultInteractionPerformer(interactionPerformer);
    }

    @Override
    public void setInteractionId(@NonNull String interactionId) {
        client.setInteractionId(interactionId);
    }

    @Override
    public void setInteractionName(@NonNull String interactionName) {
        client.setInteractionName(interactionName);
    }

    /**
     * @see NativeContract#start(Renderable, ViewGroup)
     */
    @Override
    public void start(@NonNull final Renderable renderable, @NonNull final ViewGroup nativeParent) {
        // Stored before initializeView runs, so getRenderable returns it during and after view
        // creation.
        this.renderable = renderable;
        // Looks the client up again, overriding whichever client a constructor set, including one
        // injected for tests.
        client = Backbase.getInstance().getClient(getClientClass());
        // This widget is passed as the last argument, and the returned view is kept in the
        // inherited view field.
        this.view = initializeView(context, this.renderable, nativeParent, this);
    }


}
