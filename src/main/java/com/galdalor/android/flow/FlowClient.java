/*
 * Abstract HTTP client for a server-driven interaction flow. It builds GET requests to read an
 * interaction or its steps and POST requests to navigate, perform an action or save, hands them to
 * a DBSDataProvider, and turns JSON replies into InteractionResponse objects for listeners. Shared
 * state is the base URI, the current interaction ID, which is updated from any non-null ID in a
 * parsed reply, and per-step performers with their target classes. An anonymousUserId cookie is
 * kept in the process-wide default CookieManager from construction and sent as a Cookie header on
 * each POST. Failures reach listeners as a response holding one ActionError.
 */
package com.galdalor.android.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.flow.utils.Constants;
import com.galdalor.android.flow.utils.StringUtils;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class FlowClient implements FlowClientContract {

    private URI baseUri;
    private DBSDataProvider dataProvider;
    /**
     * Null until set or learned from a reply; while null, getInteraction, getSteps and
     * navigateToStep fail through their listener instead of sending anything.
     */
    private String interactionId;
    private String interactionName;
    private InteractionPerformer interactionPerformer;
    /**
     * Keyed by step name, so a later registration under the same name, through either register
     * method, replaces the earlier performer.
     */
    private Map<String, InteractionPerformer> interactionPerformers = new HashMap<>();
    /**
     * Target class for a step's body; getTypeForStep checks stepToCollectionClass first, so a
     * collection registration for the same Step takes precedence over this map.
     */
    private Map<Step, Class> stepToClass = new HashMap<>();
    private Map<Step, Class> stepToCollectionClass = new HashMap<>();
    private Gson gson = new Gson();

    /**
     * baseUri must be non-null here, because updateAnonymousID calls getHost on it; interaction
     * ID, name and default performer stay null until their setters run.
     */
    public FlowClient(URI baseUri, DBSDataProvider dataProvider) {
        this.baseUri = baseUri;
        this.dataProvider = dataProvider;

        updateAnonymousID();
    }

    public FlowClient(URI baseUri, DBSDataProvider dataProvider, String interactionId, String interactionName, InteractionPerformer interactionPerformer) {
        this.baseUri = baseUri;
        this.dataProvider = dataProvider;
        this.interactionId = interactionId;
        this.interactionName = interactionName;
        this.interactionPerformer = interactionPerformer;

        updateAnonymousID();
    }

    /**
     * Each build*URL method hands the Constants path string to new URI, which throws
     * URISyntaxException when the string is malformed; the public request methods catch that and
     * report it through informError.
     */
    @Override
    public URI buildGetInteractionURL(String interactionId) throws URISyntaxException {
        return new URI(Constants.getInteractionPath(baseUri, interactionId));
    }

    @Override
    public URI buildGetStepsURL(String interactionId) throws URISyntaxException {
        return new URI(Constants.getStepsPath(baseUri, interactionId));
    }

    @Override
    public URI buildNavigateToStepURL(String interactionId, String step) throws URISyntaxException {
        return new URI(Constants.buildNavigateToStepURL(baseUri, interactionId, step));
    }

    @Override
    public URI buildPerformActionURL(String step, String action) throws URISyntaxException {
        return new URI(Constants.getPerformActionPath(baseUri, step, action));
    }

    @Override
    public URI buildSaveInteractionURL() throws URISyntaxException {
        return new URI(Constants.getSaveInteractionPath(baseUri));
    }

    @Override
    public URI getBaseURI() {
        return baseUri;
    }

    @Override
    public DBSDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    @Nullable
    public InteractionPerformer getDefaultInteractionPerformer() {
        return interactionPerformer;
    }

    /**
     * Reports a missing ID through the listener instead of throwing; otherwise the reply body is
     * parsed with the default String type.
     */
    @Override
    public void getInteraction(InteractionListener actionListener) {
        if (interactionId == null) {
            informError("Cannot get interaction due to missing interaction ID", "kBBErrorDomainFlow", actionListener);
            return;
        }
        try {
            executeInteractionRequest(buildGetInteractionURLRequest(interactionId), actionListener);
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener);
        }
    }

    @Override
    @Nullable
    public String getInteractionId() {
        return interactionId;
    }

    @Override
    public String getInteractionName() {
        return interactionName;
    }

    @Override
    public void getSteps(StepsListener listener) {
        if (interactionId == null) {
            informError("Cannot get interaction due to missing interaction ID", "kBBErrorDomainFlow", listener);
            return;
        }
        try {
            // The TypeToken makes the handler parse the reply body into a HashMap<String,
            // InteractionStep> instead of leaving it as JSON text.
            Type type = new TypeToken<HashMap<String, InteractionStep>>(){}.getType();
            executeInteractionRequest(buildGetStepsURLRequest(interactionId), new HandleInteractionResponse(new InteractionListener() {
                @Override
                public void onFailure(InteractionResponse error) {
                    listener.onFailure(error);
                }

                @Override
                public void onSuccess(InteractionResponse result) {
                    // This cast matches the type the handler was given above; failures are passed
                    // on to the StepsListener unchanged.
                    listener.onSuccess((HashMap<String, InteractionStep>) result.getBody());
                }
            }, type));
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", listener);
        }
    }

    /**
     * Runs synchronously, so the listener is called on the caller's thread before this returns,
     * with a response whose action error list holds only this message and key.
     */
    public void informError(String message, String key, ErrorListener listener) {
        BBLogger.error("FlowClient", message);
        listener.onFailure(buildErrorInteractionResponse(message, key));
    }

    @Override
    public void navigateToStep(String stepId, InteractionListener actionListener) {
        if (interactionId == null) {
            informError("Cannot get interaction due to missing interaction ID", "kBBErrorDomainFlow", actionListener);
            return;
        }
        try {
            executeInteractionRequest(buildNavigateToStepURLRequest(interactionId, stepId), actionListener);
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener);
        }
    }

    /**
     * Unlike the read methods this does not check interactionId, so a null ID goes into the
     * InteractionRequest unchecked; action must be non-null because its name is needed to build
     * the URL.
     */
    @Override
    public void performInteraction(String stepId, Action action, InteractionListener actionListener) {
        try {
            executeInteractionRequest(buildPerformActionRequest(action.getName(), stepId, new InteractionRequest(interactionId, action)), actionListener);
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener);
        }
    }

    /**
     * The performer is stored by step name but the class by the Step object itself, so
     * getTypeForStep only finds it when the Step parsed from a reply equals the registered one as
     * a map key.
     */
    @Override
    public void registerInteractionPerformer(InteractionPerformer interactionPerformer, Step step, Class aClass) {
        interactionPerformers.put(step.getName(), interactionPerformer);
        stepToClass.put(step, aClass);
    }

    @Override
    public void registerInteractionPerformerForCollection(InteractionPerformer interactionPerformer, Step step, Class aClass) {
        interactionPerformers.put(step.getName(), interactionPerformer);
        stepToCollectionClass.put(step, aClass);
    }

    /**
     * Also skips the interaction ID check; the POST body pairs the current ID with the action.
     */
    @Override
    public void saveInteraction(Action action, InteractionListener actionListener) {

        try {
            executeInteractionRequest(buildSaveInteractionURLRequest(new InteractionRequest(interactionId, action)), actionListener);
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener);
        }
    }

    /**
     * Same POST as the Action overload, but the payload is an arbitrary JSON element.
     */
    @Override
    public <T extends JsonElement> void saveInteraction(T body, InteractionListener actionListener) {
        try {
            executeInteractionRequest(buildSaveInteractionURLRequest(new InteractionRequest(interactionId, body)), actionListener);
        } catch (URISyntaxException e) {
            BBLogger.debug("FlowClient", e);
            informError("Cannot perform flow request due to invalid URL", "kBBErrorDomainFlow", actionListener);
        }
    }

    @Override
    public void setBaseURI(@NonNull URI baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public void setDataProvider(DBSDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public void setDefaultInteractionPerformer(InteractionPerformer interactionPerformer) {
        this.interactionPerformer = interactionPerformer;
    }

    /**
     * Affects only later requests; a reply that carries an ID can overwrite it again.
     */
    @Override
    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    @Override
    public void setInteractionName(String interactionName) {
        this.interactionName = interactionName;
    }

    /**
     * Wraps the listener in a handler that keeps bodies as JSON text; the overload below takes a
     * prepared handler with another body type, as getSteps needs.
     */
    private void executeInteractionRequest(Request request, @NonNull InteractionListener actionListener) {
        dataProvider.execute(request, new HandleInteractionResponse(actionListener));
    }

    private void executeInteractionRequest(Request request, @NonNull HandleInteractionResponse requestHandler) {
        dataProvider.execute(request, requestHandler);
    }

    private ActionError buildActionError(String message, String key) {
        return new ActionError(message, key);
    }

    /**
     * The singleton list cannot be modified, so listeners must not add to the action errors of
     * this response.
     */
    private InteractionResponse buildErrorInteractionResponse(String message, String key) {
        InteractionResponse response = new InteractionResponse();

        response.setActionErrors(Collections.singletonList(buildActionError(message, key)));

        return response;
    }

    private Request buildGetInteractionURLRequest(String interactionId) throws URISyntaxException {
        // GET requests get neither a body nor headers here, so no Cookie header is added for them.
        return new Request(null, null, "GET", buildGetInteractionURL(interactionId));
    }

    private Request buildGetStepsURLRequest(String interactionId) throws URISyntaxException {
        return new Request(null, null, "GET", buildGetStepsURL(interactionId));
    }

    private Request buildNavigateToStepURLRequest(String interactionId, String stepId) throws URISyntaxException {

        // POST with no body, but with the JSON content type and the anonymousUserId cookie header
        // like the other POSTs.
        Request request = new Request(null, null, "POST", buildNavigateToStepURL(interactionId, stepId));

        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // When getCookie finds no matching cookie the header becomes anonymousUserId= with an
        // empty value.
        headers.put("Cookie", String.format("%s=%s", "anonymousUserId", getCookie()));
        request.setHeaders(headers);

        return request;
    }

    private Request buildPerformActionRequest(String action, String stepId, InteractionRequest body) throws URISyntaxException {
        // The InteractionRequest holding the interaction ID and the action is serialized by Gson
        // as the JSON body.
        Request request = new Request(null, gson.toJson(body), "POST", buildPerformActionURL(stepId, action));

        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Cookie", String.format("%s=%s", "anonymousUserId", getCookie()));
        request.setHeaders(headers);

        return request;
    }

    private Request buildSaveInteractionURLRequest(InteractionRequest body) throws URISyntaxException {
        Request request = new Request(null, gson.toJson(body), "POST", buildSaveInteractionURL());

        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Cookie", String.format("%s=%s", "anonymousUserId", getCookie()));
        request.setHeaders(headers);

        return request;
    }

    private HttpCookie generateAnonymousIDCookie(String domain) {
        // The value is a random UUID, so every generated cookie carries a different ID.
        HttpCookie cookie = new HttpCookie("anonymousUserId", UUID.randomUUID().toString());
        cookie.setDomain(domain);
        // Set cookie path to root
        cookie.setPath("/");
        cookie.setVersion(0);
        // Set expiry to "infinite"
        cookie.setMaxAge(Long.MAX_VALUE);
        return cookie;
    }

    /**
     * Returns the value of the stored anonymousUserId cookie for the base URI host. Returns "" when
     * no handler is set or no such cookie is stored. A default handler that is not a CookieManager
     * makes the cast throw ClassCastException.
     */
    private String getCookie() {
        if (CookieHandler.getDefault() == null) return "";
        if (((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies().size() == 0) return "";
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            // Host comparison ignores case and skips cookies without a domain; the first matching
            // cookie wins.
            if (cookie.getName().equals("anonymousUserId") && cookie.getDomain() != null
                    && cookie.getDomain().equalsIgnoreCase(baseUri.getHost())) {
                return cookie.getValue();
            }
        }
        return "";
    }

    /**
     * Parses the whole object into InteractionResponse, then replaces its body with the "body"
     * member if present, else the whole object. That body stays JSON text when the type is null or
     * String-compatible, otherwise Gson converts it. Example: {"body":{"a":1}} with a null type
     * gives the body string {"a":1}. A non-null interactionId in the reply becomes the client's
     * current ID.
     */
    private <T> InteractionResponse getInteractionResponseFromJsonObject(Type parameterizedType, JsonObject obj) {
        InteractionResponse response = gson.fromJson(obj, InteractionResponse.class);
        JsonElement body = obj;
        if (obj.has("body")) {
            body = obj.get("body");
        }

        if (isTypeString(parameterizedType) || parameterizedType == null) {
            response.setBody(body.toString());
        } else {
            response.setBody(gson.fromJson(body, parameterizedType));
        }

        if (response.getInteractionId() != null) {
            interactionId = response.getInteractionId();
        }

        return response;
    }

    /**
     * A collection registration yields a List of the class, so a Step registered with X.class for
     * collections is parsed as List<X>; otherwise the single class from stepToClass is used.
     */
    private Type getTypeForStep(Step step) {
        Type classForStep;
        if ((classForStep = stepToCollectionClass.get(step)) != null) {
            return TypeToken.getParameterized(List.class, classForStep).getType();
        } else {
            return stepToClass.get(step);
        }
    }

    /**
     * isAssignableFrom is true for String and its supertypes such as Object and CharSequence, so
     * all of those targets keep the raw JSON text.
     */
    private boolean isTypeString(Type type) {
        return type instanceof Class && (((Class) type).isAssignableFrom(String.class));
    }

    /**
     * A stored cookie counts only when name, exact domain and unexpired state all match; otherwise
     * updateAnonymousID adds a new one.
     */
    private boolean isValidAnonymousIDCookie(HttpCookie cookie, String domain) {
        return cookie.getName().equals("anonymousUserId") &&
                cookie.getDomain().equals(domain) &&
                !cookie.hasExpired();
    }

    /**
     * Sends a step-bearing reply to the performer registered under that step's name, with the body
     * parsed into the step's registered type; a step with no registered performer is ignored, and
     * this method does not fall back to the default interaction performer.
     */
    private void perform(JsonObject jsonObject) {
        Step step = gson.fromJson(jsonObject.get("step"), Step.class);

        if(step == null) {
            return;
        }

        InteractionPerformer interactionPerformer = interactionPerformers.get(step.getName());
        if (interactionPerformer != null) {
            InteractionResponse interactionResponse = getInteractionResponseFromJsonObject(getTypeForStep(step), jsonObject);
            interactionPerformer.perform(interactionResponse);
        }
    }

    /**
     * A URI without a host skips everything. Otherwise a CookieManager becomes the process-wide
     * default if none is set, and a new cookie is added only when no valid one exists for the
     * host, so later clients for the same host reuse the stored ID. A default handler of another
     * type makes the cast throw ClassCastException.
     */
    private void updateAnonymousID() {
        String domain = baseUri.getHost();
        if (domain == null) {
            return;
        }

        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            if (isValidAnonymousIDCookie(cookie, domain)) {
                return;
            }
        }

        HttpCookie cookie = generateAnonymousIDCookie(domain);
        cookieManager.getCookieStore().add(baseUri, cookie);
    }

    /**
     * Adapts the data provider's callbacks to an InteractionListener and parses reply bodies into
     * responseType.
     */
    public final class HandleInteractionResponse implements DBSDataProviderListener {

        Type responseType;

        InteractionListener actionListener;

        public HandleInteractionResponse(InteractionListener listener) {
            this.responseType = String.class; //default response
            this.actionListener = listener;
        }

        public HandleInteractionResponse(InteractionListener listener, Type responseType) {
            this.actionListener = listener;
            this.responseType = responseType;
        }

        /**
         * The message combines status code and error message, so code 500 with message Boom gives
         * "500, Message: Boom", and the status text becomes the error key.
         */
        @Override
        public void onError(@NonNull Response response) {
            if (response != null) {
                String message = String.format("%s, Message: %s", response.getResponseCode(), response.getErrorMessage());
                actionListener.onFailure(buildErrorInteractionResponse(message, response.getStatusText()));
            } else {
                actionListener.onFailure(buildErrorInteractionResponse("Missing Response", "404"));
            }
        }

        @Override
        public void onSuccess(@NonNull Response response) {

            JsonObject body;

            try {
                // A JsonSyntaxException here goes to the catch, which fails with the raw reply
                // text as message and the exception message as key.
                body = StringUtils.parseJsonStringToObject(response.getStringResponse());

                // An error status with a JSON body is still fully parsed so server action errors
                // reach onFailure; without a body it falls back to onError's code-and-message
                // form.
                if (response.isErrorResponse()) {
                    if (body == null) {
                        onError(response);
                        return;
                    }
                    actionListener.onFailure(getInteractionResponseFromJsonObject(responseType, body));
                    return;
                }

                if (body != null) {
                    InteractionResponse interactionResponse = getInteractionResponseFromJsonObject(responseType, body);

                    // check if there are action errors
                    List<ActionError> actionErrors = interactionResponse.getActionErrors();
                    // A successful status whose body lists any action errors is still reported as
                    // a failure, before any performer runs.
                    if (actionErrors != null && actionErrors.size() > 0) {
                        actionListener.onFailure(interactionResponse);
                        return;
                    }
                }

                // An empty body succeeds with the stored ID and an empty action
                // error list.
                if (body == null) {
                    actionListener.onSuccess(new InteractionResponse(interactionId, null, new ArrayList<>(), null, null, null));
                    return;
                }

                // A reply naming a step first goes to its registered performer; the performer and
                // the listener each get their own parsed response.
                if (body.get("step") != null) {
                    perform(body);
                }

                // Parsed again rather than reusing the response from the action-error check, so
                // the listener gets a fresh instance.
                actionListener.onSuccess(getInteractionResponseFromJsonObject(responseType, body));
            } catch (JsonSyntaxException e) {
                String message = response.getStringResponse();
                actionListener.onFailure(buildErrorInteractionResponse(message, e.getMessage()));
            }

        }
    }
}
