package app.document;

import app.continuation.Continuation;
import app.coroutine.CoroutineScope;
import app.function.SuspendFunction2;
import app.lambda.ContinuationBase;
import app.model.PdfFileModel;
import app.result.ResultUtils;
import app.unit.UnitValue;

public final class FileFilterContinuation extends ContinuationBase implements SuspendFunction2 {
    public final ToolsFragment repository;
    public final PdfFileModel fileItem;

    public FileFilterContinuation(ToolsFragment toolsFragment, PdfFileModel fileItem, Continuation continuation) {
        super(continuation);
        repository = toolsFragment;
        this.fileItem = fileItem;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FileFilterContinuation) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new FileFilterContinuation(repository, fileItem, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        String filePath = fileItem.path;
        if (ToolsFragment.isEncrypted(repository, filePath)) {
            return null;
        }
        return fileItem;
    }
}
