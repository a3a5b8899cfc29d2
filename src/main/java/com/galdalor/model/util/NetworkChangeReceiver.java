package com.galdalor.model.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galdalor.model.R;

/**
 * Registered by every activity while it is shown: tells the user when the device loses its network
 * connection.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = NetworkUtil.isNetworkConnected(context);
        if (connected != null && connected && !nowConnected) {
            Toast.makeText(context, R.string.shared_error_no_internet_message, Toast.LENGTH_LONG).show();
        }
        connected = nowConnected;
    }
}
