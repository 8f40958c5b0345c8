// Stand-in for Play Core's Task (com.google.android.play.core.tasks), not the real SDK. Every Play
// Core stand-in answers at once, so a task is created complete; listeners run when added.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {
    private final ResultT result;
    private final Exception exception;

    Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<ResultT>(result, null) {};
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        // Plain RuntimeException here; Play Core throws RuntimeExecutionException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Called at once on the caller's thread; Play Core calls it on the main thread.
     */
    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        if (isSuccessful()) executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (!isSuccessful()) executor.execute(() -> listener.onFailure(exception));
        return this;
    }
}
