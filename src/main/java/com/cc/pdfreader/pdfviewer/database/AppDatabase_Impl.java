/*
 * Implements the database for one table, DocModel. Room calls createOpenHelper to open the SQLite
 * file through the configured helper factory and createInvalidationTracker to watch DocModel for
 * changes. The migration and converter hooks report none. The DAO is created lazily and then
 * shared. clearAllTables empties DocModel in one transaction, then checkpoints the log and
 * compacts the file.
 */
package com.cc.pdfreader.pdfviewer.database;

import android.content.Context;

import app.document.dao.DocModelDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile DocModelDao docModelDao;

    public static final int version;

    static {
        version = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only DocModel is tracked, so change notifications cover that table alone; there are no
        // shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"DocModel"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate creates and checks the schema; the same identity hash is passed as both
        // current and legacy hash and is compared with the one stored in the database file.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new DocModelOpenDelegate(this), DocModelOpenDelegate.IDENTITY_HASH, DocModelOpenDelegate.IDENTITY_HASH);
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = config.name;
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openCallback).build());
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        Migration[] migrationArr = new Migration[0];
        return Arrays.asList(migrationArr);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // DocModelDao needs no type converters, so it maps to an empty list.
        map.put(DocModelDao.class, Collections.emptyList());
        return map;
    }

    /** Room's own bookkeeping of the opened database (its handle and invalidation tracking). */
    final void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `DocModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so even a failed delete is followed by a full WAL checkpoint.
            // VACUUM runs only when no outer transaction is still open, because SQLite rejects
            // VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DocModelDao docModelDao() {
        DocModelDao _docModelDao;
        // This unlocked check is the fast path; the locked recheck below makes sure racing threads
        // share a single DAO.
        if (this.docModelDao != null) {
            return this.docModelDao;
        }
        synchronized (this) {
            _docModelDao = this.docModelDao;
            if (_docModelDao == null) {
                _docModelDao = new DocModelDao(this);
                this.docModelDao = _docModelDao;
            }
        }
        return _docModelDao;
    }
}
