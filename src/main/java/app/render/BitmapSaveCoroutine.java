/*
 * Suspend lambda that, when run, takes a bitmap from a shared reference and passes it to a
 * callback. invoke builds a fresh copy through create that shares the same callback and reference
 * and is bound to the given continuation, then runs its body at once.
 */
package app.render;

import android.graphics.Bitmap;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

public final class BitmapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Ref.ObjectRef holder;

    public final Function1 callback;

    public BitmapSaveCoroutine(Continuation continuation, Function1 callback, Ref.ObjectRef holder) {
        super(2, continuation);
        this.holder = holder;
        this.callback = callback;
    }

    @Override // invokeSuspend
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        kotlin.ResultKt.throwOnFailure(result);

        Bitmap value = (Bitmap) holder.element;
        // If the holder is still empty, the callback is skipped and null is returned instead of
        // Unit.
        if (value != null) {
            callback.invoke(value);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BitmapSaveCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // create
    public final Continuation create(Object value, Continuation completion) {
        return new BitmapSaveCoroutine(completion, callback, holder);
    }
}
