/*
 * View side of the PDF widget: a native view that can be told to load a document by its path.
 */
package com.galdalor.model.view.widget.pdf.core.contract;

import com.galdalor.android.rendering.android.NativeView;

public interface PdfView<T extends PdfContract> extends NativeView<T> {

    void getPdfDocument(String pdfUrlString);
}
