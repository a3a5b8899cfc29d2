// Stand-in for com.github.barteksc.pdfviewer.link.LinkHandler (AndroidPdfViewer, not served here).
// A stand-in.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
