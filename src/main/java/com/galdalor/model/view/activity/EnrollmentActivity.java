/*
 * Runs the enrollment and login flow: it decides where to send the user at launch, loads the page
 * model first from local storage and then from the server, and shows each requested page as a
 * PageFragment in the content frame. A link from the intent data or from a "click-action" extra is
 * either sent to an external viewer straight away or kept in deepLinkUrl until the passcode is
 * authenticated. After authentication the user goes to MainActivity, a PSD2 flow or that link.
 * setupObserver maps named events to handlers, and those handlers call back into this activity to
 * swap toolbars, toggle the chat icon, clear the back stack or publish navigation events.
 * Persistent storage keys such as "welcomeOpened", "shouldRemove", "psd2Type" and "push_link"
 * carry state between launches and between the receivers and listeners.
 */
package com.galdalor.model.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.ForceUpdateManager;
import com.galdalor.model.R;
import com.galdalor.model.client.accessgroup.AccessGroupClient;
import com.galdalor.model.client.accessgroup.AccessGroupListListener;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextListener;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextRequest;
import com.galdalor.model.client.internalpayment.country.CountryRepository;
import com.galdalor.model.observer.CallNumberHandler;
import com.galdalor.model.observer.ForgotPasswordHandler;
import com.galdalor.model.observer.PasscodeErrorHandler;
import com.galdalor.model.observer.PasscodeErrorMatchingFailedHandler;
import com.galdalor.model.observer.PasswordErrorHandler;
import com.galdalor.model.observer.RestartEnrollmentHandler;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.KeyboardUtils;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.util.NetworkUtil;
import com.galdalor.model.util.NudgeMessageNotification;
import com.galdalor.model.util.PhoneUtils;
import com.galdalor.model.util.UtilPrivacyPolicy;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.PageFragment;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.psd2.Psd2ConsentDetailsActivity;
import com.galdalor.model.view.psd2.Psd2ContextActivity;
import com.galdalor.model.view.psd2.Psd2PaymentDetailsActivity;
import com.galdalor.model.view.util.ActivityUtil;
import com.galdalor.model.view.util.SettingsUtil;
import com.galdalor.model.view.util.VideoChatUrlUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Most navigation here is driven by events published through EventHelper rather than by direct
 * calls. The receivers are inner classes so they can read the activity's fields, such as
 * deepLinkUrl and bbStorage.
 */
public class EnrollmentActivity extends BaseActivity {

    /**
     * Used as the log tag and passed to the privacy-policy and analytics helpers as their tag.
     */
    static final String TAG = EnrollmentActivity.class.getSimpleName();
    /**
     * Static, so it outlives any single instance of this activity within the process. It is set
     * when passcode authentication leads to MainActivity. OnRemoteModelReadyListener reads it to
     * hold the localization check until 30 seconds after that login.
     */
    public static Date lastLoginDate;
    /**
     * Assigned near the top of onCreate; onResume, the PSD2 helpers and the receivers read it
     * afterwards.
     */
    BBStorage bbStorage;

    Toolbar toolbar;
    private View progressSplash;
    private ImageView imgLanguage;

    /**
     * Returned from getPermissionsRequestCode as this activity's permission request code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 0;

    /**
     * One listener instance per model source, reused on every load; the local listener's success
     * starts the remote load.
     */
    private final OnRemoteModelReadyListener onRemoteModelReadyListener = new OnRemoteModelReadyListener();
    private final OnLocalModelReadyListener onLocalModelReadyListener = new OnLocalModelReadyListener();
    /**
     * Null until the local model arrives, then replaced by the remote model.
     * onRenderInsideFragmentRequested looks pages up in it to pick the transition mode.
     */
    private Model currentModel;
    private AccessGroupClient accessGroupClient;
    /**
     * Id of the page currently in the content frame. It is null before the first render, so that
     * render skips all back-stack handling.
     */
    private String currentRenderableId;
    FragmentManager fragmentManager;
    private AlertDialog alertDialog;
    /**
     * Debounce flag for OpenEnterPin. It is true for 300 ms after an accepted event, and events
     * arriving in that window are dropped.
     */
    boolean isOpenEnterPin = false;
    /**
     * Stays -1 until runLogicAfterChecks reads the privacy-policy state. There, 0 or 2 sends an
     * online user to privacy-policy onboarding.
     */
    int stateOfPPVersion = -1;
    /**
     * Registered directly with Backbase in setupObserver rather than through a lifecycle-bound
     * EventObservable, so onDestroy has to unregister it.
     */
    private final OpenEnterPin openEnterPin = new OpenEnterPin();
    /**
     * Links starting with "backbase" are kept here and passed to MainActivity as intent data after
     * authentication. Any other link is opened externally, either at creation or when
     * authentication succeeds.
     */
    Uri deepLinkUrl;

    /**
     * Built from the launch intent. It reports whether this launch follows a session timeout, a
     * forced logout or a request to set up biometrics.
     */
    private NudgeMessageNotification nudgeMessageNotification;
    private View largeToolbar;
    private View languageToolbar;
    private View toolbarContainer;
    /**
     * Null until onCreateOptionsMenu runs, which is why setChatIconOnToolbar checks it before use.
     */
    private MenuItem menuItemChatIcon;

    @Override
    public boolean activityShouldFinishOnBackPressed() {
        return true;
    }

    @Override
    public int getPermissionsRequestCode() {
        return REQUEST_PERMISSIONS_CODE;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs in order: resolve the incoming link, replay or forward external links, grab the
        // views and set up the toolbars, handle the nudge state, wire the observers and the
        // back-stack listener, reset the storage flags, and finally configure analytics.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment);

        Bundle extras = getIntent().getExtras();
        deepLinkUrl = getIntent().getData();

        // The "click-action" extra is used only when the intent has no data URI. For example, a
        // launch with no data and an extra holding a web address sets deepLinkUrl to that address,
        // which the check further down then opens externally.
        if(deepLinkUrl==null && extras!=null && extras.containsKey("click-action")) {
            deepLinkUrl = Uri.parse(extras.get("click-action").toString());
        }

        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        String timestamp = bbStorage.getStorageComponent().getItem("timestamp");
        String pushLink = bbStorage.getStorageComponent().getItem("push_link");
        long timeNow = new Date().getTime();
        long difference;
        // "timestamp" and "push_link" are written together whenever an external link is forwarded.
        // If this activity is created again within two whole seconds of that write, the stored
        // link is opened again and the activity finishes.
        if(timestamp!=null) {
            // Integer division drops the milliseconds. For example, a stored 1000000 with now at
            // 1001900 gives 1900 / 1000 = 1 second, which is below 2, so the stored link is
            // replayed. A non-numeric stored value makes Long.parseLong throw
            // NumberFormatException.
            difference = (timeNow - Long.parseLong(timestamp)) / 1000L;

            if(difference<2) {
                if(pushLink!=null) {
                    if(!pushLink.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushLink));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }

        // A link not starting with "backbase" is stored with the current time, for the replay
        // check above, and handed to any app that can view it. This activity then finishes.
        if (deepLinkUrl != null && !deepLinkUrl.toString().startsWith("backbase")) {
            bbStorage.getStorageComponent().setItem("push_link", deepLinkUrl.toString());
            bbStorage.getStorageComponent().setItem("timestamp", String.valueOf(new Date().getTime()));
            if (extras != null) {
                extras.remove("click-action");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, deepLinkUrl);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            finish();
        }
        // Used later by redirectPsd2 and selectFirstContext to fetch and select access groups.
        accessGroupClient =
                backbase.getClient(AccessGroupClient.class);
        // Clear fetched targeting parameters.
        Backbase.getInstance().clearTargetingParameters();

        toolbar = findViewById(R.id.toolbar);
        largeToolbar = findViewById(R.id.largeToolbar);
        languageToolbar = findViewById(R.id.languageToolbar);
        View imgBack = findViewById(R.id.imgBack);
        imgLanguage = findViewById(R.id.imgLanguage);
        // Must come after imgLanguage is looked up, because it sets that view's image and click
        // handler.
        configureLanguageIcon();
        toolbarContainer = findViewById(R.id.toolbarContainer);
        progressSplash = findViewById(R.id.progressSplash);
        setSupportActionBar(toolbar);
        setTitle("");
        // Publishes the small-toolbar event before going back, so ShowSmallToolbarReceiver
        // switches back to the small toolbar.
        imgBack.setOnClickListener(view -> {
            EventHelper.publish("bb.enrolment.toolbar.small");
            super.onBackPressed();
        });
        // The toolbar's own navigation button goes back without publishing any toolbar event.
        toolbar.setNavigationOnClickListener(view -> super.onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        nudgeMessageNotification = new NudgeMessageNotification(getBaseContext(), getIntent());
        // A session timeout and a forced logout both drop the stored cookies, so the user has to
        // authenticate again. Only a forced logout also shows an information dialog.
        if (nudgeMessageNotification.isSessionTimeout()) {
            Backbase.getInstance().getBBCookieStorageManager().removeCookies();
        } else if (nudgeMessageNotification.isForceLogout()) {
            Backbase.getInstance().getBBCookieStorageManager().removeCookies();
            nudgeMessageNotification.showForceLogoutInfoDialog();
        }
        // Handlers bound here follow this activity's lifecycle through EventObservable.observe.
        setupObserver();
        fragmentManager = getSupportFragmentManager();
        // Keeps the up button, keyboard and toolbar in step with the fragment back stack.
        fragmentManager.addOnBackStackChangedListener(new OnBackStackChangedListenerImpl());
        // Writing "false" makes the next onResume show the splash and start the local model load.
        bbStorage.getStorageComponent().setItem("welcomeOpened", "false");
        bbStorage.getStorageComponent().setItem("SESSION_TIMESTAMP", "");
        ((BackbaseApplication) getApplicationContext()).reloadKoinModules();
        // Runs last in onCreate and applies the stored analytics choice, or a default when none is
        // stored.
        initialFirebaseAnalyticsConfiguration();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_enrolment, menu);
        // Kept so that setChatIconOnToolbar can show or hide this item later.
        menuItemChatIcon = menu.findItem(R.id.enrolmentSky);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R ids are not compile-time constants here, so an if replaces the switch.
        if (item.getItemId() == R.id.enrolmentSky) {
            // The chat menu item opens a phone dialog with a fixed number.
            PhoneUtils.showAlertPhoneDialog(EnrollmentActivity.this, "01 555 00 00");
        }
        // Returns true for every item, so every selection counts as handled here, including items
        // other than the chat one.
        return true;
    }
    @Override
    public void onDestroy() {
        // Needed because openEnterPin was registered with Backbase directly and is not tied to the
        // lifecycle.
        Backbase.getInstance().unregisterObserver(openEnterPin);
        super.onDestroy();
    }

    /*
     * The one-time password screen opens in a new activity; other pages render inside this activity.
     * */
    @Override
    public void onRenderInNewActivityRequested(final Intent intent) {
        // The class name is compared ignoring case. requireNonNull throws NullPointerException
        // when the intent has no component. Every other intent must carry "INTENT_EXTRA_PAGE_ID"
        // in its extras, and that page is rendered inside this activity.
        if (Objects.requireNonNull(intent.getComponent()).getClassName().equalsIgnoreCase("com.galdalor.model.view.widget.oneTimePassword.OneTimePasswordActivity")) {
            startActivity(intent);
        } else {
            onRenderInsideFragmentRequested(Objects.requireNonNull(intent.getExtras()).getString("INTENT_EXTRA_PAGE_ID"));
        }
    }

    @Override
    public void onRenderInsideFragmentRequested(String id) {
        // Both pages are looked up before currentRenderableId is overwritten, so currentPage is
        // the outgoing page and nextPage the incoming one. If either is missing from the model,
        // setPageNavigationMode leaves the back stack alone.
        super.onRenderInsideFragmentRequested(id);
        Renderable currentPage = null;
        Renderable nextPage = null;
        if (currentRenderableId != null && currentModel != null) {
            currentPage = currentModel.getAllPages().get(currentRenderableId);
            nextPage = currentModel.getAllPages().get(id);
        }
        currentRenderableId = id;

        // The fragment is tagged with its page id, so it can be found later by that id.
        final PageFragment renderedFragment = PageFragment.newInstance(id);

        // Replace the content with the page fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Must run before commit so that any addToBackStack call applies to this same transaction.
        setPageNavigationMode(currentPage, nextPage, transaction);
        transaction.replace(R.id.content_frame, renderedFragment, id).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty, null or "false" value all count as the welcome screen not yet opened. Each
        // match shows the splash, sets "showCardPopup" to "true" and starts the local model load.
        if ((TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("welcomeOpened"))
                || bbStorage.getStorageComponent().getItem("welcomeOpened") == null
                || bbStorage.getStorageComponent().getItem("welcomeOpened")
                        .equalsIgnoreCase("false"))) {
            progressSplash.setVisibility(View.VISIBLE);
            bbStorage.getStorageComponent().setItem("showCardPopup", "true");
            loadLocalModel();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setChatIconOnToolbar(boolean showChatIcon) {
        if (menuItemChatIcon != null) {
            menuItemChatIcon.setVisible(showChatIcon);
        }
        imgLanguage.setVisibility(showChatIcon ? View.VISIBLE : View.INVISIBLE);

        // A zero-delay post on the current thread's looper runs the colour change after the work
        // already queued, rather than inside the current call.
        new Handler().postDelayed(() -> {
            if (!showChatIcon) {
                toolbarContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            } else {
                toolbarContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
            }
        }, 0);
    }

    private void loadLocalModel() {
        // The result goes to onLocalModelReadyListener, which on success calls loadRemoteModel.
        Backbase.getInstance().getModel(onLocalModelReadyListener, ModelSource.LOCAL);
    }

    private void loadRemoteModel() {
        // The result goes to onRemoteModelReadyListener, which runs the localization and
        // force-update checks before choosing the first navigation event.
        Backbase.getInstance().getModel(onRemoteModelReadyListener, ModelSource.SERVER);
    }

    private void setupObserver() {
        // Each event name gets one handler bound to this activity's lifecycle. The open-enter-pin
        // event is registered globally instead, and onDestroy removes it.
        final EventObservable enrollmentObservable = new EventObservable("bb.action.password.forgot");

        enrollmentObservable.observe(this, new ForgotPasswordHandler(this));

        new EventObservable("bb.event.password.error")
                .observe(this, new PasswordErrorHandler(this));
        new EventObservable("bb.action.passcode.forgot")
                .observe(this, new ForgotPasscodeHandlerExtended(this));
        new EventObservable("bb.event.passcode.error")
                .observe(this, new PasscodeErrorHandler(this));
        new EventObservable("bb.event.passcode.error.matching-failed")
                .observe(this, new PasscodeErrorMatchingFailedHandler(this));
        new EventObservable("bb.action.enrollment.restart")
                .observe(this, new RestartEnrollmentHandler(this));
        new EventObservable("bb.action.permissions.response")
                .observe(this, new CallNumberHandler(this));
        new EventObservable("bb.event.passcode.confirmed")
                .observe(this, new PasscodeConfirmedBroadcastReceiver(this));
        new EventObservable("bb.event.passcode.authenticated")
                .observe(this, new PasscodeAuthenticatedBroadcastReceiver(this));
        new EventObservable("bb.enrolment.toolbar.small")
                .observe(this, new ShowSmallToolbarReceiver(this));
        new EventObservable("bb.enrolment.toolbar.large")
                .observe(this, new ShowLargeToolbarReceiver(this));
        new EventObservable("bb.enrolment.toolbar.show.chat.icon")
                .observe(this, new ShowChatIconReceiver(this));
        new EventObservable("bb.enrolment.toolbar.hide.chat.icon")
                .observe(this, new HideChatIconReceiver(this));
        Backbase.getInstance().registerObserver("bb.action.open.enter.pin.from.one.time.password.activity", openEnterPin);
    }

    /**
     * Switches to the small toolbar. It holds the activity explicitly, though as an inner class it
     * could also reach the outer instance.
     */
    public final class ShowSmallToolbarReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private ShowSmallToolbarReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.showSmallToolbar(true);
        }
    }
    /**
     * Switches to the large toolbar by passing false to showSmallToolbar.
     */
    public final class ShowLargeToolbarReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private ShowLargeToolbarReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.showSmallToolbar(false);
        }
    }
    /**
     * Shows the chat icon and the language icon and makes the toolbar background transparent.
     */
    public final class ShowChatIconReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private ShowChatIconReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.setChatIconOnToolbar(true);
        }
    }

    /**
     * Hides the chat icon and the language icon and makes the toolbar background white.
     */
    public final class HideChatIconReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private HideChatIconReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.setChatIconOnToolbar(false);
        }
    }

    /**
     * True shows the small toolbar with the language bar and hides the large one; false does the
     * reverse. Passing a null Boolean throws on unboxing.
     */
    public void showSmallToolbar(Boolean smallToolbar) {
        if (smallToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            languageToolbar.setVisibility(View.VISIBLE);
            largeToolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.GONE);
            languageToolbar.setVisibility(View.GONE);
            largeToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses where to go once the passcode is authenticated. In order, the options are: a
     * non-"backbase" link opened externally; the PSD2 redirect when "shouldRemove" is "1" and
     * "psd2Type" is not empty; otherwise MainActivity.
     */
    public final class PasscodeAuthenticatedBroadcastReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private PasscodeAuthenticatedBroadcastReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
            if (deepLinkUrl != null && !deepLinkUrl.toString().startsWith("backbase")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, deepLinkUrl);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(browserIntent);
                finish();
            } else {
                if (!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("shouldRemove"))
                        && bbStorage.getStorageComponent().getItem("shouldRemove").equalsIgnoreCase("1")
                        && !TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("psd2Type"))) {
                    redirectPsd2();
                } else {

                    Intent mainIntent = new Intent(EnrollmentActivity.this, MainActivity.class);
                    // deepLinkUrl here is null or a "backbase" link, because any other link took
                    // the first branch.
                    mainIntent.setData(deepLinkUrl);

                    // Recorded so that OnRemoteModelReadyListener can hold the localization check
                    // until 30 seconds after this login.
                    lastLoginDate = new Date();
                    BBLogger.debug("LLD", "EnrollmentActivity, Set lastLoginDate: " + lastLoginDate.getTime());

                    startActivity(mainIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Clears the back stack and then restarts at the enrollment start page, so the passcode
     * screens cannot be reached with back.
     */
    public final class PasscodeConfirmedBroadcastReceiver extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private PasscodeConfirmedBroadcastReceiver(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.clearFragmentBackStack();
            EventHelper.publishNavigationEvent("bb.action.enrollment.start",
                    getParentPageRefId());
        }
    }

    /**
     * Replaces the forgot-passcode handling with the three-button dialog from showAlertDialog.
     */
    public final class ForgotPasscodeHandlerExtended extends BroadcastReceiver {
        private final EnrollmentActivity activity;

        private ForgotPasscodeHandlerExtended(final EnrollmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.showAlertDialog();
        }
    }

    @Override
    public void onNavigateToRootActivity(@NonNull String targetActivityClass) {
        // Intentionally does nothing.
    }


    @Override
    public AppBarLayout getAppBarLayout() {
        // No AppBarLayout is supplied, because this activity manages its own toolbar views.
        return null;
    }

    /**
     * We clear the  fragment back stack.
     */
    final void clearFragmentBackStack() {
        // getBackStackEntryCount is read on each pass. popBackStack only queues a pop, so the
        // count does not drop during the loop and one pop is queued per entry present at the
        // start.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Cancel dismisses the dialog, the negative button deactivates the soft-token identity, and
     * the positive button starts a video call.
     */
    final void showAlertDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.passcode_alert_forgot_passcode_title1)
                .setMessage(R.string.passcode_alert_forgot_passcode_message1)
                .setNeutralButton(R.string.shared_alert_button_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(R.string.passcode_alert_button_enter_codes1, (dialog, which) -> {
                    deactivateUser();
                })
                .setPositiveButton(R.string.passcode_alert_button_call_now1, null)
                .create();
        alertDialog.show();
        // The positive listener is attached after show because getButton only returns a button
        // once the dialog is shown. Attaching it to the button directly means the dialog stays
        // open after the call is started.
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(view -> startUnauthorizedVideoCall());
    }

    private void startUnauthorizedVideoCall() {
        // The anonymous video-call address comes from a string resource with the current language
        // added by VideoChatUrlUtil.
        String url = VideoChatUrlUtil.addLangToURL( getString(R.string.nlb_nexios_video_call_anonymous_prod));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void deactivateUser() {
        // Deletes the soft-token identity and then goes to the getting-started page. Any exception
        // skips that navigation, shows a deactivation error dialog and logs the exception.
        try {
            ETSoftTokenWrapper.getInstance(this).deleteIdentity();
            EventHelper.publishNavigationEvent("bb.event.welcome.getting-started", getParentPageRefId());
        } catch (Exception e) {
            AlertDialogError.showErrorDialog(this, getString(R.string.deactivation_exception_message));
            BBLogger.error(TAG, e);
        }
    }

    /**
     * Republishes the open-enter-pin event as "bb.event.password.enter_pin", at most once per 300
     * ms. For example, events at 0 ms and 150 ms cause one publish, and a further event at 350 ms
     * causes a second.
     */
    public final class OpenEnterPin extends BroadcastReceiver {

        private void clearOpenEnterPinFlag() {
            isOpenEnterPin = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOpenEnterPin) {
                isOpenEnterPin = true;
                EventHelper.publish("bb.event.password.enter_pin");
                new Handler().postDelayed(() -> clearOpenEnterPinFlag(), 300);
            }
        }
    }

    /**
     * "consent" is tested before "payment", so a type containing both opens the consent details. A
     * type containing neither opens nothing, but the activity still finishes.
     */
    final void openDetailsActivity() {

        String psdType = bbStorage.getStorageComponent().getItem("psd2Type");

        if (psdType.contains("consent")) {

            BBLogger.debug(TAG, "PasscodeAuthenticatedBroadcastReceiver, redirecting to PS2 consent details");

            Intent intent = new Intent(this, Psd2ConsentDetailsActivity.class);
            startActivity(intent);

        } else if (psdType.contains("payment")) {

            Intent intent = new Intent(this, Psd2PaymentDetailsActivity.class);
            startActivity(intent);

        }
        finish();
    }

    /**
     * Used when the access-group lookup does not return exactly one group, so the user picks the
     * context.
     */
    final void openSelectContextActivity() {

        BBLogger.debug(TAG, "PasscodeAuthenticatedBroadcastReceiver, redirecting to PS2 context selector");

        Intent intent = new Intent(this, Psd2ContextActivity.class);
        startActivity(intent);
        finish();
    }

    final void redirectPsd2() {

        // Reset before the request is sent, so a later authentication does not start this redirect
        // again.
        bbStorage.getStorageComponent().setItem("shouldRemove", "0");

        String psd2Type = bbStorage.getStorageComponent().getItem("psd2Type");
        // The id is sent only for payment types. Consent and other types send an empty string.
        String psd2Id = "";
        if(!TextUtils.isEmpty(psd2Type)) {
            if (psd2Type.contains("payment")) {
                psd2Id = bbStorage.getStorageComponent().getItem("psd2Id");
            }
        }

        accessGroupClient.getAccessGroup(psd2Id, new AccessGroupListListener() {
            @Override
            public void onError(Response error) {
                // The error dialog is given the application context here rather than the activity.
                AlertDialogError.showErrorDialog(getApplicationContext(), error);
            }

            @Override
            public void onSuccess(List<AccessGroupResponse> accessGroupResponses) {

                bbStorage.getStorageComponent().setItem("shouldRemove", "0");

                // Exactly one group is selected automatically. Zero groups or two or more go to
                // the context selector.
                if (accessGroupResponses.size() == 1) {
                    selectFirstContext(accessGroupResponses.get(0).getId());
                } else {
                    openSelectContextActivity();
                }
            }
        });
    }

    /**
     * Selects the given access group. Only a 2xx status code leads on to the details screen; other
     * success codes do nothing.
     */
    final void selectFirstContext(final String accessGroupId) {
        SelectUserContextRequest selectUserContextRequest = new SelectUserContextRequest(accessGroupId);
        accessGroupClient.selectUserContext(selectUserContextRequest, new SelectUserContextListener() {
            @Override
            public void onError(final Response error) {
                AlertDialogError.showErrorDialog(EnrollmentActivity.this,
                        error.getErrorMessage());
            }

            @Override
            public void onSuccess(final int httpCode) {
                if (httpCode >= 200 && httpCode < 300) {
                    openDetailsActivity();
                }
            }
        });
    }

    /**
     * Sets the Action Bar home affordance as needed.
     *
     * @param currentPage    is the page the application is transitioning from.
     * @param nextPage       is the page that the application will transition to.
     * @param fragmentTransaction is the {@link FragmentTransaction} to which to add
     *                       the back-stack for the next page.
     */
    private void setPageNavigationMode(@Nullable Renderable currentPage, @Nullable Renderable nextPage,
                                         @NonNull FragmentTransaction fragmentTransaction) {
        // Return if either page is null.
        if (currentPage == null || nextPage == null) {
            // Returning here also skips the up-button and chat-icon updates.
            return;
        }

        // Computed once for the up button and the chat icon; the same test is repeated for the
        // back-stack choice.
        final boolean navigationModeIsPush = navigationModeIsPush(nextPage);
        // Add the view to the backstack if mode is push.
        if (navigationModeIsPush(nextPage)) {
            // Pushing saves the outgoing page under its own id, so back returns to it. For
            // example, going from page A to a page whose "navigation.mode" is "push" adds A, shows
            // the up button and hides the chat icon.
            fragmentTransaction.addToBackStack(currentPage.getId());
        } else {
            // clear the backstack
            clearFragmentBackStack();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(navigationModeIsPush);
        }
        // The chat icon is shown only on pages that are not pushed, such as top-level pages that
        // also clear the back stack.
        setChatIconOnToolbar(!navigationModeIsPush);
    }

    /**
     * A helper method for determining if the navigation mode for a renderable is push.
     *
     * @param renderable is the renderable to retrieve the navigation mode preference
     *                   from.
     * @return true for push, false otherwise.
     */
    private boolean navigationModeIsPush(Renderable renderable) {
        final String mode = renderable.getPreference("navigation.mode");
        // A missing preference counts as not push, because equals is called on the constant and so
        // accepts null.
        return "push".equals(mode);
    }

    public final class OnLocalModelReadyListener implements ModelListener<Model> {
        @Override
        public void onModelReady(final Model model) {
            // Stores the local model and its experience id before the remote load, so events
            // published before the remote model arrives have a parent page id.
            currentModel = model;
            setParentPageRefId(currentModel.getExperience().getId());
            // Attempt to load the remote model in order to update it.
            loadRemoteModel();
        }

        @Override
        public void onError(final Response error) {
            progressSplash.setVisibility(View.GONE);
            AlertDialogError.showErrorDialog(EnrollmentActivity.this, getString(R.string.error), getString(R.string.shared_search_error_failed_message));

            // After a local failure the remote model is never requested.
            Backbase.getInstance().unregisterModelListener();

            BBLogger.error(TAG, "Could not load local model: " + error.getStringResponse());
        }
    }

    public final class OnRemoteModelReadyListener implements ModelListener<Model> {
        @Override
        public void onModelReady(@NonNull Model model) {

            // Checks the localization only once at least 30 seconds have passed since the last login.
            if (lastLoginDate != null) {
                long currentTime = new Date().getTime();
                long difference = (currentTime - lastLoginDate.getTime()) / 1000;
                if (difference < 30) {
                    new Handler().postDelayed(() -> checkLocalization(model), (30L - difference) * 1000);
                } else {
                    checkLocalization(model);
                }
            } else {
                checkLocalization(model);
            }
        }

        @Override
        public void onError(final Response error) {
            // Hides the splash and drops the model listener, then reports the error to the log and
            // to Crashlytics as non-fatal.
            progressSplash.setVisibility(View.GONE);
            Backbase.getInstance().unregisterModelListener();
            // log Firebase Crashlytics Extra errors - non fatal
            BBLogger.error(TAG, "Could not load remote model: " + error.getStringResponse());
            FirebaseCrashlyticsUtil.logNonFatalReport("Could not load remote model: " + error.getStringResponse());
            // When online, a dialog is shown only if the activity is resumed, and its OK button
            // finishes the activity. When offline, an error dialog is shown and navigation falls
            // back to the start page using the local model's parent id.
            if(NetworkUtil.isNetworkConnected(EnrollmentActivity.this)) {
                if(getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    new AlertDialog.Builder(EnrollmentActivity.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(getString(R.string.error_failed_loading_model_message))
                            .setPositiveButton(getString(R.string.alert_button_ok), (dialog, which) -> {
                                if(getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                    dialog.dismiss();
                                }
                                finish();
                            })
                            .show();
                }
            } else {
                AlertDialogError.showErrorDialog(EnrollmentActivity.this,
                        getString(R.string.error),
                        getString(R.string.error_failed_netwok_message));
                EventHelper.publishNavigationEvent("bb.action.enrollment.start", getParentPageRefId());
            }
        }

        /**
         * If localization is not updated yet, a one-shot listener removes itself and continues
         * when the update arrives; otherwise it continues at once.
         */
        final void checkLocalization(Model model) {
            LanguageUtil languageUtil = LanguageUtil.getInstance();
            BBLogger.debug(TAG, "checkLocalization");
            if (!languageUtil.isLokaliseUpdated()) {
                BBLogger.debug(TAG, "checkLocalization, !languageUtil.isLokaliseUpdated()");
                languageUtil.addUpdateListener(new LanguageUtil.LokaliseUpdateListener() {
                    @Override
                    public void onLokaliseUpdate() {
                        BBLogger.debug(TAG, "checkLocalization, onLokaliseUpdate");
                        languageUtil.removeUpdateListener(this);
                        runLogicAfterChecks(model);
                    }
                });
            } else {
                runLogicAfterChecks(model);
            }
        }

        final void runLogicAfterChecks(Model model) {
            // When ForceUpdateManager reports that an update is needed, nothing further in this
            // method runs.
            if (ForceUpdateManager.shouldUpdate(EnrollmentActivity.this)) {
                return;
            }

            // isDeviceValid is inherited from BaseActivity. When it is false, no navigation event
            // is published from here.
            if(isDeviceValid) {
                BBStorage bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
                stateOfPPVersion = UtilPrivacyPolicy.getStateOfPPVersion(EnrollmentActivity.this, TAG);
                // States 0 and 2 send the user to privacy-policy onboarding, but only when online.
                // When offline, the normal flow below continues.
                if((stateOfPPVersion == 0)  || (stateOfPPVersion == 2)) {
                    if (NetworkUtil.isNetworkConnected(EnrollmentActivity.this)) {
                        progressSplash.setVisibility(View.GONE);
                        finish();
                        startActivity(new Intent(EnrollmentActivity.this, PrivacyPolicyOnBoardActivity.class));
                        return;
                    }
                }

                progressSplash.setVisibility(View.GONE);
                currentModel = model;
                // Update the current id of the parent widget/page.
                setParentPageRefId(currentModel.getExperience().getId());

                // The same PSD2 condition as the authenticated receiver. If biometrics already
                // succeeded, the "psdBiometricIsOk" flag is used once and the authenticated event
                // is published directly; otherwise the login page opens with the chat icon hidden.
                if (!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("shouldRemove"))
                        && bbStorage.getStorageComponent().getItem("shouldRemove").equalsIgnoreCase("1")
                        && !TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("psd2Type"))) {
                    if (!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("psdBiometricIsOk")) &&
                            bbStorage.getStorageComponent().getItem("psdBiometricIsOk").equalsIgnoreCase("1")) {
                        bbStorage.getStorageComponent().removeItem("psdBiometricIsOk");
                        EventHelper.publishNavigationEvent("bb.event.passcode.authenticated",
                                getParentPageRefId(), null);
                    } else {
                        EventHelper.publishNavigationEvent("bb.event.enrollment.login",
                                getParentPageRefId());
                        EventHelper.publish("bb.enrolment.toolbar.hide.chat.icon");

                    }
                } else {
                    EventHelper.publishNavigationEvent("bb.action.enrollment.start",
                            getParentPageRefId());
                }

                // Biometric setup is posted 100 ms later, after the navigation event above.
                if (nudgeMessageNotification.isSetupBiometric()) {
                    openEnterPinScreenForSetupBiometric();
                }
            }
        }

        private void openEnterPinScreenForSetupBiometric() {
            new Handler().postDelayed(() -> publishAuthenticatedBiometricEvent(), 100);
        }

        private void publishAuthenticatedBiometricEvent() {
            EventHelper.publishNavigationEvent("bb.event.password.authenticated.biometric",
                    getParentPageRefId(), null);
        }
    }

    /**
     * Opens the chat address from a string resource through the given context rather than this
     * activity.
     */
    public void startAnonymusChat(Context context){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.nlb_cocos_prod_in_chat))));
    }

    public final class OnBackStackChangedListenerImpl implements FragmentManager.OnBackStackChangedListener {

        /* Updates the toolbar when the back stack changes.
        * */
        @SuppressLint("ResourceAsColor")
        private void setToolbarBehavior() {
            // The up button shows only when the back stack has more than one entry. The keyboard
            // is hidden when exactly one entry remains. A content fragment that is not a
            // PageFragment hides the toolbar with INVISIBLE.
            Fragment pageFragment = fragmentManager.findFragmentById(R.id.content_frame);
            if (pageFragment instanceof PageFragment) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(
                            fragmentManager.getBackStackEntryCount() > 1);
                }
                if (fragmentManager.getBackStackEntryCount() == 1) {
                    KeyboardUtils.hideKeyboard(EnrollmentActivity.this);

                }
            } else {
                toolbar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onBackStackChanged() {
            setToolbarBehavior();
        }
    }

    private void configureLanguageIcon() {
        // Only "en" counts as English; any other stored language shows the other flag, and a tap
        // switches to English.
        if (LanguageUtil.getLanguage().equalsIgnoreCase("en")) {
            imgLanguage.setImageResource(R.drawable.eng_language);
        } else {
            imgLanguage.setImageResource(R.drawable.slo_language);
        }
        imgLanguage.setOnClickListener(v -> {
            if (LanguageUtil.getLanguage().equalsIgnoreCase("en")) {
                reloadLanguage("sl");
            } else {
                reloadLanguage("en");
            }
        });
    }

    /**
     * Saves the new language, clears the country list held by CountryRepository and logs out
     * through ActivityUtil, so the flow starts again in that language.
     */
    private void reloadLanguage(String language) {
        LanguageUtil.setLanguage(language);
        new CountryRepository().clearCountryList();
        ActivityUtil.logout(this);
    }

    private void initialFirebaseAnalyticsConfiguration(){
        // With no stored choice and an empty local selection, the default is applied. Otherwise
        // the local selection is compared, ignoring case, with the OFF and then the ON enum text,
        // and any other value also falls back to the default.
        if (!SettingsUtil.isAnalyticsChooseStored() && TextUtils.isEmpty(SettingsUtil.getLocalAnalyticsSelection())){
            SettingsUtil.setDefaultAnalytics(false, this, TAG);
        } else {
            if (!TextUtils.isEmpty(SettingsUtil.getLocalAnalyticsSelection()) && SettingsUtil.getLocalAnalyticsSelection().equalsIgnoreCase(SettingsUtil.AnalyticsEnumValues.OFF.toString())){
                SettingsUtil.configureFirebaseAnalytics(Boolean.parseBoolean(SettingsUtil.AnalyticsEnumValues.OFF.toString()), this);
            } else if (!TextUtils.isEmpty(SettingsUtil.getLocalAnalyticsSelection()) && SettingsUtil.getLocalAnalyticsSelection().equalsIgnoreCase(SettingsUtil.AnalyticsEnumValues.ON.toString())){
                SettingsUtil.configureFirebaseAnalytics(Boolean.parseBoolean(SettingsUtil.AnalyticsEnumValues.ON.toString()), this);
            } else {
                SettingsUtil.setDefaultAnalytics(false, this, TAG);
            }
        }
    }
}
