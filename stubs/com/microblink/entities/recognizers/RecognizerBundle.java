// Stand-in for com.microblink.entities.recognizers.RecognizerBundle (payment-slip scanner SDK, not
// served here). A stand-in: the recognizers a scan runs; their results, loaded from a scan activity's result.
package com.microblink.entities.recognizers;

import android.content.Intent;

import com.microblink.recognition.NativeResults;

import java.util.List;
import java.util.Map;

public final class RecognizerBundle {

    private final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public Recognizer<?>[] getRecognizers() {
        return recognizers;
    }

    /**
     * The extra of a scan activity's result that holds the results: a list with, for each
     * recognizer in bundle order, the fields of its result (a map), or null where it read nothing.
     */
    public static final String EXTRA_RESULTS = "com.microblink.entities.recognizers.RecognizerBundle.results";

    /**
     * Loads the results a scan activity returned into the recognizers' results. An intent without
     * results (the camera stand-in returns none) leaves the recognizers as they are.
     */
    @SuppressWarnings("unchecked")
    public void loadFromIntent(Intent intent) {
        Object results = intent.getSerializableExtra(EXTRA_RESULTS);
        if (!(results instanceof List)) {
            return;
        }
        List<?> list = (List<?>) results;
        for (int i = 0; i < recognizers.length; i++) {
            long context = recognizers[i].getResult().getNativeContext();
            Object fields = i < list.size() ? list.get(i) : null;
            if (fields instanceof Map) {
                NativeResults.put(context, (Map<String, Object>) fields);
            } else {
                NativeResults.clear(context);
            }
        }
    }
}
