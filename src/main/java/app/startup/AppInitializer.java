/*
 * Runs startup components listed in manifest metadata, creating each one once and only after its
 * declared dependencies. discoverAndInitialize collects matching classes into discovered, then
 * walks each through initializeComponent. That method recurses into dependencies, caches each
 * result in initialized, and uses a shared in-progress set to detect cycles. getInstance returns
 * one process-wide instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;


import com.cc.pdfreader.pdfviewer.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so the double-checked lookup in getInstance sees a fully built instance without
     * taking the lock on every call.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to whichever context
        // the caller passed.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String metadataValue = this.appContext.getString(R.string.androidx_startup);

        try {
            if (bundle != null) {
                // The whole walk shares this in-progress set; it holds only classes whose creation
                // has begun but not finished.
                HashSet alreadyInitialized = new HashSet();

                for (String key : bundle.keySet()) {
                    String value = bundle.getString(key, (String) null);

                    // Only keys whose value equals the androidx_startup string name components;
                    // other metadata entries are skipped. A key that names no loadable class ends
                    // the run with a RuntimeException.
                    if (metadataValue.equals(value)) {
                        Class clazz = Class.forName(key);

                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }

                Iterator discoveredIterator = this.discovered.iterator();

                while (discoveredIterator.hasNext()) {
                    Class clazz = (Class) discoveredIterator.next();
                    this.initializeComponent(clazz, alreadyInitialized);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public final Object initializeComponent(Class clazz, HashSet alreadyInitialized) {
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(clazz.getSimpleName());
            }

            // Cycle example: A depends on B and B on A. A enters the in-progress set, then B
            // enters, B's dependency A is found there and this throws; the outer frame's catch
            // then wraps it in a RuntimeException.
            if (alreadyInitialized.contains(clazz)) {
                String error = String.format("Cannot initialize %s. Cycle detected.", clazz.getName());
                throw new IllegalStateException(error);
            } else if (!this.initialized.containsKey(clazz)) {
                alreadyInitialized.add(clazz);

                try {
                    Initializer component = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();

                    if (!dependencies.isEmpty()) {
                        Iterator dependencyIterator = dependencies.iterator();

                        while (dependencyIterator.hasNext()) {
                            Class dependency = (Class) dependencyIterator.next();

                            // Dependencies run first, so create can rely on their results already
                            // being in initialized.
                            if (!this.initialized.containsKey(dependency)) {
                                this.initializeComponent(dependency, alreadyInitialized);
                            }
                        }

                    }

                    Object result = component.create(appContext);
                    // Removal is required: the cycle check runs before the cache check, so a class
                    // left here would be reported as a cycle the next time any path reaches it,
                    // such as a second dependent.
                    alreadyInitialized.remove(clazz);
                    this.initialized.put(clazz, result);
                    return result;
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            } else {
                return this.initialized.get(clazz);
            }
        } finally {
            Trace.endSection();
        }
    }
}
