/*
 * Plays the video of a pattern example passed as a serialized intent extra, starting at its
 * caption start, and lets the user bookmark the example and scrub through the video with a seek
 * bar. onCreate checks the extra, registers observers on the player view model's LiveData, binds
 * the view to that model, and wires up the bookmark button, the touch area and the seek bar. A
 * drag on the seek bar mirrors its progress, refreshes an m:ss time label and ends in a seekTo on
 * the player. requestPlay and requestPause share the wasPaused flag.
 */
package com.jalnelia.mangolingo.activities

import android.os.Bundle
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.binding.VideoPlayerBinding
import app.hilt.support.RefreshListener
import app.observers.DispatchClickListener
import app.observers.InjectedPlayerActivity
import app.observers.LiveDataObserver2
import app.observers.PlaybackTimeObserver
import app.observers.PlayerDataObserver
import app.observers.PlayerHideTimelineContinuation
import app.observers.PlayerObserver
import app.observers.PlayerStateObserver
import app.observers.PlayerTimelineShower
import app.ui.click.ClickRouter
import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import video.PlayerViewModel
import video.PlayerViewModelFactory
import video.PlayerFactory

class PlayerActivity : InjectedPlayerActivity(), RefreshListener {
    lateinit var binding: VideoPlayerBinding
    val bookmarkViewModel: BookmarkViewModel by viewModels()
    /**
     * This is created lazily on first access, and onCreate first touches it only after returning
     * early on a missing extra.
     */
    val playerViewModel: PlayerViewModel by viewModels {
        val example = intent.getSerializableExtra("pattern_example_info") as PatternExampleInfo?
        PlayerViewModelFactory(playerVmFactory, example!!, example.captionStart)
    }
    @Inject
    lateinit var playerVmFactory: PlayerFactory

    /**
     * requestPause sets this to whether the player was already paused, and requestPlay skips
     * playing while it is true unless refreshing.
     */
    var wasPaused = false
    @JvmField var resumed = false
    @JvmField var duration: Long? = null
    @JvmField var seeking = false
    /**
     * This holds the last whole second shown in the time label, and -1 forces the first
     * updateTimeLabel call to draw.
     */
    var lastSecond = -1
    var seekJob: Job? = null

    override fun requestPlay(refreshing: Boolean) {
        if (!wasPaused || refreshing) {
            lifecycleScope.launchWhenStarted { binding.player.play() }
        }
    }
    override fun requestPause() {
        // The state is captured before the pause is queued, because launchWhenStarted defers the
        // pause until the activity is at least started.
        wasPaused = playerViewModel.playerState.value == PlayerState.PAUSED
        lifecycleScope.launchWhenStarted { binding.player.pause() }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("player", null)
        Analytics.logEventWithSuffix("visit", "player")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val patternExampleInfo = intent.getSerializableExtra("pattern_example_info") as PatternExampleInfo?
        val initialPosition = patternExampleInfo?.captionStart ?: 0L

        if (patternExampleInfo == null || patternExampleInfo.video == null) {
            finish()
            return
        }

        setResult(RESULT_OK, intent)

        // LiveData delivers to these observers only once the activity is started, so every
        // callback runs after binding is assigned below.
        with(playerViewModel) {
            readyEvent.observe(this@PlayerActivity, PlayerObserver(this@PlayerActivity, 0))
            duration.observe(this@PlayerActivity, PlaybackTimeObserver(this@PlayerActivity, initialPosition))
            speedRequest.observe(this@PlayerActivity, LiveDataObserver2(this@PlayerActivity, 0))
            currentIndex.observe(this@PlayerActivity, onSubtitleChanged)
            currentPosition.observe(this@PlayerActivity, onTimeChanged)
            pendingState.observe(this@PlayerActivity, PlayerStateObserver(this@PlayerActivity, 0))
            playerState.observe(this@PlayerActivity, PlayerDataObserver(this@PlayerActivity, 0))
        }

        binding = VideoPlayerBinding.inflate(layoutInflater)
        binding.player.bind(playerViewModel)

        bookmarkViewModel.bookmarkRepository.observeBookmarkExists(patternExampleInfo.id, BookmarkType.PatternExample).observe(this, PlayerObserver(this, 1))

        binding.bookmark.setOnClickListener(DispatchClickListener(this, patternExampleInfo, 0))
        binding.touchHolder.setOnClickListener(ClickRouter(this, 3))

        binding.videoSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label, and progress is in milliseconds, so 83500
                // gives second 83 and a label of 1:23.
                if (fromUser) {
                    binding.videoProgress.progress = progress
                    duration?.let { updateTimeLabel(progress, it) }
                    val second = progress / 1000
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                // The job stored at the end of the previous drag is cancelled so that it does not
                // run during this drag.
                seekJob?.cancel()
                lifecycleScope.launchWhenStarted(PlayerTimelineShower(this@PlayerActivity))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                seekJob?.cancel()
                seekJob = lifecycleScope.launchWhenStarted(PlayerHideTimelineContinuation(this@PlayerActivity))
                // The seek waits until the activity is started and uses the bar's final progress
                // as the target position.
                lifecycleScope.launchWhenStarted { seekBar?.let { binding.player.seekTo(it.progress) } }
            }
        })
        setContentView(binding.root)
    }

    fun updateTimeLabel(progress: Int, duration: Long) {
        // Formatting happens only when the whole second changes, so repeated progress callbacks
        // within one second skip it.
        if (lastSecond != progress / 1000) {
            lastSecond = progress / 1000
            // UTC makes the millisecond value format as elapsed time rather than as local clock
            // time, so a duration of 185000 formats as 3:05.
            val currentTime = SimpleDateFormat("m:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().apply {
                timeInMillis = progress.toLong()
            }.time)
            val totalTime = SimpleDateFormat("m:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().apply {
                timeInMillis = duration
            }.time)
            binding.timelineText.text = getString(R.string.player_timeline, currentTime, totalTime)
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so these exist when onCreate
     * registers them even though they are declared last.
     */
    val onSubtitleChanged = PlayerStateObserver(this, 1)
    val onTimeChanged = PlayerDataObserver(this, 1)
}
