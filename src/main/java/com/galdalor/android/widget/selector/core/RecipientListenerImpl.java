/*
 * Recipient callback used when only one client is configured. Errors are forwarded unchanged. Each
 * page of results goes through the widget's callBackWithList along with the from value it was
 * requested with.
 */
package com.galdalor.android.widget.selector.core;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.utils.net.response.Response;

import java.util.List;

public final class RecipientListenerImpl implements RecipientListener {

    private final RecipientListener recipientListener;
    private final int fromCount;
    final SelectorWidget widget;

    public RecipientListenerImpl(SelectorWidget widget, RecipientListener recipientListener, int fromCount) {
        this.widget = widget;
        this.recipientListener = recipientListener;
        this.fromCount = fromCount;
    }

    @Override
    public void onError(Response response) {
        recipientListener.onError(response);
    }

    @Override
    public void onSuccess(List<RecipientModel> recipientModel) {
        // With fromCount 0 this fills and clears the widget buffer and may enable scrolling; any
        // other page is delivered as is.
        widget.callBackWithList(fromCount, recipientModel, recipientListener);
    }
}
