package com.galdalor.model.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;
import com.galdalor.model.dto.PermissionsRequest;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for permission requests.
 *
 */
public final class PermissionUtil {

    /**
     * Storage permission list.
     */
    private static String[] storge_permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Setup camera permission request object.
     *
     * @return JSONObject of camera permission.
     */
    private static JSONObject getCameraRequestJsonObj() {
        // Never returns null: a JSONException yields an empty object, so the request is still
        // published but lists no permissions.
        JSONObject jsonObject = null;
        try {
            String[] permissionArray = new String[]{Manifest.permission.CAMERA};
            PermissionsRequest permissionsRequest = new PermissionsRequest();
            permissionsRequest.setPermissions(permissionArray);
            jsonObject = new JSONObject(new Gson().toJson(permissionsRequest));
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Setup POST Notification permission request object.
     *
     * @return JSONObject of notification permission.
     */
    public static JSONObject getPermissionForNotifications() {
        // Same pattern as the camera request. POST_NOTIFICATIONS only exists as a runtime
        // permission from API 33.
        JSONObject jsonObject = null;
        try {
            String[] permissionArray = new String[]{Manifest.permission.POST_NOTIFICATIONS};
            PermissionsRequest permissionsRequest = new PermissionsRequest();
            permissionsRequest.setPermissions(permissionArray);
            jsonObject = new JSONObject(new Gson().toJson(permissionsRequest));
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Setup storage permission request object.
     *
     * @return JSONObject of storage permission.
     */
    private static JSONObject getStorageRequestJsonObj() {
        JSONObject jsonObject = null;
        try {
            // Lists read before write. Either way the request asks for both permissions.
            String[] permissionArray = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsRequest permissionsRequest = new PermissionsRequest();
            permissionsRequest.setPermissions(permissionArray);
            jsonObject = new JSONObject(new Gson().toJson(permissionsRequest));
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Check if camera permission is allowed.
     *
     * @param context context
     * @return true if permission is allowed, false otherwise
     */
    public static boolean isCameraPermissionAllowed(final Context context) {
        // Throws NullPointerException on a null context. The storage check below has no such
        // guard.
        Objects.requireNonNull(context);
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if storage permission is allowed.
     *
     * @param context context
     * @return true if permission is allowed, false otherwise
     */
    public static boolean isStoragePermissionAllowed(final Context context) {
        // Above S_V2 (from API 33 on) this returns true without checking. Below that, both write
        // and read must be granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return true;
        } else {

            return ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        }
    }

    /**
     * Dismiss camera permissions alert.
     *
     * @param dialog dialog
     * @param id     clicked button
     */
    private static void dismissCameraAlert(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Dismiss gallery permissions alert.
     *
     * @param dialog dialog
     * @param id     clicked button
     */
    private static void dismissGalleryAlert(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Dismiss POST_NOTIFICATIONS permissions alert.
     *
     * @param dialog dialog
     * @param id     clicked button
     */
    private static void dismissNotificationAlert(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Dismiss storage permissions alert.
     *
     * @param dialog dialog
     * @param id     clicked button
     */
    private static void dismissStorageAlert(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Request camera permission.
     *
     */
    public static void requestCameraPermission() {
        // The request is only published as a navigation event. The grant result does not come back
        // through this class.
        EventHelper.publishNavigationEvent("bb.action.permissions.request",
                null, getCameraRequestJsonObj());
    }

    /**
     * Request storage permission.
     *
     * @param context context
     */
    public static void requestStoragePermission(final Context context) {
        EventHelper.publishNavigationEvent("bb.action.permissions.request",
                null, getStorageRequestJsonObj());
    }

    /**
     * Show camera alert.
     *
     * @param context context
     */
    public static void showNoCameraPermissionsAlert(final Context context) {
        // The context must be able to show a window, such as an Activity; an application context
        // cannot host the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.camera_permission_denied_alert_dialog_title);
        builder.setMessage(R.string.camera_permission_denied_alert_dialog_message);
        builder.setPositiveButton(R.string.shared_alert_button_ok, PermissionUtil::dismissCameraAlert);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Show Gallery alert.
     *
     * @param context context
     */
    public static void showNoGalleryPermissionsAlert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.gallery_permission_denied);
        builder.setMessage(R.string.gallery_permission_denied_message);
        builder.setPositiveButton(R.string.shared_alert_button_ok, PermissionUtil::dismissGalleryAlert);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Show Notification permission alert.
     *
     * @param context context
     */
    public static void showNoNotificationPermissionsAlert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.post_notification_permission_denied);
        builder.setMessage(R.string.post_notification_permission_denied_message);
        builder.setPositiveButton(R.string.shared_alert_button_ok, PermissionUtil::dismissNotificationAlert);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Show storage alert.
     *
     * @param context context
     */
    public static void showNoStoragePermissionsAlert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.storage_permission_denied);
        builder.setMessage(R.string.storage_permission_denied_message);
        builder.setPositiveButton(R.string.shared_alert_button_ok, PermissionUtil::dismissStorageAlert);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Show Notification permission alert.
     *
     * @param context context.
     * @return true if the permission was requested, false otherwise
     */
    public static boolean showNotificationPermissionAlert(final Context context) {
        // Returns true only on API 33+ when the permission is not granted and no rationale is
        // pending, i.e. when a request was just published. The context must be an Activity, or the
        // cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // notifications are not enabled.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.POST_NOTIFICATIONS)) {
                    // You can directly ask for the permission.
                    EventHelper.publishNavigationEvent("bb.action.permissions.request",
                            null, PermissionUtil.getPermissionForNotifications());
                    // The rationale flag is also false after the user picked "don't ask again", so
                    // a request is published then too, and the system may ignore it.
                    return true;
                }
            }
        }
        // False covers three cases: below API 33, already granted, or a rationale should be shown
        // first.
        return false;
    }
}
