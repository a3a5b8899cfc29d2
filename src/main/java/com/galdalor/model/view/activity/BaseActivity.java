/*
 * Base activity that checks the device and installed apps before it configures anything, then
 * hosts pages and relays app-wide events to them. onCreate runs the checks, and only when they
 * pass does configureThings register the controllers, lifecycle observers, event observers, crash
 * handler and network receiver. Back presses go to every registered controller first, then to the
 * subclass policy, then to a press-again-to-exit toast. While the activity is resumed, it listens
 * for pub/sub events that go back, finish, restart or drive a biometric prompt. The biometric flow
 * takes a key out of in-memory storage before prompting and writes a value back on success or
 * failure.
 */
package com.galdalor.model.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.security.environment.EmulatorDetector;
import com.galdalor.android.core.security.environment.EnvironmentVerification;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.memory.InMemoryStorage;
import com.galdalor.model.AppConstants;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.BlackListsManager;
import com.galdalor.model.R;
import com.galdalor.model.util.CrashHandler;
import com.galdalor.model.util.DeviceVerification;
import com.galdalor.model.util.DeviceVerificationStore;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.util.FirebaseCrashlyticsUtil;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.util.NetworkChangeReceiver;
import com.galdalor.model.util.crypto.CipherObject;
import com.galdalor.model.util.crypto.biometric.BiometricManager;
import com.galdalor.model.util.crypto.biometric.BiometricParams;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.util.permissions.PermissionsRequestReceiver;
import com.galdalor.model.util.permissions.PermissionsRequestResultHandler;
import com.galdalor.model.view.ContainerRenderer;
import com.galdalor.model.view.alertdialog.AlertDialogBlockUser;
import com.galdalor.model.view.alertdialog.AlertDialogError;
import com.galdalor.model.view.controller.ActivityStatusBarController;
import com.galdalor.model.view.controller.BottomSheetController;
import com.galdalor.model.view.controller.Controller;
import com.galdalor.model.view.controller.NavigationController;
import com.galdalor.model.view.controller.NudgeController;
import com.galdalor.model.view.handler.ComingSoonEventHandler;
import com.galdalor.model.view.util.NavigationUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lokalise.sdk.LokaliseContextWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseActivity component that can be extended to get access to Backbase.
 */
public abstract class BaseActivity extends AppCompatActivity implements NavigationController.NavigationControllerDelegate {

    private static final String TAG = "BaseActivity";

    // Identifier for all the Alert pop-ups
    private static final String ALERT = "Alert";

    /**
     * Window, in milliseconds, for the second back press: a second press within 2000 ms of the
     * first finishes the activity.
     */
    private static final long DOUBLE_TAP_INTERVAL = 2_000L;

    /**
     * Static, so one value is shared by every activity instance. It is set to true when validation
     * passes and to false just before validation throws.
     */
    public static boolean isDeviceValid;
    private BlackListsManager blackListManager;

    public enum BackButtonStyle {
        /*
         * Back button styles:
         * BACK:    Back Arrow ( default value )
         * CLOSE:   Close Icon
         * NO_STYLE: No icon displayed
         */
        BACK,
        CLOSE,
        NO_STYLE
    }

    /**
     * Shared Backbase instance through which the pub/sub observers are registered in onResume and
     * removed in onPause.
     */
    protected final Backbase backbase = Backbase.getInstance();

    private final CloseCurrentPageReceiver closeCurrentPageReceiver = new CloseCurrentPageReceiver();
    private final FinishHostingActivityReceiver finishHostingActivityReceiver = new FinishHostingActivityReceiver();
    private final RestartHostingActivityReceiver restartHostingActivityReceiver = new RestartHostingActivityReceiver();
    private final KeyboardCloseReceiver keyboardCloseReceiver = new KeyboardCloseReceiver();
    private final OnBackPressReceiver onBackPressReceiver = new OnBackPressReceiver();
    /**
     * Field initialisers run before the subclass constructor body, so getPermissionsRequestCode is
     * called before subclass instance fields are assigned. Implementations should return a value
     * that does not depend on them.
     */
    private final PermissionsRequestReceiver permissionsRequestReceiver = new PermissionsRequestReceiver(this, getPermissionsRequestCode());
    private final BiometricHostingActivityReceiver biometricHostingActivityReceiver = new BiometricHostingActivityReceiver();
    private final CloseBiometricHostingActivityReceiver closeBiometricHostingActivityReceiver = new CloseBiometricHostingActivityReceiver();
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    /**
     * Registered controllers, keyed by their exact runtime class, so at most one controller of
     * each class is kept. The map is only filled by configureThings, so it stays empty when
     * validation fails.
     */
    private final Map<Class, Controller> controllers = new HashMap<>();

    /**
     * Set by the first back press that reaches showPressBackAgainOrFinish, and cleared again
     * DOUBLE_TAP_INTERVAL later.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * True only between onResume and onPause. CloseCurrentPageReceiver reads it so that only the
     * foreground activity closes.
     */
    private boolean pageIsResumed = false;

    private String parentPageRefId = null;
    private BackButtonStyle backButtonStyle = BackButtonStyle.BACK;

    /**
     * Kept so that CloseBiometricHostingActivityReceiver can cancel an authentication that is
     * still running. It is null when no prompt is active.
     */
    private BiometricPrompt biometricPrompt;
    /**
     * In-memory storage plugin, assigned in configureThings. The biometric methods use it to hold
     * the value under "bb.key.biometric.value".
     */
    private BBStorage bbStorage;
    /**
     * Reset to 0 each time a new biometric request event arrives, and also when the limit in
     * proceedToFailurePrompt is passed.
     */
    private int failedLoginWithBiometric = 0; // Attempts to login with biometrics

    @Override
    public void attachBaseContext(final Context newBase) {
        // The language is applied to newBase before it is wrapped and handed to super. The
        // activity keeps the wrapped context as its base, so its resource lookups go through that
        // wrapper.
        BBLogger.debug("CTX", "attachBaseContext, BaseActivity");
        LanguageUtil.setLanguageOnInit(newBase);
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase));
    }

    public void closeKeyboard() {
        // If no view has focus there is no window token to use, and the method does nothing.
        View view = this.getCurrentFocus();
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null && methodManager != null) {
            methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void configureToolbarNavigation(Toolbar toolbar) {
        // For NO_STYLE only the icon is cleared. Any content description already on the toolbar is
        // left as it is.
        switch (getBackButtonStyle()) {
            case CLOSE:
                toolbar.setNavigationIcon(R.drawable.ic_close_cross);
                toolbar.setNavigationContentDescription(R.string.shared_button_close);
                break;
            case BACK:
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                toolbar.setNavigationContentDescription(R.string.shared_button_back);
                break;
            case NO_STYLE:
                toolbar.setNavigationIcon(null);
                break;
        }
    }

    public abstract AppBarLayout getAppBarLayout();

    public BackButtonStyle getBackButtonStyle() {
        return backButtonStyle;
    }

    /**
     * Returns null when no controller of exactly that class was registered. A subclass instance is
     * stored under its own class, not the base class.
     */
    public final <T extends Controller> T getController(Class<T> controllerClass) {
        //noinspection unchecked
        return (T) controllers.get(controllerClass);
    }

    public String getParentPageRefId() {
        return parentPageRefId;
    }

    public abstract int getPermissionsRequestCode();

    @Override
    public void onBackPressed() {
        // The bitwise OR does not short-circuit, so every controller receives the press even after
        // one has handled it. For example, false | true | false gives true, and the activity then
        // does nothing more.
        boolean handledByAnyController = false;
        // If the activity is a container then the controllers can handle the action
        for (Controller controller : controllers.values()) {
            handledByAnyController = handledByAnyController | controller.handleBackButtonPress();
        }
        if (handledByAnyController) {
            return;
        }
        // Subclasses opt into a plain finish by overriding activityShouldFinishOnBackPressed. The
        // default of false leads to the double-press confirmation.
        if (activityShouldFinishOnBackPressed()) {
            super.onBackPressed();
        } else {
            showPressBackAgainOrFinish();
        }
    }

    /*
     * Validates the installed applications and the device first. If they are valid, FLAG_SECURE is set
     * to prevent screenshots and the activity is configured; otherwise an error dialog closes the task.
     */
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views and the window are built with
        // it.
        setTheme(R.style.BackbaseAppTheme);
        super.onCreate(savedInstanceState);
        blackListManager = new BlackListsManager(getApplication());
        try {
            // If the installed-application check returns false, nothing is configured and no
            // dialog is shown here. The activity then stays without controllers.
            if (BlackListsManager.validateInstalledApplications(getApplicationContext())) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                // This call either returns true or throws a RuntimeException with a localized
                // message. That message becomes the text of the dialog below.
                if (validateDeviceForRootandSuBinary()) {
                    isDeviceValid = true;
                    configureThings(savedInstanceState);
                }
            }
        } catch (RuntimeException runtimeException) {
            // Closing the dialog, by its button or any other way, fires the dismiss listener,
            // which removes the whole task and not just this activity.
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
            alertDialog.setTitle("");
            alertDialog.setMessage(runtimeException.getMessage());
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.shared_button_close), BaseActivity::dismissDialog);
            alertDialog.show();
            alertDialog.setOnDismissListener(dialog -> finishAndRemoveTask());
        } catch (Exception e) {
            // Catches checked exceptions from the validation calls. It shows the same
            // close-and-remove-task dialog as the RuntimeException branch.
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
            alertDialog.setTitle("");
            alertDialog.setMessage(e.getMessage());
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.shared_button_close), BaseActivity::dismissDialog);
            alertDialog.show();
            alertDialog.setOnDismissListener(dialog -> finishAndRemoveTask());
        }
    }

    @Override
    public void onNavigateToPreviousActivityRequested() {
        // Pop the current activity from the stack
        finish();
    }

    @Override
    public abstract void onNavigateToRootActivity(String pageRefId);

    @Override
    @CallSuper
    public void onPause() {
        // Cleared before the observers are removed, so a close-page event arriving during pause is
        // ignored.
        pageIsResumed = false;

        //unregister backButtonObserver
        backbase.unregisterObserver(onBackPressReceiver);
        // Observers are registered in onResume and removed here, so these events reach only the
        // activity in the foreground.
        backbase.unregisterObserver(finishHostingActivityReceiver);
        backbase.unregisterObserver(restartHostingActivityReceiver);
        Backbase.getInstance().unregisterObserver(biometricHostingActivityReceiver);
        Backbase.getInstance().unregisterObserver(closeBiometricHostingActivityReceiver);
        super.onPause();
    }

    @Override
    public void onRenderInNewActivityRequested(final Intent intent) {
        startActivity(intent);
    }

    @Override
    @CallSuper
    public void onRenderInsideFragmentRequested(final String pageRefId) {
        // Records which page is being rendered in a fragment, so that getParentPageRefId can
        // return it later.
        parentPageRefId = pageRefId;
    }

    @Override
    public final void onRenderInsideBottomSheetRequested(final String pageRefId) {
        // This relies on configureThings having registered a BottomSheetController; otherwise
        // getController returns null.
        BottomSheetController bottomSheetController = getController(BottomSheetController.class);
        bottomSheetController.openBottomSheet(pageRefId);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    @CallSuper
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Results for other request codes are ignored here, and the super implementation is not
        // called. Fragments therefore do not receive results through this method.
        if (requestCode == getPermissionsRequestCode()) {
            sendPermissionsResult(permissionsRequestReceiver.getPreviouslyGrantedPermissions(), permissions, grantResults);
        }
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        //register backButtonObserver
        backbase.registerObserver("bb.action.go.back", onBackPressReceiver);
        // The finish and restart events are also observed through EventObservable in
        // configureThings. Here they are registered again on the Backbase instance for the resumed
        // period.
        backbase.registerObserver("bb.event.shared.form.finish", finishHostingActivityReceiver);
        backbase.registerObserver("bb.event.shared.form.restart", restartHostingActivityReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric", biometricHostingActivityReceiver);
        Backbase.getInstance().registerObserver("bb.event.shared.biometric.close", closeBiometricHostingActivityReceiver);
        pageIsResumed = true;
    }

    @Override
    public void onStop() {
        // Paired with the registration in configureThings and onRestart. unregisterNetworkChanges
        // absorbs the error raised when the receiver was never registered.
        unregisterNetworkChanges();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registered again only when configureThings ran in onCreate.
        if (!controllers.isEmpty()) {
            // Re-registers the receiver that onStop removed. The check for controllers keeps a
            // failed-validation activity from registering it.
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onUserInteraction() {
        // The cast throws if the application is not a BackbaseApplication. The exception is logged
        // and the interaction still reaches super.
        try {
            ((BackbaseApplication) getApplicationContext()).resetTimer();
        } catch (Exception e) {
            BBLogger.error(TAG, e.getMessage());
        }
        super.onUserInteraction();
    }

    public void readBackButtonStyleExtra() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String style = bundle.getString(AppConstants.ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY);
            if (style != null) {
                // The extra must match a constant name exactly, for example "CLOSE". Any other
                // non-null string makes valueOf throw an IllegalArgumentException.
                backButtonStyle = BackButtonStyle.valueOf(style);
            }
        }
    }

    public final void registerController(@NonNull Controller controller) {
        // Keyed by runtime class, so registering a second NudgeController throws, while two
        // controllers of different classes are both kept.
        if (controllers.containsKey(controller.getClass())) {
            throw new DuplicateControllerException("Controller " + controller.getClass() + " is already registered.");
        }
        controllers.put(controller.getClass(), controller);
    }

    public void sendPermissionsResult(final List<String> previouslyGranted, final String[] permissions, final int[] grantResults) {
        final String payload = PermissionsRequestResultHandler.extractPermissionsResultPayload(previouslyGranted, permissions, grantResults);
        try {
            // Routing looks only at the first permission. For example, [READ_EXTERNAL_STORAGE,
            // CAMERA] publishes the storage response, while an empty array or an unlisted first
            // permission publishes the generic response.
            if (permissions.length > 0 && permissions[0] != null && permissions[0].equals(Manifest.permission.CAMERA)) {
                EventHelper.publish("bb.action.permission.camera.response", new JSONObject(payload));
            } else if (permissions.length > 0 && (permissions[0] != null) && ((permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) || (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)))) {
                EventHelper.publish("bb.action.permission.storage.response", new JSONObject(payload));
            } else if (permissions.length > 0 && (permissions[0] != null && permissions[0].equals(Manifest.permission.POST_NOTIFICATIONS))) {
                EventHelper.publish("bb.action.permission.post.notifications.response", new JSONObject(payload));
            } else {
                EventHelper.publish("bb.action.permissions.response", new JSONObject(payload));
            }
        } catch (JSONException e) {
            // A payload that is not valid JSON is logged, and no response event is published.
            BBLogger.error(TAG, e, e.getLocalizedMessage());
        }
    }

    public void setParentPageRefId(@NonNull final String parentPageId) {
        parentPageRefId = parentPageId;
    }

    public boolean activityShouldFinishOnBackPressed() {
        return false;
    }

    private void configureThings(Bundle savedInstanceState) {
        // Looked up before any biometric event can arrive, because the receivers that use
        // bbStorage are only registered from onResume onwards.
        bbStorage = Backbase.getInstance().getRegisteredPlugin(InMemoryStorage.class);

        // Registration order does not matter for onBackPressed, since every controller sees each
        // back press.
        registerController(new ActivityStatusBarController(this));
        registerController(new NudgeController(this));
        registerController(new NavigationController(this, this, this));
        registerController(new BottomSheetController(this, getSupportFragmentManager()));

        getLifecycle().addObserver(new ComingSoonEventHandler(this));
        getLifecycle().addObserver(new ContainerRenderer(this));

        new EventObservable("bb.action.permissions.request")
                .observe(this, permissionsRequestReceiver);
        new EventObservable("bb.action.keyboard.close")
                .observe(this, keyboardCloseReceiver);
        new EventObservable("bb.action.page.close")
                .observe(this, closeCurrentPageReceiver);
        new EventObservable("bb.event.shared.form.finish")
                .observe(this, finishHostingActivityReceiver);
        new EventObservable("bb.event.shared.form.restart")
                .observe(this, restartHostingActivityReceiver);

        // Set a basic Status Bar Color
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));

        // Create crash handler for finding last known stacktrace
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private void resetDoubleBackToExit() {
        doubleBackToExitPressedOnce = false;
    }

    private void proceedToFailurePrompt(String key, String code) {
        // Each failure adds one, and only a fifth consecutive failure passes the limit. Failures 1
        // to 4 store the key and publish use_pin or error, while the fifth resets the count to 0
        // and publishes too-many-attempts instead.
        failedLoginWithBiometric++;
        if (failedLoginWithBiometric > 3) {
            failedLoginWithBiometric = 0;
            EventHelper.publish("bb.event.shared.biometric.too.many.attempts");
        } else {
            // Puts back the key that BiometricHostingActivityReceiver removed before prompting, so
            // a retry can read it again.
            bbStorage.getStorageComponent().setItem("bb.key.biometric.value", key);

            // Negative button, user cancellation and lockout fall back to the PIN
            if (code.equalsIgnoreCase("13") || code.equalsIgnoreCase(String.valueOf(BiometricPrompt.ERROR_USER_CANCELED)) || code.equalsIgnoreCase(String.valueOf(BiometricPrompt.ERROR_LOCKOUT))) {
                EventHelper.publish("bb.event.shared.biometric.use_pin");
            } else {
                EventHelper.publish("bb.event.shared.biometric.error");
            }
        }
    }

    private void proceedToSuccessPrompt(String key, String value, Boolean isBioSetup) {
        // In setup mode the returned value is saved as the PIN and the original key is put back in
        // storage. Otherwise the returned value itself is stored. If savePin throws, neither the
        // success event nor the storage write happens.
        if (isBioSetup) {
            try {
                ETSoftTokenWrapper.getInstance(this).savePin(value);
                EventHelper.publish("bb.event.shared.biometric.success");
                bbStorage.getStorageComponent().setItem("bb.key.biometric.value", key);
            } catch (Exception e) {
                BBLogger.error(TAG, e);
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in proceedToSuccessPrompt");
            }
        } else {
            bbStorage.getStorageComponent().setItem("bb.key.biometric.value", value);
            // If biometrics are valid, publish event and set the biometric value in storage
            EventHelper.publish("bb.event.shared.biometric.success");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showBiometricPrompt(String secretKey, BiometricParams params) {
        // The callback's second argument is the result value on success and an error code string
        // on failure. proceedToFailurePrompt compares it against the prompt error codes.
        BiometricManager biometricManager = new BiometricManager(getApplicationContext(), params.getTitle(), params.getSubtitle(), secretKey, params.getDescription(),
                params.getNegativeButtonText(), params.getBiometricActivation(), (authenticationSuccess, value, isBioSetup) -> {
            if (authenticationSuccess) {
                proceedToSuccessPrompt(secretKey, value, isBioSetup);
            } else {
                proceedToFailurePrompt(secretKey, value);

            }
        });
        // The main executor makes the callbacks, and therefore the storage writes and event
        // publishing, run on the UI thread.
        biometricPrompt = new BiometricPrompt(BaseActivity.this, ContextCompat.getMainExecutor(BaseActivity.this), biometricManager);
        try {
            // A null cipher makes requireNonNull throw a NullPointerException, which lands in the
            // generic error branch below.
            biometricPrompt.authenticate(
                    biometricManager.getPromptInfo(),
                    new BiometricPrompt.CryptoObject(Objects.requireNonNull(CipherObject.getCipher(secretKey, params.getBiometricActivation()))));
        } catch (Exception e) {
            // When the message matches, the stored biometric is removed and the login button state
            // is refreshed. This branch does not write the key back to storage.
            if ("System biometrics has changed".equals(e.getMessage())) {
                ETSoftTokenWrapper.getInstance(this).removeBiometric();
                EventHelper.publish("bb.action.update.button.login.state");
            } else {
                FirebaseCrashlyticsUtil.logNonFatalReport(e, "Exception in showBiometricPrompt");
                bbStorage.getStorageComponent().setItem("bb.key.biometric.value", secretKey);
                EventHelper.publish("bb.event.shared.biometric.error");
            }
        }
    }

    private void showPressBackAgainOrFinish() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.shared_alert_exit_application, Toast.LENGTH_SHORT).show();
        // Runs on the handler of the thread that called it, which is the main thread for back
        // presses, and clears the flag after DOUBLE_TAP_INTERVAL.
        new Handler().postDelayed(this::resetDoubleBackToExit, DOUBLE_TAP_INTERVAL);
    }

    private boolean validateDeviceForRootandSuBinary() {
        final EnvironmentVerification env = EnvironmentVerification.getInstance();
        final FirebaseCrashlytics fci = FirebaseCrashlytics.getInstance();

        // Collects the reasons for failure, for example "Device is emulator; Device has su
        // binary", and the text is sent to the Crashlytics log only when the check fails.
        StringBuilder reportMessage = new StringBuilder();

        // Check if it is an emulator
        try {
            DeviceVerificationStore dvs = new DeviceVerificationStore(getApplicationContext());
            EmulatorDetector emulatorDetector = env.getEmulatorDetector(this);
            DeviceVerification dv = new DeviceVerification();
            DeviceVerification.BBReport bbReport = dv.generateBBReport(emulatorDetector);
            DeviceVerification.CustomReport customReport = dv.generateCustomReport();

            // A Crashlytics report is recorded only when the detector results differ from those
            // already stored, so an unchanged emulator result is not reported on every launch.
            boolean resultsChanged = dvs.haveResultsChanged("8.1.9", customReport.isEmulator(), bbReport.isEmulator());
            if (resultsChanged) {
                dvs.updateResults("8.1.9", customReport.isEmulator(), bbReport.isEmulator());
                if (customReport.isEmulator() || bbReport.isEmulator()) {
                    String report = dv.generateFullReport("; ", false, "8.1.9", customReport, bbReport);
                    fci.recordException(new Exception("Emulator detection report: " + report));
                    BBLogger.info(TAG, "Emulator detection report sent to Firebase:\n" + report);
                }
            }

            // Emulator detection only adds text to the report and logs. On its own it does not
            // make validation fail.
            if (customReport.isEmulator() || bbReport.isEmulator()) {
                reportMessage.append("Device is emulator");
                String report = dv.generateFullReport("\n", true, "8.1.9", customReport, bbReport);
                BBLogger.info(TAG, "Emulator detection report:\n" + report);
            } else {
                BBLogger.info(TAG, "Emulator detection report: None detected.");
            }
        } catch (Exception e) {
            reportMessage.append("Emulator detection error: ").append(e.getMessage());
            BBLogger.error(TAG, e, "Verification error");
        }

        // Check su binary
        boolean haveSuBinary = env.getRootVerification(this).withSuBinary().isRooted();
        if (haveSuBinary) {
            reportMessage.append("; Device has su binary");
        }

        // Check signature
        boolean isSignatureValid = EnvironmentVerification.getInstance().checkThatAppSignatureIsAllowed(this);
        if (!isSignatureValid) {
            reportMessage.append("; App signature is not valid");
        }

        // Only an su binary or a disallowed signature fails the check. The method never returns
        // false: it either throws or returns true.
        if (haveSuBinary || !isSignatureValid) {
            fci.log(reportMessage.toString());
            isDeviceValid = false;
            throw new RuntimeException(getString(R.string.device_not_valid_message));
        }

        isDeviceValid = true;
        return true;
    }

    public final class CloseCurrentPageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Activities lower in the stack are not resumed, so only the visible page closes.
            if (BaseActivity.this.pageIsResumed) {
                BaseActivity.this.finish();
            }
        }
    }

    public final class OnBackPressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBackPressed();
        }
    }

    public final class KeyboardCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeKeyboard();
        }
    }

    public final class RestartHostingActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts a new MainActivity before finishing this one, so the task keeps an activity
            // in the foreground.
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    public final class FinishHostingActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    public final class BiometricHostingActivityReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Empty or missing pub/sub data is ignored without resetting the attempt counter.
            String jsonData = NavigationUtil.getPubSubData(intent);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    failedLoginWithBiometric = 0;
                    JSONObject eventPayload = new JSONObject(jsonData);
                    // The payload must hold a "biometricParamas" string containing JSON. A missing
                    // key throws a JSONException, which is logged, and no prompt is shown.
                    String biometricParams = eventPayload.getString("biometricParamas");
                    BiometricParams params = new Gson().fromJson(biometricParams, BiometricParams.class);
                    String key = bbStorage.getStorageComponent().getItem("bb.key.biometric.value");
                    // The key is removed from storage before prompting. The success and failure
                    // paths write a value back.
                    bbStorage.getStorageComponent().removeItem("bb.key.biometric.value");
                    showBiometricPrompt(key, params);

                } catch (JSONException e) {
                    BBLogger.error(TAG, e);
                }
            }
        }
    }

    public final class CloseBiometricHostingActivityReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (biometricPrompt != null) {
                // The reference is cleared after cancelling, so a second close event does nothing.
                biometricPrompt.cancelAuthentication();
                biometricPrompt = null;
            }
        }
    }

    public void unregisterNetworkChanges() {
        try {
            // The platform throws IllegalArgumentException when the receiver is not registered, as
            // after a failed validation or a repeated onStop. That case is only logged.
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            BBLogger.error(TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    public void showErrorBadRequest(String title, String message) {
        // Shows the error dialog with the given title and message, using this activity as the
        // host.
        AlertDialogError.showErrorDialog(this, title, message);
    }

    public void showErrorForbidden(String title, String message) {
        // Shows the block-user dialog with the given title and message, using this activity as the
        // host.
        AlertDialogBlockUser.showDialog(this, title, message);
    }

    /**
     * Unchecked, thrown by registerController when a controller of the same runtime class is
     * already registered.
     */
    public static class DuplicateControllerException extends RuntimeException {

        public DuplicateControllerException(String s) {
            super(s);
        }
    }
}
