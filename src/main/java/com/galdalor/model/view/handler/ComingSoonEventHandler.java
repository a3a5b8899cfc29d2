package com.galdalor.model.view.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galdalor.android.Backbase;
import com.galdalor.model.R;

/**
 * Custom event handler which listens to events of unsupported widgets. It gets triggered when a widget tries to open
 * an unsupported widget and shows a "Coming Soon" alert to the user.
 */
public class ComingSoonEventHandler implements DefaultLifecycleObserver {
    /**
     * The activity owned by this handler; every "Coming Soon" dialog is built on it.
     */
    private final AppCompatActivity activity;
    /**
     * One receiver instance is kept so that the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private final ComingSoonBroadcastReceiver comingSoonBroadcastReceiver = new ComingSoonBroadcastReceiver();

    public ComingSoonEventHandler(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause(@NonNull final LifecycleOwner owner) {
        // Together with onResume, this keeps the receiver registered only while the activity is in
        // the foreground.
        Backbase.getInstance().unregisterObserver(comingSoonBroadcastReceiver);
    }

    @Override
    public void onResume(@NonNull final LifecycleOwner owner) {
        // Listen for the feature-unavailable event
        Backbase.getInstance().registerObserver("bb.event.feature-unavailable", comingSoonBroadcastReceiver);
    }

    public void openComingSoonDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.coming_soon_title)
                .setMessage(R.string.coming_soon_message)
                .setPositiveButton(R.string.shared_alert_button_ok, null)
                .show();
    }

    /**
     * An inner class, so each receiver opens the dialog on the activity of the handler that
     * created it.
     */
    public final class ComingSoonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            openComingSoonDialog();
        }
    }
}
