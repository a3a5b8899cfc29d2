// Stand-in for com.shockwave.pdfium.PdfDocument (PdfiumAndroid, used by AndroidPdfViewer; not
// served here). A stand-in: only its Link (a URI or a page of the document).
package com.shockwave.pdfium;

public class PdfDocument {

    public static class Link {
        private final Integer destPageIdx;
        private final String uri;

        public Link(Integer destPageIdx, String uri) {
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
