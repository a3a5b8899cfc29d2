package com.galdalor.android.configurations;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Template of a web app (HSDK) page, one entry of "hsdk.templates" keyed by the page id.
 */
@DoNotObfuscate
public class HSDKTemplate extends Template {

    /**
     * When true the page is added to the model as a preloaded page.
     */
    private boolean preload;

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
