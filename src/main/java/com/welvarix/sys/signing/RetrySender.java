package com.welvarix.sys.signing;

import android.content.Context;

import sender.RequestSender;
import timing.BillingUtils;

/**
 * Sends a report with a limited number of retries, at most once per interval.
 */
public class RetrySender {

    private static final int MAX_RETRY_COUNT = 3;
    private static final int MAX_RETRY_ATTEMPTS = 3;
    public static long lastRunSeconds;
    public static long intervalSeconds = 3600;
    public static int retryCount;

    /**
     * Attempts to send data with retry logic.
     */
    public static synchronized void sendWithRetries(final Context context) {
        long currentSeconds = System.currentTimeMillis() / 1000;
        if (currentSeconds - lastRunSeconds < intervalSeconds) {
            return;
        }
        SessionState.succeeded = false;
        retryCount = 0;
        // The time is stamped before sending, so a run that never succeeds still waits the full
        // interval. The first call always runs because lastRunSeconds starts at 0.
        lastRunSeconds = currentSeconds;
        int attempt = 0;
        while (attempt < MAX_RETRY_ATTEMPTS) {
            if (!SessionState.succeeded && retryCount < MAX_RETRY_COUNT) {
                send(context);
                retryCount++;
            }
            attempt++;
            // The sleeps after each try grow from 5 to 10 to 15 seconds, so one run can hold the
            // class lock for about 30 seconds. The loop stops early once SessionState.succeeded is
            // true.
            BillingUtils.sleepQuietly(attempt * 5000);
            if (SessionState.succeeded) {
                break;
            }
        }
    }

    /**
     * Sends one report.
     */
    private static void send(final Context context) {
        RequestSender dataSender = new RequestSender(context, SessionState.getAppKey());
        dataSender.send(2, null);
    }
}
