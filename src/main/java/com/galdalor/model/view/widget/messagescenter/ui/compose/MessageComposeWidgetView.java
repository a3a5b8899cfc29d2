/*
 * Compose form for a new conversation whose topics are fetched through the contract. setupUi
 * attaches the chooser listener and requests topics with this view as the callback. onSuccess
 * stores the list and shows its names in the same order, so a chooser index maps directly into
 * topics. onChange stores the chosen topic's id, and createMessage sends the subject, description
 * and that id with null Additions.
 */
package com.galdalor.model.view.widget.messagescenter.ui.compose;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.custom.Chooser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageComposeWidgetView extends AbstractCreateMessageView implements TopicsListener, Chooser.OnChangeListener {

    private static final String TAG = MessageComposeWidgetView.class.getSimpleName();

    public static final String EVENT_COMPOSE_MESSAGE_OPEN = "bb.action.message-center.compose";

    public MessageComposeWidgetView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setupUi() {
        topicsDropDownView.setOnChangeListener(this);
        contract.getTopics(this);
    }

    @Override
    public void createMessage() {
        String subject = subjectInputField.getText().toString();
        String description = Objects.requireNonNull(messageDetailsField.getText()).toString();
        contract.createRootMessage(subject, description, selectedTopic, (com.galdalor.model.client.messageCenter.model.Additions) null, this);
    }

    /**
     * Keeps the order of topics, which onChange depends on when it looks up an index.
     */
    public List<String> createTopicAdapterItems(@NonNull List<Topic> topics) {
        List<String> topicsModel = new ArrayList<>();
        for (Topic topic : topics) {
            topicsModel.add(topic.getName());
        }
        return topicsModel;
    }

    @Nullable
    @Override
    public String getConversationId() {
        return null;
    }

    @Override
    public boolean isFormValid() {
        String subject = subjectInputField.getText().toString();
        String description = messageDetailsField.getText().toString();
        BBLogger.debug(TAG, "message subject " + subject);
        BBLogger.debug(TAG, "message details " + description);
        BBLogger.debug(TAG, "message topic " + selectedTopic);

        // Requires a non-empty subject and description and a chosen topic. In this class
        // selectedTopic is assigned only in onChange, so the form needs a user pick.
        return !subject.isEmpty() && !description.isEmpty() && selectedTopic != null;
    }

    @Override
    public void onChange(int index, String name) {
        Topic selected = topics.get(index);
        if (selected != null) {
            // Unlike the complaint view, this stores the topic's id, not its name.
            this.selectedTopic = selected.getId();
        }
        validateForm();
    }

    @Override
    public void updateViewWithConversationInfo(@NonNull ConversationInfo conversationInfo) {
        //No conversation info here
    }

    @Override
    public void onSuccess(List<Topic> response) {
        // A null list hides the chooser and leaves topics unchanged; an empty list still shows the
        // chooser, with no items.
        if (response == null) {
            BBLogger.debug(TAG, "no topics");
            topicsDropDownView.setVisibility(View.GONE);
        } else {
            BBLogger.debug(TAG, "list of topics: " + response.size());
            topics = response;
            List<String> topicsModel = createTopicAdapterItems(topics);
            topicsDropDownView.setVisibility(View.VISIBLE);
            topicsDropDownView.setItems(topicsModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showSendMessageMenu(true);
        CollapsingToolbarControllerUtil.setTitle(context.getString(R.string.message_compose_title));
    }

}
