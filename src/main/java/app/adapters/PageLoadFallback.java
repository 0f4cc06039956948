package app.adapters;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * One-argument callback that ignores its argument. It starts a PageBitmapLoader on the main dispatcher for
 * the same model, position, holder and fileRef.
 */
public final class PageLoadFallback extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public final FilePageModel model;
    public final int position;
    public final PageSliderHolder holder;
    public final kotlin.jvm.internal.Ref.ObjectRef fileRef;

    public PageLoadFallback(FilePageModel model, int i, PageSliderHolder holder, kotlin.jvm.internal.Ref.ObjectRef ver) {
        super(1);
        this.model = model;
        this.position = i;
        this.holder = holder;
        this.fileRef = ver;
    }

    /**
     * The loader reads fileRef.n when it runs. If that is still null, only an already cached
     * bitmap can appear.
     */
    @Override
    public final Object invoke(Object object) {
        CoroutineContext dispatcher = Dispatchers.getMain();
        PageBitmapLoader loader = new PageBitmapLoader(this.model, this.position, this.holder, this.fileRef, null);
        // launch the page loader with the default start mode
        int start = 1;
        // launch builds the coroutine's context from the dispatcher itself.
        if (start == 2) {
            BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.LAZY, loader);
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.DEFAULT, loader);
        }
        return kotlin.Unit.INSTANCE;
    }
}
