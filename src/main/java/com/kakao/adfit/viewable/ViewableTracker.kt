/*
 * Measures on the main thread how much of targetView is visible and pushes that ratio to
 * subscribers. observeViewableRatio wraps each callback in a ViewableDisposable and registers it.
 * While enabled is true and at least one observer remains, updateViewable reschedules itself every
 * checkInterval milliseconds on a main-looper handler. Turning enabled off or removing the last
 * observer calls cancelUpdate, which sends 0 to the remaining observers and drops all pending
 * callbacks.
 */
package com.kakao.adfit.viewable

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

class ViewableTracker(
    private val name: String,
    private val targetView: View,
    private val minRatio: Float = 0.5f,
    private val overlayMaxAlpha: Float = ViewableCheck.getOverlayLayerMaxAlpha(targetView.context),
    private val checkInterval: Long = 500L
) {

    private val handler = Handler(Looper.getMainLooper())

    private val observers = CopyOnWriteArrayList<ViewableDisposable>()

    /**
     * Holds -1 before any measurement; updateViewable logs only when a new result differs from the
     * stored value.
     */
    private var viewableRatio = -1f

    /**
     * Acts only on a real change and only when observers exist: true measures at once and starts
     * polling, false sends 0 and stops it. With no observers the flag just waits for addObserver.
     */
    var enabled = false
        set(value) {
            if (field != value) {
                field = value

                if (!observers.isNullOrEmpty()) {
                    if (value) {
                        updateViewable()
                    } else {
                        cancelUpdate()
                    }
                }
            }
        }

    fun observeViewableRatio(onNext: (viewableRatio: Float) -> Unit): Disposable {
        return ViewableDisposable(this, onNext).also {
            addObserver(it)
        }
    }

    private fun addObserver(observer: ViewableDisposable) {
        // The emptiness check runs before add, so only the first observer while enabled starts
        // polling. The posted block runs after the add and rechecks state, because the tracker may
        // be disabled or the observer disposed before it runs.
        if (enabled && observers.isNullOrEmpty()) {
            viewableRatio = -1f

            handler.post {
                if (!enabled || observers.isNullOrEmpty()) {
                    return@post
                }

                updateViewable()
            }
        }

        observers.add(observer)
    }

    private fun removeObserver(observer: ViewableDisposable) {
        if (observers.isNullOrEmpty()) {
            return
        }

        observers.remove(observer)

        // Removing an observer while disabled also reaches cancelUpdate, so the remaining
        // observers receive 0 again.
        if (!enabled || observers.isNullOrEmpty()) {
            cancelUpdate()
        }
    }

    private fun updateViewable() {
        val newValue = getViewableRatio()

        // Only changes are logged, but observers get every sample; for example, 0.5 logs "exposed:
        // ratio = 50.00%".
        if (viewableRatio != newValue) {
            viewableRatio = newValue

            if (newValue > 0) {
                AdLog.log("$name is exposed: ratio = ${String.format("%.2f%%", (newValue * 100))}")
            } else {
                AdLog.log("$name is not exposed")
            }
        }

        observers.forEach {
            it.onNext(newValue)
        }

        if (enabled && !observers.isNullOrEmpty()) {
            handler.postDelayed(::updateViewable, checkInterval)
        }
    }

    private fun cancelUpdate() {
        observers.forEach {
            it.onNext(0f)
        }

        // A null token clears every callback on this handler, including the delayed updateViewable
        // and a pending first-measurement post.
        handler.removeCallbacksAndMessages(null)
    }

    private fun getViewableRatio(): Float {
        val context = targetView.context

        // 디바이스 잠금화면이면 0으로 처리
        if (!DeviceUtils.isScreenOn(context) || DeviceUtils.isLocked(targetView.context)) {
            return 0f
        }

        // 앱 백그라운드(홈키 등) 상태면 0으로 처리
        if (!targetView.hasWindowFocus()) {
            return 0f
        }

        // overlayMaxAlpha is forwarded to ViewableInspector unchanged.
        return ViewableInspector.getViewableRatio(targetView, overlayMaxAlpha)
    }

    private class ViewableDisposable(
        private val parent: ViewableTracker,
        private val downStream: (Float) -> Unit
    ) : Disposable {

        /**
         * Never reset, so after dispose, onNext drops values, including those from an update
         * already running in forEach.
         */
        override var isDisposed = false
            private set

        override fun dispose() {
            if (isDisposed) {
                return
            }
            isDisposed = true
            parent.removeObserver(this)
        }

        fun onNext(viewableRatio: Float) {
            if (isDisposed) {
                return
            }
            downStream(viewableRatio)
        }

    }

}
