/*
 * Fetches a targeted campaign for a widget and shows it natively, using two chained requests.
 * start() sends a GET to the targeting service. onRequestDone parses the chosen creative and, for
 * html creatives only, starts a second GET for the zipped bundle. BundleDownloadListener then
 * unpacks that bundle into a folder named after the widget under the app files directory and
 * builds the view. The two workers share state only through this renderer's fields, which start()
 * must fill before either callback reads them.
 */
package com.galdalor.android.rendering.campaign;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.inner.BBConfigurationManager;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.ServerRequestWorker;
import com.galdalor.android.utils.net.request.RequestListener;
import com.galdalor.android.utils.net.request.RequestMethods;
import com.galdalor.android.utils.net.response.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

@DoNotObfuscate
public class CreativeRenderer extends NativeRenderer implements CampaignContract, RequestListener<Response> {

    private static final String LOGTAG = CreativeRenderer.class.getSimpleName();
    /**
     * Also prefixes the response's targetUrl in onRequestDone.
     */
    static final String INFIX = "/api/targeting";
    private static final String SPACE_ID_SEPARATOR = ".";
    private static final String SUFFIX = "/select-campaign";

    private String campaignId;
    private String campaignDimensions;
    private @Nullable String campaignType;
    private String campaignEntryAsset = "";
    private String campaignBasePath;
    private String campaignTargetUrl;
    private String campaignName;
    private @Nullable String campaignBundlePath;
    private String serverURL;
    private String widgetName;
    /**
     * Saved in start() and handed to initializeView once the bundle is unpacked.
     */
    private @Nullable ViewGroup insertPoint;

    @Override
    public void onRequestDone(@NonNull Response response) {
        // A missing key or a non-JSON body raises JSONException, which is only logged; fields
        // assigned before the failing key keep their new values and no bundle is fetched.
        try {
            if (!response.isErrorResponse()) {
                // Get the JSON response
                JSONObject jsonObject = new JSONObject(response.getStringResponse());
                // Select campaign info from json response
                JSONObject creative = jsonObject.getJSONObject("creative");
                // The response's targetUrl is relative to the targeting API, so serverURL S and
                // targetUrl /go/1 give S/api/targeting/go/1.
                campaignTargetUrl = serverURL + INFIX + jsonObject.getString("targetUrl");
                campaignId = creative.getString("uuid");
                campaignDimensions = creative.getString("dimensions");
                campaignType = creative.getString("type");
                campaignEntryAsset = creative.getString("entryAsset");
                campaignBasePath = creative.getString("basePath");
                campaignBundlePath = creative.getString("bundle");

                // Check if zip type is supported
                if (!campaignType.equals("html")) {
                    // Other types stop here, so no view is created for them.
                    BBLogger.error(LOGTAG, "Type is not html, thus not supported");
                }
                // else download the campaign bundle
                else {
                    // Bundle paths resolve under the server's /api/ root, so bundle b/c.zip
                    // becomes S/api/b/c.zip.
                    NetworkConnectorBuilder builder = new NetworkConnectorBuilder(serverURL + "/api/" + campaignBundlePath);
                    builder.addRequestMethod(RequestMethods.GET);

                    // A separate listener takes the download, so this class's onRequestDone only
                    // receives the campaign selection response.
                    ServerRequestWorker worker = new ServerRequestWorker(builder.buildConnection(), new BundleDownloadListener());
                    worker.start();
                }

            } else { // response has error
                BBLogger.error(LOGTAG, response.getErrorMessage());
            }

        } catch (JSONException e) {
            BBLogger.error(LOGTAG, e.getMessage());
        }
    }

    /**
     * Writes one zip entry below destinationDirectory; any failure is logged and skips only that
     * entry, without stopping extractBundle's loop.
     */
    private void extractEntry(ZipInputStream zipInputStream, ZipEntry zipEntry, File destinationDirectory) {
        File target = new File(destinationDirectory, zipEntry.getName());
        try {
            String destDirCanonicalPath = destinationDirectory.getCanonicalPath();
            String targetCanonicalPath = target.getCanonicalPath();
            // Canonical paths resolve .. before comparing, and the trailing separator keeps a
            // sibling such as files/banner2 from passing for files/banner; entries landing outside
            // are reported as a security violation and skipped.
            if (!targetCanonicalPath.startsWith(destDirCanonicalPath + File.separator)) {
                BBLogger.error(LOGTAG, "Zip path traversal detected");
                SecurityViolationReporter.getInstance().reportViolation(new Response("Zip path traversal detected", ErrorCodes.SECURITY_BREACH_ZIP_PATH_TRAVERSAL));
                return;
            }
            if (zipEntry.isDirectory()) {
                target.mkdirs();
                return;
            }
            // Creates the parent folders for files whose directory entry comes later or is absent.
            target.getParentFile().mkdirs();
            try (FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                byte[] buffer = new byte[1024];
                int location;
                // read returns -1 at the end of the current entry, which ends the copy, and
                // 1024-byte chunks keep memory use flat.
                while ((location = zipInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, location);
                }
                zipInputStream.closeEntry();
            }
        } catch (IOException e) {
            BBLogger.error(LOGTAG, e);
        }
    }

    /**
     * Unpacks the downloaded archive, held in memory, entry by entry.
     */
    private void extractBundle(byte[] zipFile) {
        ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(zipFile));
        try {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // The folder is recomputed for each entry, and mkdirs runs only when it is
                // missing.
                File destinationDirectory = new File(context.getFilesDir(), widgetName);
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                extractEntry(zipInputStream, zipEntry, destinationDirectory);
            }
        } catch (IOException e) {
            BBLogger.error(LOGTAG, e);
        }
    }

    /**
     * Constructs a new renderer.
     *
     * @param context context this renderer works in.
     */
    public CreativeRenderer(@NonNull Context context) {
        this.context = context;
    }

    /**
     * These private accessors let BundleDownloadListener reach the outer renderer's state and the
     * inherited view field.
     */
    private Renderable fetchRenderable() {
        return renderable;
    }

    private ViewGroup getRendererInsertPoint() {
        return insertPoint;
    }

    private Context getRendererContext() {
        return context;
    }

    private NativeView assignView(NativeView view) {
        return super.view = view;
    }

    @Override
    @Nullable
    public String getCampaignEntryAsset() {
        return campaignEntryAsset;
    }

    @Override
    @Nullable
    public String getCampaignTargetUrl() {
        return campaignTargetUrl;
    }

    @Nullable
    @Override
    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public void start(@NonNull Renderable renderable, @NonNull ViewGroup insertPoint) {
        // Get server URL from configuration and build JSON get url
        serverURL = BBConfigurationManager.getConfiguration().getExperienceConfiguration().getServerURL();
        // Kept for fetchRenderable, because the view is created later in the download callback.
        this.renderable = renderable;
        widgetName = renderable.getName();
        // Get dimensions from renderable
        campaignDimensions = renderable.getPreference("dimensions");
        this.insertPoint = insertPoint;

        // spaceId joins the experience, parent item and widget names with dots (for example
        // exp.page.banner), followed by the dimensions preference and the accepted language as
        // locale.
        String urlString = serverURL + INFIX + SUFFIX + "?spaceId=" + Backbase.getInstance().getCurrentModel().getExperience().getName() +
                SPACE_ID_SEPARATOR + this.renderable.getItemParent().getName() + SPACE_ID_SEPARATOR + widgetName +
                "&dimensions=" + campaignDimensions + "&locale=" + Backbase.getInstance().getAcceptedLanguage();

        NetworkConnectorBuilder builder = new NetworkConnectorBuilder(urlString);
        builder.addRequestMethod(RequestMethods.GET);

        ServerRequestWorker worker = new ServerRequestWorker(builder.buildConnection(), this);
        worker.start();
    }

    /**
     * An inner, non-static class, so it can call the outer renderer's private methods and pass
     * CreativeRenderer.this to initializeView.
     */
    public final class BundleDownloadListener implements RequestListener {

        @Override
        public final void onRequestDone(@NonNull Object data) {
            Response response = (Response) data;

            if (response.isErrorResponse()) {
                BBLogger.warning(LOGTAG, response.getErrorMessage());
            } else {
                // Unpack the bundle and create the view
                extractBundle(response.getByteResponse());
                // The view is built only after every entry is written, so the unpacked files exist
                // on disk when initializeView runs.
                assignView(initializeView(getRendererContext(), fetchRenderable(), getRendererInsertPoint(), CreativeRenderer.this));
            }
        }
    }
}
