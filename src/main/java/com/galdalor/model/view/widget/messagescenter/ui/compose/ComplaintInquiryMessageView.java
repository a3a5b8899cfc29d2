/*
 * Builds a compose form for a complaint or inquiry message about one transaction or payment. The
 * form is set up only when an open event arrives. The inner receiver parses the event's JSON into
 * InquiryComplaintData and copies the account IBAN, card PAN and reference fields into this view's
 * state. It then calls setupUiForCI, which fills a two-entry topic chooser and preselects the
 * topic the event names. Picking a topic updates selectedTopic and the info text, and
 * createMessage sends the subject, description, topic and an Additions object built from the
 * stored fields through the contract.
 */
package com.galdalor.model.view.widget.messagescenter.ui.compose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.messageCenter.model.Additions;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.SpannableStringUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.Chooser;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;
import com.galdalor.model.view.widget.messagescenter.ui.model.InquiryComplaintData;
import com.galdalor.model.view.widget.paymentoverview.views.adapter.DataExtractorForAdapter;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ComplaintInquiryMessageView extends AbstractCreateMessageView implements Chooser.OnChangeListener {

    private static final String TAG = ComplaintInquiryMessageView.class.getSimpleName();

    public static final String EVENT_COMPLAINT_INQUIRY_OPEN = "bb.action.open.complaint.inquiry";

    /**
     * One receiver instance is kept so the same object registered in init can be unregistered in
     * onDestroy.
     */
    private final ComplaintInquiryReceiver complaintInquiryReceiver = new ComplaintInquiryReceiver();

    private String complaintInquiryInfo = "";
    /**
     * These fields start empty and the receiver overwrites them only with non-empty values, so
     * values from an earlier event stay until a later event replaces them.
     */
    private String taskAccountIBAN = "";
    private String taskCardPAN = "";
    private String referenceId = "";
    private String referenceType = "";
    private String arrangementId = "";
    /**
     * Topic name from the last event, matched case-insensitively against the topic list.
     */
    private String initialTopicName;

    public ComplaintInquiryMessageView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(@NonNull MessageCenterContractExtended contract, @NonNull ViewGroup rootView) {
        super.init(contract, rootView);
        // Without this registration the form never gets its topics or reference data, because
        // setupUi builds nothing.
        backbaseInstance.registerObserver(EVENT_COMPLAINT_INQUIRY_OPEN, complaintInquiryReceiver);
    }

    @Override
    public void setupUi() {
        //Nothing to load here
    }

    @Override
    public void createMessage() {
        String subject = getSubjectText();
        String description = Objects.requireNonNull(messageDetailsField.getText()).toString();
        // The description key is chosen by an exact, case-sensitive match: "GENCOMPLAINT" gives
        // "COMPLAINT_DESC", while "INQUIRY" or an empty topic gives "INQUIRY_DESC".
        Additions additions = new Additions(selectedTopic, Objects.equals(selectedTopic, "GENCOMPLAINT") ?
            "COMPLAINT_DESC" : "INQUIRY_DESC", null, taskAccountIBAN, taskCardPAN, referenceId, referenceType, arrangementId);
        contract.createRootMessage(subject, description, selectedTopic, additions, this);
    }

    /**
     * Labels for the chooser. Their order must match createTopicsList, because onChange maps a
     * chooser position to the same index in topics (0 complaint, 1 inquiry).
     */
    public List<String> createTopicAdapterItems() {
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.complaint_inquiry_complaint));
        items.add(context.getString(R.string.complaint_inquiry_inquiry));
        return items;
    }

    public List<Topic> createTopicsList() {
        List<Topic> topicsList = new ArrayList<>();
        topicsList.add(new Topic("0", "GENCOMPLAINT"));
        topicsList.add(new Topic("1", "INQUIRY"));
        return topicsList;
    }

    @Nullable
    @Override
    public String getConversationId() {
        return null;
    }

    @Override
    public void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo) {
        //No conversation info here
    }

    @Override
    public boolean isFormValid() {
        String description = Objects.requireNonNull(messageDetailsField.getText()).toString();
        BBLogger.debug(TAG, "message details " + description);
        BBLogger.debug(TAG, "message topic " + selectedTopic);

        // Here selectedTopic holds the topic name. A null or empty name is rejected.
        return !description.isEmpty() && !TextUtils.isEmpty(selectedTopic);
    }

    @Override
    public void onChange(int position, String topicName) {
        // The position indexes the list built by createTopicsList, so position 1 sets
        // selectedTopic to "INQUIRY" and hides the complaint info text.
        Topic selected = topics.get(position);
        if (selected != null) {
            this.selectedTopic = selected.getName();
            selectedTopicIndex = position;
            checkInfoTextVisibility();
        }
        // The form is revalidated on every change, whether or not a topic was found.
        validateForm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        backbaseInstance.unregisterObserver(complaintInquiryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This view passes false here, while the compose and reply views pass true.
        showSendMessageMenu(false);
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.message_compose_title));
        validateForm();
    }

    /**
     * Runs once per open event. The subject field is hidden because getSubjectText derives the
     * subject from the topic. topics must be assigned before the two lookups below, which search
     * it.
     */
    private void setupUiForCI() {
        subjectInputField.setEnabled(false);
        subjectInputField.setVisibility(View.GONE);
        initialInfoIcon();
        topicsDropDownView.setOnChangeListener(this);
        topics = createTopicsList();
        List<String> complaintInquiryTopics = createTopicAdapterItems();
        topicsDropDownView.setVisibility(View.VISIBLE);
        // If initialTopicName matches no entry, or is null, selectedTopic becomes "" and the index
        // becomes -1, so isFormValid fails until the user picks a topic.
        selectedTopic = getTopicName(initialTopicName);
        // initialInfoIcon has just made the info text visible; this call hides it again unless the
        // topic is the complaint one.
        checkInfoTextVisibility();
        selectedTopicIndex = getTopicIndexByName(initialTopicName);
        topicsDropDownView.setItems(complaintInquiryTopics, selectedTopicIndex);
    }

    private void checkInfoTextVisibility() {
        // The comparison ignores case, so "gencomplaint" also shows the text.
        if ("GENCOMPLAINT".equalsIgnoreCase(selectedTopic)) {
            infoTextView.setVisibility(View.VISIBLE);
        } else {
            infoTextView.setVisibility(View.GONE);
        }
    }

    private void initialInfoIcon() {
        // Makes part of the explanation text tappable; a tap calls contract.openInfo.
        SpannableString stringWithLinks = SpannableStringUtil.createClickableString(
            getContext().getString(R.string.complaint_inquiry_explanation),
            getContext().getString(R.string.complaint_inquiry_explanation_clickable),
            new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    contract.openInfo();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the base span's drawing but drops the underline.
                    ds.setUnderlineText(false);
                }
            }
        );
        infoTextView.setText(stringWithLinks);
        // Without a link movement method the ClickableSpan would not receive taps.
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        infoTextView.setVisibility(View.VISIBLE);
    }

    private String getSubjectText() {
        // Reads the topic by index rather than from selectedTopic. INQUIRY in any letter case
        // gives the inquiry subject; every other topic gives the complaint subject.
        if (topics.get(selectedTopicIndex).getName().equalsIgnoreCase("INQUIRY")) {
            return context.getString(R.string.inquiry_message_subject);
        } else {
            return context.getString(R.string.complaint_message_subject);
        }
    }

    private void getInquiryComplaintInfoData(TransactionItem transactionItem) {
            complaintInquiryInfo = TransactionUtils.getInquiryComplaintInfoFromTransaction(getContext(), transactionItem);
    }

    private void getPaymentInquiryComplaintInfoData(PaymentItem paymentItem) {
            complaintInquiryInfo = DataExtractorForAdapter.getInquiryComplaintInfoFromPayment(getContext(), paymentItem);
    }

    private void getAdditionsFromTransaction(TransactionItem transactionItem) {
        // Both the id and the arrangement id must be non-empty; otherwise none of the three
        // reference fields change.
        if ((transactionItem != null) && !TextUtils.isEmpty(transactionItem.getId()) && !TextUtils.isEmpty(transactionItem.getArrangementId())) {
            referenceId = transactionItem.getId();
            referenceType = "transaction";
            arrangementId = transactionItem.getArrangementId();
        }
    }

    private void getAdditionsFromPayment(PaymentItem paymentItem) {
        if ((paymentItem != null) && !TextUtils.isEmpty(paymentItem.getId())) {
            referenceId = paymentItem.getId();
            referenceType = "payment";
            // Cleared so that a payment reference does not carry an arrangement id set earlier
            // from a transaction.
            arrangementId = "";
        }
    }

    /**
     * Case-insensitive lookup that returns -1 when nothing matches.
     */
    private int getTopicIndexByName(String topicName) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getName().equalsIgnoreCase(topicName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the name as spelled in the list, so "inquiry" becomes "INQUIRY", which createMessage
     * then compares case-sensitively. Returns "" when nothing matches.
     */
    private String getTopicName(String name) {
        for (Topic topic : topics) {
            if (topic.getName().equalsIgnoreCase(name)) {
                return topic.getName();
            }
        }
        return "";
    }

    private void getTaskAccountIBAN(TransactionItem transactionItem){
        if (transactionItem != null && transactionItem.getAdditions() != null &&
            !TextUtils.isEmpty(transactionItem.getAdditions().get("arrangementIBAN"))){
            this.taskAccountIBAN = transactionItem.getAdditions().get("arrangementIBAN");
        }
    }

    /**
     * For payments, the IBAN comes from the originator account's identification name. Each link in
     * the chain is null-checked, and an empty name leaves the field unchanged.
     */
    private void getTaskAccountIBAN(PaymentItem paymentItem){
        if (paymentItem != null && paymentItem.getOriginatorAccount() != null &&
            paymentItem.getOriginatorAccount().getIdentification() != null &&
            !TextUtils.isEmpty(paymentItem.getOriginatorAccount().getIdentification().getIdentificationName())){
            this.taskAccountIBAN = paymentItem.getOriginatorAccount().getIdentification().getIdentificationName();
        }
    }

    /**
     * The card PAN is taken only from transaction additions; a payment never sets it.
     */
    private void getTaskCardPAN(TransactionItem transactionItem) {
        if (transactionItem != null && transactionItem.getAdditions() != null &&
            !TextUtils.isEmpty(transactionItem.getAdditions().get("cardPAN"))) {
            this.taskCardPAN = transactionItem.getAdditions().get("cardPAN");
        }
    }

    public final class ComplaintInquiryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            Gson gson = new Gson();
            String data = NavigationUtil.getPubSubData(intent);
            // An event without a payload is ignored, and the form stays unbuilt.
            if (!TextUtils.isEmpty(data)) {
                InquiryComplaintData model = gson.fromJson(data, InquiryComplaintData.class);
                if (model != null) {
                    initialTopicName = model.getTopic();
                    if (model.getTransactionItem() != null) {
                        getTaskAccountIBAN(model.getTransactionItem());
                        getTaskCardPAN(model.getTransactionItem());
                        getAdditionsFromTransaction(model.getTransactionItem());
                    }
                    // Handled after the transaction. If both items are present, the payment's id,
                    // type and empty arrangement id replace the transaction's, and so does its
                    // IBAN when non-empty; the transaction's card PAN stays.
                    if (model.getPaymentItem() != null) {
                        getTaskAccountIBAN(model.getPaymentItem());
                        getAdditionsFromPayment(model.getPaymentItem());
                    }
                    BBLogger.debug(TAG, "selected topic: " + initialTopicName);
                    // The UI is built only here, after all fields are set, because setupUiForCI
                    // reads initialTopicName.
                    setupUiForCI();
                }
            }
        }
    }

}
