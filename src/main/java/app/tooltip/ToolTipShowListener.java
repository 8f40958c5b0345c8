/*
 * Click handler for the timed tooltip. Each click launches showActiveTimeToolTipCoroutine in the
 * fragment's lifecycle scope. It passes the popup, fragment, active time, message, anchor view,
 * rect, the animated flag and the Ref slot for the auto-dismiss job. Every value is fixed at
 * construction, and the clicked View is ignored in favour of target.
 */
package app.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.support.LifecycleScopes;

public final class ToolTipShowListener implements View.OnClickListener {

    /**
     * Passed through unchanged to the coroutine; this class gives it no unit and no check.
     */
    public final int activeTime;
    public final Rect rect;
    /**
     * Slot the coroutine can fill with its timeout job. Only a listener given the same instance
     * can cancel that job.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef autoDismissJob;
    public final PopupWindow toolTipPopup;
    public final Fragment fragment;
    public final String toolTipMessage;
    /**
     * Anchor for the tooltip, which may differ from the View that was clicked.
     */
    public final View target;
    /**
     * Forwarded as is; this class does not itself decide whether anything is animated.
     */
    public final boolean animated;

    public ToolTipShowListener(Fragment fragment,
                               PopupWindow toolTipPopup,
                               int activeTime,
                               String toolTipMessage,
                               View target, Rect rect, boolean animated,
                               kotlin.jvm.internal.Ref.ObjectRef autoDismissJob) {
        this.fragment = fragment;
        this.toolTipPopup = toolTipPopup;
        this.activeTime = activeTime;
        this.toolTipMessage = toolTipMessage;
        this.target = target;
        this.rect = rect;
        this.animated = animated;
        this.autoDismissJob = autoDismissJob;
    }

    @Override
    public final void onClick(View v) {
        // Copied into locals so the lambda captures plain values rather than the listener.
        Fragment hostFragment = fragment;
        PopupWindow popup = toolTipPopup;
        int activeTime = this.activeTime;
        String message = toolTipMessage;
        View anchorView = target;
        Rect activeRect = rect;
        boolean animated = this.animated;
        kotlin.jvm.internal.Ref.ObjectRef timeoutHolder = autoDismissJob;

        // The same holder instance is passed on, so the coroutine and the dismiss listener
        // share one slot for the timeout job.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(hostFragment), (scope, continuation) -> ShowActiveTimeToolTipCoroutineKt.showActiveTimeToolTipCoroutine(
                        popup,
                        hostFragment,
                        activeTime,
                        message,
                        anchorView,
                        activeRect,
                        animated,
                        timeoutHolder, continuation));
    }
}
