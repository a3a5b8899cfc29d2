/*
 * Loads the app-wide BBConfiguration in one of two ways: synchronously from a bundled asset file,
 * or asynchronously from a URL through a ConfigurationResponseListener. Both ways first try to
 * decrypt the raw bytes with Cryptor. Unless decryption is enforced, they fall back to reading the
 * bytes as plain text, then parse the JSON with Gson. The file path stores its result in a static
 * field shared by every instance, so getConfiguration throws until getConfigurationFromFile or
 * setConfiguration has run. The URL path hands its result to the listener instead of storing it.
 * Set the static decryption flag before starting a load, because the URL path copies it when the
 * request is built.
 */
package com.galdalor.android.configurations.inner;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.errorhandling.InvalidConfigException;
import com.galdalor.android.core.errorhandling.MissingConfigurationException;
import com.galdalor.android.core.networking.Cryptor;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.listeners.ConfigurationListener;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;

@DoNotObfuscate
public class BBConfigurationManager {

    private static final String LOGTAG = "BBConfigurationManager";

    private static final String MISSING_CONFIGURATION = "Configuration has not been read from file";
    private static final String START_READING_CONFIGURATION_FROM_FILE = "Reading configuration from ";
    private static final String START_READING_CONFIGURATION_FROM_URL = "Reading configuration from ";
    private static final String CONFIGURATION_MISSING_FROM_FILE = "Configuration is missing from ";
    private static final String CAN_T_PARSE_CONFIGURATION_FILE = "Unable to parse Configuration file ";
    private static final String CONFIGURATION_SUCCESSFULLY_READ = "Configuration successfully read";

    /**
     * Shared by all instances: readFile checks it each time decryption fails, and
     * getConfigurationFromURL copies its current value into the response listener.
     */
    private static boolean forceDecryption;

    /**
     * When this flag is true, the Configuration Manager will only
     * decrypt the configuration stored at the provided path.
     */
    public static void enforceConfigurationDecryption(boolean flag) {
        forceDecryption = flag;
    }

    private static final String FORCE_DECRYPTION_ERROR = "Configuration file could not be decrypted. "
        + "Disable forceDecryption to load an unencrypted configuration file";

    /**
     * Null until a file load succeeds or setConfiguration is called; a load that throws leaves the
     * previous value in place.
     */
    private static BBConfiguration bbConfiguration;
    private Context context;

    public BBConfigurationManager(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static BBConfiguration getConfiguration() {
        // Throws rather than returning null, so callers can rely on the @NonNull contract.
        if (bbConfiguration == null) {
            throw new MissingConfigurationException(MISSING_CONFIGURATION);
        }

        return bbConfiguration;
    }

    public static void setConfiguration(@NonNull BBConfiguration bbConfiguration) {
        BBConfigurationManager.bbConfiguration = bbConfiguration;
    }

    @NonNull
    public BBConfiguration getConfigurationFromFile(@NonNull final String configPath) {
        BBLogger.info(LOGTAG, START_READING_CONFIGURATION_FROM_FILE + configPath);

        AssetManager assetManager = context.getAssets();
        try {
            // An IOException from opening or reading the asset and a Gson syntax error are both
            // rethrown as InvalidConfigException with the path in the message.
            String jsonBody = readFile(configPath, assetManager);
            setConfiguration(new Gson().fromJson(jsonBody, BBConfiguration.class));
        } catch (IOException e) {
            BBLogger.error(LOGTAG, e, CONFIGURATION_MISSING_FROM_FILE + configPath);
            throw new InvalidConfigException(CONFIGURATION_MISSING_FROM_FILE + configPath);
        } catch (JsonSyntaxException e) {
            BBLogger.error(LOGTAG, e, CAN_T_PARSE_CONFIGURATION_FILE + configPath);
            throw new InvalidConfigException(CAN_T_PARSE_CONFIGURATION_FILE + configPath);
        }

        // Runs after the static field is set, so the server origin is added to the stored
        // configuration's security lists before it is returned.
        ConfigurationDomainUtils.registerServerDomain(bbConfiguration);
        BBLogger.info(LOGTAG, CONFIGURATION_SUCCESSFULLY_READ);

        if (bbConfiguration.getExperienceConfiguration().isFlowNavigationEnabled()) {
            BBLogger.warning(LOGTAG, "Flow is enabled");
        }

        return bbConfiguration;
    }

    public void getConfigurationFromURL(@NonNull final String url, @NonNull final ConfigurationListener listener) {
        BBLogger.info(LOGTAG, START_READING_CONFIGURATION_FROM_URL + url);

        NetworkConnectorBuilder builder = new NetworkConnectorBuilder(url);
        builder.addRequestMethod(RequestMethods.GET);
        // The flag is captured here, so changing it after this call does not affect this request.
        ConfigurationResponseListener responseListener = new ConfigurationResponseListener(listener, forceDecryption);

        // Returns at once; the result or error reaches the listener later, through
        // ConfigurationResponseListener, when the worker finishes.
        new ServerRequestWorker(builder.buildConnection(), responseListener).start();
    }

    private static String readFile(final @NonNull String configPath, AssetManager assetManager) throws IOException {
        String json;
        try {
            Cryptor cryptor = new Cryptor();
            // Any exception in these three steps, including a failed open, sends control to the
            // fallback below.
            byte[] content = ConfigurationCryptoStore.readAllBytes(assetManager.open(configPath));
            json = cryptor.decrypt(content);
        } catch (Exception exception) {
            if (forceDecryption) {
                BBLogger.error(LOGTAG, exception, FORCE_DECRYPTION_ERROR);
                throw new InvalidConfigException(FORCE_DECRYPTION_ERROR);
            } else {
                // The asset is opened a second time because readAllBytes already consumed the
                // first stream.
                InputStream inputStream = assetManager.open(configPath);
                json = StringUtils.getString(inputStream);
            }
        }

        return json;
    }
}
