package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab shows the bank's dynamic banner under the dashboard; closing it reports a
 * "dismissed" trace event to the bank's marketing service and hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingBannerTest {

    private static final String TEXT = "Up to 2000 EUR on your current account";

    @Test
    public void theHomeTabShowsTheBankBannerUntilItIsDismissed() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, "PhotoPay");
        SignedIn.waitForText(main, TEXT);
        main.findViewById(R.id.bannerCloseIcon).performClick();
        AppTestSupport.waitFor("banner hidden", () -> !AppTestSupport.texts(main).contains(TEXT));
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
}
