/*
 * Two names for the same UTF-8 Charset, so bytes made with either one match; the private
 * constructor blocks instances.
 */
package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** kotlin.text.Charsets.UTF_8 under the names the optimised build gave it: the password encoding. */
public final class CharsetConstants {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
