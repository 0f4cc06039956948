/*
 * Sets the thumbnail of an ItemHolderWithCheck to the locked or the plain PDF drawable, according
 * to a flag given at construction. As a coroutine lambda, invoke clones it through create with the
 * new continuation, then calls invokeSuspend with Unit. That call applies the drawable and returns
 * without suspending. Being a view update, it belongs on the main dispatcher.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.R;

public final class GridLockIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean locked;
    public final ItemHolderWithCheck holder;

    public GridLockIconUpdater(boolean locked, ItemHolderWithCheck holder, Continuation continuation) {
        super(2, continuation);
        this.locked = locked;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GridLockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GridLockIconUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, before the image changes.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.locked) {
            this.holder.itemImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.itemImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return Unit.INSTANCE;
    }
}
