package com.galdalor.model.view.controller;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.model.Renderable;
import com.galdalor.model.util.EventObservable;

/**
 * NavigationController decides where a content block should be rendered in the UI.
 * On construction it observes navigation events through an {@link EventObservable}. When a navigation event is
 * received, {@link OnNavigationEventListener} determines how to handle it by consulting {@link Renderable} preferences
 * and hands the rendering task to the {@link NavigationControllerDelegate}.
 */
public final class NavigationController extends Controller {
    /**
     * Log tag shared with OnNavigationEventListener, so its messages appear under this
     * controller's name.
     */
    static final String TAG = "NavigationController";

    @NonNull
    final Context context;

    @NonNull
    final NavigationControllerDelegate delegate;

    public NavigationController(@NonNull LifecycleOwner lifecycleOwner,
                               @NonNull Context context,
                               @NonNull NavigationControllerDelegate delegate) {
        super(lifecycleOwner);
        // Both fields are set before the listener is created and registered, because the listener
        // reads context and delegate when it handles events.
        this.context = context;
        this.delegate = delegate;

        // Setup listeners for navigation events
        EventObservable navigationEvents = new EventObservable();
        OnNavigationEventListener listener = new OnNavigationEventListener(this);
        // Event delivery is bound to the lifecycle owner handed to the superclass.
        navigationEvents.observe(getLifecycleOwner(), listener);
    }

    /**
     * The Renderable item targeted by the last handled navigation event.
     */
    @Nullable
    Renderable currentRenderableItem;

    /**
     * @see #currentRenderableItem
     */
    @Nullable
    public Renderable getCurrentRenderableItem() {
        // Stays null until an event with a non-empty target page id, other than PARENT or
        // ROOT_ANCESTOR, has been handled.
        return this.currentRenderableItem;
    }

    /**
     * NavigationControllerDelegate is the callback interface for how a NavigationController should delegate view rendering tasks.
     * This interface is designed to decouple view creation logic from the business logic.
     */
    public interface NavigationControllerDelegate {
        /**
         * Called when the specified pageId should be rendered inside a fragment.
         */
        void onRenderInsideFragmentRequested(String pageId);

        /**
         * Called when a page should be rendered inside a new Activity, described by the given intent.
         */
        void onRenderInNewActivityRequested(Intent intent);

        /**
         * Called when the specified pageId should be rendered as a Bottom Sheet.
         */
        void onRenderInsideBottomSheetRequested(String pageId);

        /**
         * Called when the app should navigate to the previous Activity.
         */
        void onNavigateToPreviousActivityRequested();

        /**
         * Called when the app should navigate to the root activity.
         */
        void onNavigateToRootActivity(String payload);
    }
}
