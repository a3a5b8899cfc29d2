/*
 * Connects the loan inquiry screens to pub/sub events and to the message center clients. start
 * builds the view and registers both receivers, which stay registered until destroy, even while
 * the screen is paused. Data published on EVENT_ADDITIONAL is parsed as LoanInquiryData and handed
 * to the view; data published on EVENT_CONSUMER or EVENT_ANCHOR is parsed as AnchorData. The view
 * in turn calls back for topics, for sending the filled-in message, for opening links and dialogs,
 * and for moving to the additional-data page.
 */
package com.galdalor.model.view.widget.loaninquiry.core;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.MessageCenterClient;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData;
import com.galdalor.model.client.messageCenter.MessageCenterClientCustom;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.messageCenter.model.RootMessageRequestExtended;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.loaninquiry.core.contract.LoanInquiryContract;
import com.galdalor.model.view.widget.loaninquiry.core.contract.LoanInquiryView;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * Loan inquiries (consumer, housing, then the additional data, and the interest information):
 * the user's answers go to the bank as a message on the loans topic. The housing answers carry
 * over to the additional-data page; a loan origination that ends in an inquiry hands over its
 * anchor data (amount, duration) to prefill the consumer inquiry.
 */
public class LoanInquiryWidget extends NativeRenderer<LoanInquiryView> implements LoanInquiryContract {

    static final String TAG = LoanInquiryWidget.class.getSimpleName();
    /**
     * openAdditionalLoanInquiryScreen publishes on this name and loanInquiryDataReceiver listens
     * on it, so the collected answers travel to the additional-data screen.
     */
    static final String EVENT_ADDITIONAL = "bb.action.additional.loan.inquiry.open";
    /**
     * DashboardWidget opens the consumer inquiry with this same event name, without a payload.
     */
    static final String EVENT_CONSUMER = "bb.action.consumer.loan.inquiry.open";
    static final String EVENT_ANCHOR = "bb.event.housing.loan.handler";

    private final Backbase backbase;
    private final Gson gson = new Gson();

    private final BroadcastReceiver loanInquiryDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Events without data are ignored.
            String data = NavigationUtil.getPubSubData(intent);
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Malformed JSON makes Gson throw a runtime exception; it is logged, and the
                    // view is not updated.
                    getView().getLoanInquiryData(gson.fromJson(data, LoanInquiryData.class));
                } catch (RuntimeException e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    };

    /**
     * Shared by the consumer-open and anchor events, which both carry AnchorData.
     */
    private final BroadcastReceiver anchorDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String data = NavigationUtil.getPubSubData(intent);
            if (!TextUtils.isEmpty(data)) {
                try {
                    AnchorData anchorData = gson.fromJson(data, AnchorData.class);
                    // Gson can still return null, for example for the JSON literal null.
                    if (anchorData != null) {
                        getView().getAnchorData(anchorData);
                    }
                } catch (RuntimeException e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    };

    public LoanInquiryWidget(@NonNull Context context) {
        this.backbase = Objects.requireNonNull(Backbase.getInstance());
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup parent) {
        this.renderable = renderable;
        view = initializeView(Objects.requireNonNull(context), renderable, parent, this);
        backbase.registerObserver(EVENT_ADDITIONAL, loanInquiryDataReceiver);
        backbase.registerObserver(EVENT_CONSUMER, anchorDataReceiver);
        backbase.registerObserver(EVENT_ANCHOR, anchorDataReceiver);
    }

    /** Shown: the data published on the way here (buffered) is sent again to this screen. */
    @Override
    public void resume() {
        super.resume();
        sendItemLoadedEvent(renderable);
    }

    @Override
    public void destroy() {
        backbase.unregisterObserver(loanInquiryDataReceiver);
        backbase.unregisterObserver(anchorDataReceiver);
        super.destroy();
    }

    @Override
    public Renderable getRenderable() {
        return getRenderableItem();
    }

    @Override
    public void openAdditionalLoanInquiryScreen(LoanInquiryData loanInquiryData) {
        // Publishes the answers as the navigation payload, tagged with this renderable's id.
        EventHelper.publishNavigationEvent(EVENT_ADDITIONAL, getRenderable().getId(), loanInquiryData);
    }

    @Override
    public void openInfoAlertDialog(CharSequence title) {
        new AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void openExternalLink(String link) {
        // An empty or null link does nothing.
        if (!TextUtils.isEmpty(link)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public void getTopics(@NonNull TopicsListener listener) {
        backbase.getClient(MessageCenterClient.class).getTopics(listener);
    }

    @Override
    public void createCustomMessage(@NonNull String subject, @NonNull String text, @NonNull String medium,
                                    @NonNull Additions additions, @NonNull MessageCreationListener listener) {
        // Subject, text, medium and additions go into one extended request for the custom message
        // center client; the result arrives on the listener.
        RootMessageRequestExtended request = new RootMessageRequestExtended(subject, text, medium, additions);
        backbase.getClient(MessageCenterClientCustom.class).createCustomMessage(request, listener);
    }
}
