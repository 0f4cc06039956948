/*
 * Coroutine body that turns the model's path into a File and stores it in a shared ObjectRef.
 * PageBitmapLoader later reads that reference to decide whether it can render a page.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import java.io.File;

public final class PageFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilePageModel model;
    public final kotlin.jvm.internal.Ref.ObjectRef fileRef;

    public PageFileLoader(kotlin.jvm.internal.Ref.ObjectRef ref, FilePageModel model, Continuation continuation) {
        super(2, continuation);
        this.fileRef = ref;
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageFileLoader(this.fileRef, this.model, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PageFileLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Building a File only wraps the path and does not check the disk, so the element is set
        // even when no file exists at that path.
        this.fileRef.element = new File(this.model.getPath());
        return Unit.INSTANCE;
    }
}
