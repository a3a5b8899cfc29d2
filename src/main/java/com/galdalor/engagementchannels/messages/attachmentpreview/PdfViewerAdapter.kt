/*
 * Supplies one list row per PDF page and draws each page into a fresh white bitmap when its row is
 * bound. Rows are bound in whatever order the RecyclerView scrolls. The adapter keeps the last
 * opened page in currentPage so it can close that page before opening the next one.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.engagementchannels.messages.R

class PdfViewerAdapter(private val pdfRenderer: PdfRenderer) :
    RecyclerView.Adapter<PdfViewerAdapter.PDFPageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PDFPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdf_page_view, parent, false)
        return PDFPageViewHolder(view)
    }

    private var currentPage: PdfRenderer.Page? = null
    override fun onBindViewHolder(holder: PDFPageViewHolder, position: Int) {
        // PdfRenderer allows only one open page at a time, so the previous page is closed before
        // the page for position is opened.
        if (currentPage != null) {
            currentPage?.close()
        }

        currentPage = pdfRenderer.openPage(position)

        // The bitmap takes the page size in PDF points, so a 612 by 792 page yields a 612 by 792
        // pixel bitmap.
        val bitmap = Bitmap.createBitmap(
            currentPage?.width ?: 0,
            currentPage?.height ?: 0,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // The white fill gives pages without their own background an opaque backdrop under the
        // rendered content.
        canvas.drawColor(Color.WHITE)

        currentPage?.render(
            bitmap,
            null,
            null,
            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        )

        holder.bind(bitmap)
    }

    override fun getItemCount(): Int {
        return pdfRenderer.pageCount
    }

    inner class PDFPageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.pdfImageView)

        fun bind(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
