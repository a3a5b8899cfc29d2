/*
 * Recipient callback used when the selector loads from several clients in turn. Each success other
 * than the last client's is appended to the widget's shared recipients buffer. The last client's
 * list goes through callBackWithList, which on page 0 merges it with that buffer. After every
 * result, success or error, it advances widget.currentClient and starts the next client's request
 * with the caller's original listener. Clients are therefore queried one at a time, in list order.
 */
package com.galdalor.android.widget.selector.core;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.selector.core.response.SelectorErrorResponse;

import java.util.List;

public final class MultiClientRecipientListener implements RecipientListener {

    final SelectorWidget widget;
    private final RecipientListener recipientListener;
    private final int fromCount;

    public MultiClientRecipientListener(SelectorWidget widget, RecipientListener recipientListener, int fromCount) {
        this.widget = widget;
        this.recipientListener = recipientListener;
        this.fromCount = fromCount;
    }

    /**
     * True while currentClient is not the last index; with clientsCount 3 it is true for 0 and 1
     * and false for 2.
     */
    private boolean hasNextClientCall() {
        return widget.currentClient < widget.clientsCount - 1;
    }

    private void nextClientCall(@NonNull RecipientListener callback) {
        if (hasNextClientCall()) {
            widget.currentClient++;
            widget.startCallToTheClient(callback);
        }
    }

    @Override
    public void onError(@NonNull Response response) {
        // The error is reported before advancing, so getClientObject and hasNextClientCall still
        // describe the failing client. The recipients gathered so far travel with the error.
        recipientListener.onError(new SelectorErrorResponse(response, widget.getClientObject(), hasNextClientCall(), widget.recipients));
        nextClientCall(recipientListener);
    }

    @Override
    public void onSuccess(@NonNull List<RecipientModel> recipientModel) {
        if (hasNextClientCall()) {
            widget.recipients.addAll(recipientModel);
        } else {
            widget.callBackWithList(fromCount, recipientModel, recipientListener);
        }
        nextClientCall(recipientListener);
    }
}
