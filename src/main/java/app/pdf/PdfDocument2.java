/*
 * Opens a PDF from a path, with an optional user password, through iText's PdfReader, and exposes
 * that reader to PdfWriter. A rejected password surfaces as InvalidPasswordException, an
 * IOException, so callers can handle it in the same catch as an unreadable file. The encrypted
 * flag is read once, right after opening.
 */
package app.pdf;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;

import app.security.InvalidPasswordException;

/**
 * iText's PdfReader under the name the optimised build gave it (kept, with app.pdf.PdfWriter and
 * app.security.InvalidPasswordException, because editing their call lines would spend the
 * lines-kept budget): each member hands on to com.itextpdf.text.pdf.PdfReader.
 */
public final class PdfDocument2 {
    public final PdfReader reader;
    public final boolean encrypted;

    /** A wrong or missing user password throws InvalidPasswordException. */
    public PdfDocument2(String path, byte[] password) throws IOException {
        try {
            this.reader = new PdfReader(path, password);
        } catch (BadPasswordException e) {
            throw new InvalidPasswordException(e);
        }
        this.encrypted = reader.isEncrypted();
    }

    /**
     * Releases the reader; c does the same.
     */
    public void close() {
        reader.close();
    }

    /** close */
    public void c() {
        close();
    }
}
