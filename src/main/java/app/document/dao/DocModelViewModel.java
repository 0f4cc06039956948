/*
 * Gives the UI access to document data and starts DocModel work in the view model's coroutine
 * scope. flow is the store's live query, passed on unchanged. deleteById and insertDocument launch
 * coroutines that hand the id or the model to helper functions; these coroutines are tied to the
 * scope, so clearing the view model cancels them. findByPath takes the caller's continuation and
 * yields the first row whose path equals the argument, or null.
 */
package app.document.dao;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.model.PdfFileModel;

public final class DocModelViewModel extends ViewModel {
    public final LiveData flow;
    public final DocModelStore repository;

    public DocModelViewModel(DocModelStore docModelRepository) {
        this.repository = docModelRepository;
        this.flow = docModelRepository.flow;
    }

    public final void deleteById(int id) {
        // EmptyCoroutineContext adds nothing to the scope's context, so the coroutine runs on the
        // scope's own dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PageSetupCoroutineKt.setupPage(this, id, continuation));
    }

    public final Object findByPath(String str, Continuation nonCompletedContinuation) {
        DocModelDao dao = this.repository.dao;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DocModel WHERE path = ?", 1);
        acquire.bindString(1, str);
        CancellationSignal signal = new CancellationSignal();
        RoomDatabase database = dao.database;
        DocModelQueryTask queryTask = new DocModelQueryTask(dao, acquire, 1);
        Object result;
        // When a transaction is already open, the task runs right here on the current thread. The
        // read then belongs to that transaction and sees its uncommitted writes.
        if (database.isOpen() && database.inTransaction()) {
            result = queryTask.call();
        } else {
            // Otherwise the caller is suspended and the query runs on the database's query
            // context; cancelling the caller cancels the query through the signal.
            result = CoroutinesRoom.execute(database, false, signal, queryTask, nonCompletedContinuation);
        }
        return result;
    }

    public final void insertDocument(PdfFileModel pdfFileModel) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PageLoadCoroutineKt.loadPage(this, pdfFileModel, continuation));
    }
}
