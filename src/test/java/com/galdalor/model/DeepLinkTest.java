package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdalor.model.view.activity.DeepLinkActivity;
import com.galdalor.model.view.activity.EnrollmentActivity;
import com.galdalor.model.view.activity.MainActivity;
import com.galdalor.model.view.widget.budgets.BudgetActivity;
import com.galdalor.model.view.widget.bundles.BundlesActivity;
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity;
import com.galdalor.model.view.widget.notification.NotificationsJourneyActivity;
import com.galdalor.model.view.widget.offers.views.offercards.OfferCardsActivity;
import com.galdalor.model.view.widget.payments.einvoice.EInvoiceActivity;
import com.galdalor.model.view.widget.payments.pastpayments.PastPaymentActivity;
import com.galdalor.model.view.widget.payments.standingorder.StandingOrderActivity;
import com.galdalor.model.view.widget.payments.upcomingpayments.UpcomingPaymentActivity;
import com.galdalor.model.view.widget.productoverview.views.ProductOverviewActivity;
import com.galdalor.model.view.widget.profile.views.gdprconsent.GdprConsentActivity;
import com.galdalor.model.view.widget.selectrecipient.SelectRecipientActivity;
import com.galdalor.model.view.widget.transactions.TransactionActivity;
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * backbase:// links open through DeepLinkActivity: to sign-in first when signed out, else to the main screen; the
 * payments and products links then open their tabs, the other links the screen they name, with the product they name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens links open are drawn for their PNGs
public class DeepLinkTest {

    private static final Uri LINK = Uri.parse("backbase://dashboard");
    private static final Uri PAYMENTS = Uri.parse("backbase://payment-view");
    private static final Uri PRODUCTS = Uri.parse("backbase://product-summary");

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    private Intent open() {
        return open(LINK);
    }

    /** The user taps the link: the system opens it in DeepLinkActivity; returns the intent that one starts. */
    private Intent open(Uri link) {
        Intent view = new Intent(Intent.ACTION_VIEW, link).setPackage(AppTestSupport.app().getPackageName());
        view.setComponent(AppTestSupport.app().getPackageManager().queryIntentActivities(view, 0).get(0).getComponentInfo().getComponentName());
        Activity deepLink = AppTestSupport.launch(view);
        assertEquals(DeepLinkActivity.class, deepLink.getClass());
        return shadowOf(deepLink).getNextStartedActivity();
    }

    @Test
    public void signedOutLinkGoesToSignInWithTheLink() {
        Intent next = open();
        assertEquals(EnrollmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getData());
    }

    @Test
    public void signedInLinkGoesToMainScreen() {
        ((BackbaseApplication) AppTestSupport.app()).setUserLogin(true);
        Intent next = open();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getData());
    }

    @Test
    public void paymentsAndProductsLinksOpenTheirTabsWhenSignedIn() {
        AppTestSupport.startSignedIn();
        assertEquals("Pay", selectedTab(showMain(open(PAYMENTS))));
        assertEquals("Accounts", selectedTab(showMain(open(PRODUCTS))));
    }

    @Test
    public void aLinkOpensItsTabAfterSignIn() {
        Activity main = AppTestSupport.startSignedIn(open(PAYMENTS));
        // on a busy machine a screen the app starts before the main one can come first: follow on to the main screen
        while (!(main instanceof MainActivity)) {
            main = AppTestSupport.followNextActivity(main);
        }
        AppTestSupport.settle(3500);
        assertEquals("Pay", selectedTab(main));
    }

    @Test
    public void eachLinkOpensItsScreenWithTheItemItNames() {
        AppTestSupport.startSignedIn();
        List<String> wrong = new ArrayList<>();
        opens(wrong, "notifications-view", NotificationsJourneyActivity.class, "Salary received");
        opens(wrong, "conversation-view", MessageJourneyActivity.class, "Your new debit card");
        opens(wrong, "budget-view", BudgetActivity.class, "Groceries");
        opens(wrong, "gdpr-view", GdprConsentActivity.class, "Personal data consents");
        opens(wrong, "NLB-processes-change-limit", SelectRecipientActivity.class, "Select account");
        opens(wrong, "product-view?id=acc-1002", ProductOverviewActivity.class, "Household account");
        opens(wrong, "transaction-view?id=acc-1002", TransactionActivity.class, "Household contribution");
        opens(wrong, "e-invoice-list?id=acc-1001", EInvoiceActivity.class, "Elektro Energija d.o.o.");
        opens(wrong, "past-payments-list?id=acc-1001", PastPaymentActivity.class, "SEPA DIRECT DEBITS");
        opens(wrong, "upcoming-payments-list?id=acc-1001", UpcomingPaymentActivity.class, "Personal account");
        opens(wrong, "bb.action.open.standingorders?id=acc-1001", StandingOrderActivity.class, "Monthly savings");
        opens(wrong, "bb.action.open.bundles?id=acc-1001", BundlesActivity.class, "Basic (Your current bundle)");
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    /** An offers link names its offer by the offer's id, an insurance link its product: each opens that one's screen. */
    @Test
    public void offerAndInsuranceLinksOpenTheScreensOfWhatTheyName() {
        AppTestSupport.startSignedIn();
        List<String> wrong = new ArrayList<>();
        opens(wrong, "bb.action.offers.open?id=credit-cards", OfferCardsActivity.class, "Mastercard Gold");
        opens(wrong, "insurance-view?id=ins-0001", ProductOverviewActivity.class, "Life insurance");
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    @Test
    public void aLinkOpensItsScreenAfterSignIn() {
        Intent signIn = open(Uri.parse("backbase://transaction-view?id=acc-1002"));
        // DeepLinkActivity finished in onCreate: Android destroys it unresumed, so it starts no pages of the sign-in's events
        AppTestSupport.toBackground(null);
        assertEquals(MainActivity.class, AppTestSupport.startSignedIn(signIn).getClass());
        // the link is handled 1 s after the main screen shows, once its product has loaded: the clock moves on as a
        // device's would
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("the product's transactions", () -> {
            AppTestSupport.settle(250);
            next[0] = shadowOf(AppTestSupport.app()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && TransactionActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        Activity transactions = AppTestSupport.launch(next[0]);
        AppTestSupport.toBackground(transactions);
        AppTestSupport.waitFor("the product's transactions", () -> AppTestSupport.texts(transactions).contains("Household contribution"));
    }

    /** The change-limit link's chooser shows the rows Home's "Change limit" quick link shows; the card picked goes on to its limit change. */
    @Test
    public void theChangeLimitLinkShowsTheQuickLinksAccountsAndGoesOnToTheLimitChange() {
        Activity main = AppTestSupport.startSignedIn();
        AppTestSupport.waitFor("Home's quick links", () -> AppTestSupport.findShown(main.getWindow().getDecorView(), "Change limit") != null);
        tapRow(main, "Change limit");
        List<String> quickLink = AppTestSupport.texts(chooser());
        assertTrue(quickLink.toString(), quickLink.contains("5412 **** **** 9876"));
        showMain(open(Uri.parse("backbase://NLB-processes-change-limit")));
        Activity chooser = chooser();
        assertEquals(quickLink, AppTestSupport.texts(chooser));
        tapRow(chooser, "Mastercard Gold");
        following(ChangeCardFlowActivity.class);
    }

    /** The next screen of that class the app opens, those before it passed over. */
    private static Activity following(Class<? extends Activity> screen) {
        Activity shown = AppTestSupport.followNextActivity(null);
        while (!screen.isInstance(shown)) {
            shown = AppTestSupport.followNextActivity(null);
        }
        return shown;
    }

    /** The account chooser the app opens next (main screens passed over), once its rows have loaded. */
    private static Activity chooser() {
        Activity shown = following(SelectRecipientActivity.class);
        AppTestSupport.toBackground(shown);
        AppTestSupport.settle(1500); // its rows load 500 ms after it shows
        return shown;
    }

    private static void tapRow(Activity activity, String text) {
        View row = AppTestSupport.findShown(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Home's latest transactions: the product card tapped opens that product's transactions. */
    @Test
    public void aProductCardInHomesLatestTransactionsOpensItsTransactions() {
        Activity main = AppTestSupport.startSignedIn();
        AppTestSupport.waitFor("Home's product cards", () -> AppTestSupport.findShown(main.getWindow().getDecorView(), "Household account") != null);
        tapRow(main, "Household account");
        assertEquals(TransactionActivity.class, shows(main, "Household contribution").getClass());
    }

    /** The link opened signed in: the main screen it goes to opens the screen, which shows {@code text}; else a line in {@code wrong}. */
    private void opens(List<String> wrong, String link, Class<? extends Activity> screen, String text) {
        Activity main = showMain(open(Uri.parse("backbase://" + link)));
        try {
            Activity shown = shows(main, text);
            if (shown.getClass() != screen) {
                wrong.add(link + " opened " + shown.getClass().getSimpleName());
            }
        } catch (AssertionError e) {
            wrong.add(link + ": " + e.getMessage());
        }
    }

    /** The screen the app opens next from {@code from} (the main screens a link restarts passed over), once it shows {@code text}. */
    private static Activity shows(Activity from, String text) {
        Activity shown = AppTestSupport.followNextActivity(null);
        while (shown instanceof MainActivity) {
            shown = AppTestSupport.followNextActivity(null);
        }
        AppTestSupport.toBackground(shown);
        Activity screen = shown;
        try {
            AppTestSupport.waitFor("\"" + text + "\"", () -> AppTestSupport.texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows " + AppTestSupport.texts(screen));
        } finally {
            try {
                StartApp.writePng(screen.getWindow().getDecorView(), new File("target/screens/link-" + screen.getClass().getSimpleName() + ".png"));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            screen.finish();
        }
        return screen;
    }

    /** The main screen the link opened, once the tasks it cleared are gone and the link has been handled. */
    private static Activity showMain(Intent next) {
        Activity main = AppTestSupport.launch(next);
        AppTestSupport.clearTaskUnder(main);
        AppTestSupport.settle(3500);
        return main;
    }

    private static String selectedTab(Activity main) {
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        return String.valueOf(tabs.getMenu().findItem(tabs.getSelectedItemId()).getTitle());
    }
}
