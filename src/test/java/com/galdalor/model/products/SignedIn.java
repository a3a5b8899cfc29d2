package com.galdalor.model.products;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The way into part E's screens: a fresh device, sign-in from the launcher (the sign-in tests'
 * own steps, com.galdalor.model.signin.SignInScreens, reached by reflection as that helper is
 * package-private), then a tab of the main screen.
 */
final class SignedIn {

    /** Bottom bar positions (the model's navroot_mainmenu order). */
    static final int TAB_HOME = 0;
    static final int TAB_ACCOUNTS = 1;
    static final int TAB_INSIGHTS = 3;

    private SignedIn() {
    }

    private static Object call(String name) {
        try {
            Method m = Class.forName("com.galdalor.model.signin.SignInScreens").getDeclaredMethod(name);
            m.setAccessible(true);
            return m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in on a fresh device; returns the main screen. The sign-in screens it opened from go
     * to the background, as Android does with an activity another one covers.
     */
    static Activity mainScreen() {
        List<Activity> opened = new ArrayList<>();
        AppTestSupport.app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {
                opened.add(a);
            }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                opened.remove(a);
            }
        });
        call("freshDevice");
        Activity main = (Activity) call("signIn");
        for (Activity a : opened) {
            if (a != main) {
                toBackground(a);
            }
        }
        return main;
    }

    /** The next screen an activity opens; the activity goes to the background (paused, stopped). */
    static Activity followNextActivity(Activity from) {
        Activity next = AppTestSupport.followNextActivity(from);
        toBackground(from);
        return next;
    }

    /** Pauses and stops an activity as Android does when another one covers it. */
    static void toBackground(Activity a) {
        if (((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        }
        if (((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ReflectionHelpers.callInstanceMethod(Activity.class, a, "performStop",
                    ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "stop()"));
        }
        AppTestSupport.idle();
    }

    /** Taps a tab of the bottom bar. */
    static void openTab(Activity main, int position) {
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigation);
        bar.setSelectedItemId(position);
        AppTestSupport.idle();
    }

    /** Waits until the screen shows a text. */
    static void waitForText(Activity activity, String text) {
        AppTestSupport.waitFor("\"" + text + "\"", () -> AppTestSupport.texts(activity).contains(text));
    }

    /** The screen's texts with the list scrolled through item by item (a list lays out only what fits). */
    static List<String> textsScrolling(Activity activity, RecyclerView list) {
        List<String> out = new ArrayList<>(AppTestSupport.texts(activity));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idle();
            out.addAll(AppTestSupport.texts(activity));
        }
        return out;
    }
}
