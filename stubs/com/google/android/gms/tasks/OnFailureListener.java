// Stand-in for com.google.android.gms.tasks.OnFailureListener (Google Play services Tasks, not served here). A stand-in.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
