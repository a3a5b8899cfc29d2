// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served
// here). A stand-in: the push token is generated on this device (random, kept until deleteToken);
// as Firebase does, each token it makes (at the first getInstance, as auto-init does, and after
// deleteToken) is handed to the app's FirebaseMessagingService (the service whose intent filter
// takes com.google.firebase.MESSAGING_EVENT) through onNewToken. No messages arrive from a push service.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        currentToken();
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(currentToken());
    }

    /** Drops the token; as with auto-init, a new one is made at once and handed to the app. */
    public Task<Void> deleteToken() {
        synchronized (FirebaseMessaging.class) {
            token = null;
        }
        currentToken();
        return Tasks.forResult(null);
    }

    /** The token of this device, made on first use (shared with the FirebaseInstanceId stand-in). */
    public static String currentToken() {
        String made;
        synchronized (FirebaseMessaging.class) {
            if (token != null) {
                return token;
            }
            byte[] bytes = new byte[32];
            RANDOM.nextBytes(bytes);
            StringBuilder sb = new StringBuilder("local:");
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            token = made = sb.toString();
        }
        deliverNewToken(made);
        return made;
    }

    /** Calls onNewToken of the app's messaging service, found by its MESSAGING_EVENT intent filter. */
    private static void deliverNewToken(String newToken) {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        if (app == null) {
            return;
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        for (ResolveInfo info : services) {
            try {
                Object service = Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                if (service instanceof FirebaseMessagingService) {
                    ((FirebaseMessagingService) service).onNewToken(newToken);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("messaging service " + info.serviceInfo.name, e);
            }
        }
    }
}
