/*
 * Writes, downloads, opens and shares PDF files, and opens XML files, in the public Downloads
 * directory. Files are handed to other apps as FileProvider content URIs with a read grant.
 * downloadPdf checks storage permission and then asks PdfClient to fetch the file; on success the
 * file is opened in a viewer, and on error a dialog is shown. downloadForNativePdf writes bytes it
 * already holds, posts a system notification whose tap opens the file, and reports the path to its
 * listener.
 */
package com.galdalor.model.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.R;
import com.galdalor.model.client.pdfclient.PdfClient;
import com.galdalor.model.client.pdfclient.PdfDownloadListener;
import com.galdalor.model.client.statement.StatementDownloadPdfListener;
import com.galdalor.model.view.alertdialog.AlertDialogError;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for pdf files.
 *
 */
public final class PdfUtil {

    /**
     * The same id registers the channel in createNotificationChannel and tags each notification
     * built in sendNotification, so both places must use this one constant.
     */
    private static final String CHANNEL_ID = "Example channel name";

    /**
     * check for pdf extension in file name.
     *
     * @param pdfName pdf name
     * @return pdf name
     */
    private static String checkPdfExtension(final String pdfName) {
        String newPdfName;
        // contains is case-sensitive and matches anywhere in the name. "march" becomes
        // "march.pdf", "a.pdf.bak" is kept as it is, and "march.PDF" becomes "march.PDF.pdf". A
        // null or empty name is returned unchanged.
        if (!TextUtils.isEmpty(pdfName) && !pdfName.contains(".pdf")) {
            newPdfName = pdfName.concat(".pdf");
        } else {
            newPdfName = pdfName;
        }
        return newPdfName;
    }

    private static void createNotificationChannel(Context context) {
        // Creating a channel whose id already exists does not duplicate it, so this runs before
        // every notification.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "notification channel name", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("notification channel description");
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Write pdf file.
     *
     * @param fileName          file name
     * @param pdfBytes          response in byte format
     * @param context           context
     * @param downloadPdfListener downloadPdfListener
     */
    public static void downloadForNativePdf(final String fileName, final byte[] pdfBytes, final Context context,
                                            final StatementDownloadPdfListener downloadPdfListener) {

        // The name is used exactly as given, with no extension check, unlike downloadPdf.
        File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName);

        // An existing file is reported as a success without being rewritten and without a
        // notification, so its old content is kept.
        if (pdfFile.exists()) {
            downloadPdfListener.onSuccess(pdfFile.toString());
        } else {
            try {
                // The notification and onSuccess happen only after the write succeeds. An
                // IOException skips both and reports onError with a null response.
                FileUtil.writeToFile(pdfFile.toString(), pdfBytes);
                sendNotification(context, fileName, pdfFile);
                downloadPdfListener.onSuccess(pdfFile.toString());
            } catch (IOException e) {
                BBLogger.error("Pdf", e);
                downloadPdfListener.onError(null);
            }
        }
    }

    /**
     * Download pdf file.
     *
     * @param context       context.
     * @param downloadUrl   download url
     * @param clientService clientService
     */
    public static void downloadPdf(final Context context, final String downloadUrl,
                                   final PdfClient clientService) {
        // When permission is missing, only the request is published. The download is not retried
        // here, so the caller must call this method again once permission is granted.
        if (!PermissionUtil.isStoragePermissionAllowed(context)) {
            PermissionUtil.requestStoragePermission(context);
        } else {
            // Takes the text after the last '/', so ".../statements/march" gives "march", which
            // becomes "march.pdf". A URL with no '/' yields the whole URL, because lastIndexOf
            // returns -1.
            final String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            clientService.downloadPDF(downloadUrl,
                    new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            checkPdfExtension(fileName))
                            .getAbsolutePath(),
                    new PdfDownloadListener() {
                        @Override
                        public void onError(final Response response) {
                            AlertDialogError.showErrorDialog(context, response);
                        }

                        @Override
                        public void onSuccess(String pdfFilePath) {
                            openPDF(context, pdfFilePath);
                        }
                    });
        }
    }

    /**
     * Returns lower-case file name with ".pdf" appended and forbidden characters
     * for Windows and Mac systems replaced by underscores.
     *
     * @param fileName the <code>String</code> file name
     * @return a <code>String</code> representation of new fileName
     */
    public static String getValidPdfName(final String fileName) {
        // Always appends ".pdf", even if the name already ends with it, and then lowercases using
        // the device locale. Example: "Q1 Report: A/B" becomes "Q1_Report__A_B", then
        // "q1_report__a_b.pdf".
        return (fileName.replace(" ", "_")
                .replace("/", "_")
                .replace("?", "_")
                .replace("*", "_")
                .replace("<", "_")
                .replace("\\", "_")
                .replace(":", "_")
                .replace("\"", "_")
                .replace(">", "_")
                .replace("+", "_")
                .replace("[", "_")
                .replace("]", "_")
                .replace("/", "_")
                .replace("|", "_")
                + ".pdf")
                .toLowerCase(Locale.getDefault());
    }

    /**
     * open pdf.
     *
     * @param context  context.
     * @param filePath file name
     */
    public static void openPDF(final Context context, final String filePath) {
        File file = new File(filePath);
        // Replaces the process-wide VM policy with one that has no checks enabled, and that policy
        // stays in place for the rest of the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        intent.setDataAndType(
                FileProvider.getUriForFile(context, "com.example.bankapp.provider", file),
                "application/pdf");
        // startActivity throws ActivityNotFoundException if no installed app handles
        // application/pdf.
        context.startActivity(intent);
    }

    /**
     * Opens an XML file from a specified folder path using the default application for the XML file type.
     *
     * @param context  the context in which the operation is performed.
     * @param filePath the path of the XML file to be opened.
     */
    public static void openXML(final Context context, final String filePath) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType below replaces this file URI with a content URI. setFlags replaces any
        // earlier flags instead of adding to them.
        intent.setData(Uri.fromFile(file));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.example.bankapp.provider", file), "application/xml");
        context.startActivity(Intent.createChooser(intent, "Open"));
    }

    /**
     * Builds a view intent with a plain file URI. sendNotification overwrites that data with a
     * content URI before using the intent.
     */
    private static Intent prepareIntent(File file) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        return intent;
    }

    private static void sendNotification(Context context, String fileName, File file) {
        createNotificationChannel(context);
        Intent intent = prepareIntent(file);
        intent.setDataAndType(
                FileProvider.getUriForFile(context, "com.example.bankapp.provider", file),
                "application/pdf");
        // NEW_TASK is needed because the activity is launched from a notification, not from an
        // existing activity. setFlags discards any flags prepareIntent may have set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 0 is shared by all such PendingIntents. Intents whose data differs still
        // resolve to separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_check_circle)
                .setContentTitle(fileName)
                .setContentText("Download complete")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The id is seconds since the epoch cast to int, so two downloads finishing in the same
        // second share an id, and the second notification replaces the first.
        int notificationId = (int) (new Date().getTime() / 1000L);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Share Android file so it can be provided to another application.
     *
     * @param context  context.
     * @param filePath file path
     */
    public static void sharePDF(final Context context, final String filePath) {
        File file = new File(filePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The receiving app gets the content URI through EXTRA_STREAM, and
        // FLAG_GRANT_READ_URI_PERMISSION lets it read the file. The chooser title comes from a
        // string resource.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                "com.example.bankapp.provider", file));
        share.setType("application/pdf");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.statement_share)));
    }
}
