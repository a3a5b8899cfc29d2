package com.galdalor.android.configurations.experimental;

import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * Switches for experimental SDK features. Everything is off unless enabled at run time.
 */
@DoNotObfuscate
public final class ExperimentalHelper {

    private static final ExperimentalHelper INSTANCE = new ExperimentalHelper();

    private volatile boolean renderingEnabled;

    private volatile boolean bbxhr;

    private ExperimentalHelper() {
    }

    public static ExperimentalHelper getInstance() {
        return INSTANCE;
    }

    /**
     * When true native views are created through the experimental path of NativeWidgetFactory.
     */
    public boolean isRenderingEnabled() {
        return renderingEnabled;
    }

    public void setRenderingEnabled(boolean renderingEnabled) {
        this.renderingEnabled = renderingEnabled;
    }

    /**
     * When true web widgets route XMLHttpRequest through the BBXHR plugin.
     */
    public boolean isBBXHR() {
        return bbxhr;
    }

    public void setBBXHR(boolean bbxhr) {
        this.bbxhr = bbxhr;
    }
}
