// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, not served here).
// A stand-in: the instance id task completes with the push token generated on this device.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token = FirebaseMessaging.currentToken();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return Integer.toHexString(token.hashCode());
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
