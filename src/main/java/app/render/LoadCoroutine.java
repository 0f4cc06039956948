/*
 * Continuation that records where the suspending merge call of PdfMergeTask stands. When resumed,
 * it saves the result, sets the sign bit of state and calls merge again, passing itself as the
 * continuation.
 */
package app.render;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.FileStore;

public final class LoadCoroutine extends ContinuationImpl {
    public PdfMergeTask task;
    public FileStore files;
    public String key;
    public String[] keys;
    public FileStore store;

    public LoadCoroutine(PdfMergeTask repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of state and keeps the lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.repository.merge(null, this);
    }
    public final PdfMergeTask repository;

    public Object result;


    public int state;
}
