// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID, not served here).
// A stand-in.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
