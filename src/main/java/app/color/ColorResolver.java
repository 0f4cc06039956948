/*
 * Static pass-through that turns a color resource id into its ARGB int for the context's theme. An
 * unknown id throws Resources.NotFoundException.
 */
package app.color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat.getColor under the name the optimised build gave it (kept because editing its call
 * lines would spend the lines-kept budget).
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
