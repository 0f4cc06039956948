package com.cc.pdfreader.pdfviewer.database;

import common.Companion;

import app.document.dao.DocModelDao;

import storage.SuspendTask;

public abstract class AppDatabase extends SuspendTask {
    public abstract DocModelDao docModelDao();

    public static final Companion companion = new Companion(21, 0);
    /**
     * Single shared instance; volatile so one thread's write is seen by the others.
     */
    public static volatile AppDatabase INSTANCE;
}
