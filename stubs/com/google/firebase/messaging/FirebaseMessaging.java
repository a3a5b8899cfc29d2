// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, not served
// here). A stand-in: the push token is generated on this device (random, kept until deleteToken);
// no messages arrive from a push service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(currentToken());
    }

    public Task<Void> deleteToken() {
        synchronized (FirebaseMessaging.class) {
            token = null;
        }
        return Tasks.forResult(null);
    }

    /** The token of this device, made on first use (shared with the FirebaseInstanceId stand-in). */
    public static String currentToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                byte[] bytes = new byte[32];
                RANDOM.nextBytes(bytes);
                StringBuilder sb = new StringBuilder("local:");
                for (byte b : bytes) {
                    sb.append(String.format("%02x", b));
                }
                token = sb.toString();
            }
            return token;
        }
    }
}
