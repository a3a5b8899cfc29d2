// Stand-in for com.microblink.directApi.RecognizerRunner (payment-slip scanner SDK, not served
// here). A stand-in: recognizeBitmap reads the QR code of a picked image with zxing and, when it is
// a Slovenian UPN QR payment code, fills the bundle's SloveniaQrCodePaymentRecognizer result with
// its fields. Printed slips without a QR code are not read (no OCR here). The listener is called on
// the main thread.
package com.microblink.directApi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.microblink.MicroblinkSDK;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.photopay.slovenia.SloveniaQrCodePaymentRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.recognition.NativeResults;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.results.date.DateResult;
import com.microblink.view.recognition.ScanResultListener;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class RecognizerRunner {

    private static final RecognizerRunner INSTANCE = new RecognizerRunner();

    private RecognizerBundle bundle;

    private RecognizerRunner() {
    }

    public static RecognizerRunner getSingletonInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, RecognizerBundle recognizerBundle, DirectApiErrorListener errorListener) {
        MicroblinkSDK.setApplicationContext(context);
        this.bundle = recognizerBundle;
    }

    public synchronized void terminate() {
        bundle = null;
    }

    public void recognizeBitmap(Bitmap bitmap, Orientation orientation, ScanResultListener listener) {
        final RecognizerBundle current;
        synchronized (this) {
            current = bundle;
        }
        if (current == null) {
            post(() -> listener.onUnrecoverableError(new IllegalStateException("RecognizerRunner is not initialised")));
            return;
        }
        Map<String, Object> upn = parseUpnQr(readQrCode(bitmap));
        boolean found = false;
        for (Recognizer<?> recognizer : current.getRecognizers()) {
            long resultContext = recognizer.getResult().getNativeContext();
            if (upn != null && recognizer instanceof SloveniaQrCodePaymentRecognizer) {
                NativeResults.put(resultContext, upn);
                found = true;
            } else {
                NativeResults.clear(resultContext);
            }
        }
        final RecognitionSuccessType type = found ? RecognitionSuccessType.SUCCESSFUL : RecognitionSuccessType.UNSUCCESSFUL;
        post(() -> listener.onScanningDone(type));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The text of the QR code in the image, or null when there is none. */
    static String readQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-2");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Parses a UPN QR payment code: "UPNQR" then, one a line, payer IBAN, deposit, withdraw,
     * payer reference, payer name, street, place, amount (11 digits, cents), payment date, urgent,
     * purpose code, description, due date, recipient IBAN, recipient reference, name, street, place
     * (and a checksum). Null when the text is not such a code.
     */
    static Map<String, Object> parseUpnQr(String text) {
        if (text == null) {
            return null;
        }
        String[] f = text.split("\r?\n", -1);
        if (f.length < 19 || !"UPNQR".equals(f[0].trim())) {
            return null;
        }
        for (int i = 0; i < f.length; i++) {
            f[i] = f[i].trim();
        }
        int amount;
        try {
            amount = f[8].isEmpty() ? 0 : Integer.parseInt(f[8]);
        } catch (NumberFormatException e) {
            return null;
        }
        Map<String, Object> r = new HashMap<>();
        r.put("payerIban", f[1]);
        r.put("deposit", !f[2].isEmpty());
        r.put("withdraw", !f[3].isEmpty());
        r.put("payerReference", f[4]);
        r.put("payerName", f[5]);
        r.put("payerStreet", f[6]);
        r.put("payerPlace", f[7]);
        r.put("amount", amount);
        r.put("executionDate", new DateResult(f[9]));
        r.put("purposeCode", f[11]);
        r.put("paymentDescription", f[12]);
        r.put("dueDate", new DateResult(f[13]));
        r.put("iban", f[14]);
        r.put("reference", f[15]);
        r.put("recipientName", f[16]);
        r.put("recipientStreet", f[17]);
        r.put("recipientPlace", f[18]);
        r.put("rawResult", text);
        return r;
    }
}
