/*
 * Reads the model synchronously from the host app's bundled assets and hands it to a
 * ModelListener. The constructor keeps the AssetManager, and load calls readLocalModel. That
 * method takes the path from the experience configuration, parses the file's text with
 * RenderableParser and returns a BBModel only when the parsed App reports valid. load then calls
 * onModelReady or onError on the calling thread and never uses cacheType.
 */
package com.galdalor.android.model.inner;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.parser.RenderableParser;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.listeners.ModelListener;
import com.galdalor.android.model.Model;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.items.App;
import com.galdalor.android.utils.net.response.Response;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class responsible for loading the {@link BBModel} from a local file.
 */
public class LocalModelStrategy implements ModelLoader {

    private static final String TAG = "c";

    /**
     * Asset manager of the host app used to read a local model.
     */
    private AssetManager assets;

    /**
     * Executes when host app loads model from a local file.
     */
    @Override
    final public void load(@NonNull final ModelListener<Model> listener, @NonNull CacheType cacheType) {
        BBLogger.info(TAG, "Attempt to get the model from a local file");
        BBModel model = readLocalModel();
        if (model != null) {
            listener.onModelReady(model);
        } else {
            listener.onError(new Response("Invalid portal model read", ErrorCodes.INVALID_MODEL));
        }
    }

    @Nullable
    private BBModel readLocalModel() {
        String modelFilePath = BBConfigurationManager.getConfiguration().getExperienceConfiguration().getLocalModelPath();
        InputStream inputStream;
        // AssetManager.open takes paths relative to the assets folder, so a leading prefix is
        // dropped; for example "assets/model.json" becomes "model.json".
        if (modelFilePath.startsWith("assets/")) {
            modelFilePath = modelFilePath.replaceFirst("assets/", "");
        }
        BBLogger.info(TAG, "Reading model from " + modelFilePath);
        try {
            inputStream = assets.open(modelFilePath);
            // Only IOException is caught below, so an exception from parsing, or a
            // ClassCastException when the root does not implement App, leaves load without calling
            // the listener.
            Renderable inAppModel = RenderableParser.parse2(StringUtils.getString(inputStream));
            App model = (App) inAppModel;
            if (model.isValid()) {
                BBLogger.info(TAG, "Model successfully read from " + modelFilePath);
            } else {
                BBLogger.error(TAG, "Invalid portal model read from " + modelFilePath);
                return null;
            }
            return new BBModel(inAppModel);
        } catch (IOException e) {
            BBLogger.error(TAG, e, "Model is missing from " + modelFilePath);
            // A missing file and an invalid model both return null, so load reports both as the
            // same INVALID_MODEL error.
            return null;
        }
    }

    public LocalModelStrategy(@NonNull final Context context) {
        assets = context.getAssets();
    }
}
