/*
 * Kotlin coroutine body that tests one PdfFileModel with ToolsFragment.isEncrypted and yields
 * either that item or null. invoke calls create to build a fresh instance bound to the given
 * continuation, then runs invokeSuspend once with Unit. The fragment and the item captured by the
 * constructor carry over into every created copy.
 */
package app.document;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.model.PdfFileModel;

public final class FileFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolsFragment repository;
    public final PdfFileModel fileItem;

    public FileFilterContinuation(ToolsFragment toolsFragment, PdfFileModel fileItem, Continuation continuation) {
        super(2, continuation);
        repository = toolsFragment;
        this.fileItem = fileItem;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument goes to create, which does not store it, so only the continuation
        // shapes the new instance.
        return ((FileFilterContinuation) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new FileFilterContinuation(repository, fileItem, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the coroutine was resumed with a failure result, this rethrows its exception before
        // any file check runs.
        kotlin.ResultKt.throwOnFailure(object);
        String filePath = fileItem.path;
        // There is no suspension point, so the result comes back at once: null for a path judged
        // encrypted, otherwise the same model object.
        if (ToolsFragment.isEncrypted(repository, filePath)) {
            return null;
        }
        return fileItem;
    }
}
