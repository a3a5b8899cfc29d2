package com.galdalor.model.products;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 10: the home tab's quick links. The bank's access group for the user is not private
 * banking, so the last link is "Our locations", not "Reports". The links are a horizontal list
 * about three and a half links wide, so it is scrolled to its end to see the last ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void theHomeTabShowsTheQuickLinksOfARetailUser() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_HOME);
        SignedIn.waitForText(main, "PhotoPay");
        List<String> texts = SignedIn.textsScrolling(main, main.findViewById(R.id.rvQuickLinks));
        assertTrue(texts.toString(), texts.contains("Our locations"));
        assertTrue(texts.toString(), texts.contains("Upcoming payments"));
        assertTrue(texts.toString(), texts.contains("PhotoPay"));
        assertFalse(texts.toString(), texts.contains("Reports"));
    }
}
