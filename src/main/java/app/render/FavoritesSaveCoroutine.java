/*
 * Suspend lambda that passes whatever the shared reference holds to a callback when it runs.
 * invoke creates a copy bound to the given continuation that shares the callback and reference,
 * and runs it at once.
 */
package app.render;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

public final class FavoritesSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public FavoritesSaveCoroutine(Continuation completion, Function1 callback, Ref.ObjectRef holder) {
        super(2, completion);
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Object value = this.holder.element;
        // Unlike the bitmap variant, the callback runs even when the holder element is null.
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FavoritesSaveCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FavoritesSaveCoroutine(completion, this.callback, this.holder);
    }

    public final Function1 callback;

    public final Ref.ObjectRef holder;
}
