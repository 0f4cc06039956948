package app.render;

import fb.g_2;

import ib.e_2;

import kb.f_2;

import pb.l_2;
import pb.p_2;

import qb.j_2;

public final class FavoritesSaveCoroutine extends f_2 implements p_2 {

    public FavoritesSaveCoroutine(e_2 completion, l_2 callback, j_2 holder) {
        super(completion);
        this.callback = callback;
        this.holder = holder;
    }

    /**
     * The holder's value is read only at resume time, so the callback gets whatever the holder has
     * then, null included.
     */
    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);
        Object value = this.holder.n;
        this.callback.e(value);
        return g_2.a;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        // Builds a fresh copy bound to the given completion and runs it at once.
        return ((FavoritesSaveCoroutine) this.e(p1, (e_2) p2)).h(g_2.a);
    }

    /**
     * The value argument is ignored; only callback and holder carry over.
     */
    @Override
    public final e_2 e(Object value, e_2 completion) {
        return new FavoritesSaveCoroutine(completion, this.callback, this.holder);
    }

    public final l_2 callback;

    public final j_2 holder;
}
