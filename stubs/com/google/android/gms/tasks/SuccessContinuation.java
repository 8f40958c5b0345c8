// Stand-in for Google Play services' SuccessContinuation (com.google.android.gms.tasks), not the real SDK.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
