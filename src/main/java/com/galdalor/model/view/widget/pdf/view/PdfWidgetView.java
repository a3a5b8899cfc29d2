/*
 * Android view that inflates the PDF layout into the renderer's container and loads documents into
 * a PDFView. getPdfDocument shows the document container, hides the progress card, and loads the
 * given path as a file URI. onDestroy reverses that visibility and releases the viewer. Links
 * tapped inside a document open through a system chooser.
 */
package com.galdalor.model.view.widget.pdf.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.galdalor.android.rendering.android.NativeView;
import com.galdalor.model.R;
import com.galdalor.model.view.widget.pdf.core.contract.PdfContract;
import com.galdalor.model.view.widget.pdf.core.contract.PdfView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public class PdfWidgetView extends View implements PdfView<PdfContract> {
    private PdfContract contract;
    private PDFView pdfViewer;
    private LinearLayout pdfContainer;
    private CardView containerProgress;

    public PdfWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(PdfContract contract, ViewGroup viewGroup) {
        this.contract = contract;
        View view = View.inflate(getContext(), R.layout.pdf_viewer, viewGroup);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        pdfViewer = view.findViewById(R.id.pdfViewer);
        pdfContainer = view.findViewById(R.id.pdf_container);
        containerProgress = view.findViewById(R.id.containerProgress);
    }

    private void isPdfContentVisible(boolean value) {
        if (value) {
            pdfContainer.setVisibility(View.VISIBLE);
            containerProgress.setVisibility(View.GONE);
        } else {
            pdfContainer.setVisibility(View.GONE);
            containerProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPdfDocument(String pdfUrlString) {
        if (!pdfUrlString.isEmpty()) {
            isPdfContentVisible(true);
            pdfViewer
                    .fromUri(Uri.parse("file://" + pdfUrlString))
                    .onError(t -> {
                        // A load failure is reported only by this toast; the document container
                        // stays visible.
                        Toast.makeText(getContext(), R.string.shared_alert_generic_error_message, Toast.LENGTH_LONG).show();
                    })
                    .onLoad(nbPages -> {
                    })
                    .linkHandler(pdfLinkHandler)
                    .load();
        }
    }

    @Override
    public void onDestroy() {
        PdfView.super.onDestroy();
        isPdfContentVisible(false);
        // Releases the viewer after the progress state has been restored.
        pdfViewer.recycle();
    }

    private void handleUri(final String uri) {
        Uri pathUri = Uri.parse(uri);
        Intent sendIntent = new Intent("android.intent.action.VIEW", pathUri);
        Intent chooser = Intent.createChooser(sendIntent, getContext().getString(R.string.loan_pdf_title));
        // The new-task flag lets the chooser start from a context that is not an Activity.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }

    /**
     * One handler is shared by every load. It sends non-empty link URIs to handleUri and ignores
     * null or empty ones.
     */
    private final PdfLinkHandler pdfLinkHandler = new PdfLinkHandler();

    public final class PdfLinkHandler implements LinkHandler {
        @Override
        public void handleLinkEvent(LinkTapEvent event) {
            String uri = event.getLink().getUri();
            if (uri != null && !uri.isEmpty()) {
                handleUri(uri);
            }
        }
    }
}
