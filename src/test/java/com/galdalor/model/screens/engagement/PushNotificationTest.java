/*
 * Feeds a push message straight into the app's messaging service, built through Robolectric, then
 * reads the notification it posted from the shadow NotificationManager. It follows that
 * notification's content intent through the package manager. The click-action value must come back
 * as the intent's data and resolve to DeepLinkActivity.
 */
package com.galdalor.model.screens.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.services.FirebaseMessagingServiceExtended;
import com.galdalor.model.view.activity.DeepLinkActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message is shown as a system notification, and opening it goes to the app's deep-link entry. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void pushIsShownAndOpensItsDeepLink() {
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "Salary received");
        data.putString("gcm.notification.body", "Your salary has arrived.");
        data.putString("click-action", "backbase://notifications-list.open");
        // create() runs the service's lifecycle first, then onMessageReceived is called directly,
        // so no Firebase delivery takes part.
        Robolectric.buildService(FirebaseMessagingServiceExtended.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted, so this push must be the only one posted in
        // the run.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Salary received", shadowOf(shown).getContentTitle().toString());

        // The shadow of the PendingIntent exposes the Intent it was built with, so the target is
        // checked without firing it.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("backbase://notifications-list.open", opened.getDataString());
        // Flags 0 resolve through the manifest's intent filters; a null result means no activity
        // matches the intent's data.
        ResolveInfo target = AppTestSupport.app().getPackageManager().resolveActivity(opened, 0);
        assertNotNull(target);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
    }
}
