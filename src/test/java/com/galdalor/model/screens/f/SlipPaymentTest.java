package com.galdalor.model.screens.f;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.Backbase;
import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Job: a user fills a payment from a slip image (UPN QR) picked from the gallery on the Payments tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SlipPaymentTest.ShadowImagesMedia.class)
public class SlipPaymentTest {

    /**
     * Android's own MediaStore.Images.Media.getBitmap (decodes the picked image's stream), in place of Robolectric's
     * stand-in, which returns a blank 100x100 bitmap whatever the image.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream input = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    @After
    public void tearDown() {
        FScreens.stop();
    }

    @Test
    public void pickedSlipImageFillsThePaymentForm() throws Exception {
        Activity main = AppTestSupport.startSignedIn();
        EventHelper.publishNavigationEvent("bb.action.payments.open", Backbase.getInstance().getCurrentModel().getExperience().getId(), null);
        FScreens.settle();
        FScreens.click(main, main.getString(R.string.photo_pay));
        choose(main.getString(R.string.photo_pay_gallery));

        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        String upn = String.join("\n", "UPNQR", "", "", "", "", "Janez Novak", "Ulica 1", "1000 Ljubljana",
                "00000012345", "", "", "OTHR", "Racun 42", "31.12.2026", "SI56191000000123438",
                "SI0012345", "Elektro d.d.", "Cesta 2", "2000 Maribor") + "\n";
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slipImage(upn))));
        FScreens.settle();

        Activity form = FScreens.next();
        assertEquals("Elektro d.d.", text(form, R.id.paymentOrderCreditorName));
        assertEquals("SI56191000000123438", text(form, R.id.paymentOrderCreditorAccount).replace(" ", ""));
        assertEquals("123.45", text(form, R.id.paymentOrderAmount));
        assertEquals("12345", text(form, R.id.paymentOrderReference));
        assertEquals("Racun 42", text(form, R.id.paymentOrderPurpose));
    }

    /** Chooses the item in the shown list dialog that offers it (other dialogs of the main screen may be up too). */
    private static void choose(String item) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            ListView list = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getListView() : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    FScreens.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no dialog offers " + item);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A PNG holding the slip's UPN QR code, as a picked gallery image. */
    private static File slipImage(String upn) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(upn, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "ISO-8859-2"));
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("slip", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
