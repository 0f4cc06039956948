/*
 * Exposes the same static forwarding methods under another class name and cannot be instantiated.
 */
package f5;

/** f5.Intrinsics under its other obfuscated name (see there). */
public final class k_2 extends Intrinsics {
    private k_2() {
    }
}
