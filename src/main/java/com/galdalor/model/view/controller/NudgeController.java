package com.galdalor.model.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.view.custom.NudgeViewContainer;

/**
 * This is the controller for displaying a notification at the top of the screen.
 * <p>
 * The notifications have a specific layout, which is defined in {@link NudgeViewContainer}. In order to display a
 * notification, you have to create an instance of this class, as well as publish an event to "bb.action
 * .nudge-notification.show".
 * <p>
 * Note: The notifications cannot be stacked yet. Meaning, if a notification is published while another one is
 * still displayed, the new one is dropped and an error is logged.
 * </p>
 * <p>
 * You can use pre-defined layouts through {@link NudgeControllerUtil}.
 */
public final class NudgeController extends Controller {

    private static final String TAG = "NudgeController";
    private final DisplayNudgeReceiver displayNudgeReceiver = new DisplayNudgeReceiver(0);
    private final NudgeViewContainer nudgeViewContainer;

    public NudgeController(@NonNull AppCompatActivity activity) {
        super(activity);
        // The container has to exist before observing starts, because the receiver reads
        // nudgeViewContainer for every event.
        nudgeViewContainer = new NudgeViewContainer(activity);
        // The observer is bound to this controller's lifecycle owner rather than registered for
        // the whole app.
        new EventObservable("bb.action.nudge-notification.show").observe(getLifecycleOwner(), displayNudgeReceiver);
        // MATCH_PARENT on the decor view lets the container cover the whole window, drawn above
        // the activity's content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(nudgeViewContainer, params);
    }

    /**
     * Not static, so each receiver uses its own controller's container.
     */
    public final class DisplayNudgeReceiver extends BroadcastReceiver {

        public DisplayNudgeReceiver(int i) {
            this();
        }

        private DisplayNudgeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            final NudgeController$NudgeNotificationPayload payload = EventHelper.getEventPayload(intent,
                NudgeController$NudgeNotificationPayload.class);
            // An event whose payload cannot be read as this class is logged and dropped.
            if (payload == null) {
                BBLogger.error(TAG, "Invalid payload for nudge notification");
                return;
            }
            // Only one nudge at a time: a new one arriving while any is shown is discarded, not
            // queued.
            if (nudgeViewContainer.getNudgesCount() > 0) {
                BBLogger.error(TAG, "Stacked notifications are coming soon");
                return;
            }
            nudgeViewContainer.push(payload.colorResId, payload.iconResId, payload.title, payload.subtitle,
                payload.durationMs);
        }
    }
}
