package tortenor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Hands the notice's touches to its swipe detector, so an upward fling dismisses it. */
class TorteNorTouchListener(private val window: TorteNorWindow) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = window.torteNorGestureDetector.onTouchEvent(event)
}
