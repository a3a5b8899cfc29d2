/*
 * Renders a web app item by running a script that asks the page's window['hsdk-core'] renderer to
 * render the renderable's JSON. The page template is looked up in configuration by renderable id,
 * and a WebAppScriptTemplateGenerator builds the page script from it. Three flags decide when the
 * render call runs. It is either baked into the generated template, evaluated in load, or
 * evaluated in onPageFinished. A refresh forces it back into the template even for a preloaded
 * single-page app.
 */
package com.galdalor.android.rendering.inner.web.shell;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.HSDKTemplate;
import com.galdalor.android.configurations.Template;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.inner.web.BBWebRenderer;
import com.galdalor.android.rendering.inner.web.template.ScriptTemplateBuilder;

/**
 * Web App container that renders its renderable through the HSDK core renderer.
 */
@DoNotObfuscate
public class BBWebAppRenderer extends BBWebRenderer {

    /**
     * Set once the render call has been evaluated or added to a template; nothing in this class
     * resets it, so load and onPageFinished evaluate the render script at most once after that.
     */
    private boolean isRendered = false;

    /**
     * Becomes true when a finished page's renderable has a "preloadedSPA" preference; it is never
     * cleared here.
     */
    private boolean isPreload = false;

    /**
     * True from refreshView until the next onPageFinished, so the template rebuilt for the refresh
     * includes the render call.
     */
    private boolean isRefresh = false;

    /**
     * Refetched from configuration on each generator or HTML-template request; null when the
     * lookup throws or has no entry for the renderable id.
     */
    private HSDKTemplate hsdkTemplate;

    public BBWebAppRenderer(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs the render call in the current web view instead of in the template, and records that it
     * ran.
     */
    private void evaluateRenderScript() {
        webViewAdapter.evaluateScript(buildRenderScript());
        isRendered = true;
    }

    /**
     * The JSON object is inserted through %s, so its string form is used; a renderable whose JSON
     * is {"id":"a"} yields a script ending in renderer.renderItem({"id":"a"}); with renderItem
     * called only after getRenderer's promise resolves.
     */
    private String buildRenderScript() {
        return String.format(
                "window['hsdk-core']" +
                        ".getRenderer().then(function (renderer) {\n" +
                        "  renderer.renderItem(%s);\n" +
                        "});", renderable.getJsonObject());
    }

    private void fetchTemplateFromConfig(){
        // Cleared first so a failed lookup cannot leave the previous renderable's template in
        // place.
        hsdkTemplate = null;
        try {
            // Any exception in this chain, such as a missing configuration section, is only logged
            // and leaves the template null.
            hsdkTemplate = BBConfigurationManager.getConfiguration().getHsdk().getTemplates().get(renderable.getId());

        } catch (Exception e) {
            BBLogger.warning(BBWebAppRenderer.class.getSimpleName(), "Something went wrong while fetching template from config for " + renderable.getId());
            BBLogger.debug(BBWebAppRenderer.class.getSimpleName(), e.getMessage());
        }
    }

    @DoNotObfuscate
    @NonNull
    @Override
    public String getScriptTemplate(@NonNull Context context) {
        // Getting the generator refetches the template; a null generator means no template exists
        // for this id, so an empty script is returned.
        WebAppScriptTemplateGenerator scriptTemplateGenerator = (WebAppScriptTemplateGenerator) getScriptTemplateGenerator();
        if (scriptTemplateGenerator == null) {
            return "";
        }
        scriptTemplateGenerator.processTemplate(context, hsdkTemplate, renderable);

        // The render call goes into the template unless the page is preloaded and no refresh is
        // running; with isPreload true and isRefresh false it is left out and load evaluates it
        // instead.
        if(!isPreload || isRefresh) {
            scriptTemplateGenerator.stylesheetLoader(buildRenderScript());
            isRendered = true;
        }

        return scriptTemplateGenerator.assemble();
    }

    /**
     * Provides with a new {@link WebAppScriptTemplateGenerator}.
     *
     * @return a new {@link WebAppScriptTemplateGenerator}, or null when no template is configured.
     */
    @DoNotObfuscate
    @Nullable
    @Override
    public ScriptTemplateBuilder getScriptTemplateGenerator() {
        fetchTemplateFromConfig();

        if(hsdkTemplate == null) {
            BBLogger.warning(BBWebAppRenderer.class.getSimpleName(),"Template from config doesn't exist for " + renderable.getId());
            return null;
        }

        return new WebAppScriptTemplateGenerator();
    }

    @DoNotObfuscate
    @NonNull
    @Override
    public Template getTemplateConfigForHtml() {
        // Fetches fresh so the returned template matches the current renderable's id.
        fetchTemplateFromConfig();

        return (Template) hsdkTemplate;
    }

    /**
     * The reused web view's wrapper context is rebased onto the caller's context before the view
     * is attached.
     */
    @Override
    public void load(@NonNull Context context, @NonNull Renderable renderable, @NonNull ViewGroup parent) {
        ((MutableContextWrapper) webViewAdapter.getWrapperContext()).setBaseContext(context);
        initialize(renderable, parent);

        insertPoint.addView(webViewAdapter.getView());
        // Skipped when the template already carried the render call, so the item is not rendered
        // twice.
        if (!isRendered) {
            evaluateRenderScript();
        }
    }

    @Override
    public void onPageFinished(Renderable renderable) {
        // Only the key's presence matters; its value is ignored.
        if (renderable.getPreferences().containsKey("preloadedSPA")) {
            isPreload = true;
        }

        super.onPageFinished(renderable);

        // For a preloaded page, rendering is left to load, which evaluates the script when the
        // view is attached.
        if (!isPreload && !isRendered) {
            evaluateRenderScript();
        }

        // A finished page ends the refresh cycle, so later template builds follow the preload rule
        // again.
        isRefresh = false;
    }

    @Override
    public boolean refreshView() {
        // Set before delegating so the template rebuilt during the refresh includes the render
        // call.
        isRefresh = true;
        return super.refreshView();
    }
}
