/*
 * A single-method callback that receives the page position to show.
 */
package pages;

/**
 * A pager that DispatchRunnable's kind 1 moves to a position.
 */
public interface PageHost {
    void setPosition(int position);
}
