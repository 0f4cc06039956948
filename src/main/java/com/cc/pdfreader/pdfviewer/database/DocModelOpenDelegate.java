/*
 * Creates, drops and checks the single DocModel table of the app's Room database at schema version
 * 1. Room's open helper calls createAllTables on a new database, which builds the table and
 * records IDENTITY_HASH in room_master_table. It calls onValidateSchema to compare the live table
 * with the column list written out here, and onOpen passes the opened database on to
 * AppDatabase_Impl. The three migration hooks do nothing.
 */
package com.cc.pdfreader.pdfviewer.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates and validates table DocModel (schema version 1) for AppDatabase_Impl's open helper.
 */
public final class DocModelOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * createAllTables records this value in room_master_table. It, CREATE_TABLE and the column map
     * in onValidateSchema all describe one schema, so a change to one needs matching changes to
     * the others.
     */
    static final String IDENTITY_HASH = "9b1f0c7e4d2a4f1c8e6b3a5d7c9e1f20";
    /**
     * Only title and path may hold NULL, which matches the two columns that onValidateSchema marks
     * notNull false. IF NOT EXISTS lets createAllTables run on a database that already has the
     * table without failing and without touching its rows.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `DocModel` (`id` INTEGER NOT NULL, "
            + "`title` TEXT, `path` TEXT, `date_added` INTEGER NOT NULL, `size` INTEGER NOT NULL, "
            + "`is_favourite` INTEGER NOT NULL, `sortingNumber` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, "
            + "`isDecrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    private final AppDatabase_Impl database;

    public DocModelOpenDelegate(AppDatabase_Impl database) {
        // Room compares this version with the one stored in the database file to decide whether a
        // migration is needed.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so a repeated call overwrites the
        // hash instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DocModel`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Room's own bookkeeping of the opened database (invalidation tracking).
        database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // The arguments are the name, the SQL type, notNull, the position in the primary key (1
        // for id, 0 for every column outside it) and no default value.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("sortingNumber", new TableInfo.Column("sortingNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isDecrypted", new TableInfo.Column("isDecrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so any index or foreign key on the live table
        // makes the comparison fail.
        TableInfo expected = new TableInfo("DocModel", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, "DocModel");
        // existing is read from the database itself, so a missing table also fails here. The
        // message carries both descriptions.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, "DocModel(app.model.PdfFileModel).\n Expected:\n"
                    + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
