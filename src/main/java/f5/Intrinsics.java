/*
 * Forwards null checks, the uninitialized-property error and equality to
 * kotlin.jvm.internal.Intrinsics under short static names, so Java callers get the Kotlin standard
 * library's exceptions and equality rule. The package-private constructor lets k_2 extend the
 * class.
 */
package f5;


/**
 * The obfuscated names (f5.Intrinsics, and f5.k_2 below) under which about 170 call lines reach
 * kotlin.jvm.internal.Intrinsics; each member hands on to the real library (kept under these names
 * rather than editing every call line).
 */
public class Intrinsics {
    Intrinsics() {
    }

    /** checkNotNullParameter */
    public static void i(Object value, String name) {
        // Throws when value is null, and the exception names the parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void h(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull */
    public static void e(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** checkNotNull */
    public static void e(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    /** throwUninitializedPropertyAccessException */
    public static void D(String propertyName) {
        // Always throws, but Java sees a void method, so the caller still has to return or throw
        // after it.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        // True when both are null or first.equals(second) holds; a null first is never
        // dereferenced.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
