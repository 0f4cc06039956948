/*
 * Sends an existing PDF file to the Android print framework unchanged. Layout reports a document
 * whose page count is unknown, and write copies the file's bytes into the descriptor the framework
 * supplies. Requested page ranges are not consulted; the whole file is copied and reported as all
 * pages.
 */
package app.adapters;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    public final String filePath;

    


    public PdfPrintAdapter(String path) {
        this.filePath = path;
    }


    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Content type 0 and page count -1 are the values of PrintDocumentInfo's
        // CONTENT_TYPE_DOCUMENT and PAGE_COUNT_UNKNOWN. The layout counts as changed only when the
        // new attributes differ from the old ones.
        PrintDocumentInfo build = new PrintDocumentInfo.Builder(" file name").setContentType(0).setPageCount(-1).build();
        callback.onLayoutFinished(build, !newAttributes.equals(oldAttributes));
    }


    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {

        try {
            FileInputStream input = new FileInputStream(this.filePath);
            try {

                OutputStream output = new FileOutputStream(destination.getFileDescriptor());
                try {

                    byte[] buf = new byte[1024];
                    // Copies in 1024-byte chunks until read signals end of file, then reports
                    // ALL_PAGES and returns; the finally blocks close the output and then the
                    // input on every path.
                    while (true) {
                        int bytesRead = input.read(buf);
                        if (bytesRead <= 0) {
                            PageRange writtenPages = PageRange.ALL_PAGES;
                            callback.onWriteFinished(new PageRange[]{writtenPages});

                            return;
                        }
                        output.write(buf, 0, bytesRead);
                    }
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFailed(e.getMessage());
        }
    }


}
