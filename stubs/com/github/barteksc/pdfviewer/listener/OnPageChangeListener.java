// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (AndroidPdfViewer, not served here).
// A stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
