/*
 * Lists what is injected into a web widget HTML page: stylesheets, extra libraries, scripts, meta
 * tags, body classes and the root markup. HSDKTemplate extends it with a preload flag per page.
 * The styles and extra-libraries getters replace null with a stored empty list, and rootHtml falls
 * back to "". Scripts, metas and bodyClasses have no such guard.
 */
package com.galdalor.android.configurations;

import com.galdalor.android.core.utils.DoNotObfuscate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "template" section of config.json: what is injected into the HTML template of web widgets.
 */
@DoNotObfuscate
public class Template {

    private List<String> styles = new ArrayList<>();

    private List<String> extraLibraries = new ArrayList<>();

    private List<String> scripts = new ArrayList<>();

    /**
     * Meta name to content.
     */
    private Map<String, String> metas;

    private String bodyClasses;

    /**
     * Default root element. It is used when the config gives no rootHtml key.
     */
    private String rootHtml = "<div id=\"root\"></div>";

    /**
     * The list is created lazily and stored, so items added to the returned list stay in the
     * template.
     */
    public List<String> getStyles() {
        if (styles == null) {
            styles = new ArrayList<>();
        }
        return styles;
    }

    public void setStyles(List<String> styles) {
        this.styles = styles;
    }

    public List<String> getExtraLibraries() {
        if (extraLibraries == null) {
            extraLibraries = new ArrayList<>();
        }
        return extraLibraries;
    }

    public void setExtraLibraries(List<String> extraLibraries) {
        this.extraLibraries = extraLibraries;
    }

    /**
     * No null guard, unlike styles: after setScripts(null) callers receive null.
     */
    public List<String> getScripts() {
        return scripts;
    }

    public void setScripts(List<String> scripts) {
        this.scripts = scripts;
    }

    public Map<String, String> getMetas() {
        return metas;
    }

    public void setMetas(Map<String, String> metas) {
        this.metas = metas;
    }

    public String getBodyClasses() {
        return bodyClasses;
    }

    public void setBodyClasses(String bodyClasses) {
        this.bodyClasses = bodyClasses;
    }

    /**
     * Never null: it replaces the root element placeholder of the HTML template.
     */
    public String getRootHtml() {
        // An explicit null becomes "", so the placeholder is replaced by nothing rather than by
        // the text "null".
        return rootHtml == null ? "" : rootHtml;
    }

    public void setRootHtml(String rootHtml) {
        this.rootHtml = rootHtml;
    }
}
