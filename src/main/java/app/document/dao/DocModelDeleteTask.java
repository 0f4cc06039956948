/*
 * Deletes the DocModel row with one id inside a transaction and returns Unit, so it can run as a
 * Room callable. It borrows the DAO's shared delete statement, binds the id to parameter 1,
 * executes it and marks the transaction successful. In finally it ends the transaction and returns
 * the statement.
 */
package app.document.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class DocModelDeleteTask implements Callable {
    public final DocModelDao dao;
    public final int id;

    public DocModelDeleteTask(DocModelDao docModelDao, int id) {
        this.dao = docModelDao;
        this.id = id;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteAdapter.acquire();
        acquire.bindLong(1, this.id);
        RoomDatabase database = this.dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If executeUpdateDelete throws, the success mark is never set, so ending the
            // transaction here rolls the delete back and the row stays in place.
            this.dao.database.endTransaction();
            ((SharedSQLiteStatement) this.dao.deleteAdapter).release(acquire);
        }
    }
}
