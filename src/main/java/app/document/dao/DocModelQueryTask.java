/*
 * Turns a prepared DocModel SELECT into PdfFileModel objects, in one of two shapes set by kind.
 * Kind 0 reads every row into a list and keeps its query for reuse, which suits repeated calls
 * such as live data refreshes. Any other kind reads only the first row and releases its query
 * after the one call. Both shapes look up column indexes by name once, then map each row field by
 * field into the model constructor, and the cursor is closed in finally whether or not mapping
 * succeeds.
 */
package app.document.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import app.model.PdfFileModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DocModelQueryTask implements Callable {
    // 0 = list every row, any other value = first matching row or null
    public final int kind;
    public final DocModelDao dao;
    /**
     * This task owns the query: call releases it for kinds other than 0, and finalize releases it
     * for kind 0.
     */
    public final RoomSQLiteQuery statement;

    public DocModelQueryTask(DocModelDao docModelDao, RoomSQLiteQuery lockPresenter, int kind) {
        this.kind = kind;
        this.dao = docModelDao;
        this.statement = lockPresenter;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery lockPresenter = this.statement;
        DocModelDao docModelDao = this.dao;
        switch (kind) {
            case 0:
                // No cancellation signal is passed, so once this read starts it runs to
                // completion.
                Cursor query = DBUtil.query(docModelDao.database, lockPresenter, false, null);
                try {
                    // getColumnIndexOrThrow throws when a named column is missing from the result,
                    // so a query that selects fewer columns fails here instead of mapping wrong
                    // fields.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "path");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "date_added");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_favourite");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sortingNumber");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isLocked");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isDecrypted");
                    // getCount sizes the list up front. An empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Title and path turn NULL into null. Each flag column is true for any
                        // non-zero value, so 1 and 2 both read as true and only 0 reads as false.
                        arrayList.add(new PdfFileModel(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, query.getInt(columnIndexOrThrow9) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The statement stays with the task so later
                    // calls can run it again.
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(docModelDao.database, lockPresenter, false, null);
                try {
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "path");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "date_added");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "size");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "is_favourite");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "sortingNumber");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "isLocked");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "isDecrypted");
                    // Stays null when no row matches, and in that case null is what the caller
                    // receives.
                    PdfFileModel pdfFileModel = null;
                    // Only the first match is read, so when two rows share a path, the later one
                    // is ignored.
                    if (query2.moveToFirst()) {
                        int id = query2.getInt(columnIndexOrThrow10);
                        String string = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                        String string2 = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                        pdfFileModel = new PdfFileModel(id, string, string2, query2.getLong(columnIndexOrThrow13), query2.getLong(columnIndexOrThrow14), query2.getInt(columnIndexOrThrow15) != 0, query2.getInt(columnIndexOrThrow16), query2.getInt(columnIndexOrThrow17) != 0, query2.getInt(columnIndexOrThrow18) != 0);
                    }
                    return pdfFileModel;
                } finally {
                    query2.close();
                    // Releasing the query ends its use, so a task of this kind serves one call
                    // only.
                    lockPresenter.release();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // The list query keeps its statement until the task is collected.
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
