package app.document;

import app.coroutine.CoroutineScope;
import continuations.Continuation;
import lambdas.ContinuationBase;
import functions.SuspendFunction2;
import core.UnitValue;
import model.PdfFileModel;
import results.ResultUtils;

/**
 * Coroutine body that yields the item when its file is encrypted and null otherwise, so a null
 * result means skip.
 */
public final class ValidatedItemContinuation extends ContinuationBase implements SuspendFunction2 {

    public final ToolsFragment fragment;
    public final PdfFileModel item;

    public ValidatedItemContinuation(ToolsFragment fragment, PdfFileModel item, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance with the given continuation before running the body.
        return ((ValidatedItemContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
         // Only the captured fragment and item are carried over; the scope argument is ignored.
         return new ValidatedItemContinuation(fragment, item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // If the coroutine was resumed with a failure, it is rethrown here before any work.
        ResultUtils.throwOnFailure(obj);
        PdfFileModel it = item;
        String path = it.path;
        if (!  ToolsFragment.isEncrypted(fragment, path)) {
            return null;
        }
        return item;
    }
}
