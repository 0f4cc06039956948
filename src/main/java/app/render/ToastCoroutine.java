/*
 * Suspend lambda that shows a short toast with a stored message. invoke builds a copy bound to the
 * given continuation and runs it at once.
 */
package app.render;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ToastCoroutine(Context context, String message, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.message = message;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The application context is used for the toast in place of the context passed in.
        Context appContext = context.getApplicationContext();
        // Duration 0 equals Toast.LENGTH_SHORT. makeText needs a thread with a Looper, such as the
        // main thread.
        Toast.makeText(appContext, message, 0).show();

        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final ToastCoroutine instance = (ToastCoroutine) this.create(p1, (Continuation) p2);

        instance.invokeSuspend(Unit.INSTANCE);

        // Returns Unit, as the body does.
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToastCoroutine(context, message, completion);
    }

    public final Context context;

    public final String message;
}
