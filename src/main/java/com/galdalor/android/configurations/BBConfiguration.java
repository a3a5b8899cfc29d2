package com.galdalor.android.configurations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the SDK configuration, parsed by Gson from config.json (see BBConfigurationManager), so
 * the field names are the JSON keys. Sections missing from the file get defaults so that callers
 * can chain getters without null checks.
 */
@DoNotObfuscate
public class BBConfiguration {

    private BBExperienceConfiguration experienceConfiguration;

    private Security security;

    private Development development;

    private Template template;

    private HSDKConfiguration hsdk;

    private List<String> defaultJsLibraries;

    private String contextRoot;

    public BBConfiguration() {
        // Gson keeps these values for keys missing from the JSON.
        experienceConfiguration = new BBExperienceConfiguration();
        security = new Security();
        development = new Development();
        template = new Template();
        hsdk = new HSDKConfiguration();
        defaultJsLibraries = new ArrayList<>();
        contextRoot = "file:///android_asset/backbase/";
    }

    /**
     * Gson sets an explicit JSON null too, so the section is recreated here in that case.
     */
    @NonNull
    public BBExperienceConfiguration getExperienceConfiguration() {
        if (experienceConfiguration == null) {
            experienceConfiguration = new BBExperienceConfiguration();
        }
        return experienceConfiguration;
    }

    public void setExperienceConfiguration(BBExperienceConfiguration experienceConfiguration) {
        this.experienceConfiguration = experienceConfiguration;
    }

    @NonNull
    public Security getSecurity() {
        if (security == null) {
            security = new Security();
        }
        return security;
    }

    public void setSecurity(Security security) {
        this.security = security;
    }

    @NonNull
    public Development getDevelopment() {
        if (development == null) {
            development = new Development();
        }
        return development;
    }

    public void setDevelopment(Development development) {
        this.development = development;
    }

    @NonNull
    public Template getTemplate() {
        if (template == null) {
            template = new Template();
        }
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    @NonNull
    public HSDKConfiguration getHsdk() {
        if (hsdk == null) {
            hsdk = new HSDKConfiguration();
        }
        return hsdk;
    }

    public void setHsdk(HSDKConfiguration hsdk) {
        this.hsdk = hsdk;
    }

    @NonNull
    public List<String> getDefaultJsLibraries() {
        if (defaultJsLibraries == null) {
            defaultJsLibraries = new ArrayList<>();
        }
        return defaultJsLibraries;
    }

    public void setDefaultJsLibraries(List<String> defaultJsLibraries) {
        this.defaultJsLibraries = defaultJsLibraries;
    }

    /**
     * Root that local web resources are loaded from; URLs starting with it are not treated as
     * navigation.
     */
    @NonNull
    public String getContextRoot() {
        if (contextRoot == null) {
            contextRoot = "file:///android_asset/backbase/";
        }
        return contextRoot;
    }

    public void setContextRoot(@Nullable String contextRoot) {
        this.contextRoot = contextRoot;
    }
}
