// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

/**
 * Shows the pages of a PDF one under another, drawn by PdfRenderer; a document that can't be
 * rendered shows nothing.
 */
public class PDFView extends ScrollView {
    private final LinearLayout mPages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;

        private Configurator(File file) {
            mFile = file;
        }

        /** Renders every page at the screen's width. */
        public void load() {
            mPages.removeAllViews();
            int width = getResources().getDisplayMetrics().widthPixels;
            // All pages are rendered at once on the calling thread, unlike the library, which
            // decodes in the background; a failure just leaves the view empty and is not reported.
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = width * page.getHeight() / page.getWidth();
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView view = new ImageView(getContext());
                        view.setAdjustViewBounds(true);
                        view.setImageBitmap(bitmap);
                        mPages.addView(view);
                    }
                }
            } catch (Exception | LinkageError e) {
                mPages.removeAllViews();
            }
        }
    }
}
