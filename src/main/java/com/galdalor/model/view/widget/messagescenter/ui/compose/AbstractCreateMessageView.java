/*
 * Provides the shared compose screen for new messages and replies. init inflates the compose
 * layout into the widget's container, binds the subject, message, topic and info views, and hooks
 * up validation, the send event and the back button. Every text change runs validateForm, which
 * enables or disables the options-menu send item. That item is tied to the same event name the
 * send receiver observes, and the receiver calls the subclass's createMessage. As the creation
 * listener, the view closes the page on success and publishes the sent event for the widget's
 * receivers; on error it shows a generic notification.
 */
package com.galdalor.model.view.widget.messagescenter.ui.compose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.messagecenter.dto.ConversationInfo;
import com.galdalor.android.client.messagecenter.dto.Topic;
import com.galdalor.android.client.messagecenter.listeners.MessageCreationListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.android.widget.messagecenter.core.contract.MessageCenterView;
import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.Chooser;
import com.galdalor.model.view.custom.inputfield.InputField;
import com.galdalor.model.view.widget.messagescenter.MessagesActivity;
import com.galdalor.model.view.widget.messagescenter.core.contract.MessageCenterContractExtended;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply the UI setup, the validity rule, the conversation id and the actual create
 * call. This class handles validation, menus, the discard dialog and event wiring.
 */
public abstract class AbstractCreateMessageView extends View implements
    MessageCenterView<MessageCenterContractExtended>, MessageCreationListener {

    static final String TAG = AbstractCreateMessageView.class.getSimpleName();
    /**
     * Published after a successful creation; the widget registers its sent-message receivers under
     * this name.
     */
    public static final String EVENT_MESSAGE_SENT = "bb.action.messages-compose.success";
    /**
     * Serves both as the send menu item's callback event name and as the event this view observes
     * to trigger createMessage.
     */
    public static final String EVENT_COMPOSE_MESSAGE_SEND = "bb.action.messages-compose.send";
    /**
     * Applied to the message field through an InputFilter.LengthFilter, which keeps the text at or
     * below 2000 characters.
     */
    private static final int MESSAGE_MAX_LENGTH = 2000;
    /**
     * Passed to the subject InputField's setInputMaxLength in initUi.
     */
    private static final int SUBJECT_MAX_LENGTH = 100;

    /**
     * Holds a broadcastReceiver for SendMessage event
     */
    private final SendMessageRegisterReceived sendMessageRegisterReceived = new SendMessageRegisterReceived();
    final Context context;
    final Backbase backbaseInstance;
    MessageCenterContractExtended contract;
    InputField subjectInputField;
    TextInputEditText messageDetailsField;
    /**
     * null and -1 start out as no topic chosen; onSuccess compares selectedTopic to pick the
     * payload of the sent event.
     */
    String selectedTopic = null;
    int selectedTopicIndex = -1;
    List<Topic> topics = new ArrayList<>();
    Chooser topicsDropDownView;
    /**
     * Cast from the constructor's context, so this view must be created with a MessagesActivity;
     * any other context throws ClassCastException.
     */
    private final MessagesActivity activity;
    TextView infoTextView;

    @Override
    public void init(@NonNull MessageCenterContractExtended contract, @NonNull ViewGroup parentWidgetViews) {
        this.contract = contract;
        // With a non-null parent, the layout is attached to parentWidgetViews and the parent
        // itself is returned, so initUi looks up its views in the whole container.
        View asd = View.inflate(getContext(), R.layout.message_compose_widget_view, parentWidgetViews);
        initUi(asd);
        // initUi must run first because it binds messageDetailsField, which the back handler
        // reads.
        registerUIObservers();
        registerBackPressed();
    }

    public AbstractCreateMessageView(Context context) {
        super(context);
        this.context = context;
        backbaseInstance = Backbase.getInstance();
        this.activity = (MessagesActivity) context;
    }

    @NotNull
    private AfterTextChanged getTextWatcher() {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable editable) {
                validateForm();
            }
        };
    }

    private void initUi(@NonNull View view) {
        messageDetailsField = view.findViewById(R.id.createMessageDetails);
        subjectInputField = view.findViewById(R.id.createMessageSubject);
        topicsDropDownView = view.findViewById(R.id.createMessageTopic);
        infoTextView = view.findViewById(R.id.complaintInquiryInfo);

        // Each edit of the message or the subject runs validateForm again, so the send item
        // follows the form's validity while the user types.
        messageDetailsField.addTextChangedListener(getTextWatcher());
        setMessageMaxLength();
        subjectInputField.addTextChangedListener(getTextWatcher());
        subjectInputField.setInputMaxLength(SUBJECT_MAX_LENGTH);
        // setupUi runs last, after every field is bound, so subclasses can use those fields.
        setupUi();
    }

    /**
     * Matches DialogInterface.OnClickListener so it can be passed as a method reference; the which
     * argument is ignored.
     */
    private static void closePageAndDismiss(DialogInterface dialog, int which) {
        EventHelper.publish("bb.action.page.close");
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void registerBackPressed() {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The prompt appears when the form is valid or the message field has text. For
                // example, an empty subject with a typed message still prompts, while an untouched
                // form closes at once.
                if (isFormValid() || messageDetailsField.length() > 0) {
                    BBLogger.debug(TAG, "user has some data, show discard prompt");
                    showDiscardMessageDialog();
                } else {
                    EventHelper.publish("bb.action.page.close");
                }
            }
        };
        // Passing the activity as owner ties the callback to the activity's lifecycle, so the
        // dispatcher drops it once that lifecycle is destroyed.
        this.activity.getOnBackPressedDispatcher().addCallback(this.activity, onBackPressedCallback);
    }

    private void registerUIObservers() {
        backbaseInstance.registerObserver(EVENT_COMPOSE_MESSAGE_SEND, sendMessageRegisterReceived);
    }

    public abstract void createMessage();

    @Nullable
    public abstract String getConversationId();

    public abstract boolean isFormValid();

    /**
     * Sets the max character length to the message detail's input text field.
     */
    private void setMessageMaxLength() {
        InputFilter[] inputFilterArray = new InputFilter[1];
        InputFilter inputFilter = new InputFilter.LengthFilter(MESSAGE_MAX_LENGTH);
        inputFilterArray[0] = inputFilter;
        messageDetailsField.setFilters(inputFilterArray);
    }

    final void showDiscardMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Yes closes the page and dismisses the dialog; No only dismisses it and keeps the draft.
        builder.setTitle(R.string.message_discard_title)
            .setMessage(R.string.message_discard_body)
            .setPositiveButton(R.string.yes, AbstractCreateMessageView::closePageAndDismiss)
            .setNegativeButton(R.string.no, AbstractCreateMessageView::dismissDialog);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void unregisterUiObservers() {
        backbaseInstance.unregisterObserver(sendMessageRegisterReceived);
    }

    @Override
    public void onDestroy() {
        // Only the send receiver is removed here; the back callback is left to the activity
        // lifecycle.
        unregisterUiObservers();
    }

    @Override
    public void onError(Response errorResponse) {
        BBLogger.error(TAG, "error response: " + errorResponse.getErrorMessage());
        // The page is not closed here, so the entered text stays in the form.
        NudgeControllerUtil.showErrorNotification(context.getString(R.string.error),
            context.getString(R.string.alert_generic_error_message));
    }

    @Override
    public void onResume() {
        // The compose screen keeps the toolbar collapsed and adds the send item without the
        // attachment item.
        CollapsingToolbarControllerUtil.setExpandToolbar(false);
        showSendMessageMenu(false);
    }

    @Override
    public void onSuccess(@NonNull String apiCallResponseMessage) {
        BBLogger.debug(TAG, apiCallResponseMessage);
        // The close event is published before the sent event.
        EventHelper.publish("bb.action.page.close");
        // For GENCOMPLAINT or INQUIRY the payload is the topic, which the complaint-inquiry
        // receiver reads as its request type. For any other topic it is the conversation id, which
        // the list and thread receiver passes on.
        if (Objects.equals(selectedTopic, "GENCOMPLAINT") || Objects.equals(selectedTopic, "INQUIRY")) {
            //means if the message is Complaint or Inquiry
            EventHelper.publish(EVENT_MESSAGE_SENT, selectedTopic);
        } else {
            EventHelper.publish(EVENT_MESSAGE_SENT, getConversationId());
        }
    }

    public abstract void setupUi();

    /**
     * @param disable when true, the upload attachment item is also added to the menu.
     */
    public void showSendMessageMenu(boolean disable) {
        if (disable) {
            ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_message_attachment,
                R.string.message_attach_document, 2, "bb.action.messages-compose.upload-attachment");
        }
        // The send item is added enabled only while the form is valid, as validateForm decides.
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_send, R.string.open_create_message, 2,
            EVENT_COMPOSE_MESSAGE_SEND);
        // Runs after the item is added, so the item starts in the state that matches the current
        // form.
        validateForm();
    }

    @Override
    public abstract void updateViewWithConversationInfo(@NonNull ConversationInfo item);

    public void validateForm() {
        boolean isFormValid = isFormValid();
        if (isFormValid) {
            ActivityOptionsMenuControllerUtil.enableItemWithCallbackEventName(EVENT_COMPOSE_MESSAGE_SEND);
        } else {
            ActivityOptionsMenuControllerUtil.disableItemWithCallbackEventName(EVENT_COMPOSE_MESSAGE_SEND);
        }
    }

    /**
     * The broadcastReceiver class created for the Intent action created from SendMessage
     */
    public final class SendMessageRegisterReceived extends BroadcastReceiver {

        /**
         * Private, so only the enclosing view creates it; registerUIObservers registers it for
         * EVENT_COMPOSE_MESSAGE_SEND.
         */
        private SendMessageRegisterReceived() {

        }

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // Each send event leads to one createMessage call on the subclass.
            createMessage();
        }
    }
}
