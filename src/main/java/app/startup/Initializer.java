/*
 * create builds and returns the component; dependencies names the initializer classes to run
 * before it, and is empty when there are none.
 */
package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer builds once: its dependencies are built first, then create.
 */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
