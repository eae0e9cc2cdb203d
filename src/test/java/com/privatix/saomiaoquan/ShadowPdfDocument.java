// Stand-in for the native PDF engine behind android.graphics.pdf.PdfDocument, which the Robolectric host lacks:
// each page is drawn on a bitmap and written as one image page of a PDF (PDFBox).
package com.privatix.saomiaoquan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shadows PdfDocument's native calls: the app draws each page on a bitmap, and all the pages are
 * written out only when writeTo reaches nativeWriteTo.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * The shadowed document, whose mCurrentPage field startPage fills in.
     */
    @RealObject
    private PdfDocument real;
    /**
     * One bitmap per started page, in start order; the app's page canvases draw on these.
     */
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // The handle is only passed back into the methods below, and they ignore it.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Sized from the page info and cleared to white, so areas the app leaves undrawn come out
        // white.
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pages.add(bitmap);
        // Page has no public constructor, so it is built by reflection around a canvas on the new
        // bitmap.
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    /**
     * Nothing to flush, since the page's drawing is already on its bitmap.
     */
    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    /**
     * Builds a fresh PDF with PDFBox from every page kept so far; the chunk buffer is not used.
     */
    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Bitmap bitmap : pages) {
                // The page measures the bitmap's pixel size in PDF units, so a 1000 by 1500 bitmap
                // makes a 1000 by 1500 page.
                PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                pdf.addPage(page);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    // Drawn at the origin at its natural size, so the image covers the whole page.
                    content.drawImage(PDImageXObject.createFromByteArray(pdf, png.toByteArray(), "page"), 0, 0);
                }
            }
            pdf.save(out);
        }
    }
}
