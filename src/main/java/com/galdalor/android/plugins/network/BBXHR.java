package com.galdalor.android.plugins.network;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.CallbackId;
import com.galdalor.android.plugins.Plugin;
import com.google.gson.Gson;

import java.util.Map;

@DoNotObfuscate
public class BBXHR extends Plugin {

    private Context context;

    @Override
    public void initialize(Context next, Map<String, Object> params) {
        this.context = next;
    }

    @JavascriptInterface
    public void isFileSchemeSupported(@CallbackId String callbackId) {
        onSuccess(context, false, callbackId, false);
    }

    @JavascriptInterface
    public void makeRequest(@CallbackId String callbackId, String sRequestData) {
        //We don't process the request here, but rather forward it to a specific native process by handing it the callbackId and the request data
        Map requestData = new Gson().fromJson(sRequestData, Map.class);
        new XhrRequest(context, callbackId, requestData, this).run();
    }
}
