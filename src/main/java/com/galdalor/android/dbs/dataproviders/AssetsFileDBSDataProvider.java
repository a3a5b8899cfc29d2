package com.galdalor.android.dbs.dataproviders;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.dbs.DBSDataProviderListener;
import com.galdalor.android.utils.net.request.Request;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Simple implementation of {@link DBSDataProvider} This DataProvider returns Assets files
 */
@DoNotObfuscate
public class AssetsFileDBSDataProvider implements DBSDataProvider {

    private static final String LOGTAG = AssetsFileDBSDataProvider.class.getSimpleName();
    private Context context;

    public AssetsFileDBSDataProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Builds a response with the given body and code and passes it to the listener as a success.
     *
     * @param response         response body
     * @param externalCallback {@link DBSDataProviderListener}
     */
    public void buildAndPassResponse(@NonNull String response,
            @NonNull DBSDataProviderListener externalCallback, int responseCode) {
        Response resp = new Response();
        resp.setResponseCode(responseCode);
        // Encodes the body with the platform default charset.
        resp.setByteResponse(response.getBytes());
        externalCallback.onSuccess(resp);
    }

    /**
     * Executes request to obtain mocked json from assets
     *
     * @param request          a request that executes by this {@link DBSDataProvider}
     * @param externalCallback {@link DBSDataProviderListener}
     */
    @Override
    public void execute(final @NonNull Request request,
            final @NonNull DBSDataProviderListener externalCallback) {
        // Only GET is served. Any other method gets 405 with the method name in the body, and no
        // asset is read.
        if (request.getRequestMethod().equals(RequestMethods.GET.name())) {
            try {
                buildAndPassResponse(readFile(request.getUri().getPath()), externalCallback,
                        HttpURLConnection.HTTP_OK);
            } catch (IOException e) {
                // A missing or unreadable asset is still delivered through onSuccess, with the
                // body "CANNOT PARSE FILE" and the CANNOT_PARSE code. This provider never calls
                // onError.
                buildAndPassResponse("CANNOT PARSE FILE", externalCallback,
                        ErrorCodes.CANNOT_PARSE.getCode());
                BBLogger.debug(LOGTAG, e, "Asset cannot be read or found");
                return;
            }
        } else {
            buildAndPassResponse(
                    "METHOD '" + request.getRequestMethod() + "' IS NOT ALLOWED", externalCallback,
                    HttpURLConnection.HTTP_BAD_METHOD);
        }
    }

    /**
     * The URI path maps to an asset with ".json" appended, e.g. path "accounts/list" reads
     * "accounts/list.json".
     */
    @Nullable
    public String readFile(@NonNull String fileName) throws IOException {
        AssetManager assets = context.getAssets();
        InputStream is = assets.open(fileName + ".json");

        String result = StringUtils.getString(is);
        is.close();
        return result;
    }
}
