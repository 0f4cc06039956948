/*
 * Takes int values one at a time until it is closed; a write may fail with an IOException.
 */
package core;

import java.io.IOException;

/**
 * Where DispatchRunnable's kind 4 writes its value until the sink is closed.
 */
public interface ByteSink {
    boolean isClosed();

    void write(int value) throws IOException;

    void close();
}
