/*
 * Drives the help list screen. It loads card items, chosen by whether the user profile is premium
 * plus, and FAQ items into the view. Item clicks go to calls, dialogs or a navigation event, and
 * chat, video and voice calls start through a token helper that toggles the view's loader. Two
 * broadcast receivers are registered on resume and removed on pause; the open receiver stores a
 * deferred action that later resumes replay. start must run before the loading and click methods,
 * since they use the view it creates.
 */
package com.galdalor.model.view.widget.help.helplist.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.common.utils.events.WidgetResumedEvent;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.ITokenHelper;
import com.galdalor.model.util.TokenHelper;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.widget.help.helplist.core.contract.HelpListContract;
import com.galdalor.model.view.widget.help.helplist.core.contract.HelpListView;
import com.galdalor.model.view.widget.help.helplist.views.model.CardItemModel;
import com.galdalor.model.view.widget.help.helplist.views.model.FAQItemModel;
import com.galdalor.model.view.widget.help.helplist.views.util.HelpListRepository;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpListWidget<T extends HelpListView> extends NativeRenderer<T> implements HelpListContract {
    /**
     * Profile cached by loadCardItems; it stays null until that request succeeds, and
     * startAuthorizedVoiceCall passes it on as it is.
     */
    Profile profile;
    private static final String TAG = "HelpListWidget";
    private final Backbase backbase;
    /**
     * Deferred action set by HelpListReceiver and run on every resume; once set it is never
     * cleared, only replaced by the next open broadcast.
     */
    private IExecute helpExecute;

    private final HelpListWidget.HelpListReceiver paramsReceiver = new HelpListReceiver();
    private final HelpListWidget.AuthorizedChatReceiver authorizedChatReceiver = new AuthorizedChatReceiver();
    private TokenHelper tokenHelper = new TokenHelper();
    private ProfileClient profileClient;
    private GenerateOtpClient generateOtpClient;
    private UserChannelClient userChannelClient;

    public HelpListWidget(@NonNull Context context) {
        this(Backbase.getInstance(), context);
    }

    /**
     * The OTP, user channel and profile clients are looked up once here and kept for the widget's
     * lifetime.
     */
    public HelpListWidget(@NonNull Backbase backbase, @NonNull Context context) {
        this.backbase = backbase;
        this.context = context;
        this.generateOtpClient = this.backbase.getClient(GenerateOtpClient.class);
        this.userChannelClient = this.backbase.getClient(UserChannelClient.class);
        this.profileClient = this.backbase.getClient(ProfileClient.class);
    }

    /**
     * True only when the profile and its additions exist and the premium plus value equals "true"
     * ignoring case, so "TRUE" gives true while "yes", an empty value or null give false.
     */
    final boolean isPremiumPlusUser(Profile profile) {
        return profile != null && profile.getAdditions() != null && !TextUtils.isEmpty(profile.getAdditions().getPremiumPlus()) && profile.getAdditions().getPremiumPlus().equalsIgnoreCase("true");
    }

    private void registerObserver() {
        // The open action goes to the receiver that refreshes the help icons, and the chat icon
        // action goes to the one that starts a video call.
        this.backbase.registerObserver("bb.action.help.list.open", this.paramsReceiver);
        this.backbase.registerObserver("bb.action.help.list.icon.chat", this.authorizedChatReceiver);
    }

    /**
     * Publishes a resumed event carrying the renderable's "native" preference, converted by Gson
     * to JSON text and then to a JSONObject; a parse failure is only logged, and nothing is sent
     * while renderable is null.
     */
    private void sendWidgetResumedEvent() {
        if (this.renderable != null) {
            WidgetResumedEvent widgetResumedEvent = new WidgetResumedEvent(this.renderable.getPreference("native"));

            try {
                String json = new Gson().toJson(widgetResumedEvent);
                this.backbase.publishEvent("bb.widget.resumed", new JSONObject(json));
            } catch (JSONException e) {
                BBLogger.error(TAG, e);
            }
        }

    }

    /**
     * Adds a video camera item, labelled with the chat icon string, to the options menu under the
     * same action name that AuthorizedChatReceiver listens for.
     */
    private void setHelpIcons() {
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(
                R.drawable.ic_video_camera,
                R.string.help_list_icon_chat,
                "bb.action.help.list.icon.chat");
    }

    private void unregisterObserver() {
        this.backbase.unregisterObserver(this.paramsReceiver);
        this.backbase.unregisterObserver(this.authorizedChatReceiver);
    }


    public Renderable getRenderable() {
        return this.getRenderableItem();
    }

    /**
     * Fetches the profile asynchronously. On success the profile is cached and the card list is
     * built for premium plus or not; on error an error dialog is shown. The loader is hidden in
     * both branches.
     */
    public void loadCardItems() {
        profileClient.getProfile(new ProfileListener() {
            @Override
            public void onError(@Nullable Response response) {
                HelpListWidget.this.view.hideLoader();
                AlertDialogError.showErrorDialog(context, response);
            }

            @Override
            public void onSuccess(Profile profile) {
                HelpListWidget.this.profile = profile;
                view.setCardItems(HelpListRepository.getCardItems(context, isPremiumPlusUser(HelpListWidget.this.profile)));
                HelpListWidget.this.view.hideLoader();

            }
        });
    }

    public void loadFAQItems() {
        this.view.setFAQItems(HelpListRepository.getFAQList(this.context));
    }

    public void onButtonItemClick() {
    }

    /**
     * The card id picks the action: 0 starts a voice call, 1 and 2 open their dialogs, and any
     * other id is ignored.
     */
    public void onCardItemClick(CardItemModel cardItem) {
        if (cardItem.getId() == 0) {
            startAuthorizedVoiceCall();
        } else if (cardItem.getId() == 1) {
            this.view.showAlertDialogNlb(cardItem);
        } else if (cardItem.getId() == 2) {
            this.view.showAlertDialogUsefulContacts(cardItem);
        }
    }

    /**
     * Serializes the FAQ item with Gson into a JSONObject and publishes the details open
     * navigation event under this renderable's id; on a JSON failure the message is logged and
     * nothing is published.
     */
    public void onFAQItemClick(FAQItemModel faqItem) {
        try {
            Gson gson = new Gson();
            String faqJson = gson.toJson(faqItem);
            JSONObject data = new JSONObject(faqJson);
            EventHelper.publishNavigationEvent("bb.action.help.details.open", renderable.getId(), data);
        } catch (JSONException e) {
            BBLogger.error(TAG, e.getMessage());
        }
    }

    public void pause() {
        super.pause();
        this.unregisterObserver();
    }

    public void resume() {
        // Removing the observers first clears any registration left from before, ahead of
        // registering them again.
        this.unregisterObserver();
        super.resume();
        this.registerObserver();
        this.sendItemLoadedEvent(this.renderable);
        this.sendWidgetResumedEvent();
        // The open action that brought this page was published before the receiver was registered,
        // so the icons are added on every resume; a later open broadcast adds them again.
        this.setHelpIcons();
        if (this.helpExecute != null) {
            this.helpExecute.execute();
        }

    }

    public void start(Renderable renderable, ViewGroup container) {
        this.view = this.initializeView(this.context, renderable, container, this);
    }

    /**
     * Each of the three start methods passes the token helper the context, the OTP client and a
     * callback that shows and hides this view's loader; only the voice call also passes the cached
     * profile.
     */
    public void startAuthorizedChat() {

        tokenHelper.startAuthorizedChat(context, generateOtpClient, new ITokenHelper() {
            @Override
            public void hideLoader() {
                getView().hideLoader();
            }

            @Override
            public void showLoader() {
                getView().showLoader();
            }
        });
    }

    public void startAuthorizedVideoCall() {
        tokenHelper.startAuthorizedVideoCall(context, generateOtpClient, new ITokenHelper() {
            @Override
            public void hideLoader() {
                getView().hideLoader();
            }

            @Override
            public void showLoader() {
                getView().showLoader();
            }
        });
    }

    public void startAuthorizedVoiceCall() {
        tokenHelper.startAuthorizedVoiceCall(context, generateOtpClient, profile, new ITokenHelper() {
            @Override
            public void hideLoader() {
                getView().hideLoader();
            }

            @Override
            public void showLoader() {
                getView().showLoader();
            }
        });
    }

    /**
     * After the base class stops, the stop is forwarded to the view, unless no view exists.
     */
    public void stop() {
        super.stop();
        if (this.getView() != null) {
            ((HelpListView) this.getView()).onStop();
        }

    }

    /**
     * Handles the open action by adding the icons at once and storing a deferred action over this
     * intent, so later resumes add them again when the intent was non-null.
     */
    public final class HelpListReceiver extends BroadcastReceiver {
        public HelpListReceiver() {
        }

        private void setHelpIconsIfIntent(Intent intent) {
            if (intent != null) {
                HelpListWidget.this.setHelpIcons();
            }

        }

        public void onReceive(Context context, final Intent intent) {
            HelpListWidget.this.setHelpIcons();
            // Re-adds the help icons on the next resume
            IExecute iExecute = () -> HelpListReceiver.this.setHelpIconsIfIntent(intent);
            HelpListWidget.this.helpExecute = iExecute;
        }
    }

    /**
     * Starts an authorized video call for the chat icon action, whatever the intent carries.
     */
    public final class AuthorizedChatReceiver extends BroadcastReceiver {
        public AuthorizedChatReceiver() {
        }

        public void onReceive(Context context, final Intent intent) {
            startAuthorizedVideoCall();
        }
    }
}
