/*
 * Writes a copy of an opened PdfDocument2 to a stream through iText's PdfStamper. Calls must come
 * in this order: construct, then optionally g to add passwords, then close or d, which writes the
 * output. Call g before closing, because closing is what writes the file.
 */
package app.pdf;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.IOException;
import java.io.OutputStream;

/**
 * iText's PdfStamper under the name the optimised build gave it (see PdfDocument2): writes the
 * document, without a password unless one is set.
 */
public final class PdfWriter {
    private final PdfStamper stamper;

    public PdfWriter(PdfDocument2 document, OutputStream out) throws IOException, DocumentException {
        this.stamper = new PdfStamper(document.reader, out);
    }

    /** setEncryption: both passwords open the output, with permission to print. */
    public void g(byte[] userPassword, byte[] ownerPassword) throws DocumentException {
        // Uses AES with 128-bit keys; printing is the only permission granted.
        stamper.setEncryption(userPassword, ownerPassword, com.itextpdf.text.pdf.PdfWriter.ALLOW_PRINTING,
                com.itextpdf.text.pdf.PdfWriter.ENCRYPTION_AES_128);
    }

    public void close() throws IOException, DocumentException {
        stamper.close();
    }

    /** close */
    public void d() throws IOException, DocumentException {
        close();
    }
}
