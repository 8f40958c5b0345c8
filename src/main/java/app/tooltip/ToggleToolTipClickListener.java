/*
 * Click handler that starts the toggle tooltip flow. On each click it launches
 * showToolTipCoroutine in the fragment's lifecycle scope. It passes along the toggle, popup,
 * fragment, active time, message, rect and the Ref slot for the auto-dismiss job, all fixed at
 * construction.
 */
package app.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import app.support.LifecycleScopes;

public final class ToggleToolTipClickListener implements View.OnClickListener {

    /**
     * Passed through unchanged to the coroutine; this class gives it no unit and no check.
     */
    public final int activeTime;
    public final PopupWindow toolTipPopup;
    /**
     * Shared Ref slot that the coroutine can store its job in. A caller that gives the same
     * instance to a dismiss listener lets that listener cancel the job.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef autoDismissJob;
    public final Fragment fragment;
    public final Rect rect;
    public final String toolTipMessage;
    public final ToggleButton toggle;

    public ToggleToolTipClickListener(Fragment fragment,
                                      ToggleButton target,
                                      PopupWindow toolTipPopup,
                                      int activeTime,
                                      String toolTipMessage,
                                      Rect rect,
                                      kotlin.jvm.internal.Ref.ObjectRef autoDismissJob) {
        this.fragment = fragment;
        // Receives the target argument. onClick uses this button as the anchor and ignores the
        // clicked View.
        this.toggle = target;
        this.toolTipPopup = toolTipPopup;
        this.activeTime = activeTime;
        this.toolTipMessage = toolTipMessage;
        this.rect = rect;
        this.autoDismissJob = autoDismissJob;
    }

    @Override
    public final void onClick(View v) {
        // Fields are copied into locals so the lambda below captures those values rather than this
        // listener.
        Fragment hostFragment = fragment;
        ToggleButton anchorToggle = toggle;
        PopupWindow popup = toolTipPopup;
        int activeTime = this.activeTime;
        String message = toolTipMessage;
        Rect activeRect = rect;
        kotlin.jvm.internal.Ref.ObjectRef timeoutHolder = autoDismissJob;

        // The same holder instance is passed on, so the job stored by the coroutine is the
        // one the dismiss listener cancels.
        LifecycleScopes.launch(LifecycleScopes.lifecycleScope(hostFragment), (scope, continuation) -> ShowToolTipCoroutineKt.showToolTipCoroutine(
                        anchorToggle,
                        popup,
                        hostFragment,
                        activeTime,
                        message,
                        activeRect,
                        timeoutHolder, continuation));
    }
}
