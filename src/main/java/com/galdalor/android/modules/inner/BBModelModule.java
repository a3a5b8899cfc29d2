/*
 * Loads the app model through a lazily created loader and receives the result itself, as its own
 * ModelListener, before passing it on to the caller's listener. On success it stores the model in
 * a static field shared by all instances and adds preloaded HSDK pages to it. It then registers
 * on-demand items, gives the content loader the portal id, notifies the caller, and finally starts
 * preloading or sends the loaded broadcasts. getModel must run first, since it opens the "Model"
 * timing event that onModelReady closes and sets the listener that receives the result. A static
 * map also keeps one ETag per cache type.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.HSDKTemplate;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DeviceUtils;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.NativeWidgetFactory;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.listeners.StatusCheckerListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.model.status.StatusChecker;
import com.galdalor.android.model.inner.BBModel;
import com.galdalor.android.model.inner.CacheType;
import com.galdalor.android.model.inner.FallbackModelLoader;
import com.galdalor.android.model.inner.ModelLoader;
import com.galdalor.android.model.inner.leanitems.LeanApp;
import com.galdalor.android.model.inner.leanitems.LeanPage;
import com.galdalor.android.modules.LanguageModule;
import com.galdalor.android.modules.PerformanceTracker;
import com.galdalor.android.navigation.inner.NavigationMappingManager;
import com.galdalor.android.rendering.inner.BBRendererCache;
import com.galdalor.android.utils.net.response.Response;

import java.util.HashMap;
import java.util.Map;

@DoNotObfuscate
public class BBModelModule implements ModelListener<Model> {

    private static final String LOGTAG = BBModelModule.class.getSimpleName();

    /**
     * Static, so every instance sees the same model; onModelReady sets it and invalidateModel
     * clears it.
     */
    protected static Model bbModel;
    /**
     * One ETag per cache type; storing again for the same type replaces the earlier value.
     */
    protected static Map<CacheType, String> eTags = new HashMap<>(2);
    /**
     * Created on the first getModel call and reused by later ones.
     */
    private com.galdalor.android.model.inner.ModelLoader2 modelProxy;
    private final PerformanceTracker performanceTrackingModule;
    /**
     * Listener from the latest getModel call; each call replaces it, and while it is null, results
     * and errors are not passed on.
     */
    private ModelListener<Model> developerModelListener;
    private NavigationMappingManager navigationMappingPreferences;
    private final PreloadManager preloadModule;
    private final Context appContext;
    private TargetingManager targetingModule;
    private LanguageModule localizationModule;
    private ContentLoader contentModule;

    public BBModelModule(@NonNull Context appContext, @NonNull NavigationMappingManager navigationMappingPreferences, @NonNull PerformanceTracker performanceTrackingModule, @NonNull PreloadManager preloadModule, @NonNull TargetingManager targetingModule, @NonNull LanguageModule localizationModule, @NonNull ContentLoader contentModule) {
        this.appContext = appContext;
        this.navigationMappingPreferences = navigationMappingPreferences;
        this.performanceTrackingModule = performanceTrackingModule;
        this.preloadModule = preloadModule;
        this.targetingModule = targetingModule;
        this.localizationModule = localizationModule;
        this.contentModule = contentModule;
    }

    @Override
    public void onModelReady(@NonNull Model model) {
        // Closes the timing event opened under the same name in getModel.
        performanceTrackingModule.endPerformanceEvent("Model");

        // Stored first, because isFlowEnabled below reads the model through getCurrentModel.
        bbModel = model;

        // Mappings are refreshed only when the model is not lean or flow navigation is off in the
        // configuration.
        if (!isFlowEnabled()) {
            navigationMappingPreferences.refreshMappings(model);
        }

        /* Adds HSDK templates marked for preload to the model as preloaded SPA pages */
        Map<String, HSDKTemplate> preloadTemplates = BBConfigurationManager.getConfiguration().getHsdk().getTemplates();
        // A null template map skips the loop; only templates whose preload flag is set become
        // pages.
        if(preloadTemplates != null){
            for(Map.Entry<String, HSDKTemplate> template: preloadTemplates.entrySet()){
                if(template.getValue().isPreload()) {
                    LeanPage page = new LeanPage();
                    // The template key becomes the page's renderable id, so each preloaded page is
                    // found under its template name.
                    NativeWidgetFactory.setRenderableId(page, template.getKey());
                    page.setPreference("preload", "true");
                    page.setPreference("retain", "true");
                    page.setPreference("title", "SPA");
                    page.setPreference("preloadedSPA", "true");
                    page.setItemParent(page);
                    page.setPreference("native", "BBWebAppRenderer");
                    ((BBModel) bbModel).addHSDKPreloadedItem(page);
                }
            }
        }

        // Runs after the loop, so the HSDK pages just added are part of the model it receives.
        preloadModule.registerOnDemandItems(bbModel);

        //content loader needs the current portal name to resolve @portalRepository references
        contentModule.setPortalRepository(model.getExperience().getId());

        // The caller is notified only after the model is fully prepared, but before preloading
        // starts.
        if (developerModelListener != null) {
            developerModelListener.onModelReady(bbModel);
        }

        // Without pretaining support, nothing is preloaded; both loaded broadcasts go out at once,
        // so receivers waiting for them still get a signal.
        if (DeviceUtils.isPretainingSupported()) {
            preloadModule.preloadItems(bbModel);
        } else {
            preloadModule.sendGlobalLoadedBroadcast();
            preloadModule.sendItemLoadedBroadcast();
        }
    }

    /**
     * Loads the model asynchronously from the given sources. The result, or an error, is delivered
     * to the given listener.
     *
     * @param preferences one or more preferences for remote or local {@link ModelSource}.
     */
    public void getModel(@NonNull ModelListener<Model> listener, @NonNull CacheType cacheType, @NonNull ModelSource... preferences) {
        performanceTrackingModule.startPerformanceEvent("Model");

        // With overlapping calls, only the listener from the latest call receives the result.
        this.developerModelListener = listener;
        if (modelProxy == null) {
            modelProxy = new FallbackModelLoader(appContext, targetingModule, localizationModule);
        }
        // Passes this module, not the caller's listener, so results pass through onModelReady or
        // onError first.
        modelProxy.loadModel(this, cacheType, preferences);
    }

    @Nullable
    public static String getEtag(@NonNull CacheType cacheType) {
        // Returns null when no ETag has been stored for that cache type.
        return eTags.get(cacheType);
    }

    public static void storeEtag(@NonNull CacheType cacheType, @NonNull String etag) {
        eTags.put(cacheType, etag);
    }

    /**
     * Clears the renderer cache along with the model; afterwards getCurrentModel returns null and
     * isLean returns false.
     */
    public void invalidateModel() {
        BBRendererCache.getInstance().clear();
        bbModel = null;
    }

    @Nullable
    public Model getCurrentModel() {
        return bbModel;
    }

    public void checkAppStatus(@NonNull StatusCheckerListener listener) {
        new StatusChecker(listener, appContext).checkStatus();
    }

    /**
     * Logs an error and returns false when no model is loaded; otherwise it checks whether the
     * experience is a LeanApp.
     */
    public boolean isLean() {
        Model model = getCurrentModel();
        if (model == null) {
            BBLogger.error(LOGTAG, "isModelLean() model is null!");
            return false;
        }

        return model.getExperience() instanceof LeanApp;
    }

    public boolean isFlowEnabled() {
        // Short-circuits, so the configuration is read only for a lean model.
        return isLean() && BBConfigurationManager.getConfiguration().getExperienceConfiguration().isFlowNavigationEnabled();
    }

    @Override
    public void onError(@NonNull Response response) {
        if (developerModelListener != null) {
            developerModelListener.onError(response);
        }
    }

    /**
     * The next loaded model is still stored in the static field; only the callbacks to the caller
     * stop.
     */
    public void unregisterModelListener() {
        developerModelListener = null;
    }
}
