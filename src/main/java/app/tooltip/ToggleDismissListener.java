/*
 * Handles popup dismissal for a tooltip tied to a ToggleButton. It unchecks the button so its
 * state follows the popup's visibility. It then cancels the job in the shared Ref slot, if any,
 * and empties the slot.
 */
package app.tooltip;

import android.widget.PopupWindow;
import android.widget.ToggleButton;

public final class ToggleDismissListener implements PopupWindow.OnDismissListener {

    public final kotlin.jvm.internal.Ref.ObjectRef autoDismissHolder;
    public final ToggleButton toggle;

    public ToggleDismissListener(ToggleButton toggle, kotlin.jvm.internal.Ref.ObjectRef autoDismissHolder) {
        this.toggle = toggle;
        this.autoDismissHolder = autoDismissHolder;
    }

    @Override
    public final void onDismiss() {
        ToggleButton button = toggle;
        kotlin.jvm.internal.Ref.ObjectRef timeoutHolder = autoDismissHolder;

        // Unchecked before the job is cancelled, so the button is reset even when no job is
        // stored.
        button.setChecked(false);
        kotlinx.coroutines.Job timeoutJob = (kotlinx.coroutines.Job) timeoutHolder.element;
        if (timeoutJob != null) {
            timeoutJob.cancel((java.util.concurrent.CancellationException) null);
        }

        // Leaves the slot null so a second dismissal does not cancel the same job again.
        timeoutHolder.element = null;
    }
}
