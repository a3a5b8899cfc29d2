package com.galdalor.model.screens.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.galdalor.model.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the payment screens as a user does: taps on the main screen's tabs, the Payments landing's items,
 * the rows and the toolbar items of the pages; the activity the app starts for a tap is then run.
 * The start and the sign-in are AppTestSupport's.
 */
final class PaymentTaps {

    private PaymentTaps() {
    }

    /** The bank server, the app and a signed-in user; returns the main screen. */
    static Activity start() {
        return AppTestSupport.startSignedIn();
    }

    static void stop() {
        AppTestSupport.stop();
    }

    /** Taps the Payments tab, then its landing's item: the activity the app starts for it. */
    static Activity landing(Activity main, int item) {
        paymentsTab(main);
        click(main, main.getString(item));
        return next();
    }

    /** Taps the Payments tab's item that lists an account's payments and picks the seed user's personal account. */
    static Activity ofPersonalAccount(Activity main, int item) {
        click(landing(main, item), "Personal account");
        return next();
    }

    /** On the Payments tab: New payment, to the IBAN with the amount, Next: the order form. */
    static Activity newPaymentForm(Activity main, String iban, String amount) {
        return orderForm(landing(main, com.galdalor.model.R.string.new_payment), iban, amount);
    }

    /** The new payment screen filled with the recipient's IBAN and the amount, Next (a SEPA payment: UPN): the order form. */
    static Activity orderForm(Activity payment, String iban, String amount) {
        type(payment, com.galdalor.model.R.id.inputPaymentTo, iban);
        ((com.galdalor.model.view.custom.inputfield.InputField) payment.findViewById(com.galdalor.model.R.id.inputValue)).setText(amount);
        payment.findViewById(com.galdalor.model.R.id.buttonReview).performClick();
        settle();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            confirmDialog();
        }
        return next();
    }

    /** Taps the Products tab, the overflow of the account's row and the item of its pop-up menu. */
    static Activity accountMenu(Activity main, String account, int item) {
        ((ViewGroup) main.findViewById(com.galdalor.model.R.id.bottomNavigation)).findViewById(1).performClick();
        settle();
        View row = AppTestSupport.findShown(main.getWindow().getDecorView(), account);
        while (row != null && row.findViewById(com.galdalor.model.R.id.overflow) == null) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError("no row with an overflow shows \"" + account + "\" in:\n" + texts(main));
        }
        row.findViewById(com.galdalor.model.R.id.overflow).performClick();
        settle();
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(PaymentTaps.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View window : new ArrayList<>(windows)) {
            View v = AppTestSupport.findShown(window, main.getString(item));
            while (v != null && !(v.getParent() instanceof android.widget.ListView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                android.widget.ListView list = (android.widget.ListView) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                settle();
                return next();
            }
        }
        throw new AssertionError("no pop-up menu offers " + main.getString(item));
    }

    /** A PNG of the screen in target/screens (the test class runs with GraphicsMode NATIVE). */
    static void png(Activity a, String name) {
        try {
            com.galdalor.model.StartApp.writePng(a.getWindow().getDecorView(), new java.io.File("target/screens/" + name + ".png"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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
        ((ViewGroup) main.findViewById(com.galdalor.model.R.id.bottomNavigation)).findViewById(2).performClick();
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
