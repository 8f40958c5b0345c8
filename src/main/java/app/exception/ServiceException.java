/*
 * Firebase exception type that carries only a message; KeepForSdk marks it and its constructor as
 * SDK-kept API.
 */
package app.exception;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.firebase.FirebaseException;

@KeepForSdk
public final class ServiceException extends FirebaseException {
    @KeepForSdk
    public ServiceException(String str) {
        super(str);
    }
}
