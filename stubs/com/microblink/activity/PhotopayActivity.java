// Stand-in for com.microblink.activity.PhotopayActivity (payment-slip scanner SDK, not served here).
// A stand-in: the camera is a device not present here, so the scan finishes at once with no
// result (RESULT_CANCELED).
package com.microblink.activity;

import android.app.Activity;
import android.os.Bundle;

public class PhotopayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
