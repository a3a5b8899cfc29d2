/*
 * Declares what a loan inquiry screen can ask of its host through NativeContract: opening a
 * follow-up screen or an info dialog, following an external link, and two message-center calls
 * that answer through listeners.
 */
package com.galdalor.model.view.widget.loaninquiry.core.contract;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.view.widget.loaninquiry.views.model.LoanInquiryData;

public interface LoanInquiryContract extends NativeContract {

    void openAdditionalLoanInquiryScreen(LoanInquiryData LoanInquiryData);

    void openInfoAlertDialog(CharSequence title);

    void openExternalLink(String link);
    void getTopics(@NonNull TopicsListener listener);

    /**
     * All arguments are NonNull, and the outcome arrives through the MessageCreationListener
     * rather than a return value.
     */
    void createCustomMessage(@NonNull String subject, @NonNull String text, @NonNull String medium,
            @NonNull Additions additions,
            @NonNull MessageCreationListener listener);
}
