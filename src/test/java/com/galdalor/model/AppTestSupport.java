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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
     * A signed-in user on a fresh device: the sign-in tests' own steps (
     * com.galdalor.model.signin.SignInScreens: activation with the seed user's token, PIN, OTP login),
     * reached by reflection as that helper is package-private. Returns the main screen; the sign-in screens
     * under it are in the background (paused, stopped; finished ones destroyed), as on a device.
     */
    public static Activity startSignedIn() {
        return startSignedIn(launcherIntent());
    }

    /** As startSignedIn(), from the sign-in screen the intent {@code start} opens (one a link opens, say). */
    public static Activity startSignedIn(Intent start) {
        start();
        try {
            Class<?> screens = Class.forName("com.galdalor.model.signin.SignInScreens");
            java.lang.reflect.Method fresh = screens.getDeclaredMethod("freshDevice");
            java.lang.reflect.Method signIn = screens.getDeclaredMethod("signIn", Intent.class);
            fresh.setAccessible(true);
            signIn.setAccessible(true);
            fresh.invoke(null);
            Activity main = (Activity) signIn.invoke(null, start);
            toBackground(main);
            return main;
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
        // The next test is a new app process: the event receivers (navigation mappings) this app registered go with it.
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /** The bank server stand-in's state (seeded from seed.json, changed by the requests): a test gives it data of its own here. */
    public static com.google.gson.JsonObject bank() {
        return (com.google.gson.JsonObject) serverField("st");
    }

    /** The sessions the bank server stand-in holds open (session token -> user). */
    public static Map<?, ?> bankSessions() {
        return (Map<?, ?>) serverField("sessions");
    }

    private static Object serverField(String name) {
        try {
            java.lang.reflect.Field field = BankServer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(start());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
            return Robolectric.buildActivity(type, intent).setup().get();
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
            if (!sleep(20)) {
                break;
            }
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /**
     * Lets {@code millis} of real time pass with the main looper running and its clock moving along with the
     * real one, as a device's would: background requests' replies are run and delayed work (a debounce, a
     * timer) comes due.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (long last = System.currentTimeMillis(), now; (now = System.currentTimeMillis()) < end; last = now) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            sleep(20);
        }
        idle();
    }

    private static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * As Android does when an activity comes on top: the shown ones but {@code top} are paused and stopped
     * (their lifecycle observers and event receivers are let go), finished ones destroyed.
     */
    public static void toBackground(Activity top) {
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED}) {
            for (Activity shown : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (shown == top) {
                    continue;
                }
                if (stage == Stage.RESUMED) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnPause(shown);
                }
                if (stage != Stage.STOPPED) {
                    // Activity.performStop, as the system calls it: fragments, lifecycle and callbacks stop too.
                    ReflectionHelpers.callInstanceMethod(Activity.class, shown, "performStop",
                            ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "stop()"));
                }
                if (shown.isFinishing()) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(shown);
                }
            }
        }
        idle();
    }

    /**
     * As Android does when the page over a stopped activity finishes: the activity is restarted and resumed
     * (Activity.performRestart and performResume, as the system calls them).
     */
    public static void toForeground(Activity back) {
        for (String step : new String[]{"performRestart", "performResume"}) {
            for (java.lang.reflect.Method m : Activity.class.getDeclaredMethods()) {
                if (m.getName().equals(step)) {
                    Object[] args = new Object[m.getParameterCount()];
                    for (int i = 0; i < args.length; i++) {
                        // performRestart(start, ...): start too; performResume(followedByPause, reason): not paused again.
                        args[i] = m.getParameterTypes()[i] == boolean.class ? (Object) "performRestart".equals(step) : step + "()";
                    }
                    try {
                        m.setAccessible(true);
                        m.invoke(back, args);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                    break;
                }
            }
        }
        idle();
    }

    /**
     * Waits until the activity ({@code null}: the app) starts another one (Robolectric keeps one queue of started
     * activities for the whole app), then launches that one as Android would. The others stay as they were
     * (tests come back to them); toBackground(next) sends them to the background.
     */
    public static Activity followNextActivity(Activity from) {
        final Intent[] next = new Intent[1];
        // Intents of the system (the permission request dialog) name no activity of the app: passed over.
        waitFor("an activity started by " + (from == null ? "the app" : from.getClass().getSimpleName()),
                () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return launch(next[0]);
    }

    /** The messages journey: the More tab's toolbar mail icon. */
    public static Activity messagesJourney(Activity main) {
        return tapToolbarIcon(main, 4, R.id.product_summary_toolbar_icon, "the More toolbar's mail icon");
    }

    /** The notifications list: the Home tab's toolbar bell. */
    public static Activity notificationsJourney(Activity main) {
        return tapToolbarIcon(main, 0, R.id.notification_badge_number_icon, "the Home toolbar's bell");
    }

    /** Taps the bottom navigation's tab, then its toolbar's icon; runs the activity the app starts for it. */
    private static Activity tapToolbarIcon(Activity main, int tab, int icon, String what) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigation)).findViewById(tab).performClick();
        waitFor(what, () -> shownIcon(main.getWindow().getDecorView(), icon) != null);
        shownIcon(main.getWindow().getDecorView(), icon).performClick();
        final Intent[] next = new Intent[1];
        waitFor("the activity " + what + " starts", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        toBackground(null);
        Activity journey = launch(next[0]);
        settle(800);
        return journey;
    }

    private static View shownIcon(View v, int icon) {
        if (v.getId() == icon && v.isShown() && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shownIcon(((ViewGroup) v).getChildAt(i), icon);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * As Android does for an activity started with FLAG_ACTIVITY_CLEAR_TASK: once {@code top} is shown, every other
     * activity of the app is finished and destroyed.
     */
    public static void clearTaskUnder(Activity top) {
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED}) {
            for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (shown != top) {
                    shown.finish();
                }
            }
        }
        toBackground(top);
    }

    /** The shown label {@code text} of the activity's window (a button's or a text's), checked to be drawn at a size above 0. */
    public static TextView shownLabel(Activity activity, String text) {
        View label = findShown(activity.getWindow().getDecorView(), text);
        if (!(label instanceof TextView)) {
            throw new AssertionError("no shown \"" + text + "\" in " + texts(activity));
        }
        if (((TextView) label).getTextSize() <= 0) {
            throw new AssertionError("\"" + text + "\" is drawn at size " + ((TextView) label).getTextSize());
        }
        return (TextView) label;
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

    /** The first shown view under {@code v} whose text is {@code text}, or null. */
    public static View findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
