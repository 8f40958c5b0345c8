package app.tooltip;

import android.widget.PopupWindow;

import coroutines.CoroutineJob;

import refs.SaveComponent;

/**
 * Cancels any pending auto-dismiss job and empties the holder, so the same job is never cancelled
 * twice.
 */
public final class JobDismissListener implements PopupWindow.OnDismissListener {

    public final SaveComponent autoDismissHolder;

    public JobDismissListener(SaveComponent autoDismissHolder) {
        this.autoDismissHolder = autoDismissHolder;
    }

    @Override
    public final void onDismiss() {
        SaveComponent timeoutHolder = autoDismissHolder;

        CoroutineJob timeoutJob = (CoroutineJob) timeoutHolder.job;
        if (timeoutJob != null) {
            CoroutineJob.Companion.cancel(timeoutJob, null, 1, null);
        }

        timeoutHolder.job = null;
    }
}
