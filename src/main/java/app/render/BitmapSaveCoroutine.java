package app.render;

import android.graphics.Bitmap;

import fb.g_2;

import ib.e_2;

import kb.f_2;

import pb.l_2;
import pb.p_2;

import qb.j_2;

public final class BitmapSaveCoroutine extends f_2 implements p_2 {

    public final j_2 holder;

    public final l_2 callback;

    public BitmapSaveCoroutine(e_2 continuation, l_2 callback, j_2 holder) {
        super(continuation);
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * A null bitmap skips the callback and returns null instead of the unit value that the
     * non-null path returns.
     */
    @Override // invokeSuspend
    public final Object h(Object result) {
        y4.f_2.r(result);

        Bitmap value = (Bitmap) holder.n;
        if (value != null) {
            callback.e(value);
            return g_2.a;
        }
        return null;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((BitmapSaveCoroutine) e(p1, (e_2) p2)).h(g_2.a);
    }

    /**
     * Copies share the same holder and callback; value is ignored.
     */
    @Override // create
    public final e_2 e(Object value, e_2 completion) {
        return new BitmapSaveCoroutine(completion, callback, holder);
    }
}
