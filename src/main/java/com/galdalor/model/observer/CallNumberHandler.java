/*
 * On any broadcast, asks PhoneUtils to dial using the activity captured at construction; the
 * intent's contents are not read.
 */
package com.galdalor.model.observer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalor.model.util.PhoneUtils;

public class CallNumberHandler extends BroadcastReceiver {
    private final Activity activity;

    public CallNumberHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PhoneUtils.callPhoneNumber(activity, "");
    }
}
