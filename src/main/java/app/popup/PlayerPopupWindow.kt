/*
 * A full-width popup holds a video player, a loading indicator, a progress bar and a replay button
 * for one clip segment. startPlayback sets the segment and the progress range and loads the video.
 * The ready callback then swaps between the loading view and the player, and tasks posted to the
 * views' message queues carry the later state changes. isErrorShown, set through setErrorVisible,
 * and isCompleted, which this class only reads, decide whether replay restarts the clip or stops
 * playback through the controller.
 */
package app.popup

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible
import app.binding.PlayerPopupBinding
import app.inject.ClickDispatcher
import app.ui.effects.PlaybackListener
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import java.lang.ref.WeakReference

class PlayerPopupWindow(activity: Activity, val controller: PlayerController) :
    PopupWindow(
        activity.layoutInflater.inflate(R.layout.popup_player, null, false),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
    var yPosition = 0
    var startPosition = 0L
    var isErrorShown = false
    @JvmField var isVideoReady = false
    @JvmField var isReplayActive = false
    @JvmField val binding: PlayerPopupBinding

    val touchListener: PlayerTouchListener
    /**
     * Holds null when the activity does not implement PlaybackHost, and is weak so the popup does
     * not keep the activity alive.
     */
    val hostReference: WeakReference<PlaybackHost?>
    @JvmField var isCompleted: Boolean = false

    init {
        binding = PlayerPopupBinding.bind(contentView)
        touchListener = PlayerTouchListener(this)

        binding.player.bindController(controller) // 플레이어 컨트롤 콜백때 해당 팝업창의 콜백으로 받기 위함
        // The player stays hidden behind the loading view until the ready callback's onEnd reveals
        // it.
        binding.player.visibility = View.INVISIBLE
        binding.loading.visibility = View.VISIBLE
        binding.player.setVideoReadyCallback(object : PlaybackListener {
            override fun onStart() {
                isVideoReady = true
                binding.loading.visibility = View.VISIBLE
                binding.player.visibility = View.INVISIBLE
                // Loading stays visible here, and a PlayerStateTask is queued one second later on
                // the loading view's handler.
                binding.loading.postDelayed(PlayerStateTask(this@PlayerPopupWindow,1), 1000)
            }

            override fun onEnd() {
                isVideoReady = false
                binding.loading.visibility = View.INVISIBLE
                binding.player.visibility = View.VISIBLE
            }
        })
        binding.touchHolder.setOnTouchListener(touchListener)

        setOnDismissListener(PlayerDismissListener(this))
        hostReference = WeakReference((activity as? PlaybackHost))

        binding.replayContainer.setOnClickListener(ClickDispatcher(this, 5))
    }

    // Replays from the start unless an error is shown or playback has completed
    fun replay() {
        setReplayEnabled(false)
        if (!isErrorShown && !isCompleted) {
            binding.progress.progress = 0
            binding.player.post(PlayerTask(this, 12))
        } else {
            controller.stopPlayback()
        }
    }

    fun setRootVisible(visible: Boolean) {
        binding.root.isVisible = visible
    }

    fun showAtPosition(view: View, position: Int) {
        // A negative position keeps the previous offset: showAtPosition(v, 200) followed by
        // showAtPosition(v, -1) shows the popup at y 200 both times.
        yPosition = if (position >= 0) position else yPosition
        showAtLocation(view, Gravity.TOP, 0, yPosition)
    }

    fun postRefresh() {
        binding.loading.post(PlayerStateTask(this, 1))
    }

    fun setReplayEnabled(enabled: Boolean) {
        binding.replayContainer.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.replayContainer.isEnabled = enabled
    }

    fun restartPlayback() {
        binding.player.post(PlayerStateTask(this,0))
    }

    fun updateReplayButton(
        playbackColorPair: Pair<Int, Int>? = null,
        state: Int = 1,
        hideWhenNotEnabled: Boolean = false
    ) {
        // State 1 shows an enabled button, state 3 hides it, and any other value shows it
        // disabled; hideWhenNotEnabled hides it whatever the state, while enabled still follows
        // state == 1.
        if (hideWhenNotEnabled) {
            binding.replayContainer.visibility = View.INVISIBLE
        } else {
            binding.replayContainer.visibility = if (state == 3) View.INVISIBLE else View.VISIBLE
        }
        binding.replayContainer.isEnabled = state == 1

        if (playbackColorPair == null) return
        // The first color tints the button background, and the second recolors the icon with
        // SRC_IN.
        val (touchColor, drawableColor) = playbackColorPair
        binding.replay.drawable.setColorFilter(androidx.core.graphics.BlendModeColorFilterCompat.createBlendModeColorFilterCompat(drawableColor, androidx.core.graphics.BlendModeCompat.SRC_IN))
        binding.replay.backgroundTintList = colorStateList(touchColor)
    }

    fun setErrorVisible(visible: Boolean) {
        isErrorShown = visible
        binding.errorExplain.visibility = if (visible) View.VISIBLE else View.GONE
        // Queues a PlayerStateTask after every change, including the error clear done in
        // startPlayback.
        postRefresh()
    }

    fun startPlayback(origId: String, startPosition: Long, endPosition: Long, playbackColor: Int) {
        this.startPosition = startPosition
        binding.progress.progressTintList = colorStateList(playbackColor)
        // Progress counts up from zero over the segment length; for example, start 1000 and end
        // 4500 give max 3500.
        binding.progress.max = (endPosition - startPosition).toInt()
        binding.progress.progress = 0
        setErrorVisible(false) // once error shown, set to false
        isReplayActive = false
        binding.player.loadVideo(origId, startPosition, endPosition)
        setReplayEnabled(false)
    }
}
