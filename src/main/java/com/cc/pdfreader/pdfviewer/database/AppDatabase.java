/*
 * Gives the app one Room database, built on first use under a class lock, and exposes its
 * DocModelDao through an abstract accessor that Room's generated subclass implements.
 */
package com.cc.pdfreader.pdfviewer.database;

import app.document.dao.DocModelDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DocModelDao docModelDao();

    public static volatile AppDatabase INSTANCE;

    /** The one database of the app, built on first use. */
    public static AppDatabase getDatabase(Context context) {
        AppDatabase instance = INSTANCE;
        if (instance != null) {
            return instance;
        }
        // The second null check under the lock keeps two threads that both saw null from each
        // building a database.
        synchronized (AppDatabase.class) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "pdf_reader_db").build();
            }
            return INSTANCE;
        }
    }
}
