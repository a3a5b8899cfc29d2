package com.galdalor.model.photopay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.microblink.directApi.RecognizerRunner;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.photopay.slovenia.SloveniaQrCodePaymentRecognizer;
import com.microblink.entities.recognizers.photopay.slovenia.slip.SloveniaSlipRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.nativestandin.ShadowSloveniaQrCodePaymentResult;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.view.recognition.ScanResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A slip image the user picks is read as MainActivity sets the recognizers up (slip + UPN QR). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.microblink", shadows = ShadowSloveniaQrCodePaymentResult.class)
public class PhotoPaySlipImageTest {

    private SloveniaSlipRecognizer slip;
    private SloveniaQrCodePaymentRecognizer qr;
    private RecognitionSuccessType done;

    private final ScanResultListener listener = new ScanResultListener() {
        @Override
        public void onScanningDone(RecognitionSuccessType type) {
            done = type;
        }

        @Override
        public void onUnrecoverableError(Throwable throwable) {
            throw new AssertionError(throwable);
        }
    };

    @Before
    public void setUp() {
        slip = new SloveniaSlipRecognizer();
        qr = new SloveniaQrCodePaymentRecognizer();
        RecognizerRunner runner = RecognizerRunner.getSingletonInstance();
        runner.terminate();
        runner.initialize(ApplicationProvider.getApplicationContext(), new RecognizerBundle(slip, qr), t -> {
            throw new AssertionError(t);
        });
    }

    @Test
    public void upnQrImageFillsThePaymentFields() throws Exception {
        String upn = String.join("\n", "UPNQR", "", "", "", "", "Janez Novak", "Ulica 1", "1000 Ljubljana",
                "00000012345", "", "", "OTHR", "Racun 42", "31.12.2026", "SI56191000000123438",
                "SI0012345", "Elektro d.d.", "Cesta 2", "2000 Maribor") + "\n";
        RecognizerRunner.getSingletonInstance().recognizeBitmap(qrBitmap(upn), Orientation.ORIENTATION_LANDSCAPE_RIGHT, listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RecognitionSuccessType.SUCCESSFUL, done);
        assertEquals(Recognizer.Result.State.Empty, slip.getResult().getResultState());
        SloveniaQrCodePaymentRecognizer.Result result = qr.getResult();
        assertEquals(Recognizer.Result.State.Valid, result.getResultState());
        assertEquals(12345, result.getAmount());
        assertEquals("SI56191000000123438", result.getIban());
        assertEquals("Elektro d.d.", result.getRecipientName());
        assertEquals("SI0012345", result.getReference());
        assertEquals("Racun 42", result.getPaymentDescription());
        assertEquals("31.12.2026", result.getDueDate().getOriginalDateString());
        assertEquals("Janez Novak", result.getPayerName());
    }

    @Test
    public void imageWithoutUpnCodeFillsNothing() throws Exception {
        RecognizerRunner.getSingletonInstance().recognizeBitmap(qrBitmap("https://example.org/not-a-payment"),
                Orientation.ORIENTATION_LANDSCAPE_RIGHT, listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RecognitionSuccessType.UNSUCCESSFUL, done);
        assertEquals(Recognizer.Result.State.Empty, qr.getResult().getResultState());
    }

    private static Bitmap qrBitmap(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "ISO-8859-2"));
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                pixels[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
