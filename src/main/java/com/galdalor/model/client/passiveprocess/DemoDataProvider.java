package com.galdalor.model.client.passiveprocess;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Network data provider handed to the savings account and term deposit flows: every request is
 * sent as JSON with caching off, keeping any header the caller already set.
 */
public class DemoDataProvider extends NetworkDBSDataProvider {

    public DemoDataProvider(@NonNull Context context) {
        super(context);
    }

    @Override
    public void execute(@NonNull Request request, @NonNull DBSDataProviderListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("cache-control", "no-cache");
        if (request.getHeaders() != null) {
            headers.putAll(request.getHeaders());
        }
        request.setHeaders(headers);
        super.execute(request, listener);
    }
}
