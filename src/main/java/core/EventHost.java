/*
 * Holds a replaceable handler that receives single int values.
 */
package core;

/**
 * Hands DispatchRunnable's value to its handler for every kind it does not list.
 */
public class EventHost {
    public Handler handler;

    public interface Handler {
        void handle(int value);
    }
}
