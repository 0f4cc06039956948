package app.document.dao;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;


/**
 * Owns the live list of all documents, highest sortingNumber first.
 */
public final class DocModelStore {
    public final DocModelDao dao;
    public final LiveData flow;

    public DocModelStore(DocModelDao dataModelDao) {
        this.dao = dataModelDao;
        // The query takes 0 arguments, so no values are bound.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DocModel   ORDER BY sortingNumber DESC ", 0);
        InvalidationTracker invalidationTracker = dataModelDao.database.getInvalidationTracker();
        String[] tableNames = {"DocModel"};
        DocModelQueryTask queryTask = new DocModelQueryTask(dataModelDao, acquire, 0);
        // The tracker checks that every observed table is known. The query task uses kind 0, so
        // its statement stays alive for the life of this live data.
        this.flow = invalidationTracker.createLiveData(tableNames, false, queryTask);
    }
}
