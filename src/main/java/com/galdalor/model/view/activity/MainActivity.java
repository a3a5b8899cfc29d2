/*
 * Runs the main signed-in screen: a toolbar, a bottom navigation bar and one content frame that
 * shows one page fragment at a time. onCreate wires the navigation, the event observers and the
 * deep link receivers, then schedules delayed background tasks for analytics, language, countries,
 * profile and push token registration. Photo pay works in two ways: a photo pay event opens either
 * the camera scanner, whose result comes back in onActivityResult, or the image picker, which
 * feeds a bitmap to the recognizer runner. Both ways end in recognizeImage, which publishes an
 * open-payment event. The push token flow goes from pushTokens through MainActivityListener to
 * firebaseTokenLogic. GDPR consent closing is handled by deferring the biometrics alert to the
 * next onResume through executeFunction.
 */
package com.galdalor.model.view.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import co.taltevio.nlb.TokenMigrationUtil;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.SiteMapItemChild;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.devicesService.DevicesServiceClient;
import com.galdalor.model.client.devicesService.model.PushTokensListener;
import com.galdalor.model.client.devicesService.model.PushTokensRequest;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.internalpayment.country.CountryClient;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.profile.ProfileListener;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.profile.domain.ProfileAdditions;
import com.galdalor.model.client.userProfileSettings.UserProfileSettingsClient;
import com.galdalor.model.client.userProfileSettings.model.Setting;
import com.galdalor.model.client.userProfileSettings.model.UserProfileSettingListener;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.client.userchannel.UserChannelProfileDataListener;
import com.galdalor.model.client.userchannel.model.UserProfileDataResponse;
import com.galdalor.model.client.util.ResponseCodes;
import com.galdalor.model.observer.CallNumberHandler;
import com.galdalor.model.observer.RestartEnrollmentHandler;
import com.galdalor.model.services.FirebaseMessagingServiceExtended;
import com.galdalor.model.util.BackbaseModelHelper;
import com.galdalor.model.util.DeepLinkUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.FormatterJSON;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.util.ITokenHelper;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.util.PreferenceUtil;
import com.galdalor.model.util.TokenHelper;
import com.galdalor.model.view.PageFragment;
import com.galdalor.model.view.bottomnavigation.BottomNavigationDelegate;
import com.galdalor.model.view.bottomnavigation.BottomNavigationModel;
import com.galdalor.model.view.bottomnavigation.NavigationModel;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.toolbar.ToolbarManager;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.SettingsUtil;
import com.galdalor.model.view.widget.activeprocess.core.ActiveProcessHelper;
import com.galdalor.model.view.widget.activeprocess.core.ILoaderHelper;
import com.galdalor.model.view.widget.dto.BooleanPayload;
import com.galdalor.model.view.widget.payments.upcomingpayments.dto.NavigationPaymentDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microblink.directApi.DirectApiErrorListener;
import com.microblink.directApi.RecognizerRunner;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.photopay.slovenia.SloveniaQrCodePaymentRecognizer;
import com.microblink.entities.recognizers.photopay.slovenia.slip.SloveniaSlipRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.locale.LanguageUtils;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.uisettings.ActivityRunner;
import com.microblink.uisettings.PhotopayUISettings;
import com.microblink.view.recognition.ScanResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity implements BottomNavigationDelegate {

    /**
     * Tag of the single content PageFragment; onRenderInsideFragmentRequested looks it up to avoid
     * re-rendering the renderable that is already shown.
     */
    private static final String FRAGMENT_TAG = "main_activity_tag";
    private static final int PERMISSIONS_REQUEST_CODE = 101;
    final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code given to the camera scanner activity; onActivityResult acts only on results
     * carrying this code.
     */
    private static final int PHOTO_PAY_REQUEST_CODE = 1000;
    private static final int OPEN_GALLERY_REQUEST_CODE = 1001;
    private static final String PUSH_NOTIF_TOKEN = "SELECTED_ITEM";
    /**
     * Preference key set in onCreate when the migrated legacy token had fingerprint enabled, and
     * reset to false as soon as the biometrics alert has been shown.
     */
    private static final String SHOULD_OPEN_BIOMETRICS_ALERT = "shouldOpenBiometricsAlert";
    private ToolbarManager toolbarManager;
    private NavigationModel navigationModel;
    private AppBarLayout appBarLayout;
    BottomNavigationView bottomNavigation;
    private BottomNavigationModel bottomNavigationModel;
    private GdprCloseReceiver gdprCloseReceiver;
    /**
     * Deferred action set by GdprCloseReceiver; onResume runs it once and then nulls it so it does
     * not repeat on later resumes.
     */
    private IExecute executeFunction;
    private GenerateOtpClient generateOtpClient;
    /**
     * Id of the payment landing widget, taken from the photo pay event payload; recognizeImage
     * looks the renderable up by this id to address the open-payment event. It stays empty until
     * such an event arrives.
     */
    String renderableIDPaymentLandingPage = "";
    /**
     * Built in setupRecognizer from the slip and QR recognizers; the same bundle configures the
     * camera scanner, receives scanner results in onActivityResult and is given to the runner for
     * gallery images.
     */
    RecognizerBundle mRecognizerBundle;
    ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Singleton obtained in setupResultLauncher, initialized in setupRecognizer, used for gallery
     * bitmaps and terminated in onDestroy.
     */
    private RecognizerRunner mRecognizerRunner;
    private SloveniaSlipRecognizer sloveniaSlip;
    private SloveniaQrCodePaymentRecognizer sloveniaQR;
    BBStorage bbStorage;
    /**
     * Callback for gallery bitmap recognition. Finishing a scan only hands off to recognizeImage,
     * which checks the recognizer states itself and shows the error if neither is valid. An
     * unrecoverable error shows the same error notification directly.
     */
    private final ScanResultListener mScanResultListener = new ScanResultListener() {
        @Override
        public void onScanningDone(@NonNull RecognitionSuccessType recognitionSuccessType) {
            recognizeImage();
        }

        @Override
        public void onUnrecoverableError(@NonNull Throwable throwable) {
            NudgeControllerUtil.showErrorNotification(getString(R.string.unsuccessful_message_on_image_load_title), getString(R.string.unsuccessful_message_on_image_load));
        }
    };

    FirebaseCrashlytics crashlytics;
    /**
     * Created when the field is initialized so that onCreate can register both deep link receivers
     * and onDestroy can unregister the same instances.
     */
    private TokenHelper tokenHelper = new TokenHelper();
    private PaymentLandingDeeplinkReceiver paymentLandingDeeplinkReceiver = new PaymentLandingDeeplinkReceiver();
    private ProductSummaryDeeplinkReceiver productSummaryDeeplinkReceiver = new ProductSummaryDeeplinkReceiver();

    @Nullable
    private BottomNavigationItemView findLastMenuItemView(BottomNavigationView view) {
        // The bottom navigation's first child is taken as its menu view, and the menu's last child
        // as the last tab's item. A missing menu returns null. An empty menu asks for index -1,
        // and ViewGroup.getChildAt returns null for that too.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        if (menuView == null) {
            return null;
        }
        return (BottomNavigationItemView) menuView.getChildAt(menuView.getChildCount() - 1);
    }

    /**
     * Called with the token from a successful getToken. A token that is too short is discarded.
     * Otherwise the token is registered with the devices service, and the pending flag in storage
     * is cleared only on success.
     */
    private void firebaseTokenLogic(String token) {
        crashlytics.log("Entered in firebaseTokenLogic");
        BBLogger.info(TAG, "Retrieve firebase pushnotification token successful");


        if (!TextUtils.isEmpty(token)) {


            // A non-empty token shorter than 10 characters is treated as malformed. The Firebase
            // token is deleted and the pending flag removed, so pushTokens will not fetch again
            // until the flag is set once more.
            if (token != null && token.length() < 10) {
                crashlytics.log("Deleting token because of invalid format.");
                FirebaseMessaging.getInstance().deleteToken();
                bbStorage.getStorageComponent().removeItem("bb.firebase.push.value");
                return;
            }


            DevicesServiceClient client = backbase.getClient(DevicesServiceClient.class);
            PushTokensRequest request = new PushTokensRequest();
            request.setPlatform("ANDROID");
            request.setToken(token);

            // On error the "bb.firebase.push.value" flag is left in storage, so the next
            // pushTokens run, after the next onCreate, fetches and sends a token again.
            client.pushTokens(request, new PushTokensListener() {
                @Override
                public void onError(Response response) {
                    crashlytics.log("Firebase pushnotification token unsuccessfully sent to server.");
                    BBLogger.error(TAG, "Firebase pushnotification token unsuccessfully sent to server.");
                }

                @Override
                public void onSuccess(int i) {
                    bbStorage.getStorageComponent().removeItem("bb.firebase.push.value");
                    BBLogger.info(TAG, "Firebase pushnotification token successfully sent to server.");
                    crashlytics.log("Firebase pushnotification token successfully sent to server.");
                }
            });
        } else {
            BBLogger.info(TAG, "Retrieve firebase pushnotification token unsuccessful, token should not be null");
            crashlytics.log("Retrieve firebase pushnotification token unsuccessful, token should not be null");
        }
    }


    /**
     * Runs 5 seconds after onCreate and requests the country list with a null listener, so nothing
     * here consumes the response.
     */
    private void getCountries() {
        CountryClient mInternalPaymentClient = Backbase.getInstance().getClient(CountryClient.class);
        mInternalPaymentClient.getCountryList(null);

    }

    /**
     * Stores the fetched profile only when the application has a user repository; an error
     * response leaves the repository unchanged.
     */
    private void getProfileData() {
        ProfileClient profileServiceClient = backbase.getClient(ProfileClient.class);
        profileServiceClient.getProfile(new ProfileListener() {
            @Override
            public void onSuccess(Profile profile) {
                BackbaseApplication application = (BackbaseApplication) getApplicationContext();

                if (application.getUserRepository() != null) {
                    application.getUserRepository().setUserProfile(profile);
                }

            }

            @Override
            public void onError(Response response) {

            }
        });

    }


    /**
     * Scheduled 4 seconds after onCreate unless the launching intent carries an "action" extra.
     * The response is stored first, and then one of two paths is chosen. If the additions are
     * missing or the consent flag is empty, the biometrics alert is shown. If the flag parses to
     * false, the GDPR consent page opens; Boolean.parseBoolean gives true only for "true" in any
     * case, so "yes" also opens consent. If the flag is "true", the biometrics alert is shown.
     * After consent opens, the alert waits for the GDPR close event.
     */
    private void getUserProfileData() {

        UserChannelClient userChannelClient = backbase.getClient(UserChannelClient.class);
        userChannelClient.getUserProfileData(new UserChannelProfileDataListener() {
            @Override
            public void onSuccess(UserProfileDataResponse userProfileDataResponse) {
                storeProfileInUserRepository(userProfileDataResponse);

                if (userProfileDataResponse.getAdditions() == null || TextUtils.isEmpty(userProfileDataResponse.getAdditions().getGdprConsentActive())) {
                    showBiometricsEnableAlert(MainActivity.this);
                } else if (!Boolean.parseBoolean(userProfileDataResponse.getAdditions().getGdprConsentActive())) {
                    EventHelper.publishNavigationEvent("bb.action.gdpr.consent.open.in.app.login", getParentPageRefId(), new BooleanPayload(true));
                } else {
                    showBiometricsEnableAlert(MainActivity.this);
                }
            }

            @Override
            public void onError(Response response) {

            }
        });

    }

    private void initBadgeView(BottomNavigationView view) {
        BottomNavigationItemView itemView = findLastMenuItemView(view);
        if (itemView == null) {
            BBLogger.error(TAG, "Couldn't find last menu item in bottom navigation. Badge won't be added.");
            return;
        }
    }

    /**
     * Reached through MainActivityListener.videoIconClick, which onCreate registers on the
     * toolbar's video icon.
     */
    void startVideoCallFromToolbar() {
        startAuthorizedVideoCall(this);
    }

    @Override
    public int getPermissionsRequestCode() {
        return PERMISSIONS_REQUEST_CODE;
    }



    /**
     * Handles only the camera scanner result; gallery picks return through activityResultLauncher
     * instead. A cancelled scan or missing data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == PHOTO_PAY_REQUEST_CODE) {
                // Load data from intent
                if (resultCode == RESULT_OK && data != null) {
                    // Loads the scan results into the recognizers held by mRecognizerBundle, which
                    // are the same sloveniaSlip and sloveniaQR objects that recognizeImage reads
                    // next.
                    mRecognizerBundle.loadFromIntent(data);
                    recognizeImage();
                }
            }
    }

    /**
     * Reads both recognizer results and prefers the slip when both are valid. If neither is valid,
     * an error notification is posted 100 ms later and nothing is navigated. On success it selects
     * tab id 2 and publishes "bb.action.payments.open-payment" to the payment landing renderable
     * with the item serialized as JSON.
     */
    final void recognizeImage() {
        SloveniaSlipRecognizer.Result sloveniaSlipResult = sloveniaSlip.getResult();
        SloveniaQrCodePaymentRecognizer.Result sloveniaQrResult = sloveniaQR.getResult();
        PaymentItem paymentItemLandingPage = new PaymentItem();

        if (sloveniaSlipResult.getResultState() == Recognizer.Result.State.Valid) {
            paymentItemLandingPage = new PaymentItem(sloveniaSlip.getResult());
        } else if (sloveniaQrResult.getResultState() == Recognizer.Result.State.Valid) {
            paymentItemLandingPage = new PaymentItem(sloveniaQR.getResult());
        } else {
            new Handler().postDelayed(() -> NudgeControllerUtil.showErrorNotification(getString(R.string.unsuccessful_message_on_image_load_title), getString(R.string.unsuccessful_message_on_image_load)), 100);

            return;
        }
        // runOnUiThread lets the tab change work whether recognizeImage is called from
        // onActivityResult or from the recognition callback.
        runOnUiThread(() -> bottomNavigation.setSelectedItemId(2));
        NavigationPaymentDetails navigationPaymentDetails = new NavigationPaymentDetails(paymentItemLandingPage, 2);
        FormatterJSON payload = new FormatterJSON(navigationPaymentDetails);
        try {
            Model currentModel = backbase.getCurrentModel();
            // The requireNonNull checks turn a missing model or a failed widget lookup into an
            // exception. The catch then shows the same error notification and logs it, instead of
            // publishing to a null id.
            Objects.requireNonNull(currentModel);
            //noinspection ConstantConditions
            Renderable renderable = currentModel.getAllWidgets().get(renderableIDPaymentLandingPage);
            Objects.requireNonNull(renderable);
            EventHelper.publishNavigationEvent("bb.action.payments.open-payment", renderable.getId(), payload.formatterJSONObject());
        } catch (Exception e) {
            new Handler().postDelayed(() -> NudgeControllerUtil.showErrorNotification(getString(R.string.unsuccessful_message_on_image_load_title), getString(R.string.unsuccessful_message_on_image_load)), 100);

            BBLogger.error(TAG, e);
        }
    }

    /**
     * The intent data is cleared after it is passed on, so onResume, which calls this on every
     * resume, handles each deep link only once.
     */
    private void openDeepLink(Uri data, ActiveProcessHelper helper) {

        if (data != null) {
            DeepLinkUtil.propagateDeepLink(backbase, data, helper, this);
            getIntent().setData(null);
        }
    }

    /**
     * Called by PaymentLandingDeeplinkReceiver. After 2 seconds it clicks the bottom navigation
     * view with id 2, and does nothing if no such view exists.
     */
    private void performClickOnPaymentLanding() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 2 seconds
                View view = bottomNavigation.findViewById(2);
                if (view == null) return;
                view.performClick();
            }
        }, 2000);


    }

    /**
     * Called by ProductSummaryDeeplinkReceiver. After 2 seconds it clicks the bottom navigation
     * view with id 1, and does nothing if it is absent.
     */
    private void performClickOnProductSummary() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Actions to do after 2 seconds
                View view = bottomNavigation.findViewById(1);
                if (view == null) return;
                view.performClick();
            }
        }, 2000);


    }


    @Override
    public void onNavigateToRootActivity(String pageId) {
    }

    @Override
    public void onRenderInsideFragmentRequested(String renderableId) {
        super.onRenderInsideFragmentRequested(renderableId);
        PageFragment fragment = (PageFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // Returns early when the tagged fragment already shows this renderable id, so a repeated
        // request does not recreate the page. Otherwise the content frame is replaced under
        // FRAGMENT_TAG.
        if (fragment != null && fragment.getRenderable().getId().equals(renderableId)) return;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, PageFragment.newInstance(renderableId), FRAGMENT_TAG)
                .commit();
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public void onBottomMenuItemSelected(String eventName) {
        // Publishes the selected tab's event name against the parent page ref id.
        EventHelper.publishNavigationEvent(eventName, getParentPageRefId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned first because pushTokens and firebaseTokenLogic log through crashlytics.
        crashlytics = FirebaseCrashlytics.getInstance();
        // These delayed tasks run on the main looper after onCreate returns: analytics after 1
        // second, then backend language after 2.5 seconds.
        new Handler().postDelayed(this::setAnalytics, 1000);
        new Handler().postDelayed(this::setLanguageOnBackend, 2500);
        // Sets the recognizer library's language to the app language before any scanner UI is
        // opened.
        LanguageUtils.setLanguageAndCountry(LanguageUtil.getLanguage(), "", MainActivity.this);
        // Fetched before super.onCreate; pushTokens and firebaseTokenLogic read and clear the push
        // flag through this storage.
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BackbaseApplication application = (BackbaseApplication) getApplicationContext();
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent().setItem("SESSION_TIMESTAMP", "");
        // Marks the user as logged in at the application level and registers the error response
        // resolvers.
        application.setUserLogin(true);
        application.registerErrorResponseResolvers();
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        generateOtpClient = backbase.getClient(GenerateOtpClient.class);


        toolbarManager = new ToolbarManager(this, appBarLayout);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigationModel = new BottomNavigationModel(backbase.getCurrentModel(), this);
        // Builds the bottom navigation model from the current model and binds it to the view.
        bottomNavigationModel.setupWith(bottomNavigation);
        initBadgeView(bottomNavigation);

        toolbarManager.setVideoIconClickListener(new MainActivityListener(this));
        // Subscribes the enrollment restart and permission response handlers to their events.
        new EventObservable("bb.action.enrollment.restart").observe(this, new RestartEnrollmentHandler(this));


        new EventObservable("bb.action.permissions.response").observe(this, new CallNumberHandler(this));
        //for photoPay
        new EventObservable("bb.action.payment-landing.selected-photo-pay").observe(this, new PhotoPayEventReceiver());
        // Deep link receivers are registered here and unregistered in onDestroy.
        backbase.registerObserver("bb.event.deeplink.payment.landing.page.handler", paymentLandingDeeplinkReceiver);
        backbase.registerObserver("bb.event.deeplink.product.list.handler", productSummaryDeeplinkReceiver);
        // Created here but registered in onResume, so the GDPR close observer is registered again
        // on every resume.
        gdprCloseReceiver = new GdprCloseReceiver();
        navigationModel = new NavigationModel(this, getIntent());

        // One-time legacy token migration. If an old token exists, its fingerprint setting is
        // carried over as SHOULD_OPEN_BIOMETRICS_ALERT and the token is deleted, so later launches
        // skip this block.
        TokenMigrationUtil instance = TokenMigrationUtil.getInstance(this);

        if (instance.doesTokenExists()) {
            if (instance.isFingerprintEnabled()) {
                PreferenceUtil.setValue(MainActivity.this, SHOULD_OPEN_BIOMETRICS_ALERT, true);
            }
            instance.deleteToken();
        }
        // Selects the tab at the position that NavigationModel derived from the launching intent.
        bottomNavigation.setSelectedItemId(navigationModel.getPosition());
        Model model = backbase.getCurrentModel();
        if (model != null) {
            // Publishes the navigation event for the initial tab. The page at that position in
            // "navroot_mainmenu" gives the event names, and only the part before the first comma
            // is used, so "a,b" publishes "a". A position at or beyond the list size publishes
            // nothing. A position above 0 also reselects the tab and shows a notification.
            List<SiteMapItemChild> list = model.getSiteMapItemChildrenFor("navroot_mainmenu");

            if (list.size() > navigationModel.getPosition()) {
                String eventName = BackbaseModelHelper.getNavigationEventByPageId(list.get(navigationModel.getPosition()).getItemRef());
                if (eventName != null) {
                    EventHelper.publishNavigationEvent(eventName.split(",")[0], model.getExperience().getId());
                    if (navigationModel.getPosition() > 0) {
                        bottomNavigation.setSelectedItemId(navigationModel.getPosition());
                        navigationModel.showNotification();
                    }

                }
            }
        }

        // setupResultLauncher must run first because it assigns mRecognizerRunner, which
        // setupRecognizer then terminates and initializes. It also calls
        // registerForActivityResult, which must happen before the activity is started.
        setupResultLauncher();
        setupRecognizer();

        // Countries are fetched 5 seconds after onCreate.
        new Handler().postDelayed(this::getCountries, 5000);

        // When the intent carries an "action" extra, the profile fetch is skipped, and with it the
        // GDPR and biometrics decision that follows it.
        if (getIntent() != null && !getIntent().hasExtra("action")) {
            new Handler().postDelayed(this::getUserProfileData, 4000);
        }


        // Push token registration is tried 0.5 seconds after onCreate; it does anything only when
        // the stored flag asks for it.
        new Handler().postDelayed(this::pushTokens, 500);

        dontKillFirebase();


    }

    final void showBiometricsEnableAlert(Context context) {
        // Shows the alert only while the preference flag is true and clears the flag right after
        // showing it, so it appears at most once per time the flag is set. The positive button
        // publishes "bb.action.biometric.settings.open"; the negative button only dismisses.
        if (PreferenceUtil.getValue(MainActivity.this, SHOULD_OPEN_BIOMETRICS_ALERT, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogTheme);
            AlertDialog dialog = builder.create();
            dialog.setTitle(context.getString(R.string.enable_biometrics_alert_title));
            dialog.setMessage(context.getString(R.string.enable_biometrics_alert_text));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.enable_biometrics_alert_confirm), (dialog_interface, which) -> EventHelper.publishNavigationEvent("bb.action.biometric.settings.open", getParentPageRefId(), null));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.enable_biometrics_alert_cancel), (dialog_interface, which) -> dialog.dismiss());

            dialog.show();
            PreferenceUtil.setValue(MainActivity.this, SHOULD_OPEN_BIOMETRICS_ALERT, false);
        }
    }

    /**
     * Maps the user channel response onto a Profile. The full name is first name, a space, then
     * surname, so "Ana" and "Novak" give "Ana Novak"; a null part becomes the text "null" through
     * string concatenation. Failures in setUserProfile are logged and swallowed, so
     * getUserProfileData still goes on to its GDPR and biometrics decision.
     */
    final void storeProfileInUserRepository(UserProfileDataResponse userProfileDataResponse) {

        Profile profile = new Profile();
        profile.setFullName(userProfileDataResponse.getFirstName() + " " + userProfileDataResponse.getSurname());
        ProfileAdditions profileAdditions = new ProfileAdditions();
        profileAdditions.setFullName(userProfileDataResponse.getFirstName() + " " + userProfileDataResponse.getSurname());
        profileAdditions.setBirthDate(userProfileDataResponse.getBirthDate());
        profileAdditions.setFirstName(userProfileDataResponse.getFirstName());
        profileAdditions.setSurname(userProfileDataResponse.getSurname());
        profileAdditions.setMobilePhone(userProfileDataResponse.getMobilePhone());
        profile.setAdditions(profileAdditions);

        BackbaseApplication application = (BackbaseApplication) getApplicationContext();
        if (application.getUserRepository() != null) {
            try {
                application.getUserRepository().setUserProfile(profile);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("storeProfileInUserRepository exception:" + e.getMessage());
                BBLogger.debug(TAG, e.getMessage());
            }

        }
    }

    /**
     * Registered for the payment landing deep link event; it forwards to the delayed click on tab
     * id 2.
     */
    public final class PaymentLandingDeeplinkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            performClickOnPaymentLanding();
        }
    }

    /**
     * Registered for the product list deep link event; it forwards to the delayed click on tab id
     * 1.
     */
    public final class ProductSummaryDeeplinkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            performClickOnProductSummary();
        }
    }


    private void setLanguageOnBackend() {
        // Delegates syncing the app language to the backend; onCreate schedules it 2.5 seconds
        // after start.
        SettingsUtil.setLanguageOnBackend(backbase, this, TAG);
    }


    /**
     * Handles three states. If no local analytics selection exists, the opt-in dialog is shown. If
     * a choice is stored, the server setting "firebaseAnalyticsEnabled" is fetched and applied
     * locally. If a local selection exists but no choice is stored, that local selection is sent
     * to the server.
     */
    private void setAnalytics() {

        if (TextUtils.isEmpty(SettingsUtil.getLocalAnalyticsSelection())) {
            showAnalyticsOptIn();
        } else if (SettingsUtil.isAnalyticsChooseStored()) {
            UserProfileSettingsClient userProfileSettingsClient = backbase.getClient(UserProfileSettingsClient.class);
            userProfileSettingsClient.getSetting("firebaseAnalyticsEnabled", new UserProfileSettingListener() {
                @Override
                public void onSuccess(Setting setting) {
                    // A non-empty server value decides everything: for example "true" enables
                    // analytics and stores ON, while any other text such as "false" disables it
                    // and stores OFF. Then CHOSEN is stored. A null or empty value falls back to
                    // the default with false.
                    if (setting != null && !TextUtils.isEmpty(setting.getValue())) {

                        SettingsUtil.configureFirebaseAnalytics(Boolean.parseBoolean(setting.getValue()), MainActivity.this);

                        if (Boolean.parseBoolean(setting.getValue())) {
                            SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.ON.toString());
                        } else {
                            SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.OFF.toString());
                        }

                        SettingsUtil.storeAnalyticsChoose(SettingsUtil.AnalyticsEnumValues.CHOSEN.toString());

                    } else {
                        SettingsUtil.setDefaultAnalytics(false, MainActivity.this, TAG);
                    }
                }

                @Override
                public void onError(Response response) {
                    BBLogger.error(TAG, String.valueOf(response.getErrorMessage()));
                    // Only a NOT_FOUND response falls back to the default with false; other errors
                    // are just logged and leave the analytics configuration as it was.
                    if (response.getResponseCode() == ResponseCodes.NOT_FOUND.getCode()) {
                        SettingsUtil.setDefaultAnalytics(false, MainActivity.this, TAG);
                    }
                }
            });
        } else if (!SettingsUtil.isAnalyticsChooseStored() && !TextUtils.isEmpty(SettingsUtil.getLocalAnalyticsSelection())) {
            // The value sent is Boolean.parseBoolean of the stored selection text, so it is true
            // only when that text equals "true" in any case.
            if (SettingsUtil.getLocalAnalyticsSelection().equalsIgnoreCase(SettingsUtil.AnalyticsEnumValues.ON.toString()) || SettingsUtil.getLocalAnalyticsSelection().equalsIgnoreCase(SettingsUtil.AnalyticsEnumValues.OFF.toString())) {
                SettingsUtil.updateAnalyticSetting(backbase, Boolean.parseBoolean(SettingsUtil.getLocalAnalyticsSelection()), TAG);
            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        BBLogger.debug("DEV_TAG", "new intent");
        super.onNewIntent(intent);
    }


    /**
     * Creates the slip and QR recognizers and bundles them. The singleton runner is terminated
     * first so that it is initialized with this activity's bundle; recognizer errors are only
     * logged.
     */
    private void setupRecognizer() {
        // Setup recognizer
        sloveniaSlip = new SloveniaSlipRecognizer();
        sloveniaQR = new SloveniaQrCodePaymentRecognizer();

        mRecognizerBundle = new RecognizerBundle(sloveniaSlip, sloveniaQR);

        mRecognizerRunner.terminate();
        mRecognizerRunner.initialize(this, mRecognizerBundle, new DirectApiErrorListener() {
            @Override
            public void onRecognizerError(Throwable t) {
                String exception = Objects.requireNonNull(t.getMessage());
                BBLogger.error(TAG, exception);
            }
        });
    }


    /**
     * Handles the image picker result. The chosen image is loaded as a bitmap and recognized with
     * landscape-right orientation, and results go to mScanResultListener. A cancelled pick does
     * nothing, and a bitmap that fails to load is only logged.
     */
    private void handleRecognizerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri selectedImage = result.getData().getData();
            try {
                Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                mRecognizerRunner.recognizeBitmap(photo, Orientation.ORIENTATION_LANDSCAPE_RIGHT, mScanResultListener);
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        }
    }



    /**
     * Gets the recognizer singleton. If that throws, it logs and returns without registering the
     * image picker launcher.
     */
    private void setupResultLauncher() {
        try {
            mRecognizerRunner = RecognizerRunner.getSingletonInstance();
        } catch (Exception e) {
            BBLogger.error(TAG, e, Objects.requireNonNull(e.getMessage()));
            return;
        }
        // Setup activity result launcher and its callback
        activityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    (result) -> handleRecognizerResult(result));

    }

    /**
     * A non-cancelable dialog forces a choice. Each button stores ON or OFF locally and sends
     * Boolean.parseBoolean of that enum's text to the server.
     */
    private void showAnalyticsOptIn() {
        new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.dashboard_alert_analytics_title)
                .setMessage(R.string.dashboard_alert_analytics_message)
                .setPositiveButton(R.string.dashboard_alert_analytics_positive_button, (dialog1, which) -> {
                    SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.ON.toString());
                    SettingsUtil.updateAnalyticSetting(backbase, Boolean.parseBoolean(SettingsUtil.AnalyticsEnumValues.ON.toString()), TAG);
                    dialog1.dismiss();
                })
                .setCancelable(false)
                .setNegativeButton(R.string.dashboard_alert_analytics_negative_button, (dialog12, which) -> {
                    SettingsUtil.storeAnalyticsLocalChoose(SettingsUtil.AnalyticsEnumValues.OFF.toString());
                    SettingsUtil.updateAnalyticSetting(backbase, Boolean.parseBoolean(SettingsUtil.AnalyticsEnumValues.OFF.toString()), TAG);
                    dialog12.dismiss();
                }).show();
    }

    /**
     * Acts only when the stored "bb.firebase.push.value" equals "true" in any case. The getToken
     * task reports success, failure and cancellation through MainActivityListener, which calls
     * onPushTokenReceived, logPushTokensFailed or logPushTokensCanceled. The complete listener
     * only logs. Exceptions thrown while setting up the task are reported as non-fatal.
     */
    private void pushTokens(){
        crashlytics.log("Entered in pushTokens method.");
        BBLogger.debug(TAG, "Entered in pushTokens method.");
        if (!TextUtils.isEmpty(bbStorage.getStorageComponent().getItem("bb.firebase.push.value")) && bbStorage.getStorageComponent().getItem("bb.firebase.push.value").equalsIgnoreCase("true")) {
            crashlytics.log("Need to save new token on API side.");
            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new MainActivityListener(MainActivity.this))
                        .addOnFailureListener(new MainActivityListener(MainActivity.this))
                        .addOnCanceledListener(new MainActivityListener(MainActivity.this))
                        .addOnCompleteListener(task -> {
                            crashlytics.log("addOnCompleteListener");
                            BBLogger.info(TAG, "Retrieve firebase pushnotification token completeListener");
                        });
            } catch (Exception e) {
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "pushTokens, catch block, exception caught.");
                crashlytics.log("pushTokens, catch block, exception caught.");
                BBLogger.info(TAG, "pushTokens, catch block");
            }
        }

    }

    /**
     * Success path of getToken through MainActivityListener.onSuccess; it forwards the token to
     * firebaseTokenLogic.
     */
    void onPushTokenReceived(String token) {
        crashlytics.log("addOnSuccessListener");
        firebaseTokenLogic(token);

    }

    /**
     * Failure path of getToken; it only logs, leaving the storage flag set for a later retry.
     */
    void logPushTokensFailed(Exception e) {
        crashlytics.log("addOnFailureListener");
        BBLogger.info(TAG, "Retrieve firebase pushnotification token failure");

    }

    void logPushTokensCanceled() {
        crashlytics.log("addOnCanceledListener");
        BBLogger.info(TAG, "Retrieve firebase pushnotification token cancelled");
    }

    /**
     * Enables the FirebaseMessagingServiceExtended component at runtime; DONT_KILL_APP keeps the
     * process alive when the component state changes. onCreate calls it last.
     */
    public void  dontKillFirebase(){
        ComponentName garbageReceiver = new ComponentName(this, FirebaseMessagingServiceExtended.class);
        MainActivity.this.getPackageManager().setComponentEnabledSetting(garbageReceiver,  PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
    }



    @Override
    public void onResume() {
        // Registered before super.onResume on every resume so the GDPR close event is received
        // while this activity is shown.
        backbase.registerObserver("bb.action.gdpr.consent.close", gdprCloseReceiver);
        super.onResume();
        // Runs the deferred action once. For example, the GDPR consent page closes,
        // GdprCloseReceiver stores the alert lambda, and on returning here the biometrics alert
        // appears; nulling the action stops it from showing again on the next resume.
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
        ActiveProcessHelper activeProcessHelper = new ActiveProcessHelper(this, new ILoaderHelper() {
            @Override
            public void showLoader() {
            }

            @Override
            public void hideLoader() {
            }
        });
        Bundle b = getIntent().getExtras();

        // Handles the launching intent's deep link on each resume; openDeepLink clears the data,
        // so the same link is not processed twice.
        openDeepLink(getIntent().getData(), activeProcessHelper);


    }


    @Override
    public void onDestroy() {
        // Unregisters the three observers registered in onCreate and onResume, and terminates the
        // recognizer runner.
        backbase.unregisterObserver(gdprCloseReceiver);
        backbase.unregisterObserver(paymentLandingDeeplinkReceiver);
        backbase.unregisterObserver(productSummaryDeeplinkReceiver);
        mRecognizerRunner.terminate();
        super.onDestroy();
    }


    public void startAuthorizedVideoCall(Context context) {
        // Starts the authorized video call through tokenHelper with the OTP client; the loader
        // callbacks do nothing.
        tokenHelper.startAuthorizedVideoCall(this, generateOtpClient, new ITokenHelper() {
            @Override
            public void showLoader() {
            }

            @Override
            public void hideLoader() {
            }
        });
    }

    public final class GdprCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does not show the alert straight away; it stores the action for onResume, so the
            // dialog appears once this activity is back in front.
            executeFunction = () -> showBiometricsAlertOnClose(context);
        }

        private void showBiometricsAlertOnClose(Context context) {
            showBiometricsEnableAlert(context);
        }
    }

    /**
     * Receives the photo pay selection: stores the payment landing renderable id and
     * opens either the camera scanner or the image picker.
     */
    public final class PhotoPayEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload must be JSON with "id" and "openCamera". A missing key throws
            // JSONException, which is logged and nothing is opened. The id is stored before
            // "openCamera" is read, so it is kept even if that key is missing.
            String payload = NavigationUtil.getPubSubData(intent);
            if (!TextUtils.isEmpty(payload)) {
                try {
                    JSONObject object = new JSONObject(payload);
                    renderableIDPaymentLandingPage = object.getString("id");
                    // True opens the camera scanner, whose result returns in onActivityResult with
                    // PHOTO_PAY_REQUEST_CODE. False opens an image picker through
                    // activityResultLauncher, whose result goes to handleRecognizerResult.
                    if (object.getBoolean("openCamera")) {
                        ActivityRunner.startActivityForResult(MainActivity.this, PHOTO_PAY_REQUEST_CODE, new PhotopayUISettings(mRecognizerBundle));
                    } else {
                        Intent intentPhoto = new Intent();
                        intentPhoto.setType("image/*");
                        intentPhoto.setAction(Intent.ACTION_GET_CONTENT);
                        activityResultLauncher.launch(intentPhoto);
                    }
                } catch (JSONException e) {
                    BBLogger.error(TAG, e);
                }

            }

        }
    }
}
