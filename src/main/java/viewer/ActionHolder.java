/*
 * Stores the time of the last tap and a double-tap flag for subclasses.
 */
package viewer;

/** A view's double-tap state, as TouchListener's other mode reads it. */
public abstract class ActionHolder {
    public long lastTapTime;
    public boolean doubleTapped;

    public abstract void handleTap();
}
