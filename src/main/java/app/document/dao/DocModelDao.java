/*
 * Builds the three write adapters for one database at construction and keeps them as shared
 * fields. Each DocModelAdapter gets 0, 1 or 2 in the order insert, update, delete, so callers
 * reuse the same instance for every write of that kind.
 */
package app.document.dao;

import androidx.room.RoomDatabase;

/**
 * Data access for table DocModel: the database and the three shared write statements that the
 * write tasks use (insert-or-replace, update by id, delete by id).
 */
public final class DocModelDao {
    public final RoomDatabase database;
    public final DocModelAdapter insertAdapter;
    public final DocModelAdapter updateAdapter;
    public final DocModelAdapter deleteAdapter;

    public DocModelDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DocModelAdapter(database, 0);
        this.updateAdapter = new DocModelAdapter(database, 1);
        this.deleteAdapter = new DocModelAdapter(database, 2);
    }
}
