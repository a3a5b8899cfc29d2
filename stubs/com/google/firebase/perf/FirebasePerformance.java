// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance Monitoring, not
// served here). A stand-in: nothing is measured; only the collection switch is kept.
package com.google.firebase.perf;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private volatile boolean enabled = true;

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
