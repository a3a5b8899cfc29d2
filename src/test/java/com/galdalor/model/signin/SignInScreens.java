package com.galdalor.model.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;

import co.taltevio.nlb.TokenMigrationUtil;

import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the sign-in screens of EnrollmentActivity as a user would: welcome, activation (serial +
 * activation code), choose and confirm a PIN, log in with the PIN. The bank server and the app
 * start are AppTestSupport's.
 */
final class SignInScreens {

    static final String SERIAL = "1234567890";
    static final String CODE = "1234-5678-9012-3456";
    static final String PIN = "1357";

    private SignInScreens() {
    }

    /**
     * A new app install for each test: the token wrapper and migration singletons of the previous
     * test's app are dropped (their data went with that app), then the token is started as the
     * app's start does. The device keystore stays, as on a device.
     */
    static void freshDevice() {
        try {
            for (Class<?> c : new Class<?>[]{ETSoftTokenWrapper.class, TokenMigrationUtil.class}) {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppTestSupport.start();
        ETSoftTokenWrapper.getInstance(AppTestSupport.app()).startApp();
    }

    /** Waits for a view of the current screen and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity a, int id) {
        AppTestSupport.waitFor("view " + a.getResources().getResourceEntryName(id), () -> {
            View v = a.findViewById(id);
            return v != null && v.isShown();
        });
        return (T) a.findViewById(id);
    }

    static void click(Activity a, int id) {
        view(a, id).performClick();
        AppTestSupport.idle();
    }

    /** A finger's tap on the view, at its middle across and {@code down} of its height down. */
    static void tap(View v, float down) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() * down;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
        }
        AppTestSupport.idle();
    }

    /** Types a PIN into the current PIN screen. */
    static void typePin(Activity a, String pin) {
        EditText input = view(a, R.id.textInputEditText);
        input.setText(pin);
        AppTestSupport.idle();
    }

    /** Waits until the PIN screen shows the title. */
    static void waitForPinScreen(Activity a, int title) {
        String text = a.getString(title);
        AppTestSupport.waitFor("PIN screen \"" + text + "\"", () -> {
            TextView t = a.findViewById(R.id.textTitle);
            return t != null && t.isShown() && text.contentEquals(t.getText());
        });
    }

    /**
     * From the first start of a user who has accepted the privacy policy (its first-run screen is
     * StartToWelcomeTest's): activates with the serial and code; ends on the "Choose a PIN" screen.
     */
    static Activity activate() {
        return activate(AppTestSupport.launcherIntent());
    }

    /** As activate(), from the sign-in screen the intent {@code start} opens (the launcher's, or one a link opens). */
    static Activity activate(Intent start) {
        AppTestSupport.start();
        ((BBStorage) Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class)).getStorageComponent()
                .setItem("bb.key.privacy.policy.value", AppTestSupport.app().getString(R.string.privacy_policy_version));
        Activity enrol = AppTestSupport.launch(start);
        click(enrol, R.id.buttonContinueNext);
        ((EditText) view(enrol, R.id.serialNumber)).setText(SERIAL);
        ((EditText) view(enrol, R.id.activationCode)).setText(CODE);
        click(enrol, R.id.buttonLogin);
        waitForPinScreen(enrol, R.string.passcode_setup_title);
        return enrol;
    }

    /** Activates, chooses and confirms the PIN; ends on the welcome screen of an enrolled user. */
    static Activity enrol() {
        return enrol(AppTestSupport.launcherIntent());
    }

    static Activity enrol(Intent start) {
        Activity enrol = activate(start);
        typePin(enrol, PIN);
        waitForPinScreen(enrol, R.string.passcode_confirm_title);
        typePin(enrol, PIN);
        declineBiometricsOffer(enrol);
        waitForText(enrol, R.id.buttonContinueNext, enrol.getString(R.string.login_with_pin));
        return enrol;
    }

    /** Enrols, then logs in with the PIN; returns the screen the app starts (MainActivity). */
    static Activity signIn() {
        return signIn(AppTestSupport.launcherIntent());
    }

    /** As signIn(), from the sign-in screen the intent {@code start} opens. */
    static Activity signIn(Intent start) {
        Activity enrol = enrol(start);
        click(enrol, R.id.buttonContinueNext);
        waitForPinScreen(enrol, R.string.enter_your_pin);
        typePin(enrol, PIN);
        return AppTestSupport.followNextActivity(enrol);
    }

    /** The device has biometrics, so after the PIN the app offers them: the user says no (a PIN-only user). */
    static void declineBiometricsOffer(Activity a) {
        String title = a.getString(R.string.confirm_alert_title);
        AppTestSupport.waitFor("the biometrics offer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogText().contains(title);
        });
        pressDialogButton(NEGATIVE);
    }

    static void waitForText(Activity a, int id, String text) {
        AppTestSupport.waitFor("\"" + text + "\"", () -> {
            View v = a.findViewById(id);
            return v != null && v.isShown() && AppTestSupport.texts(a).contains(text);
        });
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }

    /** Presses a button of the AlertDialog shown last. */
    static void pressDialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        AppTestSupport.idle();
    }

    static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
