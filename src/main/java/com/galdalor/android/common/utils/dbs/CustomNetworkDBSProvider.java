/*
 * Extends the network data provider to count requests in flight and drive an idling resource from
 * that count. execute raises the count and marks the resource busy under a lock before handing the
 * request to the parent, and wraps the listener so each callback lowers the count, marking the
 * resource idle once it reaches zero.
 */
package com.galdalor.android.common.utils.dbs;

import android.content.Context;

import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.response.Response;

public final class CustomNetworkDBSProvider extends NetworkDBSDataProvider {

    SimpleIdlingResource idlingResource = new SimpleIdlingResource();

    /** Number of requests whose callback has not run yet; guarded by {@code this}. */
    private int pendingRequests;

    public CustomNetworkDBSProvider(Context context) {
        super(context);
    }

    @Override
    public void execute(Request request, final DBSDataProviderListener listener) {
        synchronized (this) {
            pendingRequests++;
            if (idlingResource != null) {
                idlingResource.setIdleState(false);
            }
        }
        super.execute(request, new DBSDataProviderListener() {
            @Override
            public void onError(Response response) {
                listener.onError(response);
                markRequestFinished();
            }

            @Override
            public void onSuccess(Response response) {
                // The caller's listener runs before the count drops, so the resource stays busy
                // until that callback has returned.
                listener.onSuccess(response);
                markRequestFinished();
            }
        });
    }

    private synchronized void markRequestFinished() {
        if (--pendingRequests == 0) {
            idlingResource.setIdleState(true);
        }
    }

    public SimpleIdlingResource getIdlingResource() {
        return idlingResource;
    }
}
