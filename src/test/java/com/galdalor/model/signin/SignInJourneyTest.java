/*
 * Tests the sign-in journeys from the launcher under Robolectric: activation, PIN choice, PIN
 * login, OTP display, session checks, the forbidden-app check and transaction signing. Before
 * every test, setUp calls freshDevice, which drops the token singletons and starts the app again.
 * SignInScreens steps build on each other (activate, then enrol, then signIn). Most checks compare
 * what the app's token holds or produces with values computed on the bank side from the same
 * SERIAL and CODE by TokenSeed, Auth and TokenTransaction, so a test passes only when app and bank
 * agree.
 */
package com.galdalor.model.signin;

import static com.galdalor.model.signin.SignInScreens.CODE;
import static com.galdalor.model.signin.SignInScreens.PIN;
import static com.galdalor.model.signin.SignInScreens.SERIAL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.galdalor.android.Backbase;
import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.modules.SessionState;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.StartApp;
import com.galdalor.model.remoteconfig.BlackListRepository;
import com.galdalor.model.util.crypto.entrust.ETSoftTokenWrapper;
import com.galdalor.model.view.activity.MainActivity;
import com.galdalor.model.view.widget.onetimepassword.OneTimePasswordActivity;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import bankserver.Auth;
import bankserver.TokenSeed;
import bankserver.TokenTransaction;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The sign-in jobs, from the launcher, against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJourneyTest {

    @Before
    public void setUp() {
        SignInScreens.freshDevice();
    }

    /**
     * getInstance is safe to call per test because freshDevice cleared the previous test's
     * singleton.
     */
    private static ETSoftTokenWrapper token() {
        return ETSoftTokenWrapper.getInstance(AppTestSupport.app());
    }

    /** True when the OTP is the bank's for the seed user in this or the previous 30-second window. */
    private static boolean banksOtp(String otp) {
        long now = System.currentTimeMillis();
        byte[] seed = TokenSeed.derive(SERIAL, CODE);
        // The previous window is accepted too: an OTP made at 59.9 s of a window and checked at
        // 60.1 s falls in the next window, and only the now - 30 000 ms value matches it.
        return otp.equals(Auth.otp(seed, now)) || otp.equals(Auth.otp(seed, now - 30_000));
    }

    @Test
    public void activationWithSerialAndCodeLeadsToChoosingAPin() {
        SignInScreens.activate();
        // After activation and before a PIN is chosen, the identity is only held as the temporary
        // one.
        Identity identity = token().getIdentityTemp();
        assertEquals(SERIAL, identity.getSerialNumber());
        // assertArrayEquals compares element by element, so the token's seed must equal the bank's
        // derivation byte for byte.
        assertArrayEquals(TokenSeed.derive(SERIAL, CODE), identity.getSeed());
    }

    @Test
    public void theChosenPinIsConfirmedAndProtectsTheToken() throws Exception {
        Activity enrol = SignInScreens.enrol();
        assertTrue(token().isEnrolled());
        assertTrue(banksOtp(new String(token().getOtp(PIN))));
        // A wrong PIN still yields an OTP; the check is that the bank would not accept it.
        assertFalse(banksOtp(new String(token().getOtp("2468"))));
        assertTrue(AppTestSupport.texts(enrol).contains(enrol.getString(R.string.login_with_pin)));
    }

    @Test
    public void signingInWithThePinReachesTheMainScreen() {
        Activity main = SignInScreens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void aWrongPinIsRefusedByTheBankWithTheAttemptsLeft() {
        Activity enrol = SignInScreens.enrol();
        SignInScreens.click(enrol, R.id.buttonContinueNext);
        SignInScreens.waitForPinScreen(enrol, R.string.enter_your_pin);
        // The prefix of a wrong PIN is typed only once, so the expected message is formatted with
        // "2" as its argument.
        SignInScreens.typePin(enrol, "2468");
        String expected = String.format(enrol.getString(R.string.passcode_alert_error_attempts_remaining), "2");
        AppTestSupport.waitFor("the attempts left", () -> {
            try {
                return SignInScreens.dialogText().contains(expected);
            } catch (AssertionError noDialogYet) {
                return false;
            }
        });
    }

    @Test
    public void theSessionIsValidAfterSignInAndEndsWithLogout() {
        SignInScreens.signIn();
        AuthClient auth = Backbase.getInstance().getAuthClient();
        SessionState[] state = new SessionState[1];
        auth.checkSessionValidity(s -> state[0] = s);
        AppTestSupport.waitFor("session status", () -> state[0] != null);
        assertEquals(SessionState.VALID, state[0]);
        // Clearing the slot stops the second wait from passing on the VALID left by the first
        // call.
        state[0] = null;
        auth.endSession(s -> state[0] = s);
        AppTestSupport.waitFor("logout", () -> state[0] != null);
        assertEquals(SessionState.NONE, state[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forgotPinStartsTheActivationAgain() throws Exception {
        Activity enrol = SignInScreens.enrol();
        SignInScreens.click(enrol, R.id.buttonContinueNext);
        SignInScreens.waitForPinScreen(enrol, R.string.enter_your_pin);
        StartApp.writePng(enrol.getWindow().getDecorView(), new File("target/screens/sign-in-pin.png"));
        String forgot = enrol.getString(R.string.passcode_forgot);
        // Exactly one "Forgot PIN?" text is required, so shownLabel can only pick that one view.
        assertEquals(1, Collections.frequency(AppTestSupport.texts(enrol), forgot));
        // A finger on the upper part of "Forgot PIN?".
        SignInScreens.tap(AppTestSupport.shownLabel(enrol, forgot), 0.2f);
        // The test expects that declining the dialog leads back to the serial-number field with
        // the token no longer enrolled.
        SignInScreens.pressDialogButton(SignInScreens.NEGATIVE);
        SignInScreens.view(enrol, R.id.serialNumber);
        assertFalse(token().isEnrolled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOneTimePasswordIsShownAfterThePin() throws Exception {
        Activity enrol = SignInScreens.enrol();
        SignInScreens.click(enrol, R.id.buttonOTP);
        SignInScreens.waitForPinScreen(enrol, R.string.otp_generator_title);
        StartApp.writePng(enrol.getWindow().getDecorView(), new File("target/screens/otp-pin.png"));
        assertEquals(1, Collections.frequency(AppTestSupport.texts(enrol), enrol.getString(R.string.passcode_forgot)));
        SignInScreens.typePin(enrol, PIN);
        // The OTP screen's countdown bar animates for as long as it is shown: frames run only when
        // a test moves the clock, else idling the looper would never end.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity otp = AppTestSupport.followNextActivity(enrol);
        assertEquals(OneTimePasswordActivity.class, otp.getClass());
        TextView value = SignInScreens.view(otp, R.id.textOtpValue);
        // The screen shows the 6-digit OTP followed by its 4th and 1st digits, in two groups of four.
        String shown = value.getText().toString().replaceAll("\\s+", "");
        // The first six digits must be an OTP the bank accepts now or in the previous window.
        assertTrue(banksOtp(shown.substring(0, 6)));
        // For example, "1234 5641" gives "12345641"; its last two characters "41" equal charAt(3)
        // '4' followed by charAt(0) '1'.
        assertEquals("" + shown.charAt(3) + shown.charAt(0), shown.substring(6));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aForbiddenAppIsNamedAndTheAppDoesNotStart() throws Exception {
        PackageInfo anyDesk = new PackageInfo();
        anyDesk.packageName = "com.anydesk.anydeskandroid";
        // Robolectric's shadow package manager makes the app appear installed to the app's
        // start-up check.
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(anyDesk);
        AppTestSupport.launch();
        String shown = SignInScreens.dialogText();
        StartApp.writePng(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new File("target/screens/forbidden-app.png"));
        // The dialog must name the matching list entry in brackets after the device-not-valid
        // message.
        assertTrue(shown, shown.contains(AppTestSupport.app().getString(R.string.device_not_valid_message) + " (AnyDeskRemoteDesktop)"));
        // The bank's list (the seed's) comes with the first start's Remote Config fetch and holds an app the
        // device's own list lacks: the user removes AnyDesk, installs that one and starts the app again.
        PackageInfo rustDesk = new PackageInfo();
        rustDesk.packageName = "com.carriez.flutter_hbb";
        // This waits until the remote list has arrived, so the second launch checks against it.
        AppTestSupport.waitFor("the bank's list", () -> BlackListRepository.getBlackListAppItemList().contains(rustDesk.packageName));
        // AnyDesk is removed first, so only the remote-list entry can trigger the second dialog.
        shadowOf(AppTestSupport.app().getPackageManager()).deletePackage(anyDesk.packageName);
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(rustDesk);
        AppTestSupport.launch();
        shown = SignInScreens.dialogText();
        StartApp.writePng(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new File("target/screens/forbidden-app-remote.png"));
        assertTrue(shown, shown.contains(AppTestSupport.app().getString(R.string.device_not_valid_message) + " (RustDesk)"));
    }

    @Test
    public void aPaymentIsShownAndSignedWithTheConfirmationCodeTheBankExpects() throws Exception {
        SignInScreens.enrol();
        List<String[]> details = Arrays.asList(new String[]{"Amount", "75.00 EUR"}, new String[]{"To", "Marko Horvat"});
        String link = TokenTransaction.challengeUrl(SERIAL, CODE, "PO-0003", "Payment", details);
        // shown[0] is read right after the call, so the check needs the callback to have run
        // before generateChallenge returns.
        Transaction[] shown = new Transaction[2];
        token().generateChallenge(AppTestSupport.app(), PIN.toCharArray(), link, t -> shown[0] = t);
        assertEquals("Marko Horvat", shown[0].getDetails()[1].getValue());
        // The app's confirmation code must equal the bank's OCRA value for the same serial, code,
        // reference and details.
        assertEquals(TokenTransaction.ocra(SERIAL, CODE, "PO-0003", details),
                token().getConfirmationCode(PIN.toCharArray(), shown[0]));
        token().generateChallenge(AppTestSupport.app(), "2468".toCharArray(), link, t -> shown[1] = t);
        // With the wrong PIN, the second slot stays null whether the callback is never called or
        // is given null.
        assertEquals(null, shown[1]);
    }
}
