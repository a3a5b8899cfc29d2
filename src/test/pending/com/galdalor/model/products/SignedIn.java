package com.galdalor.model.products;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.recyclerview.widget.RecyclerView;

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

    /** Signs in on a fresh device; returns the main screen. */
    static Activity mainScreen() {
        call("freshDevice");
        return (Activity) call("signIn");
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
