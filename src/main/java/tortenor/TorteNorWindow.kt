/*
 * A full-width popup banner that shows a message and the current time. Tapping it runs onClick,
 * and it is dismissed by its button or by an upward fling. The text joins an optional prefix with
 * a message read from RemoteConfig for the given VocType. Touches on the root go to a
 * TorteNorTouchListener that holds this window. The gesture detector, which passes flings to
 * SwipeDismissListener, is exposed through torteNorGestureDetector.
 */
package tortenor

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.GestureDetectorCompat
import app.support.changeIfExistString
import app.binding.TorteNorBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.prefs.RemoteConfig
import voc.VocType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class TorteNorWindow(
    val context: Context,
    binding: TorteNorBinding,
    vocType: VocType,
    prefixMessage: String?,
    onClick: () -> Unit
) : PopupWindow(
    binding.root,
    LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.WRAP_CONTENT
) {
    /**
     * Assigned in init before the touch listener is attached, so it is set before any touch can
     * arrive.
     */
    private lateinit var gestureDetector: GestureDetectorCompat

    init {
        fun getVocInfoMessage(context: Context, vocId: VocType): String? {
            val remoteConfig = RemoteConfig(context).getVocInfo(vocId)
            // Turns the literal backslash-n pairs stored in the config into real line breaks.
            // Returns null when no config entry or message exists.
            return remoteConfig?.message?.replace("\\n", "\n")
        }

        val vocMessage = getVocInfoMessage(context, vocType)

        animationStyle = R.style.torteNorAnimation

        gestureDetector = GestureDetectorCompat(context, SwipeDismissListener())

        binding.root.setOnTouchListener(TorteNorTouchListener(this))

        // With no prefix, the message is the config text alone, which may itself be null.
        val message = prefixMessage?.changeIfExistString("! ")
            ?.changeIfExistString(vocMessage) ?: vocMessage

        binding.messageView.text = message
        // The hh:mm a pattern with Locale.US gives 12-hour time with an English AM/PM marker, such
        // as 09:05 PM, whatever the device language.
        binding.timeView.text = SimpleDateFormat("hh:mm a", Locale.US).format(Date())

        binding.root.setOnClickListener { onClick() }
        binding.dismissButton.setOnClickListener { dismiss() }
    }

    inner class SwipeDismissListener : GestureDetector.SimpleOnGestureListener() {
        val minDistance = 100
        val minVelocity = 100

        override fun onDown(e: MotionEvent) = false

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (e1 == null) {
                return false
            }
            if (e2 == null) {
                return false
            }
            return try {
                val dY = e2.y - e1.y
                // Only vertical travel counts, and both distance and speed must exceed 100. For
                // example, a move from y=400 to y=250 gives dY=-150 and dismisses. A downward
                // fling of the same size passes this check but does not dismiss.
                if (abs(dY) > minDistance && abs(velocityY) > minVelocity) {
                    if (dY < 0) {
                        dismiss()
                    }
                }
                // Any fling with a start event is reported as handled, even when it is too short
                // to dismiss.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    val torteNorGestureDetector get() = gestureDetector
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
