package app.exception;

import com.google.android.gms.common.annotation.KeepForSdk;

import exceptions.BaseException;

/**
 * Carries only a message; no cause or error code is attached.
 */
@KeepForSdk
public final class ServiceException extends BaseException {
    @KeepForSdk
    public ServiceException(String str) {
        super(str);
    }
}
