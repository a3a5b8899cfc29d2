/*
 * A native renderer for a message center widget that passes conversation, topic and message
 * requests to a MessageCenterClient and links screens through published events. start fetches the
 * client, parses the page size, direction and order preferences, then builds the view; the fetch
 * methods rely on that client, so start must come first. resume registers one shared receiver for
 * conversation-selected or reply-message events depending on the mode, and pause removes it. The
 * receiver pushes each received ConversationInfo into the view, while the show and selection
 * methods publish those same event names with the renderable id and the conversation.
 */
package com.galdalor.android.widget.messagecenter.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.MessageCenterClient;
import com.galdalor.android.client.messagecenter.data.GetConversationsParamsBuilder;
import com.galdalor.android.client.messagecenter.data.GetConversationsParamsBuilder.Direction;
import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.ConversationsReadStateRequest;
import com.galdalor.android.client.messagecenter.dto.MessageRequest;
import com.galdalor.android.client.messagecenter.dto.RootMessageRequest;
import com.galdalor.android.client.messagecenter.listeners.ConversationReadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationThreadListener;
import com.galdalor.android.client.messagecenter.listeners.ConversationsListener;
import com.galdalor.android.client.messagecenter.listeners.DeleteConversationsReportListener;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.client.messagecenter.listeners.TopicsListener;
import com.galdalor.android.common.utils.converter.PubSubConverter;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.pubsub.PubSubEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.widget.messagecenter.core.contract.MessageCenterContract;
import com.galdalor.android.widget.messagecenter.core.contract.MessageCenterView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterWidget<T extends MessageCenterView> extends NativeRenderer<T> implements MessageCenterContract {
    private static final String TAG = MessageCenterWidget.class.getSimpleName();
    /**
     * Event names published by the show and selection methods; EVENT_CONVERSATION_SELECTED and
     * EVENT_REPLY_MESSAGE are also the events the receiver listens for in resume.
     */
    public static final String EVENT_CREATE_MESSAGE = "bb.action.message-center.create-conversation";
    public static final String EVENT_REPLY_MESSAGE = "bb.action.message-center.reply-message";
    public static final String EVENT_CONVERSATION_SELECTED = "bb.action.message-center.conversation-selected";

    /**
     * Preference keys read from the renderable: the mode on every getMode call, the other three
     * once in start.
     */
    public static final String KEY_MODE = "mode";
    public static final String KEY_SIZE = "pageSize";
    public static final String KEY_DIRECTION = "direction";
    public static final String KEY_ORDER_BY = "orderBy";

    private MessageCenterClient messageCenterClient;
    /**
     * One receiver instance serves both modes, so a single unregisterObserver call removes
     * whichever registration resume made.
     */
    private final OnConversationReceived onConversationReceived = new OnConversationReceived();
    private Backbase backbase = BackbaseInstance.require();

    /**
     * Null means the preference was absent, "null" or unparseable, and getConversations then
     * leaves the builder's own default in place; direction and orderBy below follow the same rule.
     */
    private Integer pageSize = null;

    private Direction direction = null;

    private String orderBy = null;

    /**
     * Only the context is set here; the client, the preferences and the view are filled in by
     * start.
     */
    public MessageCenterWidget(Context context) {
        this.context = context;
    }

    @Override
    public void start(Renderable renderable, ViewGroup viewGroup) {
        messageCenterClient = BackbaseInstance.require().getClient(MessageCenterClient.class);
        // Preferences are parsed before the view exists, so the getters already hold their final
        // values when the view is created.
        initializePreferences(renderable);
        this.view = initializeView(context, renderable, viewGroup, this);
    }

    @Override
    public void resume() {
        // Clearing any earlier registration first means a resume that follows another resume
        // without a pause does not stack a second registration.
        unregisterObservers();
        super.resume();
        // getMode falls back to MESSAGES when the preference is missing or unknown, so the reply
        // branch runs only for the value "replyMessage" in any letter case.
        if(getMode() == Mode.MESSAGES) {
            backbase.registerObserver(EVENT_CONVERSATION_SELECTED, onConversationReceived);
        } else if (getMode() == Mode.REPLY_MESSAGE) {
            backbase.registerObserver(EVENT_REPLY_MESSAGE, onConversationReceived);
        }
        sendItemLoadedEvent(renderable);
        sendWidgetResumedEvent();
    }

    @Override
    public void pause() {
        // Removing the receiver keeps conversation events from reaching the view while the widget
        // is paused.
        unregisterObservers();
        super.pause();
    }

    @Override
    public void getConversations(int pageOffset, @NonNull ConversationsListener listener) {
        // Only the set options reach the builder: for offset 2 with pageSize "20", direction
        // "desc" and no orderBy, the params are from(2), size(20) and DESCENDING, with no order
        // field.
        GetConversationsParamsBuilder getConversationsParamsBuilder = new GetConversationsParamsBuilder().from(pageOffset);
        if(pageSize != null)
            getConversationsParamsBuilder.size(pageSize);
        if(direction != null)
            getConversationsParamsBuilder.direction(direction);
        if(orderBy != null)
            getConversationsParamsBuilder.orderBy(orderBy);
        Params params = getConversationsParamsBuilder.build();
        messageCenterClient.getConversations(params, listener);
    }

    @Override
    public void getConversation(@NonNull String conversationId, @NonNull ConversationThreadListener listener) {
        messageCenterClient.getConversation(conversationId, listener);
    }

    @Override
    public void toggleConversationsReadState(@NonNull ConversationsReadStateRequest readState, @NonNull ConversationReadListener listener) {
        messageCenterClient.toggleConversationsReadState(readState, listener);
    }

    @Override
    public void deleteConversations(@NonNull String[] conversationIds, @NonNull DeleteConversationsReportListener listener) {
        // Arrays.asList wraps the array in a fixed-size list for the client call.
        List<String> ids = Arrays.asList(conversationIds);
        messageCenterClient.deleteConversations(ids, listener);
    }

    @Override
    public void getTopics(@NonNull TopicsListener listener) {
        messageCenterClient.getTopics(listener);
    }

    @Override
    public void createRootMessage(@NonNull RootMessageRequest request, @NonNull MessageCreationListener listener) {
        messageCenterClient.createRootMessage(request, listener);
    }

    @Override
    public void replyMessage(@NonNull String recipientId, @NonNull MessageRequest request, @NonNull MessageCreationListener listener) {
        messageCenterClient.replyMessage(recipientId, request, listener);
    }

    @Override
    public void showCreateConversation() {
        // No payload is sent, only the id of the renderable that published the event.
        backbase.publishEvent(EVENT_CREATE_MESSAGE, renderable.getId(), null);
    }

    @Override
    public void showReplyMessage(@NonNull ConversationInfo conversation) {
        backbase.publishEvent(EVENT_REPLY_MESSAGE, renderable.getId(), conversation);
    }

    @Override
    public void onConversationSelected(@NonNull ConversationInfo conversation) {
        backbase.publishEvent(EVENT_CONVERSATION_SELECTED, renderable.getId(), conversation);
    }

    /**
     * Parsed again on each call rather than cached, so resume always uses the renderable's current
     * mode preference.
     */
    public Mode getMode() {
        return Mode.getEnum(renderable.getPreference(KEY_MODE));
    }

    private void initializePreferences(Renderable renderable) {
        String pageSizePref = renderable.getPreference(KEY_SIZE);
        // The string "null" in any case, with surrounding spaces, counts as absent. Any other
        // value is trimmed and parsed as a decimal integer, and is ignored when it is not one.
        if (pageSizePref != null && !pageSizePref.trim().equalsIgnoreCase("null")) {
            try {
                // For example " 25 " becomes 25, while "abc" throws and leaves the size unset.
                pageSize = Integer.parseInt(pageSizePref.trim());
            } catch (NumberFormatException e) {
                pageSize = null;
            }
        }
        String directionPref = renderable.getPreference(KEY_DIRECTION);
        if (directionPref != null && !directionPref.trim().equalsIgnoreCase("null")) {
            // The switch lowercases without trimming, so "ASC" maps to ASCENDING, while " asc"
            // with a space falls to default and leaves no direction.
            switch (directionPref.toLowerCase()) {
                case "asc":
                    direction = Direction.ASCENDING;
                    break;
                case "desc":
                    direction = Direction.DESCENDING;
                    break;
                default:
                    direction = null;
            }
        }
        // Stored as given, except that the "null" string counts as absent as above.
        String orderByPref = renderable.getPreference(KEY_ORDER_BY);
        orderBy = (orderByPref != null && !orderByPref.trim().equalsIgnoreCase("null")) ? orderByPref : null;
    }

    /**
     * Wraps the "native" preference in a WidgetResumedEvent, turns it into JSON with Gson and then
     * into an org.json object, and publishes it as "bb.widget.resumed"; if the JSON cannot be
     * parsed, the error is logged and nothing is published.
     */
    private void sendWidgetResumedEvent() {
        WidgetResumedEvent pubSubEvent = new
                WidgetResumedEvent(renderable.getPreference("native"));
        try {
            JSONObject item = new JSONObject(new Gson().toJson(pubSubEvent));
            backbase.publishEvent("bb.widget.resumed", item);
        } catch (JSONException e) {
            BBLogger.error(TAG, e, e.getMessage());
        }
    }

    private void unregisterObservers() {
        backbase.unregisterObserver(onConversationReceived);
    }

    /**
     * Returns null when the pageSize preference was absent, "null" or not an integer.
     */
    @Nullable
    public Integer getPageSize() {
        return pageSize;
    }

    @Nullable
    public Direction getDirection() {
        return direction;
    }

    @Nullable
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Receives published conversation events and updates the view with the received conversation.
     */
    public final class OnConversationReceived extends BroadcastReceiver {
        /**
         * The private constructor means only the enclosing widget creates the receiver, and as an
         * inner class it reads that widget's current view.
         */
        private OnConversationReceived() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            PubSubEvent event = PubSubConverter.getPubSubEventFromIntent(intent);
            // Events that fail conversion or carry no parcelable are ignored; any payload that is
            // present is cast to ConversationInfo.
            if (event != null && event.getParcelable() != null) {
                ConversationInfo conversation = (ConversationInfo)event.getParcelable();
                if(conversation != null) {
                    ((MessageCenterView)view).updateViewWithConversationInfo(conversation);
                }
            }
        }
    }
}
