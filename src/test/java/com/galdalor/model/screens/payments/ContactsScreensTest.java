/*
 * Drives the contacts screens of the signed-in app by taps through the shared PaymentTaps helpers,
 * then reads the bank server's JSON state to confirm what each action changed. Each test starts
 * from the main activity that setUp gets from PaymentTaps.start, and tearDown calls
 * PaymentTaps.stop after every test. The private helpers open a contact's details, pick a menu
 * item by its index, fill the new-payment and order forms, scroll lists and replay an activity's
 * return to the front. Server state is read by reflection from a field named st on the object
 * AppTestSupport.start returns, and the tests check those collections by IBAN.
 */
package com.galdalor.model.screens.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.WidgetListView;
import com.galdalor.model.view.custom.inputfield.InputField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigDecimal;

/**
 * Contacts from the signed-in main screen against the bank server: the list, a
 * contact's details with its last payments, editing and deleting through the contact's menu, and
 * paying to a contact picked as recipient (a new recipient saved as a contact on paying).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsScreensTest {

    /**
     * The signed-in main activity each test navigates from; tests bring it back to the foreground
     * before opening a list a second time.
     */
    private Activity main;

    @Before
    public void setUp() {
        main = PaymentTaps.start();
    }

    @After
    public void tearDown() {
        PaymentTaps.stop();
    }

    @Test
    public void contactsAreListedAndDetailsShowTheLastPaymentsAndOfferPaying() {
        // The joined screen text is passed as the assertion message, so a failure shows what the
        // screen held.
        Activity list = PaymentTaps.landing(main, R.string.more_button_contacts_title);
        String t = PaymentTaps.texts(list);
        assertTrue(t, t.contains("Klaus Weber") && t.contains("Marko Horvat"));
        // The contact sits near the end of the list, so it is scrolled into view first; clicking
        // by text needs a row the RecyclerView has bound.
        showLast(list);
        PaymentTaps.click(list, "Stanovanjsko podjetje d.o.o.");
        Activity details = PaymentTaps.next();
        t = PaymentTaps.texts(details);
        assertTrue(t, t.contains("Stanovanjsko podjetje d.o.o.") && t.contains("450") && t.contains("BIC / SWIFT"));
        menu(details, 0); // pay: a new payment to the contact
        t = PaymentTaps.texts(PaymentTaps.next());
        assertTrue(t, t.contains("Who do you want to pay?") && t.contains("Stanovanjsko podjetje d.o.o."));
    }

    @Test
    public void editedContactIsSavedOnTheServer() throws Exception {
        Activity details = details("Klaus Weber");
        // Index 1 of the contact menu's dialog is edit, in the order pay, edit, delete.
        menu(details, 1);
        Activity edit = PaymentTaps.next();
        PaymentTaps.type(edit, R.id.contactName, "KLAUS WEBER JR");
        PaymentTaps.png(edit, "contact-edit");
        assertTrue(PaymentTaps.texts(edit), PaymentTaps.texts(edit).contains(edit.getString(R.string.contacts_edit_save)));
        // The edit screen's save action uses the buttonPay id; the assertion above checks that its
        // caption is the save string.
        edit.findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
        // The server copy is found by IBAN because the name is the value that changed.
        assertEquals("KLAUS WEBER JR", contact("DE89370400440532013000").get("name").getAsString());
        assertTrue(PaymentTaps.texts(details), PaymentTaps.texts(details).contains("KLAUS WEBER JR"));
    }

    @Test
    public void deletedContactIsGoneFromTheServerAndTheList() throws Exception {
        // Index 2 is delete; confirmDialog then accepts the confirmation that follows it.
        menu(details("Klaus Weber"), 2);
        PaymentTaps.confirmDialog();
        // contact returns null once no contact's JSON contains the IBAN.
        assertEquals(null, contact("DE89370400440532013000"));
        // Main comes to the front again so landing opens a new contacts list, not the one shown
        // before the delete.
        AppTestSupport.toForeground(main);
        Activity again = PaymentTaps.landing(main, R.string.more_button_contacts_title);
        assertFalse(PaymentTaps.texts(again), PaymentTaps.texts(again).contains("Klaus Weber"));
    }

    @Test
    public void payingAPickedContactDebitsTheAccountAndBooksTheTransaction() throws Exception {
        // The first product's booked balance is taken as the paying account's balance before the
        // payment.
        BigDecimal before = state().getAsJsonArray("products").get(0).getAsJsonObject().get("bookedBalance").getAsBigDecimal();
        Activity payment = newPayment();
        // Tapping this icon opens the recipient picker, which next() returns as the newly started
        // activity.
        payment.findViewById(R.id.ivAddressIcon).performClick();
        PaymentTaps.settle();
        Activity recipients = PaymentTaps.next();
        showLast(recipients); // the contacts come after the accounts
        PaymentTaps.click(recipients, "Stanovanjsko podjetje d.o.o.");
        assertTrue("the recipient list stays open", recipients.isFinishing());
        back(payment);
        assertTrue(PaymentTaps.texts(payment), PaymentTaps.texts(payment).contains("Stanovanjsko podjetje d.o.o."));
        // form types 12, taps Next and accepts the dialog that follows, returning the order form.
        Activity form = form(payment, "12");
        assertEquals("Stanovanjsko podjetje d.o.o.", ((TextView) form.findViewById(R.id.paymentOrderCreditorName)).getText().toString());
        pay(form);
        BigDecimal after = state().getAsJsonArray("products").get(0).getAsJsonObject().get("bookedBalance").getAsBigDecimal();
        // before minus 12 must be at least after: for example, before 100.00 and after 87.61 pass
        // because 88.00 >= 87.61, while after 88.50 fails.
        assertTrue(before + " -> " + after, before.subtract(new BigDecimal("12")).compareTo(after) >= 0); // the amount and the bank's fee
        // transactionTo needs a debit of exactly 12.00 to this IBAN from acc-1001.
        assertTrue(transactionTo("SI56051008000001253"));
    }

    @Test
    public void newRecipientPaidWithSaveContactIsListed() throws Exception {
        Activity payment = newPayment();
        ((TextView) payment.findViewById(R.id.inputPaymentTo)).setText("SI56029002222223349");
        Activity form = form(payment, "5");
        PaymentTaps.type(form, R.id.paymentOrderCreditorName, "ELEKTRO ENERGIJA");
        ((android.widget.Checkable) form.findViewById(R.id.paymentOrderSaveContact)).setChecked(true);
        pay(form);
        assertEquals("ELEKTRO ENERGIJA", contact("SI56029002222223349").get("name").getAsString());
        AppTestSupport.toForeground(main);
        String t = PaymentTaps.texts(PaymentTaps.landing(main, R.string.more_button_contacts_title));
        assertTrue(t, t.contains("ELEKTRO ENERGIJA"));
    }

    // ------------------------------------------------------------------ helpers

    private Activity details(String name) {
        // Opens the list from main, taps the row showing the name and returns the details screen
        // that next() reports.
        Activity list = PaymentTaps.landing(main, R.string.more_button_contacts_title);
        PaymentTaps.click(list, name);
        return PaymentTaps.next();
    }

    /** The contact's menu (the details toolbar's Info item): pay, edit, delete. */
    private static void menu(Activity details, int item) {
        // The dialog's rows are chosen by position, so callers' indexes depend on the dialog's
        // order.
        PaymentTaps.menu(details, R.string.info);
        PaymentTaps.chooseInDialog(item);
    }

    private Activity newPayment() {
        return PaymentTaps.landing(main, R.string.new_payment);
    }

    /** The amount on the new payment screen, Next (a SEPA recipient: the UPN order): the order form. */
    private static Activity form(Activity payment, String amount) {
        ((InputField) payment.findViewById(R.id.inputValue)).setText(amount);
        // settle lets the click's work finish before the dialog is looked for.
        payment.findViewById(R.id.buttonReview).performClick();
        PaymentTaps.settle();
        // The dialog raised by Next is accepted before next() is asked for the order form.
        PaymentTaps.confirmDialog();
        return PaymentTaps.next();
    }

    /** Next on the order form, then Pay on the review. */
    private static void pay(Activity form) {
        form.findViewById(R.id.paymentOrderNext).performClick();
        PaymentTaps.settle();
        // The review screen's Pay button; the final settle lets the server's reply arrive before a
        // test reads balances or server state.
        PaymentTaps.next().findViewById(R.id.buttonPay).performClick();
        PaymentTaps.settle();
    }

    /** Scrolls the screen's list to its last row. */
    private static void showLast(Activity a) {
        RecyclerView rows = ((WidgetListView) a.findViewById(R.id.widgetListView)).getRecyclerView();
        // getItemCount() - 1 is the last row's index, so 7 rows scroll to position 6; settle lets
        // the layout bind that row.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        PaymentTaps.settle();
    }

    /** The activity below the finished top one comes to the front again, as Android brings it back. */
    private static void back(Activity below) {
        // The activity is moved to the background first, so the restart below starts from a
        // stopped state.
        AppTestSupport.toBackground(below);
        // performRestart and performResume are Activity's own lifecycle entries, reached by
        // reflection to run onRestart and then onResume.
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        PaymentTaps.settle();
    }

    private static JsonObject state() throws Exception {
        // start returns the server object; its field st is read as a JsonObject, so a renamed
        // field throws NoSuchFieldException and a changed type throws ClassCastException.
        Object server = AppTestSupport.start();
        java.lang.reflect.Field st = server.getClass().getDeclaredField("st");
        st.setAccessible(true);
        return (JsonObject) st.get(server);
    }

    private static JsonObject contact(String iban) throws Exception {
        for (JsonElement c : state().getAsJsonArray("contacts")) {
            // The IBAN is matched anywhere in the contact's JSON text; the first match is
            // returned, and null if none matches.
            if (c.toString().contains(iban)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's booked debit of the amount to the IBAN, as the server's transaction JSON. */
    private static boolean transactionTo(String iban) throws Exception {
        for (JsonElement t : state().getAsJsonArray("transactions")) {
            String s = t.toString();
            // All four parts must occur in one transaction; the quotes make the account id, DBIT
            // and 12.00 match whole JSON string values only, so another amount is not counted.
            if (s.contains("\"acc-1001\"") && s.contains("\"DBIT\"") && s.contains(iban) && s.contains("\"12.00\"")) {
                return true;
            }
        }
        return false;
    }
}
