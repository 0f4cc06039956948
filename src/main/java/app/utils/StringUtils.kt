/*
 * Null-tolerant wrappers over Kotlin string functions, for Java callers.
 */
package app.utils

/** Text helpers of the app; each hands on to the Kotlin standard library. */
object StringUtils {
    /**
     * Null text gives false rather than an exception.
     */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(part, ignoreCase)

    /**
     * Case handling still follows the ignoreCase flag passed in.
     */
    @JvmStatic
    fun containsIgnoreCase(text: CharSequence?, part: CharSequence, ignoreCase: Boolean): Boolean = contains(text, part, ignoreCase)

    /**
     * Empty pieces are kept: "a,,b" split on "," gives a, an empty piece, then b.
     */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /**
     * True for null, for empty text and for text that is only whitespace.
     */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun concat(prefix: String, number: Int): String = prefix + number
}
