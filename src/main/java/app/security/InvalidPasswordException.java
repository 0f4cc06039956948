/*
 * Wraps another exception and keeps its message, so callers that catch IOException also catch a
 * rejected password.
 */
package app.security;

import java.io.IOException;

/** iText's BadPasswordException under the name the optimised build gave it (see app.pdf.PdfDocument2). */
public final class InvalidPasswordException extends IOException {
    public InvalidPasswordException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
