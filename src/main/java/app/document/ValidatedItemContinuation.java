/*
 * Runs as a Kotlin coroutine body that checks, through ToolsFragment.isEncrypted, whether a PDF
 * item's file is encrypted. It completes with the item when the file is encrypted and with null
 * otherwise. invoke builds a fresh copy via create and then runs invokeSuspend.
 */
package app.document;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.model.PdfFileModel;

public final class ValidatedItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ToolsFragment fragment;
    public final PdfFileModel item;

    public ValidatedItemContinuation(ToolsFragment fragment, PdfFileModel item, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is passed to create, which ignores it; each call runs on a new
        // instance bound to the given continuation.
        return ((ValidatedItemContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
         return new ValidatedItemContinuation(fragment, item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        PdfFileModel it = item;
        String path = it.path;
        // The path is read from the item captured at construction, not from the resume value.
        if (!  ToolsFragment.isEncrypted(fragment, path)) {
            return null;
        }
        return item;
    }
}
