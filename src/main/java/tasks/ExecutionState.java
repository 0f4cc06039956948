/*
 * Two untyped slots that callers cast to the types they expect.
 */
package tasks;

/**
 * The sink (core.ByteSink) and result holder (core.ResultHolder) of DispatchRunnable's kind 4.
 */
public class ExecutionState {
    public Object sink;
    public Object holder;
}
