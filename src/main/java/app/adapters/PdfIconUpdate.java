/*
 * Does the same locked-or-plain icon swap as LockIconUpdate, but on the folderItemImage of a
 * FolderItemHolder, again as a coroutine lambda whose body runs to completion in a single call.
 */
package app.adapters;

import android.widget.ImageView;

import com.cc.pdfreader.pdfviewer.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfIconUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean locked;
    public final FolderItemHolder holder;

    public PdfIconUpdate(boolean z, FolderItemHolder folderItemHolder, Continuation continuation) {
        super(2, continuation);
        this.locked = z;
        this.holder = folderItemHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PdfIconUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfIconUpdate(this.locked, this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.locked) {
            ImageView imageView = this.holder.folderItemImage;
            imageView.setImageResource(R.drawable.ic_locked_pdf);
        } else {
            ImageView imageView2 = this.holder.folderItemImage;
            imageView2.setImageResource(R.drawable.ic_pdf_item);
        }
        return Unit.INSTANCE;
    }
}
