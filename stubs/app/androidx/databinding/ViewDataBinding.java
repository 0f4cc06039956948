package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (served only by Google's Maven
 * repository, which this build cannot reach): the members the two generated bindings of the
 * page-by-page view call. Bindings run as soon as they are requested.
 */
public abstract class ViewDataBinding {
    public final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Fills [bindings] from the tree under [view]: a view whose id [viewsWithIds] maps to an index
     * goes there; the root (index 0) and the views tagged "binding_N" go to their indexes.
     */
    protected static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = view;
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        }
        int index = view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index >= 0) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected void requestRebind() {
        // Runs the bindings at once, where the library's ViewDataBinding schedules them for the
        // next frame.
        executeBindings();
    }

    /**
     * Empty here, while the library notifies the registered property-change callbacks.
     */
    protected void notifyChange() {
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
