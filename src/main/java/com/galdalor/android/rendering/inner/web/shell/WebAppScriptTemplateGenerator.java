/*
 * Builds a web app's bootstrap script as ordered phases pushed onto phaseStack, which build turns
 * into a script through processTemplate and then assemble. The web SDK phases come first in the
 * order pushed. They set a flag that this is not an iOS web view, load the browser feature
 * detection script, load each polyfill only when the feature is unsupported, then load the native
 * shim and the core library. The default dependencies follow: the XHR script, creation of
 * window['hsdk-core'] from a Gson-serialized WebConfig and the plugin list, XHR enabling, the app
 * shell and a startup stub. The renderer may add a render call as a last phase through
 * stylesheetLoader.
 */
package com.galdalor.android.rendering.inner.web.shell;

import android.content.Context;

import androidx.core.util.Pair;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.configurations.Template;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.security.UserGroupsStore;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.leanitems.LeanRenderableView;
import com.galdalor.android.rendering.inner.web.template.ScriptTemplateBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebAppScriptTemplateGenerator extends ScriptTemplateBuilder {

    private static final String TAG = WebAppScriptTemplateGenerator.class.getSimpleName();

    /**
     * This class represents the WebConfig object that HSDK Core expects.
     */
    @DoNotObfuscate
    public class WebConfig {

        String contextRoot;
        String contextPath;
        String remoteContextRoot;
        String portalName;
        String version;
        String staticResourcesRoot;
        String apiRoot;
        String experience;
        String logLevel;
        List<String> userGroups;
        boolean isLean;
        boolean debug;

        public WebConfig(String contextRoot, String remoteContextRoot, String contextPath, String portalName,
                String version, String staticResourcesRoot, String apiRoot, String experience, String logLevel,
                List<String> userGroups, boolean isLean, boolean debug) {
            this.contextRoot = contextRoot;
            this.contextPath = contextPath;
            this.remoteContextRoot = remoteContextRoot;
            this.portalName = portalName;
            this.version = version;
            this.staticResourcesRoot = staticResourcesRoot;
            this.apiRoot = apiRoot;
            this.experience = experience;
            // Lowercased so, for example, a DEBUG log level is sent as "debug".
            this.logLevel = logLevel.toLowerCase();
            this.userGroups = userGroups;
            this.isLean = isLean;
            this.debug = debug;
        }
    }

    @Override
    public final void addDefaultDependencies() {
        addBbxhrScript();

        // setup window['hsdk-core']
        String webSdkConfiguration;
        {
            BBLogger.LogLevel logLevel = BBLogger.getLogLevel();
            BBConfiguration configuration = BBConfigurationManager.getConfiguration();
            // The <% ... %> values stay as literal placeholder text in the JSON, and contextRoot
            // and contextPath both get the baseURL placeholder.
            WebConfig contextConfig = new WebConfig(
                    "<% baseURL %>",
                    "<% remoteURL %>",
                    "<% baseURL %>",
                    "<% portalName %>",
                    "<% version %>",
                    "<% staticResourcesRoot %>",
                    configuration.getExperienceConfiguration().getApiRoot(),
                    configuration.getExperienceConfiguration().getExperience(),
                    logLevel.name(),
                    UserGroupsStore.getUserGroups(),
                    renderable instanceof LeanRenderableView,
                    configuration.getDevelopment().isDebugEnabled()
            );
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            webSdkConfiguration = gson.toJson(contextConfig);
        }

        // initialize webSdk
        String webSdkCoreLoader = String.format(
                "window['hsdk-core'] = window['@backbase/hsdk-core'].create(%s, %s)", webSdkConfiguration, pluginsJson);
        // This phase must come after the core library phase, because it calls the create function
        // that library exposes on window.
        phaseStack.push(wrapScript(webSdkCoreLoader));

        // setup BBXHR
        addBbxhrEnable(webSdkConfiguration);

        String phase;
        {
            // The app shell is loaded only after the core instance and XHR setup phases have been
            // pushed.
            phase = scriptLoader("hsdk/hsdk-app-shell.js");
            phaseStack.push(phase);
        }

        {
            // Defines window.BB.startMobileApp as a stub that logs and resolves to an object whose
            // bootstrap does nothing.
            String createMobileStartupAppListener = "Object.assign(window, { BB: { startMobileApp: function() { console.log('>>>>>>>>>>>> Mobile app started <<<<<<<<<<<<'); return Promise.resolve({bootstrap:function(){}}); }}})";
            phaseStack.push(wrapScript(createMobileStartupAppListener));
        }
    }

    @Override
    public final String build(Context context, Template hsdkTemplateConfig, Renderable renderable) {
        processTemplate(context, hsdkTemplateConfig, renderable);
        return assemble();
    }

    /**
     * Adds the given script, typically the renderer's render call, as a guarded function phase
     * after all default phases.
     */
    public final void stylesheetLoader(String renderScript) {
        phaseStack.push(replaceStaticResourcesRoot(renderScript));
    }

    /**
     * Wraps a script so its errors are logged, not thrown; "a()" becomes "function(){ try{ a();
     * }catch(e){ console.log(e); }; }".
     */
    private static String replaceStaticResourcesRoot(String script) {
        String injectScriptWithErrorCatch = String.format("try{ %s; }catch(e){ console.log(e); };", script);
        return String.format("function(){ %s }", injectScriptWithErrorCatch);
    }

    @Override
    public final void addWidgetCreation() {
        // Intentionally a no-op apart from logging.
        BBLogger.debug(TAG, "Widget creation is not needed for web app script template generation at that stage");
    }

    /*
     * Inject Core config, renderer library & polyfills in correct order.
     */

    @Override
    public final void addWebSdkScript() {

        // inform html that it is not running inside a webview of iOS
        {
            String isUiWebViewSnippet = "window.IS_UIWEBVIEW = false";
            // Pushed first so later scripts can read the flag.
            phaseStack.push(wrapScript(isUiWebViewSnippet));
        }

        // inject detect-browser-features.js
        {
            String script = scriptLoader("hsdk/detect-browser-features-support.js");
            // Pushed before the polyfill phases, which read window.BrowserFeaturesSupport at run
            // time.
            phaseStack.push(script);
        }

        // The array fixes the load order; the map gives each feature key's script path, and every
        // key in the array has an entry.
        String[] polyfillsRequired = new String[]{"es2015", "dom4", "webComponents", "intl"};
        Map<String, String> supportedPolyfillsMap = new HashMap<>();
        supportedPolyfillsMap.put("es2015", "hsdk/polyfills/core-js.js");
        supportedPolyfillsMap.put("dom4", "hsdk/polyfills/dom4.js");
        supportedPolyfillsMap.put("webComponents", "hsdk/polyfills/web-components.js");
        supportedPolyfillsMap.put("intl", "hsdk/polyfills/intl.js");

        Pair<String[], Map<String, String>> entry = new Pair(polyfillsRequired, supportedPolyfillsMap);

        // check if polyfills needs to be loaded & load them
        for (String requiredPolyfill : entry.first) {
            String injectPolyfill = String.format("script.src = '%s';", entry.second.get(requiredPolyfill));
            String injectPolyfillScript =
                    "var head = document.getElementsByTagName('head')[0];"
                            + "var script = document.createElement('script');"
                            + "script.onload = script.onerror = f;"
                            + injectPolyfill
                            + "head.appendChild(script);";

            String injectPolyfillFunction = String.format("function(){ %s }", injectPolyfillScript);

            // For "dom4" this phase sets f to __phase_callback__; if
            // BrowserFeaturesSupport['dom4'] is not exactly true it appends a script for
            // hsdk/polyfills/dom4.js whose onload and onerror both call f, otherwise it calls f at
            // once. Either way the phase continues, even if the polyfill fails to load.
            String checkAndLoadPolyFill = String.format(
                    "var f = __phase_callback__; if (window.BrowserFeaturesSupport['%s'] !== true) { (%s)(); } else { f(); }", requiredPolyfill,
                    injectPolyfillFunction);
            phaseStack.push(replaceStaticResourcesRoot(checkAndLoadPolyFill));
        }

        // inject hsdk-core.js
        String[] nativeShimScripts = new String[]{"hsdk/polyfills/web-components-native-shim.js", "hsdk/hsdk-core.js"};
        // The native shim is pushed before hsdk-core.js so it is in place when the core loads.
        for (String script : nativeShimScripts) {
            String injectScript = scriptLoader(script);
            phaseStack.push(injectScript);
        }
    }
}
