package com.galdalor.android.model.inner.items;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * The content of a web model item: the source of its html.
 */
@DoNotObfuscate
public class BBContent {

    @Nullable
    private String src;

    @Nullable
    public String getSrc() {
        return src;
    }

    public void setSrc(@Nullable String src) {
        this.src = src;
    }
}
