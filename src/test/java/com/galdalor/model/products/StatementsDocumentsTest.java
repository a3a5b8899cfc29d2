package com.galdalor.model.products;

import static com.galdalor.model.products.ProductOverviewTest.clickable;
import static com.galdalor.model.products.ProductOverviewTest.openFromMenu;
import static com.galdalor.model.products.ProductOverviewTest.tap;
import static com.galdalor.model.products.ProductOverviewTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** An account's statements and documents, downloaded from the bank and opened as PDF files. */
@RunWith(RobolectricTestRunner.class)
public class StatementsDocumentsTest {

    /** The More tab's position in the bottom bar (the model's navroot_mainmenu order). */
    private static final int TAB_MORE = 4;

    /**
     * As on a device, the public Downloads folder lies under the external storage root (the file provider's root);
     * each test is a new app process, so the file provider's roots (a static cache) are found anew.
     */
    @Before
    public void deviceStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Waits for the screen to hand a PDF to a viewer; returns the downloaded file's text. */
    static String openedPdf(Activity screen) throws IOException {
        Intent[] view = new Intent[1];
        // Screens of the app the JVM's earlier tests left navigating (static event receivers) are passed over.
        AppTestSupport.waitFor("a PDF opened", () -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null
                && view[0].getComponent() == null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(view[0].getData().toString().endsWith(files[0].getName()));
        return new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
    }

    /** An account's statements from the bank; one opened is downloaded with the month's bookings. */
    @Test
    public void anAccountsStatementIsListedDownloadedAndOpened() throws IOException {
        Activity statements = openFromMenu("Personal account", "Statements");
        SignedIn.waitForText(statements, "Account statement");
        List<String> texts = AppTestSupport.texts(statements);
        String month = texts.get(texts.indexOf("Account statement") + 1);
        clickable(withText(statements.getWindow().getDecorView(), month)).performClick();
        String pdf = openedPdf(statements);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Account: Personal account SI56010001000001213"));
        assertTrue(pdf, pdf.contains("EUR  Salary"));
    }

    /** A credit card's statements, asked for by its card number, are listed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn for its PNG
    public void aCardsStatementsAreListed() {
        Activity statements = openFromMenu("Mastercard Gold", "Statements");
        SignedIn.waitForText(statements, "Account statement");
        List<String> texts = AppTestSupport.texts(statements);
        assertEquals(texts.toString(), 1, texts.stream().filter("Account statement"::equals).count());
        SignedIn.png(statements, "card-statements");
    }

    /**
     * The documents archive, from an account's details, lists that account's documents; a statement with
     * two documents opens its details, and one of them is downloaded and opened.
     */
    @Test
    public void theDocumentsArchiveListsTheAccountsDocumentsAndOpensOne() throws IOException {
        Activity overview = openFromMenu("Personal account", "Details");
        SignedIn.waitForText(overview, "Account details");
        Activity details = tap(overview, "Account details");
        SignedIn.waitForText(details, "Ana Novak");
        details.findViewById(R.id.btnBottomButton).performClick();
        Activity archive = AppTestSupport.followNextActivity(details);
        SignedIn.waitForText(archive, "Monthly statement");
        List<String> texts = AppTestSupport.texts(archive);
        assertEquals(texts.toString(), 3, texts.stream().filter("Monthly statement"::equals).count());
        assertFalse(texts.toString(), texts.contains("Credit card statement"));
        // Screens the JVM's earlier tests left navigating (static event receivers) are passed over.
        shadowOf(archive).clearNextStartedActivities();
        Activity documents = tap(archive, "Monthly statement");
        SignedIn.waitForText(documents, "st-1-fees");
        clickable(withText(documents.getWindow().getDecorView(), "st-1-fees")).performClick();
        String pdf = openedPdf(documents);
        assertTrue(pdf, pdf.contains("Account: Personal account SI56010001000001213"));
    }

    /** A document to approve (More tab, approvals), opened, is shown by the app's PDF viewer with the bank's pages. */
    @Test
    public void aDocumentToApproveOpensInThePdfViewer() {
        // The user allowed notifications (the app asks before saving a file to Downloads).
        shadowOf(AppTestSupport.app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, TAB_MORE);
        SignedIn.waitForText(main, "Approvals");
        Activity approvals = tap(main, "Approvals");
        SignedIn.waitForText(approvals, "CARD_AGREEMENT");
        Activity approval = tap(approvals, "CARD_AGREEMENT");
        SignedIn.waitForText(approval, "Sign");
        approval.findViewById(R.id.approvalView).performClick();
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("the PDF viewer", () -> (next[0] = shadowOf(approval).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().endsWith(".PdfActivity"));
        Activity viewer = AppTestSupport.launch(next[0]);
        PDFView pdf = viewer.findViewById(R.id.pdfViewer);
        AppTestSupport.waitFor("the document's pages", () -> pdf.getPageCount() > 0);
        assertTrue(viewer.findViewById(R.id.pdf_container).isShown());
    }
}
