package com.galdalor.model.screens.f;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;


import com.galdalor.model.AppTestSupport;
import com.galdalor.model.util.EventHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the payment screens the way the app does: a page is opened by publishing its navigation
 * event from the running main screen, so the app's NavigationController picks the activity from
 * NavigationControllerActivitiesMap and the page from the model; the activity it starts is then run.
 * The start and the sign-in are AppTestSupport's.
 */
final class FScreens {

    private FScreens() {
    }

    /** The bank server, the app and a signed-in user; returns the main screen. */
    static Activity start() {
        return AppTestSupport.startSignedIn();
    }

    static void stop() {
        AppTestSupport.stop();
    }

    /**
     * Publishes a navigation event from {@code from} and runs the activity the app starts for it. As the
     * app's widgets do, the event names its origin: the page {@code from} shows, or on the main screen the
     * Payments tab's landing widget (which publishes these events in the app).
     */
    static Activity open(Activity from, String event, @Nullable Object payload) {
        String page = from == null ? null : from.getIntent().getStringExtra("INTENT_EXTRA_PAGE_ID");
        EventHelper.publishNavigationEvent(event, page == null ? "payment-landing-widget" : page, payload);
        settle();
        return next();
    }

    /** Runs the activity the app started last (after a click that navigates). */
    static Activity next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the app started no activity");
        }
        return run(next);
    }

    /** Runs the activity an intent names, as Android would (create, start, resume). */
    static Activity run(Intent intent) {
        AppTestSupport.toBackground(null);
        Activity a = AppTestSupport.launch(intent);
        settle();
        return a;
    }

    /**
     * Lets the bank server answer: runs the main looper, the app's clock running with the real one
     * (the screens post delayed work, e.g. a debounce), until the app's background requests
     * (AsyncTasks) have finished and their replies have been posted and run; at most 20 s.
     */
    static void settle() {
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20_000;
        int quiet = 0;
        for (int i = 0; (i < 20 || quiet < 8) && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean busy = tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the activity shows. */
    static String texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return String.join("\n", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the first shown view whose text is {@code text} (or its nearest clickable parent). */
    static void click(Activity a, String text) {
        View v = AppTestSupport.findShown(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in:\n" + texts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The seed user's account as the product JSON the screens pass on (ProductConverter reads productKindName). */
    static String account(String id, String name, String iban, String currency) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"productKindName\":\"Current Account\","
                + "\"IBAN\":\"" + iban + "\",\"currency\":\"" + currency + "\"}";
    }

    static final String PERSONAL = account("acc-1001", "Personal account", "SI56010001000001213", "EUR");
    static final String HOUSEHOLD_IBAN = "SI56010001000002765";

    /** Types into the field with the id. */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the Payments tab of the main screen's bottom bar: its landing shows in the main screen. */
    static void paymentsTab(Activity main) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(com.galdalor.model.R.id.bottomNavigation)).setSelectedItemId(2);
        settle();
    }

    /** Taps the item of the screen's toolbar (the options menu the screen's widget filled) that has the title. */
    static void menu(Activity a, int title) {
        settle();
        if (!menuItem(a.getWindow().getDecorView(), a.getString(title))) {
            throw new AssertionError("no shown toolbar has the item " + a.getString(title));
        }
        settle();
    }

    /** Performs the first item with the title of a shown toolbar's menu (the screens' items all have id 0), as a tap does. */
    private static boolean menuItem(View v, String title) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) v).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (title.contentEquals(menu.getItem(i).getTitle())) {
                    return ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (menuItem(((ViewGroup) v).getChildAt(i), title)) {
                return true;
            }
        }
        return false;
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Chooses the item at the position in the list dialog shown last. */
    static void chooseInDialog(int position) {
        android.widget.ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }
}
