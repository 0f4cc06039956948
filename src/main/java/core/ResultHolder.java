/*
 * Pairs a failure callback, which subclasses implement, with an optional listener that receives
 * int values.
 */
package core;

/**
 * Receives DispatchRunnable's failures (kind 4) and values (kind 5).
 */
public abstract class ResultHolder {
    public Listener listener;

    public abstract void fail(Throwable error);

    public interface Listener {
        void onValue(int value);
    }
}
