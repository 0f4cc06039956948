/*
 * Holds one shared object as a static constant and has no instances.
 */
package app.content;

/** ContextCompat's lock object under the name the optimised build gave it; read and unused. */
public final class ColorValues {
    public static final Object lock = new Object();

    private ColorValues() {
    }
}
