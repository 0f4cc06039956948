package app.render;

import java.io.FileOutputStream;

import fb.g_2;

import ib.e_2;

import kb.f_2;

import pb.p_2;

public final class OpenStreamCoroutine extends f_2 implements p_2 {

    public OpenStreamCoroutine(String path, e_2 completion) {
        super(completion);
        this.path = path;
    }

    /**
     * FileOutputStream creates the file or truncates an existing one. A FileNotFoundException
     * passes through unwrapped, although h declares no checked exceptions.
     */
    @Override
    public final Object h(Object result) {
        try {
            y4.f_2.r(result);
            return new FileOutputStream(this.path);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final e_2 e(Object value, e_2 completion) {
        OpenStreamCoroutine coroutine = new OpenStreamCoroutine(this.path, completion);

        return coroutine;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((OpenStreamCoroutine) this.e(p1, (e_2) p2)).h(g_2.a);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable is thrown as it is. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }

    public final String path;
}
