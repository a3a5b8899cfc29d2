/*
 * Builds the JavaScript boot sequence that loads a widget's styles, libraries, scripts and the web
 * SDK in a fixed order and then renders the widget. processTemplate reads the HTML template asset
 * to find which phase markers it contains and in which line order. It then calls the add methods
 * for each phase in that order, and each pushes function fragments containing a __phase_callback__
 * token onto phaseStack. assemble pops the fragments and nests each one as the callback of the one
 * pushed before it, so they run in push order, each starting once the previous one has loaded or
 * failed. It then fills in configuration placeholders. processTemplate must run before assemble or
 * any add method, because it creates phaseStack.
 */
package com.galdalor.android.rendering.inner.web.template;

import android.content.Context;
import android.content.res.AssetManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.configurations.Template;
import com.galdalor.android.configurations.experimental.ExperimentalHelper;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.MissingTemplateException;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.model.ItemType;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.leanitems.LeanRenderableView;
import com.galdalor.android.plugins.PluginRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScriptTemplateBuilder {

    private static final String TAG = "";
    /**
     * Set by processTemplate and read by addWidgetCreation, so it is in place before the
     * widget-creation phase runs.
     */
    protected Renderable renderable;
    /**
     * Null until processTemplate creates it, and assemble empties it. Fragments go on the top, so
     * the most recently added fragment becomes the innermost callback.
     */
    protected Deque<String> phaseStack;
    /**
     * Captured once when the builder is created. addBbxhrEnable instead exports the plugins again
     * when it runs.
     */
    protected String pluginsJson = PluginRegistry.exportPlugins();

    /**
     * Each processTemplate call creates a fresh stack, so repeated builds do not pile up fragments
     * from earlier calls.
     */
    public String build(Context context, Template templateData, Renderable renderable) {
        processTemplate(context, templateData, renderable);
        return assemble();
    }

    public final void processTemplate(Context context, Template templateData, Renderable renderable) {
        try {
            this.renderable = renderable;

            // Iteration follows template line order, so phases apply in the order their markers
            // appear. A marker absent from the template means its phase is skipped entirely.
            Map<String, Integer> sortedPhases = readPhaseOffsets(context.getAssets());
            phaseStack = new ArrayDeque<>();

            for (String phase : sortedPhases.keySet()) {
                applyPhase(phase, templateData);
            }

        } catch (Exception e) {
            // Any failure, whether opening the asset or inside a phase, surfaces as
            // MissingTemplateException.
            BBLogger.error(TAG,
                    e,
                    "Script Template is missing from backbase/web-sdk-mobile/html/widget_template.html");
            throw new MissingTemplateException("Script Template is missing from "
                    + "backbase/web-sdk-mobile/html/widget_template.html");
        }
    }

    /**
     * Orders phases by the line on which they appear in the template.
     */
    public final class PhaseOrderComparator implements Comparator {

        private Map<String, Integer> offsets;

        public PhaseOrderComparator(Map<String, Integer> phasesOffsets) {
            offsets = phasesOffsets;
        }

        @Override
        public final int compare(Object a, Object b) {
            String stringA = (String) a;
            String stringB = (String) b;
            // Each matching line holds exactly one marker, so distinct phases always have distinct
            // line numbers. No two keys compare equal, and the TreeMap keeps all of them.
            return offsets.get(stringA) - (offsets.get(stringB));
        }
    }

    public void addWebSdkScript() {
        String mobileScriptPath;
        // Debug mode picks the unminified bundle. Otherwise the .min.js bundle is loaded.
        if (BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled()) {
            mobileScriptPath = "web-sdk-mobile/dist/web-sdk-mobile.js";
        } else {
            mobileScriptPath = "web-sdk-mobile/dist/web-sdk-mobile.min.js";
        }

        phaseStack.push(scriptLoader(mobileScriptPath));
    }

    private Map<String, Integer> readPhaseOffsets(AssetManager assetManager) throws IOException {
        Map<String, Integer> offsetPairs = new HashMap<>();
        List<String> phases = new ArrayList<>();
        phases.add("<!--% default dependencies %-->");
        phases.add("<!--% custom styles %-->");
        phases.add("<!--% extra libraries %-->");
        phases.add("<!--% custom scripts %-->");
        phases.add("<!--% platform dependent %-->");
        phases.add("<!--% widget creation %-->");
        InputStream is = assetManager.open("backbase/web-sdk-mobile/html/widget_template.html");
        // Closing the reader also closes the asset stream.
        try (LineNumberReader reader = new LineNumberReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) break;

                // Lines are trimmed, so a marker may be indented but must be the only text on its
                // line. If a marker appears twice, the later line number overwrites the earlier
                // one.
                if (phases.contains(line.trim())) {
                    // After readLine, getLineNumber gives the 1-based number of the line just
                    // read, for example 12 for the twelfth line.
                    offsetPairs.put(line.trim(), reader.getLineNumber());
                }
            }

        }
        PhaseOrderComparator comparator;
        Map<String, Integer> sortedPhases;
        comparator = new PhaseOrderComparator(offsetPairs);
        sortedPhases = new TreeMap<>(comparator);
        sortedPhases.putAll(offsetPairs);

        return sortedPhases;
    }

    private void addStyles(Template templateData) {
        BBLogger.debug(TAG, "Injecting styles on the template");
        // Empty entries are skipped. Each remaining style becomes a link-tag loader whose
        // $(contextRoot) token is replaced by the debug context root.
        if (templateData != null && templateData.getStyles() != null && !templateData.getStyles().isEmpty()) {
            for (String style : templateData.getStyles()) {
                if (style.length() <= 0) {
                    continue;
                }

                style = stylesheetLoader(style);
                style = replaceDebugContextRoot(style);
                phaseStack.push(style);
            }
        }
    }

    private static String replaceStaticResourcesRoot(String baseUrl) {
        StringBuilder fullPath = new StringBuilder();
        // Only the major version counts. "6.1.0" splits to "6", giving debugContextRoot +
        // "static/items", while a major of "5" gives debugContextRoot + "static".
        String cxpVersion = BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion()
                .split("\\.")[0];
        fullPath.append(BBConfigurationManager.getConfiguration().getDevelopment().getDebugContextRoot());
        if (cxpVersion.equals("5")) {
            fullPath.append("static");
        } else {
            fullPath.append("static/items");
        }
        return baseUrl.replaceAll("<% staticResourcesRoot %>", fullPath.toString());
    }

    /**
     * An exception is logged to the console, and the callback is still invoked after the
     * try/catch, so the chain goes on. The parentheses let the function expression put in place of
     * the token be called directly.
     */
    public static String wrapScript(String script) {
        return String.format("function(){ %s }", String.format("try{ %s; }catch(e){ console.log(e); }; (__phase_callback__)();", script));
    }

    /**
     * Chains the pushed phases so that each one runs the next as its callback.
     */
    public final String assemble() {
        String bootService = "function(){}";

        // Suppose fragments A then B were pushed. B is popped first and gets function(){} as its
        // callback. Then A is popped and gets the filled-in B, so the result runs A, then B, then
        // the empty function.
        while (!phaseStack.isEmpty()) {
            String out = phaseStack.pop();
            bootService = out.replace("__phase_callback__", bootService);
        }

        bootService = String.format("", bootService);
        // Placeholders are filled after nesting, so the tokens in every fragment are replaced in
        // one pass over the combined string.
        bootService = replaceContextRoot(bootService);
        bootService = replaceRemoteUrl(bootService);
        bootService = replacePortalName(bootService);
        bootService = replaceVersion(bootService);
        bootService = replaceStaticResourcesRoot(bootService);
        return bootService;
    }

    public final void addBbxhrEnable(String model) {
        // Both bbxhr methods do nothing unless the experimental BBXHR flag is on. The model and
        // the plugins are inserted as literal JavaScript.
        if (ExperimentalHelper.getInstance().isBBXHR()) {
            String script = String.format("window['@backbase/bbxhr'].enable(%s, %s)", model, PluginRegistry.exportPlugins());
            phaseStack.push(wrapScript(script));
        }
    }

    public final void addBbxhrScript() {
        if (ExperimentalHelper.getInstance().isBBXHR()) {
            String bbxhr = "web-sdk-mobile/dist/bbxhr.js";
            phaseStack.push(scriptLoader(bbxhr));
        }
    }

    public static String scriptLoader(String path) {
        // The callback is attached to both onload and onerror, so the chain moves on even when a
        // script fails to load. The next fragment starts only after this script has finished
        // loading.
        return String.format("function(){ %s }", "var head = document.getElementsByTagName('head')[0];"
                + "var script = document.createElement('script');"
                + "script.onload = script.onerror = __phase_callback__;"
                + String.format("script.src = '%s';", path)
                + "head.appendChild(script);");
    }

    private void addExtraLibraries(Template templateData) {
        BBLogger.debug(TAG, "Injecting extra libraries on the template");
        if (templateData != null
                && templateData.getExtraLibraries() != null
                && !templateData.getExtraLibraries().isEmpty()) {
            // Same handling as styles, except each library is loaded through a script tag.
            for (String library : templateData.getExtraLibraries()) {
                if (library.length() <= 0) {
                    continue;
                }
                library = scriptLoader(library);
                library = replaceDebugContextRoot(library);
                phaseStack.push(library);
            }
        }
    }


    public void addWidgetCreation() {
        StringBuilder b = new StringBuilder();
        // The renderable's JSON and the plugin JSON are inserted as JavaScript literals.
        b.append(String.format("var widgetModel = %s;", this.renderable.getJsonObject()));
        b.append(String.format("var plugins = %s;", this.pluginsJson));
        this.renderable.setPreference("locale", Backbase.getInstance().getAcceptedLanguage());
        BBConfiguration configuration = BBConfigurationManager.getConfiguration();
        BBLogger.LogLevel logLevel = BBLogger.getLogLevel();
        // The render call takes, in order: the root element id, context root, remote context root,
        // API root, widget model, plugins, lower-cased log level, experience name, whether the
        // item is a page, whether it is a lean view, and the known security hashes as a JSON
        // array.
        b.append("window.cxp.mobile.render('widget-root','")
                .append(configuration.getContextRoot())
                .append("','")
                .append(configuration.getExperienceConfiguration().getRemoteContextRoot())
                .append("','")
                .append(configuration.getExperienceConfiguration().getApiRoot())
                .append("',")
                .append(this.renderable.getJsonObject())
                .append(",").append(this.pluginsJson)
                .append(",'").append(logLevel.toString().toLowerCase())
                .append("','").append(configuration.getExperienceConfiguration().getExperience())
                .append("',").append(this.renderable.getType() == ItemType.PAGE)
                .append(",").append(this.renderable instanceof LeanRenderableView)
                .append(",").append(StringUtils.listToJSONArrayString(SecurityViolationReporter
                        .getKnownHashes()))
                .append(");");
        String loader = b.toString();
        phaseStack.push(wrapScript(loader));
    }

    /**
     * Maps a marker to the method that pushes its fragments. processTemplate never reaches the
     * default branch, because readPhaseOffsets only admits the six markers handled here.
     */
    private void applyPhase(String phase, Template templateData) {
        switch (phase) {
            case "<!--% custom styles %-->":
                addStyles(templateData);
                break;
            case "<!--% extra libraries %-->":
                addExtraLibraries(templateData);
                break;
            case "<!--% custom scripts %-->":
                addScripts(templateData);
                break;
            case "<!--% default dependencies %-->":
                addDefaultDependencies();
                break;
            case "<!--% platform dependent %-->":
                addWebSdkScript();
                break;
            case "<!--% widget creation %-->":
                addWidgetCreation();
                break;
            default:
                throw new IllegalArgumentException("Unsupported phase");
        }
    }

    public void addDefaultDependencies() {
        // This phase runs in this order: bbxhr.js if enabled, promise.min.js,
        // portal-client-shim.js, the setupPortalShim call, then the bbxhr enable call.
        addBbxhrScript();
        List<String> scripts = new ArrayList<>();
        scripts.add("web-sdk-mobile/dist/promise.min.js");
        scripts.add("web-sdk-mobile/dist/portal-client-shim.js");

        for (String script : scripts) {
            phaseStack.push(scriptLoader(script));
        }
        // Pushed after the two loaders, so it runs only once both have loaded or failed. Its
        // placeholders are filled later by assemble.
        phaseStack.push(wrapScript("window.setupPortalShim(window, { contextRoot: \"<% baseURL %>\", contextPath: \"<% baseURL %>\", remoteContextRoot: \"<% remoteURL %>\", portalName: \"<% portalName %>\", version: \"<% version %>\", staticResourcesRoot: \"<% staticResourcesRoot %>\" });"));
        addBbxhrEnable("{}");
    }

    private void addScripts(Template templateData) {
        BBLogger.debug(TAG, "Injecting scripts on the template");
        if (templateData != null && templateData.getScripts() != null && !templateData.getScripts().isEmpty()) {
            for (String script : templateData.getScripts()) {
                if (script.length() <= 0) {
                    continue;
                }

                // Template scripts are inline code, so they are wrapped rather than loaded by URL.
                script = wrapScript(script);
                phaseStack.push(script);
            }
        }
    }

    /**
     * Like scriptLoader but appends a stylesheet link. Both onload and onerror continue the chain.
     */
    private static String stylesheetLoader(String path) {
        return String.format("function(){ %s }", "var head = document.getElementsByTagName('head')[0];"
                + "var style = document.createElement('link');"
                + "style.onload = style.onerror = __phase_callback__;"
                + String.format("style.href = '%s';", path)
                + "style.rel = 'stylesheet';"
                + "style.type = 'text/css';"
                + "head.appendChild(style);"
        );
    }


    private static String replaceVersion(String baseUrl) {
        // Only the major version goes in, so "6.1.0" gives "6".
        return baseUrl.replaceAll("<% version %>", BBConfigurationManager.getConfiguration().getExperienceConfiguration().getVersion().split("\\.")[0]);
    }

    private static String replacePortalName(String baseUrl) {
        return baseUrl.replaceAll("<% portalName %>", BBConfigurationManager.getConfiguration().getExperienceConfiguration().getExperience());
    }

    private static String replaceRemoteUrl(String url) {
        return url.replaceAll("<% remoteURL %>", BBConfigurationManager.getConfiguration().getExperienceConfiguration().getRemoteContextRoot());
    }

    private static String replaceContextRoot(String url) {
        return url.replaceAll("", BBConfigurationManager.getConfiguration().getContextRoot());
    }

    private static String replaceDebugContextRoot(String baseUrl) {
        // Replaces the $(contextRoot) token in style and library URLs with the debug context root.
        String debugContextRoot = BBConfigurationManager.getConfiguration().getDevelopment().getDebugContextRoot();
        if ("".equals(debugContextRoot)) {
            return baseUrl.replace("$(contextRoot)/", debugContextRoot);
        } else {
            return baseUrl.replace("$(contextRoot)", debugContextRoot);
        }
    }
}
