// Stand-in for com.github.barteksc.pdfviewer.model.LinkTapEvent (AndroidPdfViewer, not served
// here). A stand-in: the link a tap hit.
package com.github.barteksc.pdfviewer.model;

import com.shockwave.pdfium.PdfDocument;

public class LinkTapEvent {
    private final PdfDocument.Link link;

    public LinkTapEvent(PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
