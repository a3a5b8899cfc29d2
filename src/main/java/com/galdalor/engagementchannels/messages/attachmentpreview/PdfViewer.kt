/*
 * Shows a PDF file as a vertically scrolling list of page bitmaps. loadPdfFromFile opens the file
 * read-only, builds a PdfRenderer from it and hands that to a PdfViewerAdapter, which renders
 * pages as rows are bound.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.engagementchannels.messages.R
import java.io.File

class PdfViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var pdfViewerAdapter: PdfViewerAdapter
    private val pdfViewerList: RecyclerView =
        LayoutInflater.from(context).inflate(R.layout.pdf_viewer_view, this)
            .findViewById(R.id.pdfViewerRecyclerView)

    fun loadPdfFromFile(file: File) {
        // A zero-length file is rejected with a RuntimeException before anything is opened.
        if (file.length() != 0L) {
            val parcelFileDescriptor =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // If the renderer cannot be built, the descriptor is closed before the exception is
            // rethrown, so the file handle is not left open.
            val renderer = try {
                PdfRenderer(parcelFileDescriptor)
            } catch (e: Exception) {
                parcelFileDescriptor.close()
                throw e
            }
            // Each call replaces the adapter and layout manager, so loading another file discards
            // the old list.
            pdfViewerAdapter = PdfViewerAdapter(renderer)
            pdfViewerList.layoutManager = LinearLayoutManager(context)
            pdfViewerList.adapter = pdfViewerAdapter
        } else {
            throw RuntimeException("File is empty")
        }
    }
}
