package app.render;

import android.content.Context;
import android.widget.Toast;

import fb.g_2;

import ib.e_2;

import kb.f_2;

import pb.p_2;

public final class ToastCoroutine extends f_2 implements p_2 {
    public ToastCoroutine(Context context, String message, e_2 completion) {
        super(completion);
        this.context = context;
        this.message = message;
    }
    /**
     * The application context keeps the toast from holding a shorter-lived context. The 0 is
     * Toast.LENGTH_SHORT.
     */
    @Override
    public final Object h(Object result) {
        y4.f_2.r(result);

        Context appContext = context.getApplicationContext();
        Toast.makeText(appContext, message, 0).show();

        return g_2.a;
    }
    /**
     * Always returns the unit value, whatever h returns.
     */
    @Override
    public final Object d(Object p1, Object p2) {
        final ToastCoroutine instance = (ToastCoroutine) this.e(p1, (e_2) p2);

        instance.h(g_2.a);

        return g_2.a;
    }
    @Override
    public final e_2 e(Object value, e_2 completion) {
        return new ToastCoroutine(context, message, completion);
    }

    public final Context context;

    public final String message;
}
