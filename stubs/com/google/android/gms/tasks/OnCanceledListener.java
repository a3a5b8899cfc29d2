// Stand-in for com.google.android.gms.tasks.OnCanceledListener (Google Play services Tasks, not served here). A stand-in.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
