/*
 * Provides a process-wide single instance that holds the SharedPreferences file
 * "com.google.android.gms.signin". getInstance creates it lazily under a static lock, so
 * concurrent first calls all receive the same object.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import androidx.core.util.Preconditions;

public final class SignInCache {
    public static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public static SignInCache instance;
    public final SharedPreferences prefs;


    public SignInCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, which limits the file to this app.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
        this.prefs = prefs;
    }

    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock instanceLock = INSTANCE_LOCK;
        instanceLock.lock();

        SignInCache result;
        try {
            if (instance == null) {
                // The application context is used so the static instance does not keep the
                // caller's Activity or other short-lived context alive.
                Context appContext = context.getApplicationContext();
                instance = new SignInCache(appContext);
            }

            result = instance;
        } finally {
            instanceLock.unlock();
        }

        return result;
    }

}
