package app.document.dao;

import room.InvalidationTracker;
import room.LockPresenter;
import room.SuspendTask;
import room.TrackingLiveData;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.Locale;
import java.util.Map;

/**
 * Owns the live list of all documents, highest sortingNumber first.
 */
public final class DocModelStore {
    public final DocModelDao dao;
    public final TrackingLiveData flow;

    public DocModelStore(DocModelDao dataModelDao) {
        this.dao = dataModelDao;
        // The query takes 0 arguments, so no values are bound.
        LockPresenter acquire = LockPresenter.acquire(0, "SELECT * FROM DocModel   ORDER BY sortingNumber DESC ");
        InvalidationTracker invalidationTracker = ((SuspendTask) dataModelDao.database).invalidationTracker;
        String[] tableNames = {"DocModel"};
        DocModelQueryTask queryTask = new DocModelQueryTask(dataModelDao, acquire, 0);
        // View names are expanded to the tables behind them before the tables are checked and
        // observed.
        String[] resolvedNames = invalidationTracker.resolveViews(tableNames);
        // Every observed table must be known to the tracker.
        for (String name : resolvedNames) {
            Map tableIdLookup = invalidationTracker.tableIdLookup;
            // Lowercasing uses a fixed locale so the lookup does not depend on the device
            // language; the Turkish dotless i is one case that would differ.
            Locale locale = Locale.US;
            String lowerName = name.toLowerCase(locale);
            if (!tableIdLookup.containsKey(lowerName)) {
                String message = "There is no table with name ".concat(name);
                throw new IllegalArgumentException(message.toString());
            }
        }
        m3_2 container = invalidationTracker.liveDataContainer;
        // The query task uses kind 0, so its statement stays alive for the life of this live data.
        this.flow = new TrackingLiveData((SuspendTask) container.o, container, queryTask, resolvedNames);
    }
}
