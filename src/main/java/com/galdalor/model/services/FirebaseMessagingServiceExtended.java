/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived takes the title and body from the notification payload and an optional
 * "click-action" URI from the data, ensures the channel exists, then posts a notification that
 * opens that URI, or the app's launch activity, when tapped. onNewToken records a flag in
 * persistent storage and logs to Crashlytics.
 */
package com.galdalor.model.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class FirebaseMessagingServiceExtended extends FirebaseMessagingService {

    private static final String TAG = FirebaseMessagingServiceExtended.class.getSimpleName();

    /**
     * Registering a channel that already exists with the same values does nothing, so calling this
     * for every message does not duplicate it; NotificationChannel requires API 26.
     */
    private void createNotificationChannel() {
        // Must equal CHANNEL_ID in onMessageReceived, because notifications are posted to that
        // channel ID.
        String CHANNEL_ID = "NLB channel name";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "notification channel name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("notification channel description");
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String title = "";
        String message = "";
        String clickAction = "";

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A null or empty title and body become "", so the builder always gets non-null text.
            title = !TextUtils.isEmpty(remoteMessage.getNotification().getTitle()) ? remoteMessage.getNotification().getTitle() : "";
            message = !TextUtils.isEmpty(remoteMessage.getNotification().getBody()) ? remoteMessage.getNotification().getBody() : "";
        }

        // Check if message contains a click-action data payload.
        if (remoteMessage.getData().containsKey("click-action")) {
            clickAction = remoteMessage.getData().get("click-action");
        }

        createNotificationChannel();
        String CHANNEL_ID = "NLB channel name";

        // With no click-action, the notification opens the app's launch activity instead.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // An empty clickAction with a known launch intent reopens the app; otherwise the
        // notification opens an ACTION_VIEW intent on the parsed clickAction URI.
        Intent notificationIntent = TextUtils.isEmpty(clickAction) && launchIntent != null
                ? launchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(clickAction));
        // setFlags replaces the intent's existing flags; a URI intent gets NEW_TASK plus
        // CLEAR_TASK so it starts in a fresh task.
        if (clickAction != null && !clickAction.isEmpty()) {
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE; with request code 0,
        // intents that compare equal share one PendingIntent.
        int flags = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Seconds since the epoch cast to int, e.g. 12,345 ms gives 12; messages in different
        // seconds get separate notifications, while two in the same second share an ID and the
        // later replaces the earlier.
        int notificationId = (int) (new Date().getTime() / 1000L);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    @Override
    public void onNewToken(@NonNull String token) {
        BBLogger.debug(TAG, "Refreshed token");

        final BBStorage storage = (BBStorage) Backbase.getInstance().getRegisteredPlugin(
                PersistentStorage.class);
        // Stores the string "true" under this key to record that a token was issued; the token
        // value itself is not kept.
        storage.getStorageComponent().setItem("bb.firebase.push.value", "true");

        //Adding a log in Firebase if we have a push token change right there.
        FirebaseCrashlytics.getInstance().log("New Firebase token is generated. onNewToken method");

    }
}
