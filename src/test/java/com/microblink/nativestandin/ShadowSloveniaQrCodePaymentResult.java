// Stand-in for the payment-slip scanner SDK's native library (com.microblink, not served here):
// the native getters of SloveniaQrCodePaymentRecognizer.Result, as a Robolectric shadow. They read
// the fields the RecognizerRunner stand-in put in the result's context (NativeResults).
// Needs com.microblink instrumented: robolectric.properties "instrumentedPackages=com.microblink"
// and "shadows=com.microblink.nativestandin.ShadowSloveniaQrCodePaymentResult".
package com.microblink.nativestandin;

import com.microblink.entities.recognizers.photopay.slovenia.SloveniaQrCodePaymentRecognizer;
import com.microblink.recognition.NativeResults;
import com.microblink.results.date.DateResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SloveniaQrCodePaymentRecognizer.Result.class, isInAndroidSdk = false)
public class ShadowSloveniaQrCodePaymentResult {

    @Implementation
    protected static int amountNativeGet(long context) {
        Object v = NativeResults.get(context, "amount");
        return v == null ? 0 : (Integer) v;
    }

    @Implementation
    protected static String ibanNativeGet(long context) {
        return NativeResults.getString(context, "iban");
    }

    @Implementation
    protected static String recipientNameNativeGet(long context) {
        return NativeResults.getString(context, "recipientName");
    }

    @Implementation
    protected static String recipientStreetNativeGet(long context) {
        return NativeResults.getString(context, "recipientStreet");
    }

    @Implementation
    protected static String recipientPlaceNativeGet(long context) {
        return NativeResults.getString(context, "recipientPlace");
    }

    @Implementation
    protected static String purposeCodeNativeGet(long context) {
        return NativeResults.getString(context, "purposeCode");
    }

    @Implementation
    protected static String paymentDescriptionNativeGet(long context) {
        return NativeResults.getString(context, "paymentDescription");
    }

    @Implementation
    protected static DateResult executionDateNativeGet(long context) {
        Object v = NativeResults.get(context, "executionDate");
        return v == null ? new DateResult("") : (DateResult) v;
    }

    @Implementation
    protected static String referenceNativeGet(long context) {
        return NativeResults.getString(context, "reference");
    }

    @Implementation
    protected static boolean depositNativeGet(long context) {
        return Boolean.TRUE.equals(NativeResults.get(context, "deposit"));
    }

    @Implementation
    protected static boolean withdrawNativeGet(long context) {
        return Boolean.TRUE.equals(NativeResults.get(context, "withdraw"));
    }

    @Implementation
    protected static DateResult dueDateNativeGet(long context) {
        Object v = NativeResults.get(context, "dueDate");
        return v == null ? new DateResult("") : (DateResult) v;
    }

    @Implementation
    protected static String payerIbanNativeGet(long context) {
        return NativeResults.getString(context, "payerIban");
    }

    @Implementation
    protected static String payerNameNativeGet(long context) {
        return NativeResults.getString(context, "payerName");
    }

    @Implementation
    protected static String payerStreetNativeGet(long context) {
        return NativeResults.getString(context, "payerStreet");
    }

    @Implementation
    protected static String payerPlaceNativeGet(long context) {
        return NativeResults.getString(context, "payerPlace");
    }

    @Implementation
    protected static String payerReferenceNativeGet(long context) {
        return NativeResults.getString(context, "payerReference");
    }

    @Implementation
    protected static String rawResultNativeGet(long context) {
        return NativeResults.getString(context, "rawResult");
    }
}
