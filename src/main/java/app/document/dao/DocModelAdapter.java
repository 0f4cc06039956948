/*
 * Supplies the SQL text and the parameter binding for writing PdfFileModel rows to the DocModel
 * table, with insert, update or delete chosen by the kind fixed at construction. As a Room
 * SharedSQLiteStatement it compiles the text from createQuery, and callers borrow that statement
 * with acquire, fill it with bind, execute it and hand it back with release. The parameter order
 * in bind follows the column order in the insert and update text, so the two must change together.
 */
package app.document.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import app.model.PdfFileModel;

public final class DocModelAdapter extends SharedSQLiteStatement {
    // 0 = insert, 1 = update, any other value = delete by id
    public final int kind;

    public DocModelAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Kind 0 fills the nine insert placeholders in column order. Every other kind takes the
     * default branch, which binds the same nine values and then the id again as parameter 10 for
     * the WHERE clause of the update text. Booleans are stored as 1 or 0, so a model that is a
     * favourite, unlocked and not decrypted binds 1, 0 and 0 at positions 6, 8 and 9.
     */
    public final void bind(SupportSQLiteStatement sqlStatement, PdfFileModel pdfFileModel) {
        switch (kind) {
            case 0:
                sqlStatement.bindLong(1, pdfFileModel.id);
                // A null title or path goes through bindNull, so the column holds SQL NULL and
                // bindString is never handed null.
                if (pdfFileModel.title == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, pdfFileModel.title);
                }
                if (pdfFileModel.path == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, pdfFileModel.path);
                }
                sqlStatement.bindLong(4, pdfFileModel.dateAdded);
                sqlStatement.bindLong(5, pdfFileModel.size);
                sqlStatement.bindLong(6, pdfFileModel.isFavourite ? 1L : 0L);
                sqlStatement.bindLong(7, pdfFileModel.sortingNumber);
                sqlStatement.bindLong(8, pdfFileModel.isLocked ? 1L : 0L);
                sqlStatement.bindLong(9, pdfFileModel.isDecrypted ? 1L : 0L);
                return;
            default:
                sqlStatement.bindLong(1, pdfFileModel.id);
                if (pdfFileModel.title == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, pdfFileModel.title);
                }
                if (pdfFileModel.path == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, pdfFileModel.path);
                }
                sqlStatement.bindLong(4, pdfFileModel.dateAdded);
                sqlStatement.bindLong(5, pdfFileModel.size);
                sqlStatement.bindLong(6, pdfFileModel.isFavourite ? 1L : 0L);
                sqlStatement.bindLong(7, pdfFileModel.sortingNumber);
                sqlStatement.bindLong(8, pdfFileModel.isLocked ? 1L : 0L);
                sqlStatement.bindLong(9, pdfFileModel.isDecrypted ? 1L : 0L);
                sqlStatement.bindLong(10, pdfFileModel.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR REPLACE makes an insert that hits a uniqueness conflict overwrite the
                // existing row rather than fail.
                return "INSERT OR REPLACE INTO `DocModel` (`id`,`title`,`path`,`date_added`,`size`,`is_favourite`,`sortingNumber`,`isLocked`,`isDecrypted`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                // Because id is both set and matched, parameters 1 and 10 both carry the model's
                // id. OR ABORT undoes only this statement when a constraint conflict occurs.
                return "UPDATE OR ABORT `DocModel` SET `id` = ?,`title` = ?,`path` = ?,`date_added` = ?,`size` = ?,`is_favourite` = ?,`sortingNumber` = ?,`isLocked` = ?,`isDecrypted` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM DocModel WHERE id = ?";
        }
    }
}
