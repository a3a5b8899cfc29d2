package com.galdalor.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidkeystore.AndroidKeyStoreProvider;
import bankserver.BankServer;

/**
 * What the app's Robolectric tests share: the bank server stand-in on the port config.json names
 * (started once per JVM), the software keystore, launching activities as Android would (the
 * launcher from the manifest's MAIN/LAUNCHER filter, then each activity the app starts), waiting
 * for the app's background requests, and reading a screen's texts.
 */
public final class AppTestSupport {

    /** The port of config.json's serverURL. */
    public static final int PORT = Integer.getInteger("bankserver.port", 8091);

    private static BankServer server;
    private static Application processApp;
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    private AppTestSupport() {
    }

    /** Starts the bank server (once) and installs the software AndroidKeyStore. */
    public static synchronized BankServer start() {
        if (server == null) {
            try {
                server = BankServer.start(PORT);
            } catch (IllegalStateException portTaken) {
                // Started already by another Robolectric sandbox (its own class loader) in this JVM.
                if (!serverAnswers()) {
                    throw portTaken;
                }
            }
        }
        AndroidKeyStoreProvider.install();
        if (app() != processApp) {
            // A new test is a new app process: statics the app sets at sign-in start out empty.
            processApp = app();
            com.galdalor.model.view.activity.EnrollmentActivity.lastLoginDate = null;
        }
        return server;
    }

    /**
     * A signed-in user on a fresh device: the sign-in tests' own steps (part D's
     * com.galdalor.model.signin.SignInScreens: activation with the seed user's token, PIN, OTP login),
     * reached by reflection as that helper is package-private. Returns the main screen.
     */
    public static Activity startSignedIn() {
        start();
        try {
            Class<?> screens = Class.forName("com.galdalor.model.signin.SignInScreens");
            java.lang.reflect.Method fresh = screens.getDeclaredMethod("freshDevice");
            java.lang.reflect.Method signIn = screens.getDeclaredMethod("signIn");
            fresh.setAccessible(true);
            signIn.setAccessible(true);
            fresh.invoke(null);
            return (Activity) signIn.invoke(null);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new AssertionError("sign-in failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("sign-in steps not available", e);
        }
    }

    /** Stops the bank server this class started; the next start() begins from a fresh seed. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static boolean serverAnswers() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + PORT + "/api/portal/retail-app").openConnection();
            c.setConnectTimeout(2000);
            return c.getResponseCode() > 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The launcher intent, resolved from the manifest as the home screen would. */
    public static Intent launcherIntent() {
        Context context = app();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new AssertionError("No MAIN/LAUNCHER activity in the manifest");
        }
        return intent.setComponent(new ComponentName(context.getPackageName(), found.get(0).activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Launches the launcher activity (created, started, resumed) and lets its first work run. */
    public static Activity launch() {
        return launch(launcherIntent());
    }

    /**
     * Launches the activity an intent names (created, started, resumed, visible). The app installs
     * its crash handler as the default uncaught-exception handler (it would end the JVM); the JVM's
     * own handler is put back after each launch.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("Activity not in the build: " + intent.getComponent(), e);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
            idle();
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background requests post their results to it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // In Robolectric's PAUSED looper mode AsyncTasks run on real background threads and
            // post their results to the main looper, which idle() runs.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /**
     * As Android does when an activity comes on top: the shown ones but {@code top} are paused and stopped
     * (their event receivers are let go), finished ones destroyed.
     */
    public static void toBackground(Activity top) {
        for (Activity shown : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            if (shown != top) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(shown);
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
                if (shown.isFinishing()) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(shown);
                }
            }
        }
    }

    /** Waits until the activity starts another one, then launches that one as Android would. */
    public static Activity followNextActivity(Activity from) {
        final Intent[] next = new Intent[1];
        // Intents of the system (the permission request dialog) name no activity of the app: passed over.
        waitFor("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return launch(next[0]);
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
