/*
 * A single-method callback that receives the list position to select.
 */
package list;

/**
 * A list that DispatchRunnable's kind 3 moves to a position.
 */
public interface ListAdapter {
    void selectPosition(int position);
}
