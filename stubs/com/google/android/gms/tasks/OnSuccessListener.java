// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Google Play services Tasks, not served here). A stand-in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
