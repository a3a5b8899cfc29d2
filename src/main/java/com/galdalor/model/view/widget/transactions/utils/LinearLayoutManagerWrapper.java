/*
 * LinearLayoutManager that catches IndexOutOfBoundsException thrown while laying out children.
 * Instead of crashing, it logs the error locally, reports it to Crashlytics as non-fatal and shows
 * the user a generic error dialog. It also turns off predictive item animations. Every constructor
 * keeps its context for that dialog.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.view.alertdialog.AlertDialogError;

/**
 * A custom {@link LinearLayoutManager}'s subclass that can log the dangerous issues with
 * {@link LinearLayoutManager#onLayoutChildren(RecyclerView.Recycler, RecyclerView.State)}
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    /**
     * Used only to show the error dialog and to look up its message in onLayoutChildren.
     */
    Context context;
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
        this.context = context ;
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context ;
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context ;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Each caught exception goes to three places in turn: the local log, a non-fatal
            // Crashlytics report with a fixed message, and an error dialog.
            BBLogger.error(LinearLayoutManagerWrapper.class.getSimpleName(), e);
            FirebaseCrashlyticsUtil.logNonFatalReport(e, "Recycler view index out of bound exception");
            AlertDialogError.showErrorDialog(context, context.getString(R.string.shared_alert_generic_error_message));
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
