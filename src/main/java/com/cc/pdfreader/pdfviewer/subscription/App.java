/*
 * Stores the running application in a static field and hands it to AppContext when the process
 * starts.
 */
package com.cc.pdfreader.pdfviewer.subscription;

import android.app.Application;

import app.subscription.AppContext;

/**
 * The application object; PlanDetails reads it through {@link #instance}.
 */
public final class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.initContext(this);
    }
}
