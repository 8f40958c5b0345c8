/*
 * When the popup is dismissed, cancels the coroutine Job held in the shared Ref slot, if one is
 * there. It then empties the slot so a later dismissal finds nothing to cancel.
 */
package app.tooltip;

import android.widget.PopupWindow;

public final class JobDismissListener implements PopupWindow.OnDismissListener {

    public final kotlin.jvm.internal.Ref.ObjectRef autoDismissHolder;

    public JobDismissListener(kotlin.jvm.internal.Ref.ObjectRef autoDismissHolder) {
        this.autoDismissHolder = autoDismissHolder;
    }

    @Override
    public final void onDismiss() {
        kotlin.jvm.internal.Ref.ObjectRef timeoutHolder = autoDismissHolder;

        kotlinx.coroutines.Job timeoutJob = (kotlinx.coroutines.Job) timeoutHolder.element;
        if (timeoutJob != null) {
            // A null cause makes the coroutine library cancel the job with its default
            // CancellationException.
            timeoutJob.cancel((java.util.concurrent.CancellationException) null);
        }

        // Cleared even when the slot was already empty, so it is null after every dismissal.
        timeoutHolder.element = null;
    }
}
