/*
 * Native handles become counters here: one shared counter numbers both documents and pages, while
 * a page pointer only records its document pointer and index, so it must come from nativeLoadPage
 * on a document that is still open.
 */
package host;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for pdfium's native library (host side, not app code): the viewer library's
 * com.shockwave.pdfium.PdfiumCore keeps its Java logic, and its native methods are answered here
 * by Apache PDFBox. Documents are read as bytes, because a file descriptor's number cannot be had
 * on the JVM. Registered for every run in robolectric.properties (with instrumentedPackages).
 */
@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    private static final AtomicLong pointers = new AtomicLong(1);
    private static final Map<Long, PDDocument> documents = new ConcurrentHashMap<>();
    private static final Map<Long, PDFRenderer> renderers = new ConcurrentHashMap<>();
    /** A page pointer gives its document pointer and its index. */
    private static final Map<Long, long[]> pages = new ConcurrentHashMap<>();

    @RealObject
    private PdfiumCore realObject;

    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        return realObject.newDocument(ShadowPdfRenderer.readAll(fd), password);
    }

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        PDDocument document;
        try {
            document = password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        long pointer = pointers.getAndIncrement();
        documents.put(pointer, document);
        renderers.put(pointer, new PDFRenderer(document));
        return pointer;
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) throws IOException {
        renderers.remove(docPtr);
        PDDocument document = documents.remove(docPtr);
        if (document != null) {
            document.close();
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return documents.get(docPtr).getNumberOfPages();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        long pointer = pointers.getAndIncrement();
        pages.put(pointer, new long[]{docPtr, pageIndex});
        return pointer;
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        pages.remove(pagePtr);
    }

    private static PDRectangle box(long docPtr, int pageIndex) {
        return documents.get(docPtr).getPage(pageIndex).getCropBox();
    }

    private static PDRectangle pageBox(long pagePtr) {
        long[] page = pages.get(pagePtr);
        return box(page[0], (int) page[1]);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long pagePtr) {
        return (int) pageBox(pagePtr).getWidth();
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long pagePtr) {
        return (int) pageBox(pagePtr).getHeight();
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        PDRectangle box = box(docPtr, pageIndex);
        return new Size((int) (box.getWidth() * dpi / 72), (int) (box.getHeight() * dpi / 72));
    }

    /** Draws the page scaled to drawSizeX x drawSizeY at (startX, startY) of the bitmap, on white. */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeX, int drawSizeY, boolean renderAnnot) throws IOException {
        // The dpi and renderAnnot arguments are ignored here, whereas the native library uses
        // renderAnnot to decide whether annotations are drawn.
        long[] page = pages.get(pagePtr);
        PDRectangle box = pageBox(pagePtr);
        AffineTransform place = new AffineTransform(drawSizeX / box.getWidth(), 0, 0, drawSizeY / box.getHeight(), startX, startY);
        ShadowPdfRenderer.draw(bitmap, renderers.get(page[0]), (int) page[1], null, place);
    }

    /** Link annotations are not read: each page has no links. */
    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }
}
