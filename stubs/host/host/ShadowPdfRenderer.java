package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the device's PDF renderer (host side, not app code): android.graphics.pdf.PdfRenderer
 * has no working implementation under Robolectric, so this shadow opens the document with Apache
 * PDFBox. A document that needs a password throws SecurityException, as the platform does.
 * Registered for every run in robolectric.properties, with ShadowPdfRendererPage.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realObject;

    PDDocument document;
    PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try {
            document = Loader.loadPDF(readAll(input));
        } catch (InvalidPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        }
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected boolean shouldScaleForPrinting() {
        // Always true here. The platform reads the document's own print-scaling preference.
        return true;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // There is no check of the index or of an open page. The platform throws
        // IllegalArgumentException for an index outside the document, and IllegalStateException
        // while another page is still open.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, realObject),
                ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    /** The whole content behind a file descriptor (its number cannot be had on the JVM). */
    static byte[] readAll(ParcelFileDescriptor input) throws IOException {
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            return in.readAllBytes();
        }
    }

    /**
     * Draws page [index] into [destination] on white, through [place] (page points to bitmap
     * pixels), within [clip] when one is given.
     */
    static void draw(Bitmap destination, PDFRenderer renderer, int index, Rect clip, AffineTransform place) throws IOException {
        int width = destination.getWidth();
        int height = destination.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            if (clip != null) {
                graphics.setClip(clip.left, clip.top, clip.width(), clip.height());
            }
            graphics.transform(place);
            renderer.renderPageToGraphics(index, graphics, 1f);
        } finally {
            graphics.dispose();
        }
        destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    /** The page stand-in: its size in points, and its rendering into a bitmap with PDFBox. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPdfRendererPage {
        private ShadowPdfRenderer owner;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
            this.owner = Shadow.extract(outer);
            this.index = index;
        }

        private PDRectangle box() {
            return owner.document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /**
         * renderMode is ignored and the bitmap config is not checked. The platform accepts only
         * its two render modes and ARGB_8888 bitmaps.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            AffineTransform place;
            if (transform != null) {
                float[] v = new float[9];
                transform.getValues(v);
                place = new AffineTransform(v[0], v[3], v[1], v[4], v[2], v[5]);
            } else {
                place = new AffineTransform(clip.width() / box().getWidth(), 0, 0, clip.height() / box().getHeight(), clip.left, clip.top);
            }
            try {
                draw(destination, owner.renderer, index, clip, place);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Does nothing, so unlike the platform a page never has to be closed before the next
         * openPage.
         */
        @Implementation
        protected void close() {
        }
    }
}
