package app.document.dao;

import room.SuspendTask;

import core.UnitValue;

import sqlite.SqlStatement;

import statements.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the DocModel row with the given id through the dao's shared delete statement.
 */
public final class DocModelDeleteTask implements Callable {
    public final DocModelDao dao;
    public final int id;

    public DocModelDeleteTask(DocModelDao docModelDao, int id) {
        this.dao = docModelDao;
        this.id = id;
    }

    @Override
    public final Object call() {
        // The statement is acquired and bound before the transaction starts.
        SqlStatement acquire = ((SharedSQLiteStatement) this.dao.deleteAdapter).acquire();
        acquire.bindLong(this.id, 1);
        SuspendTask database = (SuspendTask) this.dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An id with no matching row deletes nothing and does not throw.
            acquire.executeUpdateDelete();
            ((SuspendTask) this.dao.database).getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            return UnitValue.INSTANCE;
        } finally {
            ((SuspendTask) this.dao.database).endTransaction();
            ((SharedSQLiteStatement) this.dao.deleteAdapter).release(acquire);
        }
    }
}
