package com.galdalor.model.view.controller;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.NavigationEventListener;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.navigation.NavType;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.model.AppConstants;
import com.galdalor.model.view.activity.BaseActivity;

/**
 * Implementation of {@link NavigationEventListener} handling {@link NavigationEvent}s for a {@link NavigationController}.
 *
 * Parent events request navigating to the previous activity.
 * Root ancestor events request navigating to the root activity.
 * Other events are rendered in a bottom sheet, in a new activity, or otherwise inside a fragment,
 * depending on the "navigation" and "navigation.mode" preferences of the target page.
 */
public final class OnNavigationEventListener implements NavigationEventListener {
    /**
     * Back-reference used to reach the context and delegate and to record currentRenderableItem.
     */
    final NavigationController controller;

    public OnNavigationEventListener(NavigationController navigationController) {
        this.controller = navigationController;
    }

    /**
     * Looks up the {@link Renderable} in the current model whose id equals {@link NavigationEvent#getTargetPageId()}.
     * @return the page with the given targetPageId.
     */
    @NonNull
    private Renderable getRenderableFromNavigationEvent(@NonNull NavigationEvent navigationEvent) {
        // Each NavigationEvent specifies the pageId of the Renderable item that should be navigated to
        String pageId = navigationEvent.getTargetPageId();
        // onNavigationEvent returns early on an empty id before any call reaches here, so this
        // branch only logs.
        if (pageId.isEmpty()) {
            BBLogger.error(NavigationController.TAG, "Cannot handle navigation event, targetPageId is empty.");
        }

        return Backbase.getInstance().getCurrentModel().getItemById(pageId);
    }

    private boolean isInBottomSheet(Renderable renderable) {
        String navigationModeValue = renderable.getPreference("navigation.mode");
        // Constant-first equals gives false for a missing preference instead of throwing.
        return "bottomsheet".equals(navigationModeValue);
    }

    private boolean isModal(Renderable renderable) {
        String navigationModeValue = renderable.getPreference("navigation.mode");
        return "modal".equals(navigationModeValue);
    }

    private boolean requestRenderingInBottomSheet(@NonNull NavigationEvent navigationEvent) {
        Renderable renderableToRender = getRenderableFromNavigationEvent(navigationEvent);
        boolean isInBottomSheet = isInBottomSheet(renderableToRender);

        if (isInBottomSheet) {
            this.controller.delegate.onRenderInsideBottomSheetRequested(renderableToRender.getId());
        }

        return isInBottomSheet;
    }

    private boolean requestRenderingInNewActivity(@NonNull NavigationEvent navigationEvent) {
        boolean navigatedToNewActivity = false;
        Renderable renderableToRender = getRenderableFromNavigationEvent(navigationEvent);

        // "navigation" preference selects the activity descriptor for this page
        String navigationPreferenceValue = renderableToRender.getPreference("navigation");

        //"navigation.mode" preference tells us the mode of opening this page
        String navigationModeValue = renderableToRender.getPreference("navigation.mode");

        // Only the first comma-separated part picks the descriptor, so "a,b" looks up "a", and a
        // value without a comma is used whole.
        String[] navigationPreferenceValueComponents = navigationPreferenceValue != null ? navigationPreferenceValue.split(",") : new String[]{""};

        // Lookup pre-defined Activity
        NavigationControllerActivitiesMap.ActivityDescriptor matchingActivityDescriptor = NavigationControllerActivitiesMap.getActivityDescriptorForEvent(navigationPreferenceValueComponents[0]);

        // With no matching descriptor, only "modal" and "push" fall back to the default; any other
        // mode leaves it null and the method returns false.
        if (matchingActivityDescriptor == null) {
            // Fallback to the default activity for 'modal' and 'push' navigation modes
            if ("modal".equals(navigationModeValue) ||
                "push".equals(navigationModeValue)) {
                matchingActivityDescriptor = NavigationControllerActivitiesMap.getDefaultActivityDescriptor();
            }
        }

        if (matchingActivityDescriptor != null) {
            // The component is built from the application's own package name, so the descriptor's
            // activity must belong to this app.
            String packageName = this.controller.context.getApplicationContext().getPackageName();
            String activityName = matchingActivityDescriptor.getActivityCanonicalName();
            ComponentName activity = new ComponentName(packageName, activityName);
            Bundle navigationEventArguments = matchingActivityDescriptor.createExtrasFromNavigationEvent(navigationEvent);
            Intent intent = new Intent();
            intent.setComponent(activity);
            intent.putExtra("INTENT_EXTRA_PAGE_ID", navigationEvent.getTargetPageId());

            if (isModal(renderableToRender)) {
                // modal pages get a close-style back button
                Bundle modalExtras = new Bundle();
                modalExtras.putString(AppConstants.ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY, BaseActivity.BackButtonStyle.CLOSE.name());
                intent.putExtras(modalExtras);
            }

            // Event-derived extras are added last, so a key they share with the modal extras
            // replaces the back-button style.
            if (navigationEventArguments != null) {
                intent.putExtras(navigationEventArguments);
            }
            this.controller.delegate.onRenderInNewActivityRequested(intent);
            navigatedToNewActivity = true;
        }

        return navigatedToNewActivity;
    }

    @Override
    public void onNavigationEvent(NavigationEvent navigationEvent) {
        // Rejected before any delegate call, so currentRenderableItem keeps its previous value.
        if (navigationEvent.getTargetPageId().isEmpty()) {
            BBLogger.error(NavigationController.TAG, "Cannot handle navigation event, targetPageId is empty.");
            return;
        }
        // Parent and root-ancestor events render nothing and leave currentRenderableItem
        // unchanged.
        if (NavType.PARENT == navigationEvent.getRelationship()) {
            this.controller.delegate.onNavigateToPreviousActivityRequested();
        } else if (NavType.ROOT_ANCESTOR == navigationEvent.getRelationship()) {
            this.controller.delegate.onNavigateToRootActivity(navigationEvent.getPayload());
        } else {
            boolean renderingHandled = false;
            // The new-activity request is made only when the bottom-sheet request returns false;
            // the fragment is used only when both return false.
            renderingHandled |= this.requestRenderingInBottomSheet(navigationEvent);
            renderingHandled = renderingHandled || this.requestRenderingInNewActivity(navigationEvent);
            if (!renderingHandled) {
                // Neither bottom sheet nor new activity handled it, so render inside a fragment
                this.controller.delegate.onRenderInsideFragmentRequested(navigationEvent.getTargetPageId());
            }

            // The page is looked up again after the delegate call and recorded whichever path
            // rendered it.
            this.controller.currentRenderableItem = getRenderableFromNavigationEvent(navigationEvent);
        }
    }
}
