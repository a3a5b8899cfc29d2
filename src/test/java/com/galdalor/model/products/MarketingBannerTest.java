/*
 * Drives the home tab's banner through the signed-in app and reads the bank's recorded trace
 * events. It checks that a dismissal is reported exactly once, and that its timestamp is close to
 * the bank's receive time even when the default zone is not UTC. A third test gives the marketing
 * client a lambda transport that answers with an HTML body. It checks that parsing throws and that
 * the banner repository then yields an empty banner. The app is stopped after each test.
 */
package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.client.marketingService.DynamicBannerRepository;
import com.galdalor.model.client.marketingService.MarketingMessageClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

/**
 * The home tab shows the bank's dynamic banner under the dashboard; closing it reports a
 * "dismissed" trace event, stamped in UTC, to the bank's marketing service and hides the banner.
 * A banner body that is not JSON is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingBannerTest {

    /**
     * The banner's visible text. Waiting for it to appear and then to disappear is how the tests
     * tell whether the banner is shown or hidden.
     */
    private static final String TEXT = "Up to 2000 EUR on your current account";

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    @Test
    public void theHomeTabShowsTheBankBannerUntilItIsDismissed() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, "PhotoPay");
        SignedIn.waitForText(main, TEXT);
        main.findViewById(R.id.bannerCloseIcon).performClick();
        // Waiting until the text is gone means the close has been handled before the trace events
        // are read.
        AppTestSupport.waitFor("banner hidden", () -> !AppTestSupport.texts(main).contains(TEXT));
        // Counts only events whose action is dismissed and whose tracking code is
        // overdraft-banner. Exactly one is expected, so a repeated report would fail the test.
        int dismissed = 0;
        for (JsonElement t : AnalysisTest.bank().getAsJsonArray("traceEvents")) {
            JsonElement e = t.getAsJsonObject().get("event");
            if ("dismissed".equals(e.getAsJsonObject().get("action").getAsString())
                    && "overdraft-banner".equals(e.getAsJsonObject().get("trackingCode").getAsString())) {
                dismissed++;
            }
        }
        assertEquals(1, dismissed);
        assertFalse(AppTestSupport.texts(main).contains("Overdraft"));
    }

    @Test
    public void theDismissalIsStampedWithTheTimeInUtcOnADeviceInAnotherZone() {
        // Sets the JVM default zone to Tokyo (UTC+9) before the app starts. A time formatted in
        // local time but read as UTC would be about nine hours off and fail the under-60-second
        // check below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, TEXT);
        main.findViewById(R.id.bannerCloseIcon).performClick();
        AppTestSupport.waitFor("banner hidden", () -> !AppTestSupport.texts(main).contains(TEXT));
        // Reads the first recorded trace event. It is taken to be the dismissal just sent.
        JsonObject t = AnalysisTest.bank().getAsJsonArray("traceEvents").get(0).getAsJsonObject();
        // Skew is the event's own timestamp minus the bank's receivedAt. Taking abs() below makes
        // the bound hold whichever of the two is later.
        Duration skew = Duration.between(Instant.parse(t.get("receivedAt").getAsString()),
                Instant.parse(t.getAsJsonObject("event").get("timestamp").getAsString()));
        assertTrue(skew.toString(), skew.abs().getSeconds() < 60);
    }

    @Test
    public void aBannerBodyThatIsNotJsonIsNotKept() {
        // The lambda transport answers every request with status 200 and an HTML body, so only the
        // parsing of the body can fail.
        MarketingMessageClient client = new MarketingMessageClient((request, listener) -> listener.onSuccess(
                new Response(200, null, "<html><body>Service unavailable</body></html>".getBytes())), URI.create("http://127.0.0.1"));
        assertThrows(JsonSyntaxException.class, () -> client.getDynamicBannerMarketingMessage(null));
        // The repository, created after the failed call, must yield an empty banner.
        assertTrue(TextUtils.isEmpty(new DynamicBannerRepository().getDynamicBanner()));
    }
}
