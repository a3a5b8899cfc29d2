package com.galdalor.android.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * An action performed on a flow interaction: its name (the path segment of the request) and the
 * payload sent as the request body.
 */
@DoNotObfuscate
public class Action {

    @NonNull
    private final String name;

    @Nullable
    private final Object payload;

    public Action(@NonNull String name, @Nullable Object payload) {
        this.name = name;
        this.payload = payload;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public Object getPayload() {
        return payload;
    }
}
