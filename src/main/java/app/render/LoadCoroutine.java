package app.render;

import ib.e_2;

import kb.c_2;

import storage.FileStore;

public final class LoadCoroutine extends c_2 {
    public PdfMergeTask task;
    public FileStore files;
    public String key;
    public String[] keys;
    public FileStore store;

    public LoadCoroutine(PdfMergeTask repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the result and sets the top bit of state before re-entering merge with this object.
     * On resume, merge gets null as its first argument.
     */
    @Override
    public final Object h(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.repository.merge(null, this);
    }
    public final PdfMergeTask repository;

    public Object result;


    public int state;
}
