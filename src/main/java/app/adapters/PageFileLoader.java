package app.adapters;

import com.cc.pdfreader.pdfviewer.models.FilePageModel;

import java.io.File;

/**
 * Resolves the model's path into a File and puts it in fileRef.n, where PageBitmapLoader reads it.
 */
public final class PageFileLoader extends kb.f_2 implements pb.p_2 {
    public final FilePageModel model;
    public final qb.j_2 fileRef;

    public PageFileLoader(qb.j_2 ref, FilePageModel model, ib.e_2 continuation) {
        super(continuation);
        this.fileRef = ref;
        this.model = model;
    }

    @Override
    public final ib.e_2 e(Object obj, ib.e_2 continuation) {
        return new PageFileLoader(this.fileRef, this.model, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        return ((PageFileLoader) e((xb.u_2) coroutineScope, (ib.e_2) continuation)).h(fb.g_2.a);
    }

    /**
     * fileRef.n is overwritten on every run. A missing file still gives a non-null File, because
     * new File never touches the disk.
     */
    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);
        this.fileRef.n = new File(this.model.getPath());
        return fb.g_2.a;
    }
}
