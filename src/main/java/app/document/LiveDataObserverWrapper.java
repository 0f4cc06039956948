/*
 * Adapts a Kotlin Function1 to the androidx Observer interface, passing each onChanged value
 * straight to the callback. Equality and hash code both come from the callback, so two wrappers
 * around equal callbacks count as the same observer.
 */
package app.document;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import app.listeners.ActivityActionLambda;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper implements Observer {
    public final Function1 callback;

    public LiveDataObserverWrapper(ActivityActionLambda callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Any other Observer type, or an object that is not an Observer, is never equal.
        if (other instanceof Observer) {
            if (other instanceof LiveDataObserverWrapper) {
                Function1 otherCallback = ((LiveDataObserverWrapper)other).callback;
                return Intrinsics.areEqual(this.callback, otherCallback);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
