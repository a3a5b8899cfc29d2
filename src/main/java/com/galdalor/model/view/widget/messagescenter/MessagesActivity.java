/*
 * Hosts the messages screen and lets the user attach a photo, a gallery image or a PDF. While
 * resumed, it listens for an upload-attachment event. On that event it checks the camera and
 * storage permissions, asks for them if needed, and then shows a three-choice picker. The picker
 * either starts the camera writing into a new temporary file or opens a content chooser, and
 * onActivityResult publishes the resulting URI as a start-upload event. The photo path is kept in
 * the saved instance state, so the camera result can still be matched to its file after the
 * activity is recreated.
 */
package com.galdalor.model.view.widget.messagescenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.galdalor.android.Backbase;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.activity.GenericActivity;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class MessagesActivity extends GenericActivity {
    private static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    /**
     * Request codes for startActivityForResult, which onActivityResult uses to tell a camera
     * capture from a file pick.
     */
    private static final int IMAGE_CAPTURE_REQUEST = 2;
    private static final int PICK_FILE_REQUEST = 1;
    private static final String READ_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * These picker positions follow the order of the choices array in showPickerDialog: 0 take
     * photo, 1 add photo, 2 browse.
     */
    public static final int SELECT_DOCUMENT_INTENT = 2;
    public static final int SELECT_PICTURE_INTENT = 1;
    private static final String TAG = "MessagesActivity";
    public static final int TAKE_PICTURE_INTENT = 0;
    /**
     * The event name under which the receiver is registered in onResume.
     */
    public static final String UPLOAD_ATTACHMENT = "bb.action.messages-compose.upload-attachment";
    private static final String WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The absolute path of the last temporary image created for the camera; it is read when the
     * capture result arrives.
     */
    private String currentPhotoPath;
    private final SelectFileReceiver receiver = new SelectFileReceiver();
    private final Backbase backbaseInstance = Backbase.getInstance();

    /**
     * Creates an empty, uniquely named JPEG in the app's external pictures directory, named like
     * JPEG_<millis>_<random digits>.jpg, and records its path before returning it.
     */
    private File createImageFile() throws IOException {
        File image = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchPickFileIntent(@NonNull String filter) {
        Intent selectIntent = new Intent();
        selectIntent.setType(filter);
        selectIntent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(selectIntent, getString(R.string.message_attach_document)), PICK_FILE_REQUEST);
    }

    /**
     * Does nothing if no app can handle image capture; if the temporary file can't be created, the
     * error is only logged and the camera is not started.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                openCamera(takePictureIntent, createImageFile());
            } catch (IOException ex) {
                BBLogger.debug(TAG, ex.getMessage());
            }
        }
    }

    private String getMimeType(String fileUri) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri));
    }

    /**
     * Publishes the chosen or captured file URI under the start-upload event name.
     */
    private void handleResult(@NonNull Uri itemUri) {
        BBLogger.debug(TAG, itemUri.getPath());
        EventHelper.publish("bb.action.messages.start.upload", itemUri);
    }

    /**
     * True only when the camera, read storage and write storage permissions are all granted; if
     * any one is missing, a request for all three follows.
     */
    private boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, READ_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the chosen action before dismissing the dialog; the index is the position of the tapped
     * choice.
     */
    private void onPickerItemSelected(DialogInterface dialog, int item) {
        startFileSelectionProcess(item);
        dialog.dismiss();
    }

    /**
     * Passes a FileProvider content URI for the file as the camera's output extra; getUriForFile
     * throws if no provider with this authority is declared for the app.
     */
    private void openCamera(@NonNull Intent intent, @NonNull File photoFile) {
        intent.putExtra("output", FileProvider.getUriForFile(this, "co.taltevio.nlb.provider", photoFile));
        startActivityForResult(intent, IMAGE_CAPTURE_REQUEST);
    }

    /**
     * Requests all three permissions under request code 2, the code that
     * onRequestPermissionsResult checks for.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{CAMERA_PERMISSION, READ_STORAGE_PERMISSION, WRITE_STORAGE_PERMISSION}, 2);
    }

    private void showPickerDialog() {
        // The order of the choices must match the picker constants: index 0 is the camera, 1 a
        // gallery image and 2 a document.
        String[] choices = {getString(R.string.message_attachment_take_photo), getString(R.string.message_attachment_add_photo), getString(R.string.message_attachment_browse)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.message_attach_document).setItems(choices,new DialogInterface.OnClickListener( ) {
            @Override
            public final void onClick(DialogInterface dialog, int i) {
                MessagesActivity.this.onPickerItemSelected(dialog, i);
            }
        });
        builder.create().show();
    }

    /**
     * Maps a picker index to an action: 1 opens an image chooser, 2 opens a PDF chooser, and any
     * other value, including 0, starts the camera.
     */
    private void startFileSelectionProcess(int item) {
        if (item == SELECT_PICTURE_INTENT) {
            dispatchPickFileIntent("image/*");
        } else if (item != SELECT_DOCUMENT_INTENT) {
            dispatchTakePictureIntent();
        } else {
            dispatchPickFileIntent("application/pdf");
        }
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Only successful results are handled, so a cancelled pick or capture does nothing.
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FILE_REQUEST) {
                // A file pick that returns no intent has no URI to publish and is ignored.
                if (resultIntent == null) {
                    return;
                }
                handleResult(resultIntent.getData());
            } else if (requestCode == IMAGE_CAPTURE_REQUEST) {
                // The camera writes to the file passed as output and may return no intent
                handleResult(Uri.fromFile(new File(this.currentPhotoPath)));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so attachment requests are
        // handled only while the activity is in the foreground.
        this.backbaseInstance.unregisterObserver(this.receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by requestPermission, with code 2, is handled here.
        if (requestCode != 2) {
            return;
        }
        // Only the first result, for the camera permission, decides the outcome; an empty result
        // array counts as denied, and a grant shows the picker.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            BBLogger.debug(TAG, "permissions denied");
        } else {
            BBLogger.debug(TAG, "permissions granted");
            showPickerDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver for upload-attachment events on every resume, to match the
        // unregister in onPause.
        this.backbaseInstance.registerObserver(UPLOAD_ATTACHMENT, this.receiver);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo path so that a capture result arriving after the activity is
        // recreated can still find its file.
        outState.putString("currentPhotoPath", this.currentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the photo path saved in onSaveInstanceState; it is null if no capture was
        // pending.
        this.currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    /**
     * Handles the upload-attachment event by showing the picker when all permissions are held;
     * otherwise it requests them, and the picker then opens from onRequestPermissionsResult.
     */
    public final class SelectFileReceiver extends BroadcastReceiver {
        private SelectFileReceiver() {
        }

        @Override  // android.content.BroadcastReceiver
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            BBLogger.debug(MessagesActivity.TAG, "start file picker");
            if (MessagesActivity.this.isPermissionGranted()) {
                MessagesActivity.this.showPickerDialog();
            } else {
                MessagesActivity.this.requestPermission();
            }
        }
    }
}
