/*
 * Initialises the SDK core from the assets config and drives its model loading and navigation
 * events. load() asks for a model from one source and stores whichever callback arrives, the Model
 * or the error Response, in one AtomicReference. It waits until that is set and fails the test
 * with the response's code and message on error. Each test calls start and initialize before any
 * load or listener, and tearDown stops the test support after each test.
 */
package com.galdalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalor.android.Backbase;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.ModelSource;
import com.galdalor.android.navigation.NavType;
import com.galdalor.android.navigation.NavigationEvent;
import com.galdalor.android.utils.net.response.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK core on the app's own config.json and model: the local model (assets) and the server model
 * (GET {serverURL}/api/portal/retail-app from the bank server) load, and the start event navigates to
 * the welcome page; a navigation to an href with no page is passed on. Runs on a plain Application so it needs only the SDK core in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelLoadTest {

    @After
    public void tearDown() {
        AppTestSupport.stop();
    }

    private static Model load(ModelSource source) {
        // Typed Object because either callback fills it; a later callback overwrites an earlier
        // one.
        AtomicReference<Object> result = new AtomicReference<>();
        Backbase.getInstance().getModel(new ModelListener<Model>() {
            @Override
            public void onModelReady(Model model) {
                result.set(model);
            }

            @Override
            public void onError(Response response) {
                result.set(response);
            }
        }, source);
        AppTestSupport.waitFor("the " + source + " model", () -> result.get() != null);
        if (result.get() instanceof Response) {
            fail(source + " model: " + ((Response) result.get()).getResponseCode() + " " + ((Response) result.get()).getErrorMessage());
        }
        // Only a Model or a Response is ever stored, and a Response has already failed the test,
        // so the cast holds.
        return (Model) result.get();
    }

    @Test
    public void localAndServerModelThenStartEventOpensWelcome() {
        AppTestSupport.start();
        Backbase.initialize(AppTestSupport.app(), Backbase.CONFIG_FILE_ASSETS_PATH, false);
        // Both sources must give a model with a welcome item and five site-map children under
        // navroot_mainmenu.
        for (ModelSource source : new ModelSource[]{ModelSource.LOCAL, ModelSource.SERVER}) {
            Model model = load(source);
            assertNotNull(model.getItemById("welcome"));
            assertEquals(5, model.getSiteMapItemChildrenFor("navroot_mainmenu").size());
        }
        AtomicReference<NavigationEvent> navigation = new AtomicReference<>();
        // The listener is registered before publishing, so a navigation raised at once is not
        // missed; the reference keeps the latest event.
        Backbase.getInstance().registerNavigationEventListener(navigation::set);
        Backbase.getInstance().publishEvent("bb.action.enrollment.start", "retail-app", null);
        AppTestSupport.waitFor("navigation", () -> navigation.get() != null);
        assertEquals("welcome", navigation.get().getTargetPageId());
    }

    @Test
    public void experienceNavigationToAnHrefWithNoPageIsPassedOn() {
        AppTestSupport.start();
        Backbase.initialize(AppTestSupport.app(), Backbase.CONFIG_FILE_ASSETS_PATH, false);
        load(ModelSource.LOCAL);
        AtomicReference<NavigationEvent> navigation = new AtomicReference<>();
        Backbase.getInstance().registerNavigationEventListener(navigation::set);
        // The broadcast sends action BB_NAVIGATION with origin and target extras through
        // LocalBroadcastManager. Its target href names no page in the model, so the navigation
        // event passed on has relationship NONE.
        LocalBroadcastManager.getInstance(AppTestSupport.app()).sendBroadcast(new Intent("BB_NAVIGATION")
                .putExtra("ORIGIN_RESOURCE", "retail-app").putExtra("TARGET_RESOURCE", "/retail-app/no-such-page"));
        AppTestSupport.waitFor("navigation", () -> navigation.get() != null);
        assertEquals(NavType.NONE, navigation.get().getRelationship());
    }
}
