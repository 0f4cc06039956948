/*
 * Coroutine body that picks the thumbnail drawable for a DocumentGridHolder: the locked PDF icon
 * when the stored flag is true, and the plain PDF icon otherwise. Each invoke builds a new
 * instance through create with the supplied continuation and runs it straight away. invokeSuspend
 * never suspends, so the whole update happens in one call. Launch it on the main thread, since it
 * writes to a view.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.R;

public final class LockIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean locked;
    public final DocumentGridHolder holder;

    public LockIconUpdater(boolean locked, DocumentGridHolder documentGridHolder, Continuation continuation) {
        super(2, continuation);
        this.locked = locked;
        this.holder = documentGridHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LockIconUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, leaving the image unchanged.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.locked) {
            this.holder.itemImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.itemImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return Unit.INSTANCE;
    }
}
