package com.galdalor.model.products;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
