/*
 * Writes one PdfFileModel through the DAO's shared insert or update statement, chosen by kind.
 * executeWrite begins a transaction, borrows the statement, binds the model with
 * DocModelAdapter.bind, runs it and marks success; call only delegates to it. The nested finally
 * blocks fix the cleanup order: the statement is released before the transaction ends, and an
 * exception skips the success mark so the write rolls back.
 */
package app.document.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PdfFileModel;

import java.util.concurrent.Callable;

/**
 * Runs one insert or update of model inside its own transaction and always yields Unit.
 */
public final class DocModelWriteTask implements Callable {
    // 0 = insert through the insert adapter, any other value = update
    public final int kind;
    public final DocModelDao dao;
    public final PdfFileModel model;

    public DocModelWriteTask(DocModelDao dao, PdfFileModel model, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.model = model;
    }

    public final Unit executeWrite() {
        Unit unitValue = Unit.INSTANCE;
        int kind = this.kind;
        PdfFileModel model = this.model;
        DocModelDao dao = this.dao;
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                // Room throws here if a suspending transaction is in progress, rather than mixing
                // it with this blocking one.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The cast requires the DAO's insert statement to be a DocModelAdapter,
                    // because bind is defined there. Any other statement class fails at this point
                    // with ClassCastException.
                    DocModelAdapter insertAdapter = (DocModelAdapter) dao.insertAdapter;
                    SupportSQLiteStatement acquire = insertAdapter.acquire();
                    try {
                        // Both branches bind the same way. It is the adapter's own kind, not this
                        // task's, that decides which placeholders bind fills.
                        switch (insertAdapter.kind) {
                            case 0:
                                insertAdapter.bind(acquire, model);
                                break;
                            default:
                                insertAdapter.bind(acquire, model);
                                break;
                        }
                        // executeInsert returns the new row id, but the id is not kept; the result
                        // is Unit either way.
                        acquire.executeInsert();
                    } finally {
                        insertAdapter.release(acquire);
                    }
                    dao.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return unitValue;
            }
            default: {
                RoomDatabase database = dao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    DocModelAdapter updateAdapter = (DocModelAdapter) dao.updateAdapter;
                    SupportSQLiteStatement acquire = updateAdapter.acquire();
                    try {
                        switch (updateAdapter.kind) {
                            case 0:
                                updateAdapter.bind(acquire, model);
                                break;
                            default:
                                updateAdapter.bind(acquire, model);
                                break;
                        }
                        // The count of changed rows is dropped, so updating an id that has no row
                        // still completes and returns Unit.
                        acquire.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(acquire);
                    }
                    dao.database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return unitValue;
            }
        }
    }

    /**
     * Both kinds do their work in executeWrite and return Unit.
     */
    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                executeWrite();
                return unitValue;
            default:
                executeWrite();
                return unitValue;
        }
    }
}
