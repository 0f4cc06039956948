package com.cc.pdfreader.pdfviewer.database;

import common.RoomOpenCallback;

import android.content.Context;

import app.dispatch.DialogBuilder;

import app.document.dao.DocModelDao;

import storage.DatabaseConfiguration;
import storage.InvalidationTracker;
import storage.OpenCallback;

import migration.Migration;

import runtime.Intrinsics;

import sqlite.SupportSQLiteOpenHelper;

import framework.FrameworkOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
        // Only the DocModel table is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"DocModel"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        OpenCallback openCallback = new OpenCallback(config, new DialogBuilder(this));
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = config.name;
        // The cast fails with ClassCastException for any other factory type. getClass() only
        // forces a null check. The factory itself is not used to build the helper.
        RoomOpenCallback callbackFactory = (RoomOpenCallback) config.sqliteOpenHelperFactory;
        callbackFactory.getClass();
        return new FrameworkOpenHelper(context, str, openCallback, false, false);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // There are no auto-migrations. Arrays.asList over an empty array gives an empty
        // fixed-size list.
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
        map.put(DocModelDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final DocModelDao docModelDao() {
        DocModelDao _docModelDao;
        if (this.docModelDao != null) {
            return this.docModelDao;
        }
        // Double-checked creation. The unlocked read skips the lock once the DAO exists. The
        // recheck under the lock keeps two racing threads from each building a DocModelDao. This
        // relies on the field being volatile.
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
