// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (AndroidPdfViewer, not served here).
// A stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
