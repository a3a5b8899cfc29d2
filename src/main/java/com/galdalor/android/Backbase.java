/*
 * Serves as the single entry point of the library: a lazily created singleton that wires together
 * configuration, events, cookies, targeting, preloading, performance tracking, plugins, models,
 * flows, networking, navigation, memory trimming, deep links and clients, then forwards nearly
 * every public call to one of those modules. The initialize method must run before any other use,
 * because getInstance returns null until then and setConfigurationPath dereferences the static
 * instance directly. Module creation order matters: configuration is read first so later steps can
 * query it, and modules that take others as constructor arguments are built after them. Static
 * state (SSL algorithm, app name and version) is shared across all calls and must be set before
 * initialize to take effect.
 */
package com.galdalor.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.clients.auth.AuthClient;
import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.networking.error.ErrorResolverRegistry;
import com.galdalor.android.core.networking.error.ErrorResponseResolver;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.security.certificates.SecurityCertificateValidator;
import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.android.core.session.GuardedCookieStorageManager;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.listeners.ConfigurationListener;
import com.galdalor.android.listeners.ContentListener;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.listeners.NavigationEventListener;
import com.galdalor.android.listeners.OnTargetingAlternativeSelected;
import com.galdalor.android.listeners.OnTargetingExecute;
import com.galdalor.android.listeners.PubSubListener;
import com.galdalor.android.listeners.SecurityViolationListener;
import com.galdalor.android.listeners.StatusCheckerListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.CacheType;
import com.galdalor.android.modules.ClientRegistry;
import com.galdalor.android.modules.LanguageModule;
import com.galdalor.android.modules.MemoryManagementModule;
import com.galdalor.android.modules.PerformanceTracker;
import com.galdalor.android.modules.PluginRegistry;
import com.galdalor.android.modules.PubSubModule;
import com.galdalor.android.modules.SecurityChecker;
import com.galdalor.android.modules.SecurityModule;
import com.galdalor.android.modules.inner.BBModelModule;
import com.galdalor.android.modules.inner.ContentLoader;
import com.galdalor.android.modules.inner.DeepLinkHandler;
import com.galdalor.android.modules.inner.FlowMappingModule;
import com.galdalor.android.modules.inner.InnerConfigurationModule;
import com.galdalor.android.modules.inner.InnerNetworkModule;
import com.galdalor.android.modules.inner.InnerPubSubModule;
import com.galdalor.android.modules.inner.MemoryTrimListener;
import com.galdalor.android.modules.inner.NavigationEventBroadcaster;
import com.galdalor.android.modules.inner.PerformanceTracking;
import com.galdalor.android.modules.inner.PreloadManager;
import com.galdalor.android.modules.inner.TargetingManager;
import com.galdalor.android.navigation.inner.NavigationFlowResolver;
import com.galdalor.android.navigation.inner.NavigationMappingManager;
import com.galdalor.android.plugins.Plugin;
import com.galdalor.android.rendering.campaign.CreativeRenderer;
import com.galdalor.android.rendering.inner.BBRendererFactory;
import com.galdalor.android.rendering.inner.preload.PreloadNotificationHelperFactory;
import com.galdalor.android.rendering.inner.web.shell.BBWebAppRenderer;
import com.galdalor.android.rendering.page.PageRenderer;
import com.galdalor.android.rendering.page.UniformPageRenderer;
import com.galdalor.android.rendering.targeting.TargetingRenderer;
import com.galdalor.android.utils.net.utils.SslAlgName;

import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DoNotObfuscate
public final class Backbase implements ClientRegistry, PubSubModule, LanguageModule, PerformanceTracker, PluginRegistry {
    protected static final String LOGTAG = "Backbase";
    /**
     * Created by the first initialize call and reused by later ones; stays null until then, which
     * getInstance reports with a logged error.
     */
    private static Backbase backbase = null;
    /**
     * Read only inside initialize and passed to the network module, so setSslAlgName must be
     * called before initialize; otherwise the field is still null when handed over.
     */
    private static SslAlgName sslAlgName;
    /**
     * Both defaults are overwritten by initialize with the host package's label and versionName.
     */
    private static String appName = "Backbase";
    private static String appVersion = "7.9.1";
    public static final String CONFIG_FILE_ASSETS_PATH = "backbase/static/conf/config.json";
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * keeps the application-wide one.
     */
    private Context appContext;
    private LanguageModule localizationModule;
    private BBCookieStorageManager bbCookieStorageManager;
    private PubSubModule eventsModule;
    private BBModelModule modelModule;
    private PerformanceTracker performanceTrackingModule;
    private PreloadManager preloadModule;
    private ContentLoader structuredContentModule;
    private BBConfigurationManager bbConfigurationManager;
    private NavigationEventBroadcaster navigationModule;
    private SecurityChecker securityModule;
    private SecurityModule httpModule;
    /**
     * Registered as component callbacks on the application context; initialize unregisters the
     * previous one before replacing it.
     */
    private MemoryManagementModule memoryManagementModule;
    private PluginRegistry pluginsModule;
    /**
     * Taken from the registry's own shared instance as the last step of initialize, so error
     * resolvers registered here are visible to any other code using that instance.
     */
    private ErrorResolverRegistry bbRequestErrorManager;
    private FlowMappingModule bbFlowModule;
    private DeepLinkHandler deepLinkModule;
    private ClientRegistry clientModule;
    private TargetingManager targetingModule;

    /**
     * Same as the three-argument form with decryption enforced.
     */
    public static void initialize(@NonNull Context context, @NonNull String bbConfPath) {
        initialize(context, bbConfPath, true);
    }

    /**
     * Calling this again reuses the same instance but rebuilds every module and reloads the
     * configuration file, so listeners, observers and plugins registered on the old modules are
     * dropped from the facade.
     */
    public static void initialize(@NonNull Context context, @NonNull String bbConfPath, boolean enforceDecryption) {
        LogLevel logLevel;
        if (backbase == null) {
            backbase = new Backbase();
        }

        // Falls back to a fixed version string when the package lookup fails.
        appVersion = getAppVersionFromPackage(context);
        PackageManager packageManager = context.getPackageManager();
        appName = context.getApplicationInfo().loadLabel(packageManager).toString();
        backbase.appContext = context.getApplicationContext();
        // Only used to construct the model module below.
        NavigationMappingManager bbNavigationManager = new NavigationMappingManager(context);

        // load config properties
        backbase.bbConfigurationManager = new BBConfigurationManager(backbase.appContext);
        // A static flag set before the file is read, so the load below honours it.
        BBConfigurationManager.enforceConfigurationDecryption(enforceDecryption);
        backbase.bbConfigurationManager.getConfigurationFromFile(bbConfPath);
        // Each guarded module gets its own handler; the handler class has no fields, so every
        // instance reports violations the same way.
        backbase.securityModule = new InnerConfigurationModule(new SecurityBreachHandler());
        backbase.localizationModule = new PreloadNotificationHelperFactory();
        // Create the eventsModule
        backbase.eventsModule = new InnerPubSubModule(new SecurityBreachHandler(), backbase.appContext);
        backbase.bbCookieStorageManager = new GuardedCookieStorageManager(new SecurityBreachHandler());
        // Initialised before the client registry receives it further down.
        backbase.bbCookieStorageManager.init();
        backbase.targetingModule = new TargetingManager();
        backbase.preloadModule = new PreloadManager(backbase.appContext, backbase.eventsModule);
        backbase.performanceTrackingModule = new PerformanceTracking(backbase.appContext);
        backbase.pluginsModule = new NavigationFlowResolver(context);
        backbase.structuredContentModule = new ContentLoader();
        // Depends on navigation, performance, preload, targeting, localization and content
        // modules, so all of them must already exist.
        backbase.modelModule = new BBModelModule(backbase.appContext, bbNavigationManager,
                backbase.performanceTrackingModule, backbase.preloadModule, backbase.targetingModule,
                backbase.localizationModule, backbase.structuredContentModule);
        backbase.bbFlowModule = new FlowMappingModule(backbase.modelModule, context);
        backbase.httpModule = new InnerNetworkModule(new SecurityBreachHandler());
        // Timing covers everything up to the matching end call: navigation, memory and client
        // modules, log level, network setup and the security checks.
        backbase.performanceTrackingModule.startPerformanceEvent("Initializing library");
        backbase.navigationModule = new NavigationEventBroadcaster(backbase.appContext, backbase.modelModule, backbase.bbFlowModule);
        // On a repeat initialize the old listener is unregistered first; without this both the old
        // and the new module would stay registered and receive trim callbacks.
        if (backbase.memoryManagementModule != null) {
            backbase.appContext.unregisterComponentCallbacks(backbase.memoryManagementModule);
        }
        backbase.memoryManagementModule = new MemoryTrimListener(backbase.eventsModule);
        backbase.deepLinkModule = new DeepLinkHandler();
        backbase.clientModule = new com.galdalor.android.modules.inner.ClientRegistry(backbase.appContext, backbase.bbCookieStorageManager);
        // Adjusts the level only when the logger's current level has an ordinal of at least
        // DEBUG's. With the logger at DEBUG and debug disabled in the loaded configuration, the
        // level drops to WARN; with debug enabled it stays at DEBUG.
        if (BBLogger.getLogLevel().ordinal() >= BBLogger.LogLevel.DEBUG.ordinal()) {
            if (BBConfigurationManager.getConfiguration().getDevelopment().isDebugEnabled()) {
                logLevel = LogLevel.DEBUG;
            } else {
                logLevel = LogLevel.WARN;
            }
            setLogLevel(logLevel);
        }
        // The network module is initialised, given the static SSL algorithm, and only then has
        // security set up.
        backbase.httpModule.initialize(context);
        backbase.httpModule.setSslAlgorithm(sslAlgName);
        backbase.httpModule.setupSecurity(context);
        // Both checks read the configuration loaded from bbConfPath earlier in this method.
        backbase.securityModule.checkSecurity(backbase.appContext, BBConfigurationManager.getConfiguration());
        backbase.securityModule.verifyResources(backbase.appContext, BBConfigurationManager.getConfiguration());
        backbase.performanceTrackingModule.endPerformanceEvent("Initializing library");
        // Renderer types become available to the factory only after this point.
        BBRendererFactory.registerRenderer(PageRenderer.class);
        BBRendererFactory.registerRenderer(UniformPageRenderer.class);
        BBRendererFactory.registerRenderer(CreativeRenderer.class);
        BBRendererFactory.registerRenderer(TargetingRenderer.class);
        BBRendererFactory.registerRenderer(BBWebAppRenderer.class);
        // Registered on the application context, so memory trim callbacks reach the memory management
        // module.
        backbase.appContext.registerComponentCallbacks(backbase.memoryManagementModule);
        // Assigned last, so registerErrorResponseResolver and getResolverByCode fail with a null
        // field if initialize has not run.
        backbase.bbRequestErrorManager = ErrorResolverRegistry.getInstance();
    }

    /**
     * Same as the three-argument form with the flag off.
     */
    public static void setConfigurationPath(@NonNull String configurationPath, @NonNull ConfigurationListener listenerOnDone) {
        setConfigurationPath(configurationPath, listenerOnDone, false);
    }

    /**
     * Requires initialize to have run, since the static instance is dereferenced. Replaces the
     * configuration manager and loads from the URL, reporting the outcome through listenerOnDone;
     * the flag is passed to the static decryption setting, which affects later loads too.
     */
    public static void setConfigurationPath(@NonNull String configurationPath, @NonNull ConfigurationListener listenerOnDone,
                                             boolean enforceSignedConfigurations) {
        backbase.bbConfigurationManager = new BBConfigurationManager(backbase.appContext);
        BBConfigurationManager.enforceConfigurationDecryption(enforceSignedConfigurations);
        backbase.bbConfigurationManager.getConfigurationFromURL(configurationPath, listenerOnDone);
    }

    /**
     * Defaults to CacheType.NONE.
     */
    public final void getModel(@NonNull ModelListener<Model> listener, @NonNull ModelSource... sources) {
        getModel(listener, CacheType.NONE, sources);
    }

    public final void getModel(@NonNull ModelListener<Model> listener, @NonNull CacheType cacheType, @NonNull ModelSource... sources) {
        this.modelModule.getModel(listener, cacheType, sources);
    }

    /**
     * Each publish and observer method forwards unchanged to the pub/sub module created in
     * initialize.
     */
    @Override
    public final void publishEvent(@NonNull String event, @Nullable Object data) {
        this.eventsModule.publishEvent(event, data);
    }

    @Override
    public final void publishEvent(@NonNull String event, @NonNull String key, @Nullable Object data) {
        this.eventsModule.publishEvent(event, key, data);
    }

    @Override
    public final void publishEventInChannel(@NonNull String s, @NonNull String s1, @Nullable Object o) {
        this.eventsModule.publishEventInChannel(s, s1, o);
    }

    @Override
    public final void publishEventInChannel(@NonNull String s, @NonNull String s1, @NonNull String s2, @Nullable Object o) {
        this.eventsModule.publishEventInChannel(s, s1, s2, o);
    }

    /**
     * An empty map stands for no targeting properties.
     */
    public final void selectTargetingAlternativeFor(@NonNull Renderable renderable, @NonNull OnTargetingAlternativeSelected listener) {
        this.targetingModule.selectAlternative(renderable, new HashMap(), listener);
    }

    public final void selectTargetingAlternativeFor(@NonNull Renderable renderable, @NonNull Map<String, List<String>> targetingProperties, @NonNull OnTargetingAlternativeSelected listener) {
        this.targetingModule.selectAlternative(renderable, targetingProperties, listener);
    }

    /**
     * The performance methods forward to the tracking module, which initialize also uses to time
     * its own start-up.
     */
    @Override
    public final void startPerformanceEvent(@NonNull String eventName, @Nullable Map<String, String> data) {
        this.performanceTrackingModule.startPerformanceEvent(eventName, data);
    }

    @Override
    public final void startPerformanceEvent(@NonNull String eventName, @Nullable Map<String, String> data, @NonNull String metricType) {
        this.performanceTrackingModule.startPerformanceEvent(eventName, data, metricType);
    }

    @Override
    public final void startPerformanceEvent(@NonNull String eventName) {
        this.performanceTrackingModule.startPerformanceEvent(eventName);
    }

    @NonNull
    public static String getAppName() {
        return appName;
    }

    @NonNull
    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * On NameNotFoundException the error is logged and the fixed library version string is
     * returned instead.
     */
    private static String getAppVersionFromPackage(Context context) {
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            BBLogger.error(LOGTAG, e);
            version = "7.9.1";
        }

        return version;
    }

    /**
     * Reports a missing initialize by logging and returning null; requireInstance is the throwing
     * variant.
     */
    @Nullable
    public static Backbase getInstance() {
        if (backbase == null) {
            BBLogger.error(LOGTAG, "Backbase needs to be initialized first!");
            return null;
        }
        return backbase;
    }

    @NonNull
    public static Backbase requireInstance() {
        Backbase instance = getInstance();
        if (instance == null) {
            throw new IllegalStateException("Backbase has not been initialized.");
        }
        return instance;
    }

    /**
     * Returns the fixed library version, independent of appVersion, which comes from the host
     * package.
     */
    @NonNull
    public static String getVersion() {
        return "7.9.1";
    }

    /**
     * Maps by ordinal, so the two enums must keep matching order: WARN has ordinal 2 and selects
     * the logger's third level. A constant with an ordinal beyond the logger enum's size would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static void setLogLevel(@NonNull LogLevel logLevel) {
        BBLogger.setLogLevel(BBLogger.LogLevel.values()[logLevel.ordinal()]);
    }

    /**
     * Takes effect only on the next initialize call, which is where the value is passed to the
     * network module.
     */
    public static void setSslAlgName(@NonNull SslAlgName algName) {
        sslAlgName = algName;
    }

    /**
     * Returns whatever the targeting module's putCustomValue returns for this key.
     */
    @Nullable
    public final String addTargetingParameter(@NonNull String key, @NonNull String value) {
        return this.targetingModule.putCustomValue(key, value);
    }

    public final void checkAppStatus(@NonNull StatusCheckerListener listener) {
        this.modelModule.checkAppStatus(listener);
    }

    public final void clearTargetingParameters() {
        this.targetingModule.clearCustomValues();
    }

    @Override
    public final void endPerformanceEvent(@NonNull String eventName) {
        this.performanceTrackingModule.endPerformanceEvent(eventName);
    }

    @NonNull
    public final Map<String, List<String>> entriesFromParameters() {
        return this.targetingModule.getCustomValueLists();
    }

    public final void executeTargetingUUP(@NonNull OnTargetingExecute listener) {
        this.targetingModule.executeTargeting(listener);
    }

    @Override
    @NonNull
    public final String getAcceptedLanguage() {
        return this.localizationModule.getAcceptedLanguage();
    }

    @Nullable
    public final BBCookieStorageManager getBBCookieStorageManager() {
        return this.bbCookieStorageManager;
    }

    /**
     * The client methods go through the static instance rather than this, so they act on the
     * module built by the latest initialize.
     */
    @Override
    @NonNull
    public final AuthClient getAuthClient() {
        return backbase.clientModule.getAuthClient();
    }

    @Override
    @NonNull
    public final <T extends DBSClient> T getClient(@NonNull Class<T> oClass) {
        return backbase.clientModule.getClient(oClass);
    }

    @NonNull
    @DoNotObfuscate
    public final BBConfiguration getConfiguration() {
        return BBConfigurationManager.getConfiguration();
    }

    public final void getContentByPath(@NonNull String loader, @NonNull String path, @NonNull ContentListener listener) {
        this.structuredContentModule.loadContentByPath(loader, path, listener);
    }

    public final void getContentByReference(@Nullable String referenceId, @NonNull ContentListener listener) {
        this.structuredContentModule.loadContent(referenceId, listener);
    }

    @Nullable
    public final Model getCurrentModel() {
        return this.modelModule.getCurrentModel();
    }

    @Override
    @Nullable
    public final <T> T getRegisteredPlugin(@NonNull Class<T> oClass) {
        return this.pluginsModule.getRegisteredPlugin(oClass);
    }

    /**
     * Looks up the resolver registered for an error code, or null if the registry has none.
     */
    @Nullable
    public final ErrorResponseResolver getResolverByCode(int i) {
        return this.bbRequestErrorManager.getResolver(i);
    }

    /**
     * Invalidates the model first, then stops on-demand preloading.
     */
    public final void invalidateModel() {
        this.modelModule.invalidateModel();
        this.preloadModule.stopOnDemandPreload();
    }

    @Override
    public final boolean onPluginResult(int requestCode, int resultCode, @NonNull Intent data) {
        return this.pluginsModule.onPluginResult(requestCode, resultCode, data);
    }

    @Override
    public final void registerAuthClient(@NonNull AuthClient authClient) {
        backbase.clientModule.registerAuthClient(authClient);
    }

    @Override
    public final void registerClient(@NonNull DBSClient client) {
        backbase.clientModule.registerClient(client);
    }

    public final boolean registerErrorResponseResolver(int code, @NonNull ErrorResponseResolver errorResponseResolver) {
        return this.bbRequestErrorManager.register(code, errorResponseResolver);
    }

    public final void registerNavigationEventListener(@NonNull NavigationEventListener navigationListener) {
        this.navigationModule.addListener(navigationListener);
    }

    @Override
    public final void registerObserver(@NonNull String eventId, @NonNull BroadcastReceiver observer) {
        this.eventsModule.registerObserver(eventId, observer);
    }

    @Override
    public final void registerObserverInChannel(@NonNull String eventId, @NonNull String channel, @NonNull BroadcastReceiver observer) {
        this.eventsModule.registerObserverInChannel(eventId, channel, observer);
    }

    @Override
    public final void registerPlugin(@NonNull Plugin plugin) {
        this.pluginsModule.registerPlugin(plugin);
    }

    public final void registerPreloadGlobalObserver(@NonNull BroadcastReceiver observer) {
        this.preloadModule.registerGlobalLoadedReceiver(observer);
    }

    public final void registerPreloadItemObserver(@NonNull BroadcastReceiver observer) {
        this.preloadModule.registerItemLoadedReceiver(observer);
    }

    @Override
    public final void registerPubSubListener(@NonNull PubSubListener listener) {
        this.eventsModule.registerPubSubListener(listener);
    }

    @Nullable
    public final String removeTargetingParameter(@NonNull String key) {
        return this.targetingModule.removeCustomValue(key);
    }

    public final void routeDeepLink(@NonNull Uri deepLink) {
        this.deepLinkModule.handleDeepLink(deepLink);
    }

    @Override
    public final boolean setAcceptedLanguage(@Nullable String acceptedLanguageCode) {
        return this.localizationModule.setAcceptedLanguage(acceptedLanguageCode);
    }

    /**
     * Both setters act on the network module built during initialize; a later initialize replaces
     * that module.
     */
    public final void setCookiePolicy(@NonNull CookiePolicy cookiePolicy) {
        backbase.httpModule.setCookiePolicy(cookiePolicy);
    }

    public final void setSecurityCertificateValidator(@NonNull SecurityCertificateValidator validator) {
        backbase.httpModule.setCertificateValidator(validator);
    }

    /**
     * The reporter is a process-wide shared instance, so this listener also receives violations
     * reported by the breach handlers given to the modules; null is accepted.
     */
    public final void setSecurityViolationListener(@Nullable SecurityViolationListener listener) {
        SecurityViolationReporter.getInstance().setViolationListener(listener);
    }

    @Override
    public final void setupPerformanceTracking(@NonNull Application mApplication) {
        this.performanceTrackingModule.setupPerformanceTracking(mApplication);
    }

    /**
     * Removes every listener added through registerNavigationEventListener.
     */
    public final void unregisterAllNavigationEventListeners() {
        this.navigationModule.clearListeners();
    }

    @Override
    public final void unregisterAuthClient() {
        backbase.clientModule.unregisterAuthClient();
    }

    @Override
    public final void unregisterClient(@NonNull Class aClass) {
        backbase.clientModule.unregisterClient(aClass);
    }

    public final void unregisterErrorResponseResolver(int code) {
        this.bbRequestErrorManager.unregister(code);
    }

    public final void unregisterModelListener() {
        this.modelModule.unregisterModelListener();
    }

    public final void unregisterNavigationEventListener(@NonNull NavigationEventListener navigationListener) {
        this.navigationModule.removeListener(navigationListener);
    }

    @Override
    public final void unregisterObserver(@NonNull BroadcastReceiver observer) {
        this.eventsModule.unregisterObserver(observer);
    }

    @Override
    public final void unregisterPlugin(@NonNull Plugin plugin) {
        this.pluginsModule.unregisterPlugin(plugin);
    }

    public final void unregisterPreloadGlobalObserver(@NonNull BroadcastReceiver observer) {
        this.preloadModule.unregisterGlobalLoadedReceiver(observer);
    }

    public final void unregisterPreloadItemObserver(@NonNull BroadcastReceiver observer) {
        this.preloadModule.unregisterItemLoadedReceiver(observer);
    }

    @Override
    public final void unregisterPubSubListener() {
        this.eventsModule.unregisterPubSubListener();
    }

    /**
     * The declaration order is significant, because setLogLevel maps these constants to the
     * logger's levels by ordinal.
     */
    public enum LogLevel {
        NONE,
        ERROR,
        WARN,
        INFO,
        DEBUG
    }
}
