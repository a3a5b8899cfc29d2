/*
 * Marker contract for the PDF renderer that adds nothing to NativeContract.
 */
package com.galdalor.model.view.widget.pdf.core.contract;

import com.galdalor.android.rendering.android.NativeContract;

public interface PdfContract extends NativeContract {
}
