/*
 * Coroutine body that shows a row's lock state. It sets the holder's itemImage to the locked PDF
 * drawable when isLocked is true, and to the plain PDF drawable otherwise. Both values are
 * captured at construction, and create rebuilds the job with them for each new continuation.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.R;

public final class PdfIconUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isLocked;
    public final DocumentListHolder itemHolder;

    public PdfIconUpdateJob(boolean locked, DocumentListHolder holder, Continuation continuation) {
        super(2, continuation);
        this.isLocked = locked;
        this.itemHolder = holder;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh copy and returns Unit, because the body never suspends.
        PdfIconUpdateJob job = (PdfIconUpdateJob) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PdfIconUpdateJob(this.isLocked, this.itemHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (this.isLocked) {
            this.itemHolder.itemImage.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            this.itemHolder.itemImage.setImageResource(R.drawable.ic_pdf_item);
        }
        return Unit.INSTANCE;
    }
}
