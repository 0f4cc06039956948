package app.document.dao;

import room.SuspendTask;

import sqlite.SqlStatement;

import statements.SharedSQLiteStatement;

import model.PdfFileModel;

/**
 * Writes one PdfFileModel row to DocModel; kind selects the statement text in createQuery and how
 * many placeholders bind fills.
 */
public final class DocModelAdapter extends SharedSQLiteStatement {
    // 0 = insert, 1 = update, any other value = delete by id
    public final int kind;

    public DocModelAdapter(SuspendTask database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Booleans are stored as 1 or 0, and a null title or path is bound as SQL NULL rather than
     * skipped, so every placeholder gets a value.
     */
    public final void bind(SqlStatement sqlStatement, PdfFileModel pdfFileModel) {
        switch (kind) {
            // Nine values, in the same column order as the INSERT column list.
            case 0:
                sqlStatement.bindLong(pdfFileModel.id, 1);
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
                sqlStatement.bindLong(pdfFileModel.dateAdded, 4);
                sqlStatement.bindLong(pdfFileModel.size, 5);
                sqlStatement.bindLong(pdfFileModel.isFavourite ? 1L : 0L, 6);
                sqlStatement.bindLong(pdfFileModel.sortingNumber, 7);
                sqlStatement.bindLong(pdfFileModel.isLocked ? 1L : 0L, 8);
                sqlStatement.bindLong(pdfFileModel.isDecrypted ? 1L : 0L, 9);
                return;
            default:
                // The first nine values fill the SET list of the UPDATE.
                sqlStatement.bindLong(pdfFileModel.id, 1);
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
                sqlStatement.bindLong(pdfFileModel.dateAdded, 4);
                sqlStatement.bindLong(pdfFileModel.size, 5);
                sqlStatement.bindLong(pdfFileModel.isFavourite ? 1L : 0L, 6);
                sqlStatement.bindLong(pdfFileModel.sortingNumber, 7);
                sqlStatement.bindLong(pdfFileModel.isLocked ? 1L : 0L, 8);
                sqlStatement.bindLong(pdfFileModel.isDecrypted ? 1L : 0L, 9);
                // The tenth placeholder is the WHERE id, so the row matched is the one whose id
                // equals the id being written.
                sqlStatement.bindLong(pdfFileModel.id, 10);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR REPLACE: a row that already has this id is replaced instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `DocModel` (`id`,`title`,`path`,`date_added`,`size`,`is_favourite`,`sortingNumber`,`isLocked`,`isDecrypted`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                // OR ABORT: a constraint conflict aborts this statement and leaves the row
                // unchanged.
                return "UPDATE OR ABORT `DocModel` SET `id` = ?,`title` = ?,`path` = ?,`date_added` = ?,`size` = ?,`is_favourite` = ?,`sortingNumber` = ?,`isLocked` = ?,`isDecrypted` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM DocModel WHERE id = ?";
        }
    }
}
