/*
 * Turns a navigation request broadcast into a NavigationEvent and hands it to the
 * NavigationEventBroadcaster. onReceive reads the origin, target and payload extras and strips
 * known prefixes from the target. When the BBModelModule reports flow enabled, it finds a
 * Transition in the FlowMappingModule and builds a FlowNavigationEvent. Otherwise
 * NavigationFlowResolver works out a tree relationship. Requests without extras, origin, target or
 * a matching transition are logged and dropped before anything is dispatched.
 */
package com.galdalor.android.navigation.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.inner.BBModel;
import com.galdalor.android.model.inner.flow.Transition;
import com.galdalor.android.modules.inner.BBModelModule;
import com.galdalor.android.modules.inner.FlowMappingModule;
import com.galdalor.android.modules.inner.NavigationEventBroadcaster;
import com.galdalor.android.navigation.FlowNavigationEvent;
import com.galdalor.android.navigation.NavigationEvent;

import java.util.Map;

/**
 * Receives navigation requests, resolves them into a {@link NavigationEvent} and dispatches the
 * resulting event.
 */
public class NavigationFlowInformerHandler extends BroadcastReceiver {

    private final static String TAG = NavigationFlowInformerHandler.class.getSimpleName();

    private NavigationEventBroadcaster eventBroadcaster;
    private NavigationFlowResolver resolver;
    private BBModelModule modelModule;
    private FlowMappingModule transitionRegistry;

    public NavigationFlowInformerHandler(NavigationEventBroadcaster eventBroadcaster,
            NavigationFlowResolver resolver, BBModelModule modelModule, FlowMappingModule transitionRegistry) {
        this.eventBroadcaster = eventBroadcaster;
        this.resolver = resolver;
        this.modelModule = modelModule;
        this.transitionRegistry = transitionRegistry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read as a BaseBundle because only string lookups are needed.
        BaseBundle bag = intent.getExtras();
        if (bag == null) {
            reportMissingResource();
            return;
        }

        String originResource = bag.getString("ORIGIN_RESOURCE");
        String targetResource = bag.getString("TARGET_RESOURCE");
        String payload = bag.getString("PAYLOAD_DATA");

        // Both ids are required; a null payload is allowed and passed on as is.
        if (targetResource == null || originResource == null) {
            reportMissingResource();
            return;
        }

        // Strip the file:///portalserver prefix
        targetResource = StringUtils.stripPrefix(targetResource, "file:///portalserver");

        final Model currentModel = modelModule.getCurrentModel();
        final NavigationEvent event;
        // In flow mode the relationship is the transition type string; otherwise it comes from the
        // sitemap relationships computed by the resolver.
        if (modelModule.isFlowEnabled()) {
            // Strip the file:// scheme
            targetResource = StringUtils.stripPrefix(targetResource, "file://");

            Transition transition;
            final String navFlowTransition = bag.getString("NAV_FLOW_TRANSITION");

            // An explicit "NAV_FLOW_TRANSITION" extra wins over the registry: a transition is
            // built on the spot from the event name, the stripped target and that type.
            if (navFlowTransition != null) {
                transition = new Transition();
                transition.setEvent(bag.getString("EVENT_NAME"));
                transition.setTarget(targetResource);
                transition.setType(navFlowTransition);
            } else {
                String event_name = bag.getString("EVENT_NAME");

                // The target href is tried first and the event name second, so a transition
                // registered for the href overrides one registered for the event.
                Map<String, Transition> targetTransitions = transitionRegistry
                        .getTargetTransitions();
                if (targetTransitions != null) {
                    // HREF transition
                    transition = targetTransitions.get(targetResource);

                    if (transition == null) {
                        // Event transition
                        Map<String, Transition> eventTransitions = transitionRegistry
                                .getEventTransitions();
                        if (eventTransitions != null) {
                            transition = eventTransitions.get(event_name);
                        }
                    }
                } else {
                    // With no target transitions at all, event transitions are not consulted and
                    // the request is dropped below.
                    transition = null;
                }
            }
            if (transition == null) {
                reportMissingResource();
                return;
            }

            // Flow mode assumes the current model is a BBModel, since the page lookups below need
            // its methods.
            BBModel model = (BBModel) currentModel;
            String pageIdFromHref = model.getPageIdFromHref(targetResource);

            if (pageIdFromHref == null) {
                // No page is registered for this target, pass along the target resource itself
                pageIdFromHref = targetResource;
            }

            // The origin arrives as an item id and is mapped to its page id, while the target was
            // resolved from an href.
            event = new FlowNavigationEvent(pageIdFromHref,
                    model.getPageIdFromItemId(originResource), transition.getType());
        } else {
            // The resolver receives the stripped target and the model, which may be null; a null
            // model yields an OTHER event with empty ids.
            event = resolver.resolveEvent(originResource, targetResource, (BBModel) currentModel);
        }

        // Normalise event with the originating payload
        event.setPayload(payload);

        // Events from both branches are logged through getRelationshipAsString, which
        // FlowNavigationEvent and DefaultNavigationEvent both implement.
        BBLogger.info(TAG, event.getRelationshipAsString() + " navigation event, src: "
                + event.getOriginPageId() + " dest: " + event.getTargetPageId());
        eventBroadcaster.dispatchEvent(event);
    }

    /**
     * No target or origin Id could be found within this navigation request - therefore the request
     * has been rejected.
     */
    private static boolean reportMissingResource() {
        BBLogger.error(TAG, "No target or origin resource provided to the navigation flow informer.");
        return false;
    }
}
