package com.galdalor.model.screens.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: a user fills a payment from a slip on the Payments tab. The scanner SDK reads slips only with a licence key,
 * and none is set: a picked slip image ends in the SDK's licence error, shown by the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlipPaymentTest {

    @After
    public void tearDown() {
        PaymentTaps.stop();
    }

    @Test
    public void pickedSlipImageEndsInTheLicenceError() {
        Activity main = openPhotoPay(R.string.photo_pay_gallery);

        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        PaymentTaps.settle();

        assertTrue(PaymentTaps.texts(main).contains(main.getString(R.string.unsuccessful_message_on_image_load)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Signs in, opens the Payments tab, taps Photo pay and chooses the given way to read the slip. */
    private static Activity openPhotoPay(int choice) {
        Activity main = AppTestSupport.startSignedIn();
        PaymentTaps.paymentsTab(main);
        PaymentTaps.click(main, main.getString(R.string.photo_pay));
        choose(main.getString(choice));
        return main;
    }

    /** Chooses the item in the shown list dialog that offers it (other dialogs of the main screen may be up too). */
    private static void choose(String item) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            ListView list = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getListView() : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    PaymentTaps.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no dialog offers " + item);
    }
}
