package com.galdalor.android.configurations;

import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.HashMap;
import java.util.Map;

/**
 * "hsdk" section of config.json.
 */
@DoNotObfuscate
public class HSDKConfiguration {

    /**
     * Page id to template; empty when the section is absent, null only if the JSON says null.
     */
    private Map<String, HSDKTemplate> templates = new HashMap<>();

    @Nullable
    public Map<String, HSDKTemplate> getTemplates() {
        return templates;
    }

    public void setTemplates(Map<String, HSDKTemplate> templates) {
        this.templates = templates;
    }
}
