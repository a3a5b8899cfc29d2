// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (AndroidPdfViewer, not served here).
// A stand-in.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
