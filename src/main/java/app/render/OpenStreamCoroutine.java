/*
 * Suspend lambda that opens a FileOutputStream on a stored path and returns it as the lambda's
 * result, so whoever receives the stream is responsible for closing it. invoke builds a copy bound
 * to the given continuation and runs it at once.
 */
package app.render;

import java.io.FileOutputStream;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class OpenStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public OpenStreamCoroutine(String path, Continuation completion) {
        super(2, completion);
        this.path = path;
    }

    /**
     * FileOutputStream creates the file or truncates an existing one. A FileNotFoundException
     * passes through unwrapped, although invokeSuspend declares no checked exceptions.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            return new FileOutputStream(this.path);
        } catch (Throwable thrown) {
            // Both a failed prior result and an error from opening the file are rethrown as the
            // original exception object.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        OpenStreamCoroutine coroutine = new OpenStreamCoroutine(this.path, completion);

        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns the opened stream directly as the result of invoke.
        return ((OpenStreamCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the exception leaves unchanged. The
        // RuntimeException return type only lets callers write it after throw.
        throw (T) thrown;
    }

    public final String path;
}
