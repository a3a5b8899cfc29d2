// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, not served here: it needs
// the pdfium native library). A stand-in: a plain view that reads the PDF file, counts its pages and
// shows "page n / count" with the file name; a tap goes to the next page. Page contents are not
// rendered. Load errors (unreadable file, not a PDF) go to onError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the whole document from its uri on the calling thread, counts pages by scanning the bytes
 * for page objects, and draws only the file name and "page n / count". AndroidPdfViewer renders
 * the pages through pdfium and decodes them in a background task; here nothing is rendered, and a
 * tap moves to the next page.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name = "";
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** The document in memory (the origination journeys' PDFs): kept in a cache file and read like a file uri. */
    public Configurator fromBytes(byte[] bytes) {
        // Writes the bytes to a cache file named after this view, whereas AndroidPdfViewer reads
        // them straight from memory.
        java.io.File file = new java.io.File(getContext().getCacheDir(), "pdfview-" + System.identityHashCode(this) + ".pdf");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes == null ? new byte[0] : bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Configurator(Uri.fromFile(file));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
        invalidate();
    }

    /** Forgets the document. */
    public void recycle() {
        pageCount = 0;
        currentPage = 0;
        name = "";
        pageChangeListener = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 0) {
            float y = getHeight() / 2f;
            canvas.drawText(name, getWidth() / 2f, y - textPaint.getTextSize(), textPaint);
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, y + textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pageCount > 0) {
            jumpTo(currentPage + 1);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF document");
        }
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("PDF document without pages");
        }
        return pages;
    }

    public class Configurator {
        private final Uri uri;
        private OnErrorListener onError;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private LinkHandler linkHandler;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Kept for links; this stand-in finds no links in the pages. */
        public Configurator linkHandler(LinkHandler handler) {
            linkHandler = handler;
            return this;
        }

        /**
         * Runs synchronously, so onLoad or onError has already fired when load returns;
         * AndroidPdfViewer decodes in the background and calls these listeners later.
         */
        public void load() {
            recycle();
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                pageCount = countPages(out.toByteArray());
            } catch (IOException | RuntimeException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
            pageChangeListener = onPageChange;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            jumpTo(0);
        }
    }
}
