// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance
// Monitoring, not served here). A stand-in: pass-through, returns the connection it is given.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
