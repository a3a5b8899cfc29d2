/*
 * Reply form for an existing conversation. updateViewWithConversationInfo must run first, because
 * it stores the conversation that createMessage and getConversationId read. It also fills the
 * read-only subject and shows the conversation's topic as the only chooser item. Sending needs
 * only non-empty reply text.
 */
package com.galdalor.model.view.widget.messagescenter.ui.compose;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MessageReplyWidgetView extends AbstractCreateMessageView {

    public static final String EVENT_REPLY_MESSAGE = "bb.action.message-center.reply-message";

    private ConversationInfo currentConversation;

    public MessageReplyWidgetView(Context context) {
        super(context);
    }

    @Override
    public void setupUi() {
        // The subject and topic come from the conversation and cannot be edited.
        subjectInputField.setEnabled(false);
        topicsDropDownView.setEnabled(false);
    }

    @Override
    public void createMessage() {
        String description = messageDetailsField.getText().toString();
        contract.replyMessage(currentConversation.getId(), description, this);
    }

    @Override
    public String getConversationId() {
        return currentConversation.getId();
    }

    @Override
    public boolean isFormValid() {
        return !messageDetailsField.getText().toString().isEmpty();
    }

    @Override
    public void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo) {
        currentConversation = conversationInfo;
        // A null subject throws here, before the topic is read.
        subjectInputField.setText(Objects.requireNonNull(currentConversation.getSubject()));

        Topic topic = currentConversation.getTopic();
        // Without a topic, the chooser stays unfilled and selectedTopic is not set.
        if (topic == null) {
            return;
        }

        String topicName = topic.getName();
        List<String> topicsList = Collections.singletonList(topicName);

        topicsDropDownView.setItems(topicsList, 0);
        // Stores the topic id, as the compose view does.
        selectedTopic = topic.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        showSendMessageMenu(true);
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.message_reply_title));
    }
}
