package com.welvarix.sys.signing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import provider.ContextProvider;
import app.support.AppHelpers;

import java.security.MessageDigest;
import java.util.Calendar;

/**
 * Handles request signing using native library.
 */
public final class RequestSigner {

    /**
     * Signs a request using native library.
     */
    public static String signRequest(String data) {
        String signature;
        int timestamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        SessionState.getInstance();
        String token = SessionState.getToken();
        String deviceId = SessionState.getDeviceId();
        // Fields are joined with underscores, followed by the time in whole seconds. For example,
        // data "abc", token "t" and device "d" at 1700000000 give "abc_t_d_1700000000", so the
        // same data yields different input each second.
        String combined = data + "_" + token + "_" + deviceId + "_" + timestamp;
        try {
            signature = AppHelpers.toHexString((byte[]) NativeBridge.meta(
                    601,
                    null,
                    combined.getBytes()));
        } catch (Throwable ignored) {
            // Any failure, in the native call or in the hex conversion, yields an empty string
            // instead of an exception.
            signature = "";
        }

        return signature;
    }

    /**
     * Gets app signature SHA1
     */
    public static String getAppSignatureSha1() {
        try {
            Context context = SessionState.getInstance().context != null ?
                    SessionState.getInstance().context :
                    ContextProvider.get().getApplicationContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            // Only the first signing certificate is hashed.
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            byte[] digest = sha1.digest(signature);
            return AppHelpers.toHexString(digest).toUpperCase();
        } catch (Throwable e) {
            // Any failure returns 40 zeros, the same length as a real hex digest.
            return "0000000000000000000000000000000000000000";
        }
    }
}
