/*
 * Coroutine body that shows either the locked or the plain PDF drawable on a FolderWiseHolder's
 * folderImage, chosen by a flag fixed when it is built. invoke makes a fresh copy through create
 * and runs invokeSuspend, which finishes in one step with no suspension. It changes a view, so it
 * must run on the main thread.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.R;

public final class FolderLockIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean locked;
    public final FolderWiseHolder holder;

    public FolderLockIconUpdater(boolean flag, FolderWiseHolder folderwiseHolder, Continuation continuation) {
        super(2, continuation);
        this.locked = flag;
        this.holder = folderwiseHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderLockIconUpdater(this.locked, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FolderLockIconUpdater) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows a failed resume result before any view is touched. Otherwise locked
     * true gives ic_locked_pdf and false gives ic_pdf_item.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.locked) {
            this.holder.folderImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.holder.folderImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return Unit.INSTANCE;
    }
}
