package com.galdalor.model.products;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.StartApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The way into the product and transaction screens: after AppTestSupport.startSignedIn() (a fresh device, sign-in from the
 * launcher), a tab of the main screen.
 */
final class SignedIn {

    /** Bottom bar positions (the model's navroot_mainmenu order). */
    static final int TAB_HOME = 0;
    static final int TAB_ACCOUNTS = 1;
    static final int TAB_INSIGHTS = 3;

    private SignedIn() {
    }

    /** Taps a tab of the bottom bar. */
    static void openTab(Activity main, int position) {
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigation);
        bar.findViewById(position).performClick();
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

    /** Whether the view is shown with a size of its own inside the window, where a user sees and taps it. */
    static boolean onScreen(View view) {
        Rect seen = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0;
    }

    /** Taps a view the user sees (its click), failing when it is hidden, empty or outside the window. */
    static void tap(View view) {
        if (!onScreen(view)) {
            throw new AssertionError("not on the screen: " + view);
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /** Taps the toolbar's icon the user sees with this description (a menu item's title). */
    static void tapToolbarIcon(Activity activity, String description) {
        View[] icon = new View[1];
        AppTestSupport.waitFor("the toolbar icon " + description,
                () -> onScreen(icon[0] = described(activity.getWindow().getDecorView(), description)));
        tap(icon[0]);
    }

    private static View described(View view, String description) {
        if (view.isShown() && description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Writes the screen as target/screens/{name}.png (the test method runs in the native graphics mode). */
    static void png(Activity activity, String name) {
        png(activity.getWindow().getDecorView(), name);
    }

    /** Writes a window's views (a dialog's, say) as target/screens/{name}.png. */
    static void png(View window, String name) {
        try {
            StartApp.writePng(window, new File("target/screens/" + name + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
