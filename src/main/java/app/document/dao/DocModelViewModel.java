package app.document.dao;

import android.os.CancellationSignal;

import androidx.lifecycle.ViewModel;

import coroutine.CompletableTask;
import coroutine.CompletionHandle;
import app.coroutine.DispatcherHolder;
import coroutine.NoOpHandle;
import coroutine.PendingState;
import coroutine.ScopedCoroutine;
import coroutine.StandaloneCoroutine;
import coroutine.ViewModelScopes;

import scheduling.Marker;

import room.CancelOnCompletion;
import room.CoroutineKeys;
import room.LockPresenter;
import room.QueryBlock;
import room.SuspendTask;
import room.TrackingLiveData;

import com.bumptech.glide.f_2;

import elements.ElementCheck;

import keys.JobKey;

import context.Continuation;
import context.CoroutineContext;
import context.EmptyCoroutineContext;

import builders.CoroutineBuilders;

import model.PdfFileModel;

/**
 * Exposes the store's live document list and launches writes in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
public final class DocModelViewModel extends ViewModel {
    public final TrackingLiveData flow;
    public final DocModelStore repository;

    public DocModelViewModel(DocModelStore docModelRepository) {
        this.repository = docModelRepository;
        this.flow = docModelRepository.flow;
    }

    public final void deleteById(int id) {
        CoroutineBuilders.launch(ViewModelScopes.viewModelScope(this), null, new PageSetupCoroutine(this, id, null), 3);
    }

    /**
     * Returns the document with this exact path, or null when there is none.
     */
    public final Object findByPath(String str, Continuation nonCompletedContinuation) {
        DocModelDao dao = this.repository.dao;
        LockPresenter acquire = LockPresenter.acquire(1, "SELECT * FROM DocModel WHERE path = ?");
        acquire.bindString(1, str);
        CancellationSignal signal = new CancellationSignal();
        SuspendTask database = (SuspendTask) dao.database;
        DocModelQueryTask queryTask = new DocModelQueryTask(dao, acquire, 1);
        Object result;
        // Inside an open transaction the query runs directly on the calling thread, so it reads
        // within that same transaction.
        if (database.isOpen() && database.inTransaction()) {
            result = queryTask.call();
        } else {
            // Otherwise the caller is suspended and the query runs in a separate coroutine on the
            // database's query context.
            ElementCheck.check(nonCompletedContinuation.getContext().get(CoroutineKeys.TRANSACTION_KEY));
            CoroutineContext queryContext = f_2.i(database);
            CompletableTask task = new CompletableTask(CoroutineBuilders.intercepted(nonCompletedContinuation));
            CompletionHandle parentHandle = task.installParentHandle();
            // Detach from the parent right away when the task is already completed.
            if (parentHandle != null && !(CompletableTask.STATE.get(task) instanceof PendingState)) {
                parentHandle.dispose();
                NoOpHandle noOpHandle = NoOpHandle.INSTANCE;
                CompletableTask.PARENT_HANDLE.set(task, noOpHandle);
            }
            QueryBlock block = new QueryBlock(queryTask, task, null);
            EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
            // 2 & 1 is 0, so queryContext is kept as it is.
            if ((2 & 1) != 0) {
                queryContext = empty;
            }
            // start mode: 1 = default, 2 = lazy
            int startMode;
            // 2 & 2 is 2, so startMode is always 1 and a StandaloneCoroutine is created.
            if ((2 & 2) != 0) {
                startMode = 1;
            } else {
                startMode = 0;
            }
            CoroutineContext launchContext = CoroutineBuilders.combineContexts(empty, queryContext, true);
            Marker defaultDispatcher = DispatcherHolder.DEFAULT;
            // The default dispatcher is added only when the combined context has no interceptor of
            // its own.
            if (launchContext != defaultDispatcher && launchContext.get(JobKey.INTERCEPTOR) == null) {
                launchContext = launchContext.plus(defaultDispatcher);
            }
            StandaloneCoroutine coroutine;
            if (startMode == 2) {
                coroutine = new ScopedCoroutine(launchContext, block);
            } else {
                coroutine = new StandaloneCoroutine(launchContext, true);
            }
            coroutine.start(startMode, coroutine, block);
            // Cancelling the caller also cancels the query coroutine, together with the signal.
            task.invokeOnCancellation(new CancelOnCompletion(signal, coroutine));
            result = task.getResult();
        }
        return result;
    }

    public final void insertDocument(PdfFileModel pdfFileModel) {
        CoroutineBuilders.launch(ViewModelScopes.viewModelScope(this), null, new PageLoadCoroutine(this, pdfFileModel, null), 3);
    }
}
