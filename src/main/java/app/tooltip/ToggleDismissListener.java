package app.tooltip;

import android.widget.PopupWindow;
import android.widget.ToggleButton;

import coroutines.CoroutineJob;

import refs.SaveComponent;

/**
 * When the popup closes, unchecks the toggle so it matches the hidden tooltip, and cancels any
 * pending auto-dismiss job.
 */
public final class ToggleDismissListener implements PopupWindow.OnDismissListener {

    public final SaveComponent autoDismissHolder;
    public final ToggleButton toggle;

    public ToggleDismissListener(ToggleButton toggle, SaveComponent autoDismissHolder) {
        this.toggle = toggle;
        this.autoDismissHolder = autoDismissHolder;
    }

    @Override
    public final void onDismiss() {
        ToggleButton button = toggle;
        SaveComponent timeoutHolder = autoDismissHolder;

        button.setChecked(false);
        CoroutineJob timeoutJob = (CoroutineJob) timeoutHolder.job;
        if (timeoutJob != null) {
            CoroutineJob.Companion.cancel(timeoutJob, null, 1, null);
        }

        // Emptying the slot makes a repeated dismiss skip cancellation, so each new show must
        // store a new job.
        timeoutHolder.job = null;
    }
}
